/*
 * Binds nearby-event rows with name, address, date range and image, and passes taps to the view
 * model's listener. isMyMap is fixed when the adapter is built. It decides whether the report
 * button shows and is passed with row taps. Report taps always pass false. After any tap all rows
 * are rebound. setData replaces the list wholesale.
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
import com.lanlenor.emapx.databinding.ListItemsNearbyEventBinding
import com.lanlenor.emapx.model.NearByEventResponse
import com.lanlenor.emapx.viewModel.MapsViewModel
import com.bumptech.glide.Glide

class NearByEventsAdapter constructor(val viewModel: MapsViewModel,val isMyMap: Boolean) : RecyclerView.Adapter<NearByEventsAdapter.MyViewHolder>() {

    /**
     * Replaced by reference in setData and never copied.
     */
    var eventsList = ArrayList<NearByEventResponse.Data.DataX>()
    override fun getItemCount() = eventsList.size


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context = holder.itemView.context
        val event = eventsList[position]


        holder.binding.apply {
            txtEventname.text = event.eventname
            txtEventAddress.text=event.location

            // Both branches set the visibility, so a recycled row never keeps the state of the
            // event it showed before. The report button shows only on another user's map.
            if (!isMyMap){
                fabReport.visibility = View.VISIBLE
            }
            else{
                fabReport.visibility = View.GONE
            }
            // When both dates are the "0000-00-00" value the row shows "-". Otherwise it shows
            // "startdate to enddate". If only one date is that value, it still appears in the
            // range.
            txtEventdate.text = if (event.startdate== "0000-00-00" && event.enddate=="0000-00-00") "-" else event.startdate +" to "+event.enddate

            // The event image is used first and the logo only when the image is empty.
            Glide.with(context).load(
                if (event.eventImage.isEmpty()) event.eventlogo else event.eventImage
            ).placeholder(ContextCompat.getDrawable(context, R.drawable.placeholder))
                .into(ivEvent)
        }
        holder.itemView.setOnClickListener {
            // Row taps tell the listener whether this is the user's own map.
            viewModel.onMapClickListner?.onMapClick(event,isMyMap)
            notifyDataSetChanged()
        }
        holder.binding.fabReport.setOnClickListener {
            // Report taps always pass false, whatever isMyMap is.
            viewModel.onMapClickListner?.onReportClick(event,false)
            notifyDataSetChanged()
        }

    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):MyViewHolder {

        return MyViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.list_items_nearby_event,
                parent,
                false
            )
        )
    }

    // Holds the views for adding it to image and text
    class MyViewHolder(var binding: ListItemsNearbyEventBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(eventsdataList: ArrayList<NearByEventResponse.Data.DataX>) {
        this.eventsList = eventsdataList

        notifyDataSetChanged()
    }
}
