/*
 * Wraps the app's Retrofit calls for login, sign-up, profile update, profile fetch, and saving,
 * updating and loading map details, and turns each into LiveData that a callback fills later. Each
 * method merges the params from Utility.getDefaultPrm with the USER_ID kept in MySharedPref,
 * enqueues the request and returns at once. On a successful reply the callback writes user data to
 * preferences, then posts the result. Later calls read the USER_ID and token that login or sign-up
 * store, so those must run first. A 401 on any map call clears the stored login and restarts at
 * MainActivity.
 */
package com.lanlenor.emapx.repository

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.lanlenor.emapx.MainActivity
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventSaveResponse
import com.lanlenor.emapx.model.LoginUserResponse
import com.lanlenor.emapx.model.MapDetailResponse
import com.lanlenor.emapx.model.User
import com.lanlenor.emapx.network.MyApi
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.NoInternetException
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.lanlenor.pabs.network.SafeApiRequest

import com.google.gson.Gson

import java.io.File
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every call here returns at once with a MutableLiveData and fills it later from a Retrofit
 * callback through postValue. Profile update and profile fetch post to the same login_muteList, so
 * an observer of either also receives the results of the other; login and sign-up each return a
 * new one, so a sheet opened again does not take an earlier user as its answer.
 */
class HomeRepository(
    private val api: MyApi
) : SafeApiRequest() {

    /**
     * This is private, but getMapsDetailsApi returns the instance itself, so callers can observe
     * it and also set its value. Each detail reaches the viewer that asked for it once and is not
     * replayed to the next one, which would draw the previous map first.
     */
    private val mapDetailData = com.lanlenor.emapx.utils.SingleLiveEvent<MapDetailResponse>()

    /**
     * Public and mutable, so a screen can read the last user from the property as well as from the
     * value returned by the profile calls. Because it holds its last value, a new observer
     * receives the last posted user at once.
     */
    val login_muteList = MutableLiveData<User>()

    /**
     * Shared by addMapsDetailsApi and updateMapsDetailsApi. A new observer also receives the last
     * stored result at once, even one from an earlier save.
     */
    val savedevent_muteList = MutableLiveData<EventSaveResponse>()

    /**
     * Sends the name and password with the platform string "android" and the stored
     * FIREBASE_TOKEN, then stores the session when the server reports success.
     */
    fun loginApiCall(
        mcontext: Context,
        uname: String,
        pwd: String

    ): MutableLiveData<User> {
        // This local hides the property of the same name, so the callback below posts only to the
        // instance this call returns.
        val login_muteList = MutableLiveData<User>()
        try {

            // The request below does not take these params; userLogin receives only its four
            // arguments.
            val prm: HashMap<String, String> = HashMap()
            prm.putAll(Utility.getDefaultPrm(mcontext))
            prm.put(
                MyConstant.USER_ID,
                MySharedPref.getString(mcontext, MyConstant.USER_ID, "")
            )

            // The try around this covers only building and enqueuing the request; the callback
            // bodies run later, outside it, so an exception in them is not caught here.
            api.userLogin(
                uname,
                pwd,
                "android",
                MySharedPref.getString(mcontext, MyConstant.FIREBASE_TOKEN, "")
            )
                .enqueue(object : Callback<LoginUserResponse> {
                    // Transport failures such as no connection or a timeout arrive here, not in
                    // onResponse; nothing is posted, so an observer gets no value.
                    override fun onFailure(call: Call<LoginUserResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                    }


                    override fun onResponse(
                        call: Call<LoginUserResponse>,
                        response: Response<LoginUserResponse>
                    ) {
                        // There are three outcomes: HTTP 2xx with success true stores the user and
                        // posts it, 2xx with success false shows the server message, and any other
                        // status only closes the dialog.
                        if (response.isSuccessful) {
                            if (response.body()!!.success) {
                                val gson = Gson()
                                // The whole reply is stored as JSON under LOGIN_RESPONSE. The
                                // token, login flag, user id, picture and user object follow, all
                                // before postValue, so an observer that reads preferences on
                                // delivery sees the new session.
                                val json: String = gson.toJson(response.body()!!)

                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.LOGIN_RESPONSE,
                                    json
                                )
                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.TOKEN,
                                    response.body()!!.token
                                )
                                MySharedPref.setBoolean(mcontext, MyConstant.IS_LOGIN, true)
                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.USER_ID,
                                    response.body()!!.user.user_id
                                )
                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.USER_IMAGE,
                                    response.body()!!.user.profile_pic
                                )
                                SharePreference.setUserData(mcontext, response.body()!!.user)
                                // The login reply carries the user in its user field; sign-up and
                                // profile fetch read the data field of the same response type
                                // instead.
                                login_muteList.postValue(response.body()!!.user)


                            } else {
                                // MyApplication.context is used rather than mcontext, so the toast
                                // does not depend on the calling screen.
                                Utils.showToast(
                                    MyApplication.context,
                                    response.body()!!.message
                                )
                            }
                        } else {
                            response.code()
                        }
                        Utils.hideProgressDialog()
                    }

                })

        } catch (e: NoInternetException) {
            // The returned LiveData stays empty in this case and in the generic catch below.
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        return login_muteList
    }


    /**
     * Uploads a new account as multipart parts with a profile picture. On success it stores the
     * session the same way as loginApiCall.
     */
    fun signUpApiCall(
        mcontext: Context,
        image: Uri,
        uname: String,
        email: String,
        pwd: String
    ): MutableLiveData<User> {
        // Like loginApiCall, this is a fresh local and not the shared property, so each sign-up
        // has its own result.
        val login_muteList = MutableLiveData<User>()
        try {

            // The Uri path is used directly as a file path, so only a Uri whose path names a real
            // file works. If getPath() returns null, the NullPointerException falls to the generic
            // catch and nothing is enqueued.
            val mfile: File = File(image.getPath()!!)
            val user_name: MultipartBody.Part = MultipartBody.Part.createFormData("username", uname)
            val user_email: MultipartBody.Part = MultipartBody.Part.createFormData("email", email)
            val user_pwd: MultipartBody.Part = MultipartBody.Part.createFormData("password", pwd)
            val type: MultipartBody.Part = MultipartBody.Part.createFormData("deviceType", "Android")
            // The device token is whatever is stored under FIREBASE_TOKEN; if nothing is stored,
            // the default "" is sent.
            val token2: MultipartBody.Part = MultipartBody.Part.createFormData(
                "deviceToken",
                MySharedPref.getString(mcontext, MyConstant.FIREBASE_TOKEN, "")
            )

            // The file is read when OkHttp writes the request body, not here, so it must still
            // exist when the call runs.
            val requestBody2 = mfile.asRequestBody("image/*".toMediaTypeOrNull())
            val profilepic = MultipartBody.Part.createFormData(
                "profile_pic",
                mfile.name,
                requestBody2
            )

            // These params go with the multipart parts to userSignUp. The stored USER_ID is put
            // after the defaults, so it replaces any same key from getDefaultPrm.
            val prm: HashMap<String, String> = HashMap()
            prm.putAll(Utility.getDefaultPrm(mcontext))
            prm.put(
                MyConstant.USER_ID,
                MySharedPref.getString(mcontext, MyConstant.USER_ID, "")
            )
            api.userSignUp(
                user_name,
                user_email,
                user_pwd,
                type,
                token2,
                profilepic,
                prm
            )
                .enqueue(object : Callback<LoginUserResponse> {
                    override fun onFailure(call: Call<LoginUserResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                    }

                    override fun onResponse(
                        call: Call<LoginUserResponse>,
                        response: Response<LoginUserResponse>
                    ) {
                        // Non-2xx replies only close the dialog; no toast and no value.
                        if (response.isSuccessful) {
                            if (response.body()!!.success) {

                                val gson = Gson()
                                val json: String = gson.toJson(response.body()!!)

                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.LOGIN_RESPONSE,
                                    json
                                )
                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.TOKEN,
                                    response.body()!!.token
                                )
                                MySharedPref.setBoolean(mcontext, MyConstant.IS_LOGIN, true)
                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.USER_ID,
                                    response.body()!!.data.user_id
                                )
                                // As at login: the new user's picture and profile replace the last user's.
                                MySharedPref.setString(mcontext, MyConstant.USER_IMAGE, response.body()!!.data.profile_pic)
                                SharePreference.setUserData(mcontext, response.body()!!.data)

                                login_muteList.postValue(response.body()!!.data)

                            }

                            // Runs for every 2xx reply, so the server message is shown both after
                            // a successful sign-up and when success is false.
                            Utils.showToast(
                                MyApplication.context,
                                response.body()!!.message
                            )
                        }

                        Utils.hideProgressDialog()
                    }

                })

        } catch (e: NoInternetException) {
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        return login_muteList
    }


    /**
     * Sends the editable profile fields as text parts with an optional picture, authenticated by
     * the token passed in, and posts the updated user to the shared login_muteList that it also
     * returns.
     */
    fun updateProfileApiCall(
        token: String,
        mContext: Context,
        imageUri: Uri?,
        fName: String,
        lName: String,
        uname: String,

        email: String,
        pwd: String,
        country: String,
        state: String,
        city: String
    ): MutableLiveData<User> {

        try {
            // Unlike the other methods here, this one opens the progress dialog itself. onFailure
            // and every onResponse path close it.
            Utils.showProgressDialog(mContext, "Updating Profile...")

            val prm: HashMap<String, String> = HashMap()
            prm.putAll(Utility.getDefaultPrm(mContext))
            prm.put(
                MyConstant.USER_ID,
                MySharedPref.getString(mContext, MyConstant.USER_ID, "")
            )


            val fName = fName
            // Each text field is wrapped as a text/plain RequestBody, so an empty string is still
            // sent as an empty part rather than left out.
            val fname: RequestBody =
                fName.toRequestBody("text/plain".toMediaTypeOrNull())

            val lName = lName
            val lname: RequestBody =
                lName.toRequestBody("text/plain".toMediaTypeOrNull())


            val country = country
            val country2: RequestBody =
                country.toRequestBody("text/plain".toMediaTypeOrNull())


            val state = state
            val state2: RequestBody =
                state.toRequestBody("text/plain".toMediaTypeOrNull())


            val city = city
            val city2: RequestBody =
                city.toRequestBody("text/plain".toMediaTypeOrNull())


            val pwd = pwd
            val pwd2: RequestBody =
                pwd.toRequestBody("text/plain".toMediaTypeOrNull())



            // The picture is optional: without a new one no file part is sent.
            val profile_pic = if (imageUri == null) null else {
            // Same file-path rule as in sign-up: a null path throws inside the try, and the update
            // is not sent.
            val mfile: File = File(imageUri.getPath()!!)

            val requestBody2 = mfile.asRequestBody("image/*".toMediaTypeOrNull())
            MultipartBody.Part.createFormData(
                "profile_pic",
                mfile.name,
                requestBody2
            )
            }



            // The token goes to updateProfile as its own argument, separate from the prm map.
            api.updateProfile(
                fname,
                lname,
                country2,
                state2,
                city2,
                pwd2,
                profile_pic,
                token,
                prm
            )
                .enqueue(object : Callback<LoginUserResponse> {
                    override fun onFailure(call: Call<LoginUserResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                    }

                    override fun onResponse(
                        call: Call<LoginUserResponse>,
                        response: Response<LoginUserResponse>
                    ) {
                        if (response.isSuccessful) {
                            // Only the picture and the user object are refreshed; the token,
                            // USER_ID and LOGIN_RESPONSE stored at login stay as they were.
                            if (response.body()!!.success) {
                                MySharedPref.setString(
                                    mContext,
                                    MyConstant.USER_IMAGE, response.body()!!.user.profile_pic
                                )
                                SharePreference.setUserData(mContext, response.body()!!.user)
                                login_muteList.postValue(response.body()!!.user)

                            }

                            // As in sign-up, any 2xx reply shows the server message whatever the
                            // success flag.
                            Utils.showToast(
                                MyApplication.context,
                                response.body()!!.message
                            )
                        } else {
                            response.code()
                        }
                        Utils.hideProgressDialog()
                    }

                })


        } catch (e: NoInternetException) {
            Utils.showToast(
                mContext,
                mContext.resources.getString(R.string.no_internet_try_again)
            )
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        return login_muteList
    }


    /**
     * Saves a new map entry from the caller's params and posts the reply to savedevent_muteList,
     * the same instance it returns.
     */
    fun addMapsDetailsApi(
        mcontext: Context,
        params: HashMap<String, String>
    ): MutableLiveData<EventSaveResponse> {


        // The caller's own HashMap is changed: it gains the default params and the stored USER_ID.
        // The put runs after putAll, so the stored id wins. For example, a map holding USER_ID "7"
        // sends the stored id, not "7".
        params.putAll(Utility.getDefaultPrm(mcontext))
        params.put(
            MyConstant.USER_ID,
            MySharedPref.getString(mcontext, MyConstant.USER_ID, "")
        )
        try {

            api.saveUserMapsDetails(
                params
            )
                .enqueue(object : Callback<EventSaveResponse> {


                    override fun onFailure(call: Call<EventSaveResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                    }

                    override fun onResponse(
                        call: Call<EventSaveResponse>,
                        response: Response<EventSaveResponse>
                    ) {

                        // This is the HTTP reason phrase from the response, shown for every reply
                        // before the status checks, so an error reply can show two toasts.
                        Utils.showToast(mcontext, response.message())
                        if (response.isSuccessful) {
                            if (response.body()!!.success) {
                                // The body is posted only when success is true; the false case
                                // shows the server message and leaves the LiveData unchanged.
                                savedevent_muteList.postValue(response.body())
                            } else {
                                Utils.showToast(
                                    MyApplication.context,
                                    response.body()!!.message
                                )
                            }

                        } else {
                            // Session no longer valid: clear the stored login and restart at the main screen
                            if (response.code() == 401) {
                                MySharedPref.setIsLogin(false)

                                // MyApplication.context is used for clearing and for starting the
                                // activity, so this works after the calling screen is gone.
                                MySharedPref.sharedPrefClear(MyApplication.context)
                                var i = Intent(MyApplication.context, MainActivity::class.java)
                                // NEW_TASK is needed to start an activity from a non-activity
                                // context; CLEAR_TASK removes the old back stack, so Back does not
                                // return to a signed-in screen.
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context.startActivity(i)

                            }
                        }
                        // Runs on every path: for a 401 after the restart is requested, and for
                        // other codes such as 500 it is the only effect.
                        Utils.hideProgressDialog()
                    }

                })

        } catch (e: NoInternetException) {
            Utils.showToast(
                mcontext,

                mcontext.resources.getString(R.string.no_internet_try_again)
            )
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        return savedevent_muteList
    }


    /**
     * Same flow as addMapsDetailsApi against updateUserMapsDetails, including changing the
     * caller's map and handling 401.
     */
    fun updateMapsDetailsApi(
        mcontext: Context,
        params: HashMap<String, String>
    ): MutableLiveData<EventSaveResponse> {


        // Defaults first, then the stored USER_ID, so the stored id replaces any caller or default
        // value under that key.
        params.putAll(Utility.getDefaultPrm(mcontext))
        params.put(
            MyConstant.USER_ID,
            MySharedPref.getString(mcontext, MyConstant.USER_ID, "")
        )
        try {

            api.updateUserMapsDetails(
                params
            )
                .enqueue(object : Callback<EventSaveResponse> {


                    override fun onFailure(call: Call<EventSaveResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                    }

                    override fun onResponse(
                        call: Call<EventSaveResponse>,
                        response: Response<EventSaveResponse>
                    ) {

                        Utils.showToast(mcontext, response.message())
                        if (response.isSuccessful) {
                            if (response.body()!!.success) {
                                // Posts to the same LiveData as addMapsDetailsApi, so observers of
                                // either see both adds and updates.
                                savedevent_muteList.postValue(response.body())
                            } else {
                                Utils.showToast(
                                    MyApplication.context,
                                    response.body()!!.message
                                )
                            }

                        } else {
                            // Session no longer valid: clear the stored login and restart at the main screen
                            if (response.code() == 401) {
                                MySharedPref.setIsLogin(false)

                                MySharedPref.sharedPrefClear(MyApplication.context)
                                var i = Intent(MyApplication.context, MainActivity::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context.startActivity(i)

                            }
                        }
                        Utils.hideProgressDialog()
                    }

                })

        } catch (e: NoInternetException) {
            Utils.showToast(
                mcontext,

                mcontext.resources.getString(R.string.no_internet_try_again)
            )
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        return savedevent_muteList
    }


    /**
     * Loads one map's details from the given params and delivers them once through mapDetailData.
     * Here the param merge is inside the try, unlike in the add and update calls.
     */
    fun getMapsDetailsApi(
        mcontext: Context,
        params: HashMap<String, String>
    ): MutableLiveData<MapDetailResponse> {



        try {

            params.putAll(Utility.getDefaultPrm(mcontext))
            params.put(
                MyConstant.USER_ID,
                MySharedPref.getString(mcontext, MyConstant.USER_ID, "")
            )

            api.getMapDetail(params)
                .enqueue(object : Callback<MapDetailResponse> {

                    override fun onFailure(call: Call<MapDetailResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                    }


                    override fun onResponse(
                        call: Call<MapDetailResponse>,
                        response: Response<MapDetailResponse>
                    ) {
                        if (response.isSuccessful) {
                            if (response.body()!!.success) {
                                // Only a reply with success true reaches the observer; a false
                                // flag shows the message, and other codes are handled by the 401
                                // branch below.
                                mapDetailData.postValue(response.body())

                            } else {
                                Utils.showToast(
                                    MyApplication.context,
                                    response.body()!!.message
                                )
                            }
                        } else {
                            // Session no longer valid: clear the stored login and restart at the main screen
                            if (response.code() == 401) {
                                MySharedPref.setIsLogin(false)

                                MySharedPref.sharedPrefClear(MyApplication.context)
                                var i = Intent(MyApplication.context, MainActivity::class.java)
                                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                MyApplication.context.startActivity(i)

                            }
                        }
                        Utils.hideProgressDialog()
                    }

                })


        } catch (e: NoInternetException) {
            Utils.showToast(
                mcontext,
                mcontext.resources.getString(R.string.no_internet_try_again)
            )
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        // The private SingleLiveEvent itself is returned under the MutableLiveData type, so every
        // caller observes the same instance.
        return mapDetailData
    }


    /**
     * Fetches the current user's profile and posts it to the shared login_muteList. The request
     * uses only the params map below, not the token argument.
     */
    fun getUserProfileApiCall(
        token: String,
        mcontext: Context
    ): MutableLiveData<User> {

        // The profile is chosen by the USER_ID stored at login or sign-up; if none is stored, the
        // default "" is sent.
        val prm: HashMap<String, String> = HashMap()
        prm.putAll(Utility.getDefaultPrm(mcontext))
        prm.put(
            MyConstant.USER_ID,
            MySharedPref.getString(mcontext, MyConstant.USER_ID, "")
        )


        try {
            // A 401 here is not handled as in the map calls; any non-2xx reply only closes the
            // dialog.
            api.getProfile(
                prm
            )
                .enqueue(object : Callback<LoginUserResponse> {

                    override fun onFailure(call: Call<LoginUserResponse>, t: Throwable) {
                        Utils.hideProgressDialog()
                        Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                    }


                    override fun onResponse(
                        call: Call<LoginUserResponse>,
                        response: Response<LoginUserResponse>
                    ) {
                        if (response.isSuccessful) {
                            // The picture and the user object are refreshed from the data field;
                            // the token and login flag are left untouched.
                            if (response.body()!!.success) {
                                MySharedPref.setString(
                                    mcontext,
                                    MyConstant.USER_IMAGE, response.body()!!.data.profile_pic
                                )

                                SharePreference.setUserData(mcontext, response.body()!!.data)
                                // Delivered to every observer of login_muteList, including screens
                                // that started a profile update.
                                login_muteList.postValue(response.body()!!.data)

                            } else {
                                Utils.showToast(
                                    MyApplication.context,
                                    response.body()!!.message
                                )
                            }

                        } else {
                            response.code()
                        }
                        Utils.hideProgressDialog()
                    }

                })


        } catch (e: NoInternetException) {
            Utils.showToast(
                mcontext,

                mcontext.resources.getString(R.string.no_internet_try_again)
            )
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }
        // The property is returned rather than a new instance, so repeated calls hand back the
        // same LiveData. A new observer receives the last user from either profile call at once.
        return login_muteList
    }

}
