/*
 * Shows colour swatches and marks the one whose resource id is stored under SELECTED_COLOR in
 * shared preferences. The stored id, not any adapter field, decides which row is selected. Tapping
 * a row saves its id, passes the position to the view model's colour listener, and redraws every
 * row so the old mark clears and the new one appears. setData replaces the whole list.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemColorsBinding
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.Utils.MySharedPref

class ColorsAdapter(val viewModel: HomeViewModel) : RecyclerView.Adapter<ColorsAdapter.MyViewHolder>() {
    /**
     * Holds colour resource ids, not ARGB values; each is resolved with ContextCompat.getColor
     * when bound.
     */
    var colorsarrayList: ArrayList<Int> = ArrayList()
    private var itemClickListener: ItemClickListener? = null



    class MyViewHolder(var binding: ListItemColorsBinding) : RecyclerView.ViewHolder(
        binding.root!!
    )

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.binding.tvColor.setBackgroundColor(ContextCompat.getColor(context,colorsarrayList[position]))
        /**
         * Falls back to default_area_color when nothing has been saved, so that swatch is marked
         * on first use.
         */
        val i2: Int = MySharedPref.getInt(
            context,
            MyConstant.SELECTED_COLOR,
            R.color.default_area_color
        )
        /**
         * Example: a row whose id equals the stored id gets a black background with the tick
         * shown, and every other row gets white with the tick hidden.
         */
        if (colorsarrayList[position] != i2) {
            holder!!.binding.llBackground.setBackgroundColor(
                ContextCompat.getColor(context,R.color.white)
            )
            holder.binding.ivSelected.visibility = View.GONE
        } else {
            holder!!.binding.llBackground.setBackgroundColor(
                ContextCompat.getColor(context,R.color.black)
            )
            holder.binding.ivSelected.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener{
            MySharedPref.setInt(
                context,
                MyConstant.SELECTED_COLOR,
                colorsarrayList[position])
            viewModel.onColorclicklistner?.onColorClick(position)
            // A full refresh is needed because the position of the previously marked row is not
            // tracked.
            notifyDataSetChanged()
        }
    }



    override fun getItemCount(): Int {
        return colorsarrayList.size
    }



    interface ItemClickListener {
        fun onSymbolClick(view: View?, position: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val binding: ListItemColorsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_item_colors, parent, false
        )
        return MyViewHolder(binding)
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setData(
        componentdataList: ArrayList<Int>
    ) {
        // Keeps the caller's list instance rather than copying it.
        colorsarrayList = componentdataList
        notifyDataSetChanged()
    }


}
