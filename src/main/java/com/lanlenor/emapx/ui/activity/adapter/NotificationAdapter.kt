/*
 * Shows MemberList entries as notification rows in the list_items_notification layout, with an
 * avatar and two text lines, and reports a tap on any row to the listener. onCreateViewHolder
 * inflates each row once, and onBindViewHolder refills it for whatever position it is recycled to.
 */
package com.lanlenor.emapx.ui.activity.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemsNotificationBinding
import com.lanlenor.emapx.model.group.MemberList
import com.bumptech.glide.Glide

class NotificationAdapter(
    private val context: Context,
    private val modelArrayList: List<MemberList>,
    private val listener: onItemClickListener,
) :
    RecyclerView.Adapter<NotificationAdapter.MyViewHolder>() {

    class MyViewHolder(var binding: ListItemsNotificationBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface onItemClickListener {
        fun onClick(position: MemberList)
    }

    override fun getItemCount(): Int {
        return modelArrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        // The notification line shows the member's username and the time field shows the email; no
        // other text fields of MemberList are read.
        viewHolder.binding.txtNotification.text =
            modelArrayList[position].username
        viewHolder.binding.txtTime.text =
            modelArrayList[position].email
        // The whole row is the tap target, and the callback hands back the MemberList object, not
        // the index.
        viewHolder.itemView.setOnClickListener {
            listener.onClick(modelArrayList[position])
        }
        Glide.with(context).load(modelArrayList[position].profilePic).circleCrop()
            .placeholder(R.drawable.ic_profile_user)
            .into(viewHolder.binding.imgUser)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ListItemsNotificationBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_items_notification,
            parent,
            false
        )
        return MyViewHolder(binding)
    }


}
