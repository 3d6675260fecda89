/*
 * Lists event components by name and icon and reports taps to the view model's component listener.
 * Rows with isDisplay false are hidden and collapsed to 0x0, and visible rows get back the layout
 * params their holder captured. When MyConstant.IS_PROFILE_DIALOG is false, the saved destination
 * lat/long preference decides enablement. With none saved, every row except map centre is greyed
 * and disabled; with one saved, all rows are enabled and tinted primary, and main parking is
 * tinted red. Icons are loaded last with Glide from each item's image_icon.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemsAddComponentsBinding
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.viewModel.HomeViewModel
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide

class CreateEventComponentAdapter(val viewModel: HomeViewModel) : RecyclerView.Adapter<CreateEventComponentAdapter.MyViewHolder>() {
    var componentList: ArrayList<EventComponentModel> = ArrayList()

    class MyViewHolder(var binding: ListItemsAddComponentsBinding) : RecyclerView.ViewHolder(
        binding.root!!
    ) {
        // Captured once from the freshly inflated row so a previously collapsed row can get its
        // original size back; if it is null, visible rows keep whatever params they have.
        val defaultParams: ViewGroup.LayoutParams? = binding.root.layoutParams
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        val context = holder.itemView.context
        var item =  componentList[position]
        holder.binding.tvComponent.text = item.name

        if (componentList[position].isDisplay){
            holder.itemView.visibility = View.VISIBLE
            holder.defaultParams?.let { holder.itemView.layoutParams = it }

        }else {
            holder.itemView.visibility = View.GONE
            // The zero-size params make the hidden row take no space in the list.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)

        }

        holder.itemView.setOnClickListener{
            // Sends the name and position captured at bind time; a row disabled below does not
            // receive clicks.
            viewModel.onclickComponentListener?.selectedEventComponent(item.name,position)
        }

        Utils.e(
            "onBindViewHolder",
            "" + MySharedPref.getString(
                MyApplication.context,
                MyConstant.DESTINATION_LAT_LONG,
                ""
            )
        )


        // In profile dialog mode all enabling and tinting is skipped, so rows keep the state from
        // the layout or an earlier binding.
        if (!MyConstant.IS_PROFILE_DIALOG) {
        // Without a saved destination only the map centre entry stays enabled
        if (TextUtils.isEmpty(
                MySharedPref.getString(
                    MyApplication.context,
                    MyConstant.DESTINATION_LAT_LONG,
                    ""
                )
            )
        ) {
            if (item.name!= MyApplication.context.resources.getString(R.string.map_center)){
                holder.binding.tvComponent.setTextColor( MyApplication.context.resources.getColor(R.color.default_overlay_color ))
                // The first row keeps its icon colours even while disabled.
                if (position != 0) {
                    holder.binding.ivComponents.setColorFilter(
                        MyApplication.context.resources.getColor(R.color.default_overlay_color),
                    )
                }
                holder.itemView.isEnabled = false
            }else {
                holder.binding.tvComponent.setTextColor( MyApplication.context.resources.getColor(R.color.colorPrimary ))
                holder.itemView.isEnabled = true
                // Only rows after the second get the primary tint here, and main parking then
                // overrides it with red.
                if (position > 1) {
                    ImageViewCompat.setImageTintList(holder.binding.ivComponents, ColorStateList.valueOf(
                        context.resources.getColor(R.color.colorPrimary)
                    ))
                }
                if (item.name.equals(context.resources.getString(R.string.main_parking), ignoreCase = true)){
                    ImageViewCompat.setImageTintList(holder.binding.ivComponents, ColorStateList.valueOf(
                        context.resources.getColor(R.color.red5)
                    ))
                }

            }

        } else {
            holder.binding.tvComponent.setTextColor( MyApplication.context.resources.getColor(R.color.colorPrimary ))
            holder.itemView.isEnabled = true
            // Holders are reused, so an overlay filter from a bind with no saved destination would
            // otherwise persist.
            holder.binding.ivComponents.clearColorFilter()
                ImageViewCompat.setImageTintList(holder.binding.ivComponents, ColorStateList.valueOf(
                    context.resources.getColor(R.color.colorPrimary)
                ))
            if (item.name.equals(context.resources.getString(R.string.main_parking), ignoreCase = true)){
                ImageViewCompat.setImageTintList(holder.binding.ivComponents, ColorStateList.valueOf(
                    context.resources.getColor(android.R.color.holo_red_light)))
            }
        }
    }


        // The placeholder shows until the image arrives, and the tint set above applies to
        // whichever drawable the view holds.
        Glide.with(context).load(item.image_icon)
            .placeholder(
                ContextCompat.getDrawable(context, R.drawable.placeholder)
            ).into(holder.binding.ivComponents)

    }

    override fun getItemCount(): Int {
        return componentList.size
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val binding: ListItemsAddComponentsBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.list_items_add_components, parent, false
        )
        return MyViewHolder(binding)
    }

    /**
     * Ids follow positions, so they identify slots rather than items.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    @SuppressLint("NotifyDataSetChanged")
    fun setData(
componentdataList: ArrayList<EventComponentModel>
    ) {
        componentList = componentdataList
        notifyDataSetChanged()
    }

    /**
     * Every position gets its own view type, so a holder is only reused for the same position and
     * its captured params and tints belong to that row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
