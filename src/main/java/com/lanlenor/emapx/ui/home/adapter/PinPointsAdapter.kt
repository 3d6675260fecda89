/*
 * Shows one image per string in mValues, loading each with Glide into the row's image view and
 * showing a small logo placeholder until it arrives. setData swaps in a new list and rebinds every
 * row. A tap on a row passes that row's position to the click listener held by the shared
 * HomeViewModel.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemFieldNumbersBinding
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.bumptech.glide.Glide
import android.view.View

class PinPointsAdapter(
    val viewModel: HomeViewModel
) : RecyclerView.Adapter<PinPointsAdapter.MyViewHolder>() {

    private var mValues: ArrayList<String> = ArrayList()

    interface ItemClickListener {
        fun onSymbolClick(view: View?, position: Int)
    }

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context = holder.itemView.context
        try {
            Glide.with(context)
                .load(mValues[position])
                .placeholder(R.drawable.emap_logo_small)
                .into(holder.binding.ivFieldNumber)

            holder.itemView.setOnClickListener {
                // The position is captured when the row is bound. Because setData always calls
                // notifyDataSetChanged, rows are rebound with fresh positions. If the view model
                // has no listener set, the safe call makes the tap do nothing.
                viewModel.onPinPointClickListner?.onPinPointClick(position)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_item_field_numbers,
                parent,
                false
            )
        )

    }

    fun setData(value: ArrayList<String>) {
        // The caller's list is kept by reference, not copied. Later changes to that list appear
        // only after another notify call.
        mValues = value
        notifyDataSetChanged()
    }


    class MyViewHolder(var binding: ListItemFieldNumbersBinding) : RecyclerView.ViewHolder(binding.root)
}
