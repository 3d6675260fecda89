/*
 * Lists the overlay parts of a field drawing, each OverlayBase row showing its name, a visibility
 * checkbox and a colour swatch. Checkbox changes are written straight into the OverlayBase
 * objects, so the list itself holds the edited state. A swatch tap goes to the listener with the
 * row's position. The row named "all" gets a button that copies its colour to every item. Row
 * names decide which controls show and are compared in lower case, so "All" and "all" behave
 * alike.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase

import java.util.Locale

class EditFieldAdapter(
    var context: Context,
    internal var listener: CustomItemClickListener
) :
    RecyclerView.Adapter<EditFieldAdapter.ViewHolder>() {

    var list = ArrayList<OverlayBase>()

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]
        holder.tvSection.text = data.name
        // Detach the listener of a recycled row so setting the state does not update its previous item
        holder.cbVisibility.setOnCheckedChangeListener(null)
        holder.cbVisibility.isChecked = data.visibility
        // The new checked state goes straight into the bound item, with no copy or separate store.
        holder.cbVisibility.setOnCheckedChangeListener { compoundButton, b ->
            data.visibility = b
        }
        holder.cardColor.setCardBackgroundColor(data.drawColor)
        holder.cardColor.setOnClickListener {
            listener.onItemClick(data, position)
        }
        // Only the row whose name is "all" in any case shows the set-all button.
        holder.btnSetAll.visibility = if (data.name.lowercase(Locale.getDefault()) == "all") View.VISIBLE else View.GONE
        // Rows named "all", "border" or "field background" hide the checkbox with INVISIBLE, which
        // keeps its space in the layout. For example, "Border" lowercases to "border" and is
        // hidden, while "Goal" stays visible.
        holder.cbVisibility.visibility = if (data.name.lowercase(Locale.getDefault()) == "all" || data.name.lowercase(Locale.getDefault()) == "border" || data.name.lowercase(Locale.getDefault()) == "field background") View.INVISIBLE else View.VISIBLE

        // Copies this row's colour into every OverlayBase in the list, this one included, then
        // redraws all rows so each swatch shows the new colour.
        holder.btnSetAll.setOnClickListener {
            for (d in list) {
                d.drawColor = data.drawColor
            }
            notifyDataSetChanged()
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_edit_field, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvSection: TextView = view.findViewById(R.id.tvSection)
        val btnSetAll: TextView = view.findViewById(R.id.btnSetAll)
        val cbVisibility: CheckBox = view.findViewById(R.id.cbVisibility)
        val cardColor: CardView = view.findViewById(R.id.cardColor)
    }


    /**
     * The list is kept by reference, so checkbox and colour edits land in the caller's objects.
     */
    fun setData(sportList: ArrayList<OverlayBase>) {
        this.list = sportList
        notifyDataSetChanged()
    }

    interface CustomItemClickListener {
        fun onItemClick(data: OverlayBase, position: Int)
    }
}
