/*
 * Shows field number images, each loaded by Glide from a string in mValues, with a small logo as
 * the placeholder while loading. A tap reports the row's position to the HomeViewModel's
 * onFieldNumberClickListner. setData replaces the strings, stores a shape name and redraws
 * everything.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemFieldNumbersBinding
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.bumptech.glide.Glide

class FieldNumbersMainAdapter(val viewModel: HomeViewModel) :
    RecyclerView.Adapter<FieldNumbersMainAdapter.MyViewHolder>() {
    private var currentFieldNumberShape: String? = null

    private var mValues = ArrayList<String>()

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val context = holder.itemView.context
        // Any exception from starting the load or setting the listener is printed. The row then
        // keeps whatever it showed before.
        try {
            Glide.with(context).load(
                mValues[position]
            ).placeholder(R.drawable.emap_logo_small).into(holder.binding.ivFieldNumber)
            holder.itemView.setOnClickListener {
                // The listener is read from the view model at tap time. If it is null, the safe
                // call makes the tap do nothing.
                viewModel.onFieldNumberClickListner?.onFieldNumberClick(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Callback for a symbol tap, carrying the tapped view and its position.
     */
    interface ItemClickListener {
        fun onSymbolClick(
            view: View?,
            position: Int
        )
    }

    class MyViewHolder(
        var binding: ListItemFieldNumbersBinding
    ) : RecyclerView.ViewHolder(binding.getRoot())

    /**
     * The list is kept by reference, and the shape name is stored alongside it.
     */
    fun setData(value: ArrayList<String>, currentFieldNumberShape: String) {
        this.mValues = value
        this.currentFieldNumberShape = currentFieldNumberShape
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // DataBindingUtil returns the general binding type, so it is cast to the binding generated
        // for list_item_field_numbers.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_field_numbers, parent, false
        ) as ListItemFieldNumbersBinding
        return MyViewHolder(binding)

    }

}
