/*
 * Lists event component groups, each row showing an EventComponentModel's name and an icon loaded
 * by Glide. Taps go to the HomeViewModel's onGroupClickListener with the name and position. Rows
 * with isDisplay false stay in the list but are hidden and collapsed, so the item count does not
 * change when a group is hidden. Both the item id and the view type equal the position.
 * MyViewHolder keeps the root's original layout params so a collapsed row can be shown again.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemsAddComponentsBinding
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide

class GroupListAdapter(val viewModel: HomeViewModel) :
    RecyclerView.Adapter<GroupListAdapter.MyViewHolder>() {

    var componentList = ArrayList<EventComponentModel>()

    override fun getItemCount(): Int {
        return componentList.size
    }

    /**
     * The id is just the index, so ids shift whenever items move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position is its own view type, so RecyclerView reuses a holder only for the same
     * position, never for another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context = holder.itemView.context
        val data = componentList[position]
        holder.binding.tvComponent.text = data.name
        if (componentList[position].isDisplay) {
            holder.itemView.visibility = View.VISIBLE
            // Restores the params captured when the holder was created. If none were captured
            // (null), the current params, possibly the zero-size ones, stay.
            holder.defaultParams?.let { holder.itemView.layoutParams = it }
        } else {
            // Set the height of the Item View
            holder.itemView.visibility = View.GONE
            // GONE is paired with a zero-size layout so the hidden row takes no space. The visible
            // branch puts the original params back.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
        holder.itemView.setOnClickListener {
            viewModel.onGroupClickListener?.selectGroup(data.name, position)
        }
        // Logs the destination lat/long string from shared preferences on every bind, with an
        // empty string when nothing is stored.
        Utils.e(
            "onBindViewHolder",
            "" + MySharedPref.getString(
                MyApplication.context,
                MyConstant.DESTINATION_LAT_LONG,
                ""
            )
        )

        // Loads the icon from image_icon, showing the placeholder drawable until it arrives or if
        // loading fails.
        Glide.with(context).load(data.image_icon)
            .placeholder(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.placeholder
                )
            ).into(holder.binding.ivComponents)

    }

    class MyViewHolder(
        var binding: ListItemsAddComponentsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured once at creation, before onBindViewHolder can swap in the zero-size params.
         */
        val defaultParams: ViewGroup.LayoutParams? = binding.root.layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_items_add_components, parent, false
        ) as ListItemsAddComponentsBinding
        return MyViewHolder(binding)

    }

    /**
     * Stores the caller's list by reference and redraws every row, so isDisplay changes made to it
     * show after the next notify.
     */
    fun setData(componentdataList: ArrayList<EventComponentModel>) {
        this.componentList = componentdataList
        notifyDataSetChanged()
    }

}
