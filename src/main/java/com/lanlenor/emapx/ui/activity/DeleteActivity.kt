/*
 * Explains that deleting the account is permanent and asks the user to confirm. Once confirmed, it
 * calls the delete request and signs the user out on this device. onCreate builds a bulleted
 * notice from a fixed text, and the continue button opens a confirmation dialog. The dialog's yes
 * button calls deleteAccountApi. Its LiveData result clears the stored login values and restarts
 * at MainActivity with a fresh task.
 */
package com.lanlenor.emapx.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityDeleteBinding
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.DeleteViewModel
import com.lanlenor.emapx.viewModelFactory.DeleteAccountViewModelFactory
import com.lanlenor.libs.Utils.MySharedPref
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class DeleteActivity : AppCompatActivity() , KodeinAware {
    override val kodein: Kodein by kodein()
    private val factory: DeleteAccountViewModelFactory by instance()
    private lateinit var binding: ActivityDeleteBinding
    private lateinit var delViewModel: DeleteViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_delete)
        delViewModel = ViewModelProvider(this, factory).get(DeleteViewModel::class.java)

        binding.executePendingBindings()

        binding.imgBack.setOnClickListener {
            onBackPressed()
        }

        val h1 = "Deleting your account is permanent.\nIf you confirmed that you want to delete your account, we will proceed with your request  within 30 days.During these 30 days you can restore youraccount by logged in again\n" +
                "Deleting your account means that your profile, rides, comments, likes will be permanently deleted, and it won't be resorted again.\n" +
                "At this moment, you will be automatically signed-out and there are no more actions needed from your side."

        // The text has three newlines, so this gives four lines and each becomes one bullet.
        val lines = h1.split("\n")

        val builder = SpannableStringBuilder()


        // Each line gets its own bullet span, separated by a blank line
        lines.forEachIndexed { index, text ->
            val bulletLine = SpannableString(text)
            // BulletSpan(15) sets a 15 px gap between bullet and text. EXCLUSIVE_EXCLUSIVE stops
            // the span from spreading onto text appended right after it, such as the "\n\n" below.
            bulletLine.setSpan(BulletSpan(15), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(bulletLine)
            // Separators go only between lines. With four lines that makes three "\n\n" pairs and
            // no trailing blank line.
            if (index + 1 < lines.size) {
                builder.append("\n\n")
            }
        }

        binding.txtTitle.text = builder

        binding.btnContinue.setOnClickListener {
            deleteAccount()
        }
    }


    private fun deleteAccount() {
        val dialog = Dialog(this, R.style.Theme_Dialog)
        // The !! throws if the dialog has no window.
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This replaces the transparent drawable set just above, so the rounded drawable is the
        // one shown.
        window.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_delete_acount)
        val yes = dialog.findViewById<TextView>(R.id.yes)
        val no = dialog.findViewById<TextView>(R.id.no)
        dialog.findViewById<TextView>(R.id.txt_title).text = getString(R.string.delete_account)
        dialog.findViewById<TextView>(R.id.txtDialogMsg).text =
            resources.getString(R.string.delete_account_message)
        no.setOnClickListener { dialog.dismiss() }
        yes.setOnClickListener {
            // The request is started and the dialog is closed at once. The sign-out happens later,
            // in the observer inside deleteAccountApi.
            deleteAccountApi()
            dialog.dismiss()
        }
        dialog.show()
    }


    fun deleteAccountApi(){
        delViewModel.getDeleteAccount(this)
            .observe(this) {
                // Runs on each emission, whatever it holds, because the result is never checked
                // before the session is cleared.
                val intent = Intent(this, MainActivity::class.java)
                // These are the stored login response, token, login flag, user id and image.
                // Resetting them means the app no longer treats the user as signed in on its next
                // start.
                MySharedPref.setString(this, MyConstant.LOGIN_RESPONSE, null)
                MySharedPref.setString(this, MyConstant.TOKEN, "")
                MySharedPref.setBoolean(this, MyConstant.IS_LOGIN, false)
                MySharedPref.setString(this, MyConstant.USER_ID, "")
                MySharedPref.setString(this, MyConstant.USER_IMAGE, "")
                // NEW_TASK with CLEAR_TOP opens MainActivity at the root. finishAffinity then
                // closes every activity in this task, so back cannot return to the signed-in
                // screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                finishAffinity()

            }
    }
}
