/*
 * Stops OkHttp requests before they are sent when the device lacks a Wi-Fi or cellular connection,
 * throwing NoInternetException; otherwise the request passes on unchanged.
 */
package com.lanlenor.pabs.network

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.lanlenor.emapx.utils.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class NetworkConnectionInterceptor(
    context: Context
) : Interceptor {
    /**
     * Keeping the application context rather than the given one avoids holding a shorter-lived
     * context.
     */
    private val applicationContext = context.applicationContext
    @TargetApi(Build.VERSION_CODES.M)
    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return if (connectivityManager != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }else false
        } else {
            false
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The check runs for each request, so a failure means chain.proceed is never reached.
        if (!isInternetAvailable()){
            throw NoInternetException("Make sure you have an active data connection")
        }
        return chain.proceed(chain.request())
    }
}
