/*
 * Binds MemberList entries to list_items_member rows that show a group's members. Rows appear
 * either as a detail list with email and status or, when isSearch is set, as a selectable list
 * with a radio button. onBindViewHolder derives the status label from isblocked and creatorid,
 * shows a lock icon for blocked members and loads each avatar with Glide.
 */
package com.lanlenor.emapx.ui.groups.adapter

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

class MembersAdapter(
    private val context: Context,
    private val modelArrayList: List<MemberList>,
    private val listener: onItemClickListener,
    private val isSearch: Boolean,
    private val creatorid: String,
) :
    RecyclerView.Adapter<MembersAdapter.MyViewHolder>() {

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


        // A member whose isblocked is "1" reads Blocked even if they are the creator; only the
        // string "1" counts as blocked.
        viewHolder.binding.txtStatus.text =
            if (modelArrayList[position].isblocked == "1") "Blocked"
            else
                if (creatorid == modelArrayList[position].userId) "Admin" else ""
        // In search mode the email and status are hidden and the radio button takes their place.
        viewHolder.binding.txtEmail.visibility = if (!isSearch) View.VISIBLE else View.GONE
        viewHolder.binding.txtStatus.visibility = if (!isSearch) View.VISIBLE else View.GONE

        viewHolder.binding.radioButton.visibility = if (isSearch) View.VISIBLE else View.GONE

        viewHolder.binding.imgUserBlock.visibility =
            if (modelArrayList[position].isblocked == "1") View.VISIBLE else View.GONE

        // Row taps are reported only in search mode. Because isSearch is fixed per adapter,
        // recycled rows never carry a listener from the other mode.
        if (isSearch) {
            viewHolder.itemView.setOnClickListener {
                listener.onClick(modelArrayList[position])
            }
        }
        if (modelArrayList[position].isblocked == "1") {
            // An empty source makes Glide show the placeholder icon
            Glide.with(context).load("").circleCrop().placeholder(R.drawable.ic_baseline_lock)
                .into(viewHolder.binding.imgUserBlock)
        }

        // The avatar load runs on every bind, so a recycled row's earlier picture is replaced,
        // with the profile placeholder shown meanwhile.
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
