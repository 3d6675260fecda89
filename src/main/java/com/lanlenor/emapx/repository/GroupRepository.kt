/*
 * Wraps the group, member, blocked-user and use-case endpoints of MyApi in Retrofit callbacks and
 * hands each result to the caller through a SingleLiveEvent. Every public method adds the default
 * parameters to a request map, sends the call with enqueue, and returns a holder field at once.
 * The value is posted later from onResponse, so callers must observe the returned object rather
 * than read it straight away. The holders are created once per repository and reused across calls,
 * and several methods share one holder. No method here shows a progress dialog, yet every exit
 * path hides one, so showing it is left to the caller before the call.
 */
package com.lanlenor.emapx.repository

import android.content.Context

import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.SearchMemberResponse
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.GroupListResponse
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.model.group.MemberListResponse
import com.lanlenor.emapx.model.group.MemberUserList
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.model.useCases.UseCaseResponse
import com.lanlenor.emapx.network.MyApi
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.NoInternetException
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.SingleLiveEvent
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.lanlenor.pabs.network.SafeApiRequest

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GroupRepository(
    private val api: MyApi
) : SafeApiRequest() {

    /**
     * Each holder lives as long as the repository, so every call of a method returns the same
     * object, and a new request posts into it again rather than creating a fresh stream.
     */
    private var groupMemberListData: SingleLiveEvent<ArrayList<GroupListData>> = SingleLiveEvent()
    private var groupListData: SingleLiveEvent<ArrayList<GroupListData>> = SingleLiveEvent()
    /**
     * Shared by getGroupMemberListData and getBlockedUser, so an observer of either method also
     * receives the other method's list when both are used on one repository.
     */
    private var memberListData: SingleLiveEvent<ArrayList<MemberList>> = SingleLiveEvent()
    private var addGroupListData: SingleLiveEvent<ArrayList<GroupListData>> = SingleLiveEvent()
    private var memberUserList: SingleLiveEvent<ArrayList<MemberUserList>> = SingleLiveEvent()
    /**
     * Written only by getUseCasesData.
     */
    private var UseCasesList: SingleLiveEvent<ArrayList<UseCaseData>> = SingleLiveEvent()
    /**
     * Holds whole response bodies, with the success flag and message, and is shared by
     * deleteGroupData, deleteGroupMemberData, blockGroupMemberData and unblockGroupMemberData.
     * Whichever call answers last sets the value that all of their observers see.
     */
    private var groupListResponse: SingleLiveEvent<GroupListResponse> = SingleLiveEvent()

    /**
     * Sends a create-group request and returns addGroupListData, which receives the group list
     * only when the HTTP call succeeds and the body's success flag is true.
     */
    fun addGroup(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ArrayList<GroupListData>> {

        // The try covers only building the parameters and enqueueing. The callbacks run later,
        // outside it, which is why each callback hides the dialog on its own.
        try {

            // Mutates the caller's map: default entries are added, and any caller key with the
            // same name is overwritten by the default.
            params.putAll(Utility.getDefaultPrm(mContext))
            // Set after putAll so the stored user id wins over both caller and default entries.
            // For example, a caller value of "5" with "9" stored sends "9". With nothing stored,
            // the key is sent as an empty string.
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")

            api.addGroup(params).enqueue(object : Callback<GroupListResponse> {
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    // On a transport failure nothing is posted, so observers get no value at all.
                    // The dialog closes, and a lost connection also shows the no-internet message.
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        // success is compared with true, so a false or missing flag posts nothing
                        // and observers keep their previous value.
                        if (response.body()!!.success == true) {
                            addGroupListData.postValue(response.body()!!.data)
                        }
                    }
                    // Runs on every server answer, successful or not, so the dialog is closed
                    // whatever the status code.
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            // Reached only when this exception is thrown while the request is prepared or
            // enqueued. Network results arrive in onFailure instead.
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            // Any other setup error is printed and swallowed. The caller still gets the holder,
            // which then receives nothing from this call.
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        // Returned before the request finishes; the posted list reaches observers later.
        return addGroupListData
    }

    /**
     * Unlike the other list calls, this ignores the body's success flag. Any HTTP success posts
     * the data and shows the server message as a toast, so a rejected add still reaches observers.
     */
    fun addGroupMembers(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ArrayList<GroupListData>> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")
            api.addGroupMembers(params).enqueue(object : Callback<GroupListResponse> {
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        groupMemberListData.postValue(response.body()!!.data)
                        Utils.showToast(mContext, response.body()!!.message)
                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        // The same groupMemberListData object is returned on every call.
        return groupMemberListData
    }

    /**
     * Fetches the user's groups, posts them to groupListData and also stores them through
     * SharePreference, where they remain after the call returns.
     */
    fun getGroupListData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ArrayList<GroupListData>> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")
            api.getGroupList(params).enqueue(object : Callback<GroupListResponse> {
                // Failures other than NoInternetException only close the dialog and show no
                // message.
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        if (response.body()!!.success == true) {
                            groupListData.postValue(response.body()!!.data)
                            // The stored group data is first replaced by an empty list and then by
                            // the new data. After a successful answer, it holds only this
                            // response's groups.
                            SharePreference.setGroupData(mContext, ArrayList())
                            SharePreference.setGroupData(mContext, response.body()!!.data)
                        }
                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return groupListData
    }

    /**
     * Loads the members of a group into memberListData. A flag other than true leaves the previous
     * member list in place.
     */
    fun getGroupMemberListData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ArrayList<MemberList>> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")

            api.getGroupMemberList(params).enqueue(object : Callback<MemberListResponse> {
                override fun onFailure(call: Call<MemberListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<MemberListResponse>,
                    response: Response<MemberListResponse>
                ) {

                    if (response.isSuccessful) {
                        if (response.body()!!.success == true) {
                            memberListData.postValue(response.body()!!.data)
                        }

                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return memberListData
    }

    /**
     * Uses the same request setup as getGroupMemberListData and posts into the same
     * memberListData. The holder returned here and there is one object, carrying whichever list
     * arrived last.
     */
    fun getBlockedUser(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ArrayList<MemberList>> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")

            api.getBlockedUser(params).enqueue(object : Callback<MemberListResponse> {
                override fun onFailure(call: Call<MemberListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<MemberListResponse>,
                    response: Response<MemberListResponse>
                ) {

                    if (response.isSuccessful) {
                        if (response.body()!!.success == true) {
                            memberListData.postValue(response.body()!!.data)
                        }

                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return memberListData
    }

    /**
     * Takes no caller parameters: the request carries only the default entries and the stored user
     * id.
     */
    fun getUseCasesData(
        mContext: Context
    ): SingleLiveEvent<ArrayList<UseCaseData>> {

        try {

            // A new map on each call, so entries from earlier requests are never sent again here.
            val params = HashMap<String, String>()

            params.putAll(Utility.getDefaultPrm(mContext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")

            api.getUseCases(params).enqueue(object : Callback<UseCaseResponse> {
                override fun onFailure(call: Call<UseCaseResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<UseCaseResponse>,
                    response: Response<UseCaseResponse>
                ) {

                    // An HTTP error status such as 500 skips posting but still hides the dialog.
                    if (response.isSuccessful) {
                        if (response.body()!!.success == true) {
                            UseCasesList.postValue(response.body()!!.data)
                        }

                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return UseCasesList
    }

    /**
     * Posts SearchMemberResponse data into memberUserList, a holder separate from memberListData.
     * Results here therefore do not replace the group member or blocked lists.
     */
    fun getMembersListData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<ArrayList<MemberUserList>> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            params[MyConstant.USER_ID] = MySharedPref.getString(mContext, MyConstant.USER_ID, "")

            api.getMembersListData(params).enqueue(object : Callback<SearchMemberResponse> {
                override fun onFailure(call: Call<SearchMemberResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<SearchMemberResponse>,
                    response: Response<SearchMemberResponse>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()!!.success == true) {
                            memberUserList.postValue(response.body()!!.data)
                        }

                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return memberUserList
    }

    /**
     * Posts the whole response body when the HTTP call succeeds, whatever its success flag, so
     * observers must check success and message themselves.
     */
    fun deleteGroupData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<GroupListResponse> {

        try {

            // No user id is added here or in the three methods below. The request carries only the
            // caller's entries plus the defaults, so the caller must supply any id the endpoint
            // needs.
            params.putAll(Utility.getDefaultPrm(mContext))
            api.deleteGroupData(params).enqueue(object : Callback<GroupListResponse> {
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        // body() is forced with !!, so a value that reaches the holder is never
                        // null.
                        groupListResponse.postValue(response.body()!!)
                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return groupListResponse
    }

    /**
     * Same flow as deleteGroupData against the delete-member endpoint, posting into the shared
     * groupListResponse.
     */
    fun deleteGroupMemberData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<GroupListResponse> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            api.deleteGroupMember(params).enqueue(object : Callback<GroupListResponse> {
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        groupListResponse.postValue(response.body()!!)
                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return groupListResponse
    }

    /**
     * Same flow for blocking a member. Its result lands in the same groupListResponse, so an
     * observer cannot tell from the holder alone which of the four actions produced the value.
     */
    fun blockGroupMemberData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<GroupListResponse> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            api.blockGroupMember(params).enqueue(object : Callback<GroupListResponse> {
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        groupListResponse.postValue(response.body()!!)
                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        return groupListResponse
    }

    /**
     * Unblock counterpart of blockGroupMemberData; parameters, posting and dialog handling all
     * match it.
     */
    fun unblockGroupMemberData(
        mContext: Context,
        params: HashMap<String, String>
    ): SingleLiveEvent<GroupListResponse> {

        try {

            params.putAll(Utility.getDefaultPrm(mContext))
            api.unBlockGroupMember(params).enqueue(object : Callback<GroupListResponse> {
                override fun onFailure(call: Call<GroupListResponse>, t: Throwable) {
                    Utils.hideProgressDialog()
                    if (t is NoInternetException) Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
                }

                override fun onResponse(
                    call: Call<GroupListResponse>,
                    response: Response<GroupListResponse>
                ) {

                    if (response.isSuccessful) {
                        groupListResponse.postValue(response.body()!!)
                    }
                    Utils.hideProgressDialog()
                }


            })


        } catch (e: NoInternetException) {
            Utils.hideProgressDialog()
            Utility.dialogMessage(mContext, mContext.resources.getString(R.string.no_internet_try_again))
        } catch (e: Exception) {
            Utils.hideProgressDialog()
            e.printStackTrace()
        }

        // The same groupListResponse object returned by deleteGroupData, deleteGroupMemberData and
        // blockGroupMemberData.
        return groupListResponse
    }
}
