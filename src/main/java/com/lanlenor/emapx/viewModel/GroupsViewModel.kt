/*
 * Forwards group operations from the UI to the repository. Each method passes on the caller's
 * context and, for all calls except use-case loading, a string map of request parameters. Each
 * returns the repository's SingleLiveEvent as is, without further handling. The view model keeps
 * no state of its own beyond the repository reference. Listing calls yield lists of groups,
 * members or users. Delete, block and unblock calls yield a single GroupListResponse.
 */
package com.lanlenor.emapx.viewModel

import android.content.Context

import androidx.lifecycle.ViewModel

import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.model.group.GroupListData
import com.lanlenor.emapx.model.group.GroupListResponse
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.model.group.MemberUserList
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.repository.GroupRepository
import com.lanlenor.emapx.utils.SingleLiveEvent

import java.util.ArrayList
import java.util.HashMap

/**
 * The repository is a public var, so it can be replaced after construction; every method reads it
 * at call time.
 */
class GroupsViewModel ( var repository: GroupRepository
) : ViewModel() {

    /**
     * The only call without a parameter map; the context alone goes to the repository.
     */
    fun getUseCasesData(mcontext: Context): SingleLiveEvent<ArrayList<UseCaseData>> {
        return repository.getUseCasesData(mcontext)
    }



    fun getGroupListData(mcontext: Context,
                         params: HashMap<String, String>): SingleLiveEvent<ArrayList<GroupListData>> {
        return repository.getGroupListData(mcontext,params)
    }

    /**
     * Adding a group returns a group list, the same type as the listing call, rather than a single
     * response.
     */
    fun addGroup(mcontext: Context,
                 params: HashMap<String, String>): SingleLiveEvent<ArrayList<GroupListData>> {
        return repository.addGroup(mcontext,params)
    }

    fun getGroupMemberListData(mcontext: Context,
                         params: HashMap<String, String>): SingleLiveEvent<ArrayList<MemberList>> {
        return repository.getGroupMemberListData(mcontext,params)
    }

    fun getMembersListData(mcontext: Context,
                         params: HashMap<String, String>): SingleLiveEvent<ArrayList<MemberUserList>> {
        return repository.getMembersListData(mcontext,params)
    }

    /**
     * Adding members also returns a group list, not a member list.
     */
    fun addGroupMembers(mcontext: Context,
                           params: HashMap<String, String>): SingleLiveEvent<ArrayList<GroupListData>> {
        return repository.addGroupMembers(mcontext,params)
    }

    fun getBlockedUser(mcontext: Context,
                         params: HashMap<String, String>): SingleLiveEvent<ArrayList<MemberList>> {
        return repository.getBlockedUser(mcontext,params)
    }

    /**
     * Delete, block and unblock calls share the GroupListResponse result type, so one observer
     * shape serves all of them.
     */
    fun deleteGroupData(mcontext: Context,
                        params: HashMap<String, String>): SingleLiveEvent<GroupListResponse> {
        return repository.deleteGroupData(mcontext,params)
    }


    fun deleteGroupMemberData(mcontext: Context,
                        params: HashMap<String, String>): SingleLiveEvent<GroupListResponse> {
        return repository.deleteGroupMemberData(mcontext,params)
    }

    fun blockGroupMemberData(mcontext: Context,
                              params: HashMap<String, String>): SingleLiveEvent<GroupListResponse> {
        return repository.blockGroupMemberData(mcontext,params)
    }

    fun unblockGroupMemberData(mcontext: Context,
                             params: HashMap<String, String>): SingleLiveEvent<GroupListResponse> {
        return repository.unblockGroupMemberData(mcontext,params)
    }

    

    /**
     * Callback for a tapped nearby-event item; the Boolean is passed along with the item to the
     * receiver.
     */
    interface OnItemClickListener{
        fun onItemClick(data: NearByEventResponse.Data.DataX, isMyMap: Boolean)
    }

    
}
