/*
 * Static helpers that Java and Kotlin callers reach alike through @JvmStatic: a connectivity
 * check, one shared progress dialog, short toasts and error or info logs. The dialog lives in one
 * companion field, so showProgressDialog replaces whatever dialog the last call left there, and
 * hideProgressDialog clears it, whichever screen made that call.
 */
package com.lanlenor.libs.Utils

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast

/** Small helpers: network state, one progress dialog at a time, toasts and logging. */
@Suppress("DEPRECATION")
class Utils {
    companion object {
        /**
         * Holds at most one dialog, and the context it was shown with, until it is hidden.
         */
        private var progressDialog: ProgressDialog? = null

        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            // A null context or a missing service gives false rather than throwing.
            val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            return manager?.activeNetworkInfo?.isConnected == true
        }

        /** Replaces the dialog shown before, if any. */
        @JvmStatic
        fun showProgressDialog(context: Context?, message: String?) {
            hideProgressDialog()
            progressDialog = ProgressDialog.show(context, "", message)
        }

        @JvmStatic
        fun hideProgressDialog() {
            // The dialog is dismissed only while it is showing, and the field is then dropped, so
            // hide can be called any number of times.
            if (progressDialog?.isShowing == true) progressDialog!!.dismiss()
            progressDialog = null
        }

        @JvmStatic
        fun showToast(context: Context?, message: String?) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun e(tag: String?, message: String?) {
            Log.e(tag, message.toString())
        }

        @JvmStatic
        fun i(tag: String?, message: String?) {
            Log.i(tag, message.toString())
        }
    }
}
