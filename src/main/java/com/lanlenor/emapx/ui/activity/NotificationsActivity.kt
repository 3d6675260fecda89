/*
 * Reads the push messages stored through SharePreference, turns each into a MemberList row holding
 * the message and an elapsed-time label, and shows them in a RecyclerView. onCreate sets up
 * binding, view model, context and layout manager, and then loads the list. Each load refills the
 * same membersData list and attaches a new NotificationAdapter to it. The view model factory comes
 * from the Kodein container.
 */
package com.lanlenor.emapx.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ActivityNotificationsBinding
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.ui.activity.adapter.NotificationAdapter
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.viewModel.GroupsViewModel
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.kodein
import org.kodein.di.generic.instance

/**
 * Shows the push messages received in a vertical list; pull-to-refresh reloads them and rebuilds
 * the adapter.
 */
class NotificationsActivity : AppCompatActivity(),KodeinAware {

    private lateinit var binding: ActivityNotificationsBinding
    private lateinit var groupViewModel : GroupsViewModel
    lateinit var groupAdapter: NotificationAdapter
    /**
     * This single list object is passed to every adapter, and getNotification clears and refills
     * it in place.
     */
    var membersData = ArrayList<MemberList>()
    private lateinit var mContext : Context
    private lateinit var layoutManager : LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notifications)
        groupViewModel = ViewModelProviders.of(this,factory).get(GroupsViewModel::class.java)
        mContext = this
        layoutManager = LinearLayoutManager(this,RecyclerView.VERTICAL, false)
        binding.ivBack.setOnClickListener { onBackPressed() }
        getNotification()
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared first, then the list reloads synchronously on the main
            // thread.
            binding.swipeRefresh.isRefreshing = false
            getNotification()
        }
    }
    /**
     * Each load replaces the entries of membersData with the push messages kept in SharePreference,
     * newest first, so a refresh does not repeat them.
     */
    private fun getNotification() {
        membersData.clear()
        // Every row is measured against one instant, where second is the stored time in
        // milliseconds. For a message stored 90 minutes earlier, the difference is 5,400,000 ms,
        // which gives "1 hours ago".
        val now = System.currentTimeMillis()
        for (notification in SharePreference.getNotificationData(mContext)) {
            membersData.add(MemberList(notification.first, timeAgo(now - notification.second)))
        }
        setNotification()
    }

    /** How long ago, in the rows' form: "5 min ago", "3 hours ago", "2 day ago". */
    private fun timeAgo(millis: Long): String {
        // Integer division truncates, so 59,999 ms gives "0 min ago", 150 min gives "2 hours ago"
        // and 2,880 min gives "2 day ago". A negative difference lands in the first branch.
        val minutes = millis / 60000
        return when {
            minutes < 60 -> "$minutes min ago"
            minutes < 60 * 24 -> "${minutes / 60} hours ago"
            else -> "${minutes / (60 * 24)} day ago"
        }
    }
    private fun setNotification() {
        binding.notificationList.layoutManager = layoutManager
        // The click callback is empty, so tapping a row does nothing.
        groupAdapter = NotificationAdapter(
            mContext,membersData,
            object : NotificationAdapter.onItemClickListener {
                override fun onClick(membersData: MemberList) {
                }
            }
        )
        binding.notificationList.adapter = groupAdapter
    }

    private val factory : GroupViewModelFactory by instance()
    override val kodein: Kodein by kodein()

}
