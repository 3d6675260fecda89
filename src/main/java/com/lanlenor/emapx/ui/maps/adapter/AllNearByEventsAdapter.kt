/*
 * Binds event rows with a name, a location line and an image, and passes row and report taps to
 * the view model's listener. setData replaces the whole list and sets the isMyData flag that goes
 * with every tap. isMyEvent hides the report button. After a row tap all rows are rebound.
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

/**
 * Lists events and forwards row and report taps to the view model's map click listener, which may
 * be null.
 */
class AllNearByEventsAdapter constructor(val viewModel: MapsViewModel) : RecyclerView.Adapter<AllNearByEventsAdapter.MyViewHolder>() {

    /**
     * setData replaces this list with the caller's list rather than copying it.
     */
    var eventsList = ArrayList<NearByEventResponse.Data.DataX>()
    /**
     * Passed with each row and report tap so the listener knows whose events these are.
     */
    var isMyData = false
    /**
     * Set from outside. When it is true, binding hides the report button.
     */
    var isMyEvent = false

    override fun getItemCount() = eventsList.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context = holder.itemView.context
        val event = eventsList[position]


        holder.binding.apply {
            txtEventname.text = event.eventname
            var location = ""
            // A non-empty location is shown as it is. Otherwise the line falls back to "city,
            // state", for example "Pune, MH".
            if (event.location.isNotEmpty() && event.location.isNotEmpty()) {
                location = "${event.location}"
            }
            else{
                location= "${event.city}, ${event.state}"
            }
            holder.binding.location.text=location
            if (isMyEvent){
                fabReport.visibility = View.GONE
            }

            // With an empty city and state the fallback is ", ", which is 2 characters long, so
            // the line is hidden. Any real text makes it longer and it shows.
            if (location.length>2){
                holder.binding.location.visibility = View.VISIBLE
            }
            else{
                holder.binding.location.visibility = View.GONE
            }
            // The event image is used first and the logo only when the image is empty. The
            // placeholder shows while Glide loads.
            Glide.with(context).load(
                if (event.eventImage.isEmpty()) event.eventlogo else event.eventImage
            ).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder))
                .into(ivEvent)
        }
        holder.itemView.setOnClickListener {
            // The tap does nothing if no listener is set on the view model.
            viewModel.onMapClickListner?.onMapClick(event,isMyData)
            notifyDataSetChanged()
        }
        holder.binding.fabReport.setOnClickListener {
            // The report tap also passes isMyData to the listener.
            viewModel.onMapClickListner?.onReportClick(event,isMyData)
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

    @SuppressLint("NotifyDataSetChanged")
    fun setData(eventsdataList: ArrayList<NearByEventResponse.Data.DataX>, isMyData: Boolean) {
        this.eventsList = eventsdataList
        this.isMyData = isMyData

        notifyDataSetChanged()
    }

    class MyViewHolder(var binding: ListItemsAllEventsBinding):RecyclerView.ViewHolder(binding.root)


}
