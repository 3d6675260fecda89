/*
 * Lists UseCaseData entries by name, with an icon showing a check when the entry is selected and
 * an add sign when it is not. The icon is hidden for the entry named "Other". A tap reports the
 * item and its position to the listener. The adapter never changes isSelected itself, so the
 * caller must update the model and notify the adapter to see the new icon.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemUseCaseBinding
import com.lanlenor.emapx.model.useCases.UseCaseData

/**
 * modelArrayList is held as given. Any change to its contents needs a matching notify call, or
 * rows and getItemCount drift apart.
 */
class SearchUseCaseAdapter(
    private val context: Context,
    private val modelArrayList: List<UseCaseData>,
    private val listener: onItemClickListener,
    private val isSearch: Boolean
) : RecyclerView.Adapter<SearchUseCaseAdapter.MyViewHolder>() {

    interface onItemClickListener {
        fun onClick(data: UseCaseData, position: Int)
    }

    override fun getItemCount(): Int {
        return modelArrayList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {
        viewHolder.binding.txtName.text = modelArrayList[position].name
        // The comparison is exact and case-sensitive, so only a name of exactly "Other" hides the
        // icon.
        viewHolder.binding.img.visibility = if (modelArrayList[position].name != "Other") View.VISIBLE else View.GONE
        // The icon is picked again on every bind from isSelected. A toggled selection shows only
        // once that row is rebound.
        viewHolder.binding.img.setImageDrawable(context.resources.getDrawable(if (modelArrayList[position].isSelected) R.drawable.ic_round_check_circle else R.drawable.ic_add_circle))
        viewHolder.itemView.setOnClickListener {
            // The position captured here is the one from bind time.
            listener.onClick(modelArrayList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_use_case,
                parent,
                false
            )
        )
    }

    class MyViewHolder(var binding: ListItemUseCaseBinding) : RecyclerView.ViewHolder(binding.root)
}
