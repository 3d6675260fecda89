/*
 * Fragment that inflates the fragment_dynamic layout; the newInstance factory creates it and
 * stores the nameM string in its argument bundle under the key "someInt".
 */
package com.lanlenor.emapx.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanlenor.emapx.R

class DynamicFragment : Fragment() {
    var c: TextView? = null
    var `val`: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container only supplies layout parameters here; the fragment manager adds the
        // returned view.
        val v =  inflater.inflate(R.layout.fragment_dynamic, container, false)

        return v
    }

    companion object {
        /**
         * Arguments set through setArguments are kept by the framework when it recreates the
         * fragment.
         */
        fun newInstance(nameM : String?, value: Int): DynamicFragment {
            val f = DynamicFragment()
            val b = Bundle()
            b.putString("someInt", nameM)
            f.setArguments(b)

            return f
        }
    }
}
