/*
 * Sends the account deletion request for the stored user and reports the outcome through LiveData.
 * The caller gets the LiveData at once, before any reply arrives. The Retrofit callback later
 * fills it, shows the server's message or an error toast, and hides the progress dialog.
 * userLoginList is shared by every request on this instance and is cleared before each successful
 * reply is added, so it holds at most the latest reply.
 */
package com.lanlenor.emapx.repository

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lanlenor.emapx.R
import com.lanlenor.emapx.network.MyApi
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.NoInternetException
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.lanlenor.pabs.network.SafeApiRequest
import com.lanlenor.usc.module.model.bean.DeleteAccount
import java.util.ArrayList
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountRepository(private val api : MyApi) : SafeApiRequest() {
    val userLoginList = arrayListOf<DeleteAccount>()
    var loginResponse = MutableLiveData<ArrayList<DeleteAccount>>()

    fun getDeleteAccountResponse(
        context: Context,
        screenName: String
    ): MutableLiveData<ArrayList<DeleteAccount>> {
        // A new result for each request, so a later deletion does not take the last one's answer.
        val loginResponse = MutableLiveData<ArrayList<DeleteAccount>>()
        try {
            var param: MutableMap<String, String> = HashMap()
            // The request is the default parameters plus USER_ID from shared preferences; a
            // missing id is sent as an empty string.
            param = Utility.getDefaultPrm(context)
            param[MyConstant.USER_ID] = MySharedPref.getString(context, MyConstant.USER_ID, "")!!
            Log.d("Emap_7","DELETE_ACCOUNT_PARAM -->"+param)
            val response = api.deleteAccount(param)!!
            // Only errors raised while building or enqueuing the call reach the catch blocks
            // below; network errors arrive in onFailure.
            response.enqueue(object : Callback<DeleteAccount> {
                override fun onFailure(call: Call<DeleteAccount>, t: Throwable) {
                    Utils.hideProgressDialog()
                    t.printStackTrace()
                    Utils.showToast(MyApplication.context, MyApplication.context.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<DeleteAccount>,
                    response: Response<DeleteAccount>
                ) {
                    Log.d("Emap_7","DELETE_ACCOUNT_RESPONSE -->"+response.body())
                    if (response.isSuccessful) {
                        if (response.body()?.success!!){
                            userLoginList.clear()
                            userLoginList.add(response.body()!!)
                            // A copy is set, so the next clear() of the shared list leaves what
                            // observers hold unchanged. setValue is usable here because Retrofit
                            // runs Android callbacks on the main thread.
                            loginResponse.value = ArrayList(userLoginList)
                            // With a message, the toast shows and the dialog is hidden at the end;
                            // with none, it is hidden here and the method returns. Either way it
                            // is hidden once.
                            if (TextUtils.isEmpty(response.body()!!.message).not()){
                                Utils.showToast(MyApplication.context, response?.body()!!.message)
                            }else{
                                Utils.hideProgressDialog()
                                return
                            }

                        }else{
                            if (TextUtils.isEmpty(response.body()!!.message).not()){
                                Utils.showToast(MyApplication.context, response?.body()!!.message)
                            }else{
                                Utils.hideProgressDialog()
                                return
                            }
                        }
                    } else if (response.code() == 404) {
                        Utils.showToast(MyApplication.context, response.message())
                    }
                    Utils.hideProgressDialog()
                }
            })
        } catch (e: NoInternetException) {
            Utils.showToast(
                MyApplication.context,
                MyApplication.context.resources.getString(R.string.no_internet_try_again)
            )
            Utils.hideProgressDialog()
        } catch (e: java.lang.Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        // It stays without a value when the call fails or the server reports no success.
        return loginResponse
    }

}
