/*
 * Fetches map and event lists and sends event reports for the stored user, passing each reply back
 * through a SingleLiveEvent. All five methods follow one pattern: add default parameters and the
 * user id to the caller's map, enqueue the Retrofit call, and return that method's event at once.
 * Each event is a field that lives as long as the repository, so every call of a method returns
 * the same object. A later successful reply therefore reaches everyone still observing it from
 * earlier calls.
 */
package com.lanlenor.emapx.repository

import android.content.Context
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.model.ReportEventResponse
import com.lanlenor.emapx.network.MyApi
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.NoInternetException
import com.lanlenor.emapx.utils.SingleLiveEvent
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.lanlenor.pabs.network.SafeApiRequest
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapRepository(private val api: MyApi) : SafeApiRequest() {
    /**
     * Each method has its own event, so a reply to one kind of request never appears in another
     * method's result.
     */
    private var reportData = SingleLiveEvent<ReportEventResponse>()
    private var myMapList = SingleLiveEvent<NearByEventResponse.Data>()
    private var events_muteList = SingleLiveEvent<NearByEventResponse.Data>()
    private var recent_events_muteList = SingleLiveEvent<NearByEventResponse.Data>()
    private var search_muteList = SingleLiveEvent<NearByEventResponse.Data>()
    fun getMyMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        try {

            // Defaults are added after the caller's entries and USER_ID last, so they overwrite
            // caller keys of the same name. For example, a USER_ID the caller passed is replaced
            // by the stored one. The caller's map itself is changed.
            params.putAll(Utility.getDefaultPrm(mcontext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mcontext, MyConstant.USER_ID,"")!!
            api.myMaps(params).enqueue(object :
                Callback<NearByEventResponse> {
                override fun onResponse(
                    call: Call<NearByEventResponse>,
                    response: Response<NearByEventResponse>
                ) {
                    // An HTTP error, or a body with success false, posts nothing and shows no
                    // toast, so observers see no change.
                    if (response.isSuccessful ) {
                        if (response.body()!!.success) {
                            // postValue works from any thread; several posts made before the main
                            // thread runs leave only the last value.
                            myMapList.postValue(response.body()!!.data)
                        }
                    }
                }

                // A failure posts nothing, so the returned event keeps whatever value it already
                // had, and shows the no-internet toast.
                override fun onFailure(call: Call<NearByEventResponse>, t: Throwable) {
                    Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                }

            })

        } catch (e: NoInternetException) {
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return myMapList
    }

    fun getNearbyEvents(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        try {

            params.putAll(Utility.getDefaultPrm(mcontext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mcontext, MyConstant.USER_ID,"")!!
            api.nearbyEvents(params).enqueue(object :
                Callback<NearByEventResponse> {
                override fun onResponse(
                    call: Call<NearByEventResponse>,
                    response: Response<NearByEventResponse>
                ) {
                    if (response.isSuccessful ) {
                        if (response.body()!!.success) {
                            // Only a successful reply replaces the nearby list, so observers keep
                            // the last good list after a failure.
                            events_muteList.postValue(response.body()!!.data)
                        }
                    }
                }

                override fun onFailure(call: Call<NearByEventResponse>, t: Throwable) {
                    Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                }

            })

        } catch (e: NoInternetException) {
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return events_muteList
    }

    fun getRecentMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        try {

            params.putAll(Utility.getDefaultPrm(mcontext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mcontext, MyConstant.USER_ID,"")!!
            // This uses the same nearbyEvents endpoint as getNearbyEvents but posts to
            // recent_events_muteList, so observers of the two methods get separate results.
            api.nearbyEvents(params).enqueue(object :
                Callback<NearByEventResponse> {
                override fun onResponse(
                    call: Call<NearByEventResponse>,
                    response: Response<NearByEventResponse>
                ) {
                    if (response.isSuccessful ) {
                        if (response.body()!!.success) {
                            recent_events_muteList.postValue(response.body()!!.data)
                        }
                    }
                }

                override fun onFailure(call: Call<NearByEventResponse>, t: Throwable) {
                    Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                }

            })

        } catch (e: NoInternetException) {
            // No connection is reported by toast only; recent_events_muteList keeps its previous
            // value.
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return recent_events_muteList
    }

    fun reportMaps(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ReportEventResponse> {
        try {

            params.putAll(Utility.getDefaultPrm(mcontext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mcontext, MyConstant.USER_ID,"")!!
            api.reportMaps(params).enqueue(object :
                Callback<ReportEventResponse> {
                override fun onResponse(
                    call: Call<ReportEventResponse>,
                    response: Response<ReportEventResponse>
                ) {
                    if (response.isSuccessful ) {
                        if (response.body()!!.success) {
                            // Unlike the other methods, this posts the whole body rather than its
                            // data field, so observers can read success and the rest of the reply.
                            reportData.postValue(response.body()!!)
                        }
                    }
                }

                override fun onFailure(call: Call<ReportEventResponse>, t: Throwable) {
                    Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                }

            })

        } catch (e: NoInternetException) {
            // A report that cannot be sent posts nothing, so the caller learns of it only from the
            // toast.
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return reportData
    }

    fun searchEvent(
        mcontext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<NearByEventResponse.Data> {
        try {

            params.putAll(Utility.getDefaultPrm(mcontext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mcontext, MyConstant.USER_ID,"")!!
            api.searchEvents(params).enqueue(object :
                Callback<NearByEventResponse> {
                override fun onResponse(
                    call: Call<NearByEventResponse>,
                    response: Response<NearByEventResponse>
                ) {
                    if (response.isSuccessful ) {
                        if (response.body()!!.success) {
                            // Only successful searches post, so a failed search leaves the
                            // previous search's results in place.
                            search_muteList.postValue(response.body()!!.data)
                        }
                    }
                }

                override fun onFailure(call: Call<NearByEventResponse>, t: Throwable) {
                    Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
                }

            })

        } catch (e: NoInternetException) {
            Utils.showToast(mcontext, mcontext.resources.getString(R.string.no_internet_try_again))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This is returned before the search reply arrives; its value changes only when a search
        // succeeds.
        return search_muteList
    }

}
