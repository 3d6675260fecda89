/*
 * Shows a list of symbol images that Glide loads from strings supplied by the caller, reports taps
 * by row position, and can remove a row. The list passed in is used directly, so removeItem also
 * removes the entry from the caller's list.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.bumptech.glide.Glide

/**
 * Symbol show adapter
 */
class SymbolsAdapter(private val mContext: Context, private val mItems: ArrayList<String>, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<SymbolsAdapter.SimpleViewHolder>() {
    private var mCurrentItemId = 0

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        val context: Context = mContext
        // Each string is handed to Glide as its load source, and the placeholder shows until the
        // image arrives.
        Glide.with(context).load(mItems[position]).placeholder(R.drawable.emap_logo_small).into(holder.ivFieldNumber)
        // The position is read when the row is clicked, so it stays current after the list
        // changes.
        holder.itemView.setOnClickListener { view ->
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) itemClickListener.onSymbolClick(view, currentPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.list_item_field_numbers, parent, false)
        return SimpleViewHolder(view)
    }

    interface ItemClickListener {
        fun onSymbolClick(view: View?, position: Int)
    }

    class SimpleViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val ivFieldNumber: ImageView = view.findViewById(R.id.ivFieldNumber)
    }

    /**
     * The position must be in 0 until mItems.size. notifyItemRemoved updates only that row, so
     * later rows move up by one; for example, removing index 2 from 5 items makes the old index 3
     * report 2 when clicked.
     */
    fun removeItem(position: Int) {
        mItems.removeAt(position)
        notifyItemRemoved(position)
    }
}
