/*
 * Shows the blocked members in a vertical list and lets the user unblock them. The view model
 * comes from a Kodein-injected factory. getBlockedUser sends an empty request map and hands each
 * result to setBlockedUser, which rebuilds the list's adapter. A tap on a row calls
 * unBlockGroupMemberData, and a successful unblock starts getBlockedUser again so the list is
 * reloaded.
 */
package com.lanlenor.emapx.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityBlockedMembersBinding
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.ui.activity.adapter.BlockedMembersAdapter
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.libs.Utils.Utils
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

class BlockedMembersActivity : AppCompatActivity(), KodeinAware {
    private val factory: GroupViewModelFactory by instance()
    private lateinit var binding: ActivityBlockedMembersBinding
    private lateinit var groupViewModel: GroupsViewModel
    override val kodein: Kodein by kodein()
    private lateinit var mContext: Context
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Replaced as a whole on each load result rather than changed in place, and then handed to a
     * new adapter.
     */
    var membersData = ArrayList<MemberList>()
    lateinit var groupAdapter: BlockedMembersAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_blocked_members)
        groupViewModel = ViewModelProviders.of(this, factory).get(GroupsViewModel::class.java)
        mContext = this
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        getBlockedUser()
        // The refresh spinner is switched off straight away, so only the progress dialog from
        // getBlockedUser marks the reload.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            getBlockedUser()
        }
    }

    private fun getBlockedUser() {
        Utils.showProgressDialog(mContext, "")
        val map = HashMap<String, String>()
        // The request map is empty, so no filter is sent. Each value the LiveData emits replaces
        // membersData and rebuilds the list.
        groupViewModel.getBlockedUser(mContext, map).observe(this) {
            membersData = it
            setBlockedUser()
        }
    }

    private fun setBlockedUser() {
        // The one layoutManager from onCreate is attached again on every rebuild.
        binding.membersList.layoutManager = layoutManager
        val listener =
            object : BlockedMembersAdapter.onItemClickListener {
                override fun onClick(membertData: MemberList) {
                    unBlockGroupMemberData(membertData.userId)
                }
            }
        // A fresh adapter is made on every load, so scroll position and row state from the last
        // list are not kept.
        groupAdapter = BlockedMembersAdapter(mContext, membersData, listener, false, "0")
        binding.membersList.adapter = groupAdapter

    }

    private fun unBlockGroupMemberData(memberId: String?) {
        val map = HashMap<String, String>()
        // A null id turns into the text "null" here, because toString is called on the nullable
        // String.
        map[MyConstant.USER_ID] = memberId.toString()
        groupViewModel.unblockGroupMemberData(mContext, map).observe(this) {
            Utils.showToast(mContext, " ${it.message}")
            // The toast appears whether or not the call worked. Only a successful unblock triggers
            // a reload.
            if (it.success)
                getBlockedUser()
        }

    }

}
