/*
 * Runs a suspend Retrofit call and returns its body on success, or throws ApiException.
 */
package com.lanlenor.pabs.network

import com.lanlenor.emapx.utils.ApiException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

abstract class SafeApiRequest {
    //in the request scenario you know what response you gonna get <T>

    suspend fun <T:Any> apiRequest(call:suspend ()-> Response<T>):T{
        val response = call.invoke()
        if (response.isSuccessful){
            return response.body()!!
        }
        else{
            // On failure, the error body's "message" JSON field and a newline come before the
            // code. For example, {"message":"Bad"} with status 400 gives "Bad\nError Code: 400".
            // Unparsable JSON adds only the newline.
            val error = response.errorBody()?.string()
            val message = StringBuilder()
            error?.let {
                try{
                    message.append(JSONObject(it).getString("message"))
                }catch (e: JSONException){ }
                message.append("\n")
            }
            message.append("Error Code: ${response.code()}")
            throw ApiException(message.toString())
        }
    }
}
