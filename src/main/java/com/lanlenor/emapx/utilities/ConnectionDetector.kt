package com.lanlenor.emapx.utilities

import android.content.Context
import com.lanlenor.libs.Utils.Utils

/** Tells whether the device has a connected network. The context is only read when asked. */
class ConnectionDetector(private val context: Context) {
    fun isConnectingToInternet(): Boolean = Utils.isNetworkAvailable(context)
}
