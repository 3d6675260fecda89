/*
 * Lists SportSizeModel entries in a RecyclerView, one row per entry, each numbered from 1 and
 * showing its displaysize. A tap on a row passes that row's model to the CustomItemClickListener
 * given to the constructor. setData replaces the list and redraws every row.
 */
package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel

/**
 * [RecyclerView.Adapter] that can display a list of [SportSizeModel].
 */
class MysizeRecyclerViewAdapter(internal var listener: CustomItemClickListener) :
    RecyclerView.Adapter<MysizeRecyclerViewAdapter.ViewHolder>() {

    var sportList = arrayListOf<SportModel>()
    /**
     * The item count and binding both read from this list, and setData replaces it.
     */
    var componentList = arrayListOf<SportSizeModel>()

    override fun getItemCount(): Int {
        return componentList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val items = componentList[position]
        // Row numbers start at 1; for example, position 0 shows "1. ".
        holder.idView.text = "${(position + 1)}. "
        holder.contentView.text = items.displaysize

        val items2 = items
        // Each bind sets a new click listener, so a recycled row reports the model now bound to
        // it.
        holder.itemView.setOnClickListener {
            listener.onItemClick(items2)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_size_list, parent, false))
    }

    /**
     * The list passed in is kept by reference, so later changes to it show only after another
     * notify call.
     */
    fun setData(sportList: ArrayList<SportSizeModel>) {
        componentList = sportList
        notifyDataSetChanged()
    }

    /**
     * The two views are looked up once per holder and then reused on each bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val idView: TextView = view.findViewById(R.id.item_number)
        val contentView: TextView = view.findViewById(R.id.content)

        override fun toString(): String {
            return super.toString() + " '" + contentView.text + "'"
        }
    }

    interface CustomItemClickListener{
        fun onItemClick(data: SportSizeModel)
    }



}
