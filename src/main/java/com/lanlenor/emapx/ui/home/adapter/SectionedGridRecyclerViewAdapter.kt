/*
 * Interleaves section headers with the rows of a wrapped SymbolsAdapter. It uses a sparse map
 * keyed by each header's position in the combined list. setSections sorts the sections and
 * computes those positions, and sectionedPositionToPosition removes the preceding headers to find
 * a row's index in the base adapter. Headers use view type 0 and base types are shifted up by one,
 * so creation and binding can be routed to the right adapter. Sections are not recomputed when
 * base data changes, so setSections must be called again with matching positions.
 */
package com.lanlenor.emapx.ui.home.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.databinding.ListItemFieldNumbersBinding
import java.util.Arrays

/**
 * Shows the items of mBaseAdapter in a grid with a full-width header (a mSectionResourceId layout
 * whose mTextResourceId view shows the title) before each section. Item positions given to the
 * base adapter are its own, without the headers.
 */
class SectionedGridRecyclerViewAdapter(
    context: Context,
    sectionResourceId: Int,
    textResourceId: Int,
    recyclerView: RecyclerView,
    baseAdapter: SymbolsAdapter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set false when the base adapter reports a change with zero items. getItemCount then returns
     * 0, which hides the headers too.
     */
    private var mValid: Boolean = true
    /**
     * Keys are positions in the combined list, so a header is found directly by the RecyclerView
     * position.
     */
    private val mSections = SparseArray<Section>()
    private var mTextResourceId = 0
    private var mSectionResourceId = 0
    private var mLayoutInflater: LayoutInflater? = null
    private var mContext: Context? = null
    private var mValues: ArrayList<String> = ArrayList()
    private var mRecyclerView: RecyclerView? = null
    /**
     * The base adapter's view types are shifted up by one so none of them collides with this
     * value.
     */
    private var SECTION_TYPE = 0
    lateinit var mBaseAdapter: SymbolsAdapter
    private var currentFieldNumberShape: String? = null

    init {
        mContext = context
        mSectionResourceId = sectionResourceId
        mTextResourceId = textResourceId
        mRecyclerView = recyclerView
        mBaseAdapter = baseAdapter
        // Only onChanged is overridden. Range notifications from the base adapter, such as
        // notifyItemInserted, are not forwarded here.
        mBaseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                mValid = mBaseAdapter.itemCount > 0
                notifyDataSetChanged()
            }
        })
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Headers fill a whole grid row and items take one span. With spanCount 3, a header
            // uses 3 spans and each item uses 1.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isSectionHeaderPosition(position)) layoutManager.spanCount else 1
                }
            }
        }
    }

    class MyViewHolder(var binding: ListItemFieldNumbersBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * firstPosition is the base adapter index that this header sits before. sectionedPosition is
     * filled in by setSections.
     */
    class Section(// SectionedPosition: The number of normal items that come before this section item,
        // plus the number of other section items that come before this section item
        var firstPosition: Int, var title: CharSequence
    ) {
        var sectionedPosition = 0

    }

    override fun getItemCount(): Int {
        // For example, 10 base items and 2 sections give 12 rows.
        return if (mValid) mBaseAdapter.itemCount + mSections.size() else 0
    }

    override fun getItemViewType(position: Int): Int {
        // A base type t becomes t + 1; onCreateViewHolder subtracts the 1 again before asking the
        // base adapter.
        return if (isSectionHeaderPosition(position)) SECTION_TYPE
        else mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1
    }

    fun isSectionHeaderPosition(position: Int): Boolean {
        return mSections[position] != null
    }

    override fun onBindViewHolder(
        sectionViewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (isSectionHeaderPosition(position)) {
            (sectionViewHolder as SectionViewHolder).title.text = mSections[position].title
        } else {
            // Item rows are bound by the base adapter at their index without headers.
            mBaseAdapter.onBindViewHolder(sectionViewHolder as SymbolsAdapter.SimpleViewHolder, sectionedPositionToPosition(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View
        val holder: RecyclerView.ViewHolder
        when (viewType) {
            SECTION_TYPE -> {
                view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false)
                holder = SectionViewHolder(view, mTextResourceId)
            }
            else -> {
                holder = mBaseAdapter.onCreateViewHolder(parent, viewType - 1)
            }
        }
        return holder
    }

    fun sectionedPositionToPosition(sectionedPosition: Int): Int {
        if (isSectionHeaderPosition(sectionedPosition)) {
            // Header rows have no base adapter index.
            return RecyclerView.NO_POSITION
        }
        var offset = 0
        var i = 0
        val size = mSections.size()
        // SparseArray iterates keys in ascending order, so the loop counts the headers at or
        // before the position. With headers at 0 and 4, position 5 gives offset -2 and maps to 3.
        // Position 2 stops at the header at 4 and maps to 1.
        while (i < size) {
            if (mSections.valueAt(i).sectionedPosition > sectionedPosition) {
                break
            }
            --offset
            ++i
        }
        return sectionedPosition + offset
    }

    fun setData(value: ArrayList<String>, currentFieldNumberShape: String) {
        mValues = value
        this.currentFieldNumberShape = currentFieldNumberShape
        notifyDataSetChanged()
    }

    class SectionViewHolder(
        view: View,
        mTextResourceid: Int
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * The section layout must contain a TextView with this id, or the cast throws.
         */
        var title: TextView = view.findViewById<View>(mTextResourceid) as TextView

    }

    fun setSections(sections: Array<Section?>?) {
        mSections.clear()
        // The caller's array is sorted in place, and neither the array nor any element may be
        // null. Sections with equal firstPosition compare equal and end up as adjacent headers.
        Arrays.sort(sections) { o, o1 -> if (o!!.firstPosition == o1!!.firstPosition) 0 else if (o.firstPosition < o1.firstPosition) -1 else 1 }
        var offset = 0 // offset positions for the headers we're adding
        for (section in sections!!) {
            // Each earlier header shifts later ones by one. firstPositions 0 and 3 become
            // sectionedPositions 0 and 4.
            section!!.sectionedPosition = section.firstPosition + offset
            mSections.append(section.sectionedPosition, section)
            ++offset
        }
        notifyDataSetChanged()
    }
}
