/*
 * Lists GroupListData entries as rows showing group name, admin username and member count, with
 * two tap actions routed to one listener. updateList lets the caller replace the data, which
 * redraws every row; the adapter keeps no other state.
 */
package com.lanlenor.emapx.ui.groups.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemsGroupBinding
import com.lanlenor.emapx.model.group.GroupListData

/**
 * modelArrayList is the list shown; updateList swaps in a new one.
 */
class GroupAdapter(
    private val context: Context,
    var modelArrayList: List<GroupListData>,
    private val listener: onItemClickListener,
) :
    RecyclerView.Adapter<GroupAdapter.MyViewHolder>() {

    class MyViewHolder(var binding: ListItemsGroupBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * onClick handles a tap on the row itself, and viewOnMApClick handles a tap on the show-on-map
     * text inside it.
     */
    interface onItemClickListener {
        fun onClick(memberList: GroupListData)
        fun viewOnMApClick(memberList: GroupListData)
    }

    override fun getItemCount(): Int {
        return modelArrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.binding.txtGroupName.text = modelArrayList[position].groupname
        viewHolder.binding.txtAdminName.text = modelArrayList[position].username
        // When membercount is 3, this builds " 3 " followed by the localized members string; the
        // leading space is part of the text.
        viewHolder.binding.txtMembers.text =
            " " + modelArrayList[position].membercount.toString() +
                    " " + context.resources.getString(R.string.members)

        // The show-on-map text has its own listener, so taps on it reach viewOnMApClick instead of
        // the row's onClick.
        viewHolder.binding.txtShowOnMap.setOnClickListener {
            listener.viewOnMApClick(modelArrayList[position])
        }
        viewHolder.itemView.setOnClickListener {
            listener.onClick(modelArrayList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ListItemsGroupBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_items_group,
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    fun updateList(list: List<GroupListData>){
        modelArrayList = list
        // notifyDataSetChanged rebinds all visible rows with no item-level diffing, so even
        // unchanged groups are redrawn.
        notifyDataSetChanged()
    }

}
