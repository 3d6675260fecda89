/*
 * Shows one row per sport, each with a nested list of its field sizes that the user can expand or
 * collapse by tapping the row. The open or closed state is kept in a set of sport ids rather than
 * in the views. Each bind reads that set back, so recycled rows show the right state. A tap on a
 * size in the nested adapter reaches the outer listener together with the sport that owns it, and
 * setData swaps the whole list and redraws every row.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel
import com.lanlenor.emapx.ui.home.MysizeRecyclerViewAdapter

/**
 * Adapter for sports, each with an expandable list of field sizes
 */
class SportFieldSizeAdapter(var context: Context, internal var listener: CustomItemClickListener) : RecyclerView.Adapter<SportFieldSizeAdapter.ViewHolder>() {

    var sportList: ArrayList<SportModel> = arrayListOf()
    /**
     * Ids of expanded sports; setData does not clear it, so a sport whose id is still in the new
     * list stays expanded.
     */
    private val openSports = HashSet<String>()

    interface CustomItemClickListener {
        fun onItemClick(data: SportSizeModel, item: SportModel)
    }

    override fun getItemCount(): Int {
        return sportList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val b = sportList[position]
        holder.tvSection.text = b.sportname
        // A row opens and closes with its sport, not with the holder that shows it.
        holder.list.isVisible = b.sportid in openSports
        holder.imageView.setImageDrawable(context.resources.getDrawable(if (holder.list.isVisible) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right, null))

        holder.itemView.setOnClickListener {
            // Visibility is flipped first, then the set is updated and the arrow redrawn from the
            // new state, so the set, the nested list and the arrow agree after each tap.
            holder.list.visibility = if (holder.list.isVisible) View.GONE else View.VISIBLE
            if (holder.list.isVisible) openSports.add(b.sportid) else openSports.remove(b.sportid)
            holder.imageView.setImageDrawable(context.resources.getDrawable(if (holder.list.isVisible) R.drawable.ic_arrow_down else R.drawable.ic_arrow_right, null))
        }
        // A fresh nested adapter is built on every bind so that its click callback captures this
        // row's sport.
        val adapter1 = MysizeRecyclerViewAdapter(object : MysizeRecyclerViewAdapter.CustomItemClickListener {
            override fun onItemClick(data: SportSizeModel) {
                listener.onItemClick(data, b)
            }
        })

        holder.list.adapter = adapter1

        // When a sport has no sizes, the nested adapter is still attached but is never given data.
        if (sportList[position].sportSizeList.size > 0) {
            adapter1.setData(sportList[position].sportSizeList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_select_size_h, parent, false)
        return ViewHolder(view)
    }


    fun setData(sportList: ArrayList<SportModel>) {
        this.sportList = sportList
        notifyDataSetChanged()
    }

    //viewholder class to inflate xml
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSection: TextView = view.findViewById(R.id.tvSection)
        val imageView: ImageView = view.findViewById(R.id.img_arrow)
        val list: RecyclerView = view.findViewById(R.id.list)
    }
}
