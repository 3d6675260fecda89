package com.lanlenor.emapx.ui.profile

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityWebViewBinding

/**
 * Shows the page of the URL extra under the TITLE extra; links open in the same view.
 */
class WebViewActivity : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)
        binding.txtTitle.text = intent.getStringExtra("TITLE")
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra("URL") ?: "")
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }
}
