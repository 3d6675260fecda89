/*
 * Shows draft events in a RecyclerView, one row per EventDetailModel2 with its name, and passes
 * row, delete and save taps to the CustomItemClickListener given to the constructor. setData swaps
 * in a whole new list and redraws every row. removeItem only posts change notifications and does
 * not touch componentList, so the list must already be changed when it is called.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventDetailModel2

class DraftListAdapter(internal var listener: CustomItemClickListener) :
    RecyclerView.Adapter<DraftListAdapter.ViewHolder>() {

    var componentList = ArrayList<EventDetailModel2>()

    override fun getItemCount(): Int {
        return componentList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each click lambda captures this row's item and the position it had at bind time.
        val data = componentList[position]
        holder.txtMapName.text=data.eventname
        holder.itemView.setOnClickListener {
            listener.onItemClick(data)
        }
        holder.delete.setOnClickListener {
            // The bind-time position goes with the item, so the listener knows which index to
            // remove before calling removeItem.
            listener.onItemDelete(data,position)
        }
        holder.save.setOnClickListener {
            listener.onItemSave(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_items_draft, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtMapName: TextView = view.findViewById(R.id.txt_map_name)
        val delete:ImageView = view.findViewById(R.id.delete)
        val save:ImageView = view.findViewById(R.id.save)



        override fun toString(): String {
            return super.toString() + " '" + txtMapName.text
        }
    }




    /**
     * This animates the removal at position and rebinds every row from there to the end. That
     * refreshes the positions captured by their delete lambdas, since each later row has moved up
     * by one.
     */
    fun removeItem(position: Int) {
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, componentList.size)
    }

    /**
     * The list is kept by reference, not copied, so later edits to the caller's list appear on the
     * next redraw.
     */
    fun setData(componentdataList: ArrayList<EventDetailModel2>) {
        this.componentList = componentdataList
        notifyDataSetChanged()
    }



    interface CustomItemClickListener{
        fun onItemClick(data: EventDetailModel2)
         fun onItemDelete(data: EventDetailModel2,position: Int)
        fun onItemSave(data: EventDetailModel2)
    }


}
