/*
 * Binds a list of MemberList entries to list_items_member rows, each with name, email, a status
 * label, a block marker, an avatar and an unblock button. The list, search flag and creator id are
 * fixed at construction. onCreateViewHolder inflates a row, and onBindViewHolder fills it and
 * wires the unblock button to the listener, which receives the member itself rather than its
 * index.
 */
package com.lanlenor.emapx.ui.activity.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemsMemberBinding
import com.lanlenor.emapx.model.group.MemberList
import com.bumptech.glide.Glide

/**
 * isSearch switches rows between a detail view and a selection view; creatorid is compared with
 * each member's userId to mark the admin.
 */
class BlockedMembersAdapter(
    private val context: Context,
    private val modelArrayList: List<MemberList>,
    private val listener: onItemClickListener,
    private val isSearch: Boolean,
    private val creatorid: String,
) :
    RecyclerView.Adapter<BlockedMembersAdapter.MyViewHolder>() {

    class MyViewHolder(var binding: ListItemsMemberBinding) : RecyclerView.ViewHolder(binding.root)

    interface onItemClickListener {
        fun onClick(position: MemberList)
    }

    override fun getItemCount(): Int {
        return modelArrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.binding.txtMemberName.text = modelArrayList[position].username
        viewHolder.binding.txtEmail.text = modelArrayList[position].email


        // Blocked takes precedence over Admin: a blocked creator shows Blocked, and a member who
        // is neither blocked nor the creator gets an empty label.
        viewHolder.binding.txtStatus.text =
            if (modelArrayList[position].isblocked == "1") "Blocked"
            else
                if (creatorid == modelArrayList[position].userId) "Admin" else ""
        viewHolder.binding.txtEmail.visibility = if (!isSearch) View.VISIBLE else View.GONE
        viewHolder.binding.txtStatus.visibility = if (!isSearch) View.VISIBLE else View.GONE

        viewHolder.binding.radioButton.visibility = if (isSearch) View.VISIBLE else View.GONE

        viewHolder.binding.imgUserBlock.visibility =
            if (modelArrayList[position].isblocked == "1") View.VISIBLE else View.GONE
        // The unblock button is shown on every row, blocked or not, and its callback passes the
        // member bound at this position.
        viewHolder.binding.btnUnblock.visibility = View.VISIBLE
        viewHolder.binding.btnUnblock.setOnClickListener {
            listener.onClick(modelArrayList[position])
        }
        if (modelArrayList[position].isblocked == "1") {
            // An empty source makes Glide show the placeholder icon
            Glide.with(context).load("").circleCrop().placeholder(R.drawable.ic_block_user)
                .into(viewHolder.binding.imgUserBlock)
        }

        // Loading on every bind replaces a recycled row's earlier picture, and the profile
        // placeholder shows until the new one is ready.
        Glide.with(context).load(modelArrayList[position].profilePic).circleCrop()
            .placeholder(R.drawable.ic_profile_user)
            .into(viewHolder.binding.imgUser)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ListItemsMemberBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_items_member,
            parent,
            false
        )
        return MyViewHolder(binding)
    }


}
