package com.lanlenor.emapx.ui.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.lanlenor.emapx.utils.Utility

/**
 * Listeners of the label dialogs (HomeFragment.showAddLabelDialog). The seek bar is offset by 10:
 * progress 0 is text size 10. labelType "IsStatic" edits the label being added, "IsOverlay" the
 * text overlay being added.
 */
private fun previewOf(labelType: String, fragment: HomeFragment): TextView =
    if (labelType == "IsOverlay") fragment.tvOverlayTitle else fragment.tvLabelTitle

/** Mirrors the typed text into the preview. */
class LabelPreviewWatcher(private val labelType: String, private val fragment: HomeFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        previewOf(labelType, fragment).text = s
    }
}

/** Text size of a new label or overlay. */
class NewLabelTextSizeListener(
    private val tvFontSize: TextView,
    private val labelType: String,
    private val fragment: HomeFragment
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val size = progress + 10
        tvFontSize.text = size.toString()
        previewOf(labelType, fragment).textSize = size.toFloat()
        if (labelType == "IsOverlay") fragment.overlayModel?.overlayTextSize = size
        else fragment.labelModel?.labelTextSize = size
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/**
 * Font of a new label or overlay, or of the one at position when editing. The spinner selects its
 * first entry by itself when it is laid out: counter[0] counts the selections, and an edit keeps
 * its stored font on that first one.
 */
class NewLabelFontListener(
    private val labelType: String,
    private val isEdit: Boolean,
    private val fragment: HomeFragment,
    private val position: Int,
    private val counter: IntArray
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
        if (counter[0]++ == 0 && isEdit) return
        val font = fragment.fontsArray[index]
        previewOf(labelType, fragment).typeface = Utility.setFonts(font, fragment.mContext)
        if (labelType == "IsOverlay") (if (isEdit) fragment.overlayMarkerList[position] else fragment.overlayModel)?.overlayFontName = font
        else (if (isEdit) fragment.labelMarkerList[position] else fragment.labelModel)?.labelFontName = font
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/** Text size of the label being added, or of labelMarkerList[positionLabel] when editing. */
class LabelTextSizeListener(
    private val tvFontSize: TextView,
    private val fragment: HomeFragment,
    private val isEdit: Boolean,
    private val positionLabel: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val size = progress + 10
        tvFontSize.text = size.toString()
        fragment.tvLabelTitle.textSize = size.toFloat()
        if (isEdit) fragment.labelMarkerList[positionLabel].labelTextSize = size
        else fragment.labelModel?.labelTextSize = size
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

/** Clears the title and the preview. */
class LabelTitleClearListener(
    private val etTitle: EditText,
    private val fragment: HomeFragment,
    private val ivTitleClose: ImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        etTitle.setText("")
        fragment.tvLabelTitle.text = ""
        ivTitleClose.visibility = View.GONE
    }
}

/** Font of the label being added, or of labelMarkerList[positionLabel] when editing. */
class LabelFontListener(
    private val isEdit: Boolean,
    private val fragment: HomeFragment,
    private val positionLabel: Int,
    private val counter: IntArray
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
        if (counter[0]++ == 0 && isEdit) return
        val font = fragment.fontsArray[index]
        fragment.tvLabelTitle.typeface = Utility.setFonts(font, fragment.mContext)
        if (isEdit) fragment.labelMarkerList[positionLabel].labelFontName = font
        else fragment.labelModel?.labelFontName = font
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
