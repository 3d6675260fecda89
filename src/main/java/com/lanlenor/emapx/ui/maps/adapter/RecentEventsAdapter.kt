/*
 * Binds recent-event rows with name, a location line and an image, and passes taps to the view
 * model's listener. Every tap passes false as the flag. After a tap all rows are rebound. The
 * report button's visibility is left as the layout sets it. Unlike the other event adapters, the
 * logo is preferred over the event image.
 */
package com.lanlenor.emapx.ui.maps.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemsAllEventsBinding
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.viewModel.MapsViewModel
import com.bumptech.glide.Glide

class RecentEventsAdapter constructor(val viewModel: MapsViewModel) : RecyclerView.Adapter<RecentEventsAdapter.MyViewHolder>() {

    /**
     * setData replaces this list with the caller's list and does not copy it.
     */
    var eventsList = ArrayList<NearByEventResponse.Data.DataX>()

    override fun getItemCount() = eventsList.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context = holder.itemView.context
        val event = eventsList[position]


        holder.binding.apply {
            txtEventname.text = event.eventname

            var location = ""
            // A non-empty location is shown as it is. Otherwise the line falls back to "city,
            // state".
            if (event.location.isNotEmpty() && event.location.isNotEmpty()) {
                location = "${event.location}"
            }
            else{
                location= "${event.city}, ${event.state}"
            }
            holder.binding.location.text=location

            // An empty city and state give ", ", which is 2 characters long, so the location line
            // is hidden. Longer text is shown.
            if (location.length>2){
                holder.binding.location.visibility = View.VISIBLE
            }
            else{
                holder.binding.location.visibility = View.GONE
            }
            // The logo is used first. The event image is used only when the logo is empty.
            Glide.with(context).load(
                if (event.eventlogo.isNotEmpty()) event.eventlogo else event.eventImage
            ).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder))
                .into(ivEvent)
        }
        holder.itemView.setOnClickListener {
            // Row taps always pass false as the flag.
            viewModel.onMapClickListner?.onMapClick(event,false)
            notifyDataSetChanged()
        }
        holder.binding.fabReport.setOnClickListener {
            // Report taps also pass false, and all rows are rebound afterwards.
            viewModel.onMapClickListner?.onReportClick(event,false)
            notifyDataSetChanged()
        }

    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):MyViewHolder {

        return MyViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_items_all_events,
                parent,
                false
            )
        )
    }

    // Holds the views for adding it to image and text
    class MyViewHolder(var binding: ListItemsAllEventsBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(eventsdataList: ArrayList<NearByEventResponse.Data.DataX>) {
        this.eventsList = eventsdataList

        notifyDataSetChanged()
    }
}
