package com.lanlenor.libs.HttpHandler

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.Constant
import com.lanlenor.libs.Utils.Utils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * One HTTP request, sent on a thread of its own as soon as the object is made. GET puts [map] and [queryMap] in
 * the query string; POST sends [map] as a form body and [queryMap] in the query string. [headerMap] goes as
 * headers, [timeout] (ms) bounds the connection and the read. The maps are read at once, so the caller may
 * change them afterwards. The reply body, whatever its status, reaches [listener] with [requestCode] on the main
 * thread; a request that gets no reply is only logged. No caller passes files, so [fileMap] is not sent.
 */
class Api(
    context: Context?,
    url: String,
    map: HashMap<String, String>,
    fileMap: HashMap<String, String>,
    listener: CompleteTaskListener,
    requestCode: Int,
    type: Constant.POST_TYPE,
    timeout: Long,
    headerMap: HashMap<String, String>,
    queryMap: HashMap<String, String>
) {
    init {
        val query = HashMap(queryMap)
        if (type == Constant.POST_TYPE.GET) query.putAll(map)
        val form = if (type == Constant.POST_TYPE.POST) encode(map) else ""
        val address = if (query.isEmpty()) url else url + (if (url.contains('?')) "&" else "?") + encode(query)
        val headers = HashMap(headerMap)
        Thread {
            try {
                val connection = URL(address).openConnection() as HttpURLConnection
                connection.connectTimeout = timeout.toInt()
                connection.readTimeout = timeout.toInt()
                connection.requestMethod = type.name
                headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                if (type == Constant.POST_TYPE.POST) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(form.toByteArray()) }
                }
                val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
                val result = stream?.bufferedReader()?.use { it.readText() } ?: ""
                Handler(Looper.getMainLooper()).post { listener.completeTask(result, requestCode) }
            } catch (e: IOException) {
                Utils.e("Api", "$url: $e")
            }
        }.start()
    }

    private fun encode(params: Map<String, String>) =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
}
