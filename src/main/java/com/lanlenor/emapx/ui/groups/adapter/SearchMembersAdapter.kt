/*
 * Shows a list of MemberUserList entries as rows from the list_items_member layout, built through
 * data binding. onCreateViewHolder inflates a row, and onBindViewHolder fills it for a position
 * with the username. The isSearch flag is fixed per adapter. When it is true, the email and status
 * views are hidden and tapping a row passes that row's member to the listener.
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
import com.lanlenor.emapx.model.group.MemberUserList

class SearchMembersAdapter(
    private val context: Context,
    private val modelArrayList: List<MemberUserList>,
    private val listener: onItemClickListener,
    private val isSearch: Boolean
) : RecyclerView.Adapter<SearchMembersAdapter.MyViewHolder>() {
    override fun getItemCount(): Int {
        return modelArrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.binding.txtMemberName.text = modelArrayList[position].username
        // Visibility is set on every bind because view holders are recycled between positions.
        viewHolder.binding.txtEmail.visibility = if(isSearch) View.GONE else View.VISIBLE
        viewHolder.binding.txtStatus.visibility = if(isSearch) View.GONE else View.VISIBLE


        // A click handler is attached only in search mode, so rows in a non-search adapter never
        // get one; the lambda reads the item at the position given to this bind call.
        if (isSearch) viewHolder.itemView.setOnClickListener {
            listener.onClick(modelArrayList[position])
        }

    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val v = DataBindingUtil.inflate<ListItemsMemberBinding>(
            LayoutInflater.from(viewGroup.context), R.layout.list_items_member, viewGroup, false
        )
        return MyViewHolder(v)
    }

    class MyViewHolder(var binding: ListItemsMemberBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
    }

    interface onItemClickListener {
        fun onClick(data : MemberUserList)
    }

}
