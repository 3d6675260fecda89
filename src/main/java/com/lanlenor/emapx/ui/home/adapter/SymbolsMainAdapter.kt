/*
 * Shows field-number images read from the app's assets, choosing the asset folder from the current
 * shape name and the item's index. setData must supply both the file names and the shape before
 * any row can show an image. Taps are forwarded with the bound position to an optional listener.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.ListItemFieldNumbersBinding
import java.io.InputStream

/**
 * Symbol items adapter
 */
class SymbolsMainAdapter(val viewModel: Context) :
    RecyclerView.Adapter<SymbolsMainAdapter.MyViewHolder>() {
    private var mValues: ArrayList<String> = arrayListOf()
    var itemClickListener: ItemClickListener? = null
    /**
     * The shape name is matched against Rectangle, Round and Hexagon without regard to case; while
     * it is null or any other value, no asset is opened.
     */
    private var currentFieldNumberShape: String? = null

    override fun getItemCount(): Int {
        return mValues.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        var bitmap: Bitmap? = null
        // Opening a missing asset throws, and the catch below only prints the stack trace, so
        // setImageBitmap is skipped and the view keeps its previous image.
        try {
            val assetManager: AssetManager = context.assets
            var ims: InputStream? = null
            // Items after index 148 use the blue variant of each shape
            if (currentFieldNumberShape.equals("Rectangle", ignoreCase = true)) {
                // For example, with shape Rectangle, index 148 opens field_numbers/ plus its name,
                // while index 149 opens blue_field_numbers/ plus its name.
                ims = if (position > 148) {
                    assetManager.open("blue_field_numbers/" + mValues[position])
                } else {
                    assetManager.open("field_numbers/" + mValues[position])
                }
            } else if (currentFieldNumberShape.equals("Round", ignoreCase = true)) {
                ims = if (position > 148) {
                    assetManager.open(
                        "blue_field_numbers_round/" + mValues[position]
                    )
                } else {
                    assetManager.open("field_numbers_round/" + mValues[position])
                }
            } else if (currentFieldNumberShape.equals("Hexagon", ignoreCase = true)) {
                ims = if (position > 148) {
                    assetManager.open(
                        "blue_field_numbers_hexagon/" + mValues[position]
                    )
                } else {
                    assetManager.open("field_numbers_hexagon/" + mValues[position])
                }
            }
            bitmap = BitmapFactory.decodeStream(ims)
            ims?.close()
            holder.binding.ivFieldNumber.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The listener is read when the row is tapped, so one set after binding is still used; the
        // position passed is the one captured at bind time.
        holder.itemView.setOnClickListener { view ->
            if (itemClickListener != null) {
                itemClickListener!!.onSymbolClick(
                    view,
                    position
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: ListItemFieldNumbersBinding = DataBindingUtil.inflate<ListItemFieldNumbersBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_field_numbers,
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    /**
     * Keeps the given list itself rather than a copy, and rebinds every row because a change of
     * shape alters every image.
     */
    fun setData(value: ArrayList<String>, currentFieldNumberShape: String) {
        mValues = value
        this.currentFieldNumberShape = currentFieldNumberShape
        notifyDataSetChanged()
    }

    interface ItemClickListener {
        fun onSymbolClick(view: View?, position: Int)
    }

    class MyViewHolder(var binding: ListItemFieldNumbersBinding) : RecyclerView.ViewHolder(
        binding.root
    )

}
