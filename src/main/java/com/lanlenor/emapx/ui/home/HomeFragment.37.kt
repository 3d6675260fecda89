/*
 * Builds the two bottom-sheet dialogs used to compose map labels. The first is keyed by a label
 * type and a tapped LatLng; it wires preview, size and font listeners, and its Add button works
 * out a screen position from layout edges and places a label or overlay title. The second either
 * creates a label or edits one in labelMarkerList, shows the text live in tvLabelTitle and commits
 * through addLabelToMap. Both dialogs share dialog state kept in the fragment (tvLabelTitle,
 * labelModel, isLabel, isLabelBg, labelMarkerList). fontsArray must be assigned before either
 * dialog opens, and labelModel must be set before a new label is added in the second dialog.
 */
package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Constants
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import kotlin.math.roundToInt
import org.kodein.di.KodeinAware

/**
 * The fragment itself serves as the listener for map, location and adapter events, and the label
 * dialogs pass this same instance to their helper listeners so those helpers can read and change
 * the fragment's label state.
 */
class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    /**
     * Kept as a field only for the type-based dialog; the edit/create overload holds its dialog in
     * a local instead.
     */
    private var dialogLabel: Dialog? = null
    /**
     * Feeds both font spinners, and index 0 is the default typeface in the second dialog; reading
     * it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var fontsArray: kotlin.Array<String>
    /**
     * Reset to false once a new label has been appended to labelMarkerList.
     */
    private var isLabel = false
    /**
     * Records which colour button opened showColorDialog last: true for background, false for text
     * colour.
     */
    private var isLabelBg = false
    /**
     * The label being created; the second dialog fills in its text and width, appends it to the
     * list, then clears this back to null.
     */
    var labelModel: LabelModel? = null

    /**
     * Committed labels; positionLabel in the edit dialog is an index into this list.
     */
    private var labelMarkerList = arrayListOf<LabelModel>()

    /**
     * Suppresses the lint warning about the repeated R.id.tvTitle lookups, which make tvLabelTitle
     * and tvOverlayTitle refer to one and the same TextView.
     */
    @SuppressLint("CutPasteId")
    private fun showAddLabelDialog(labelType: String, latLng: LatLng) {

        // intArrayOf(scChange) copies this value into a new one-element array, so the font
        // listener counts in its own array and never changes this local.
        var scChange = 0
        dialogLabel = Dialog(mContext)
        dialogLabel!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogLabel!!.setCancelable(false)
        dialogLabel!!.setContentView(R.layout.dialog_labels)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // Dialog height is the screen height divided by 1.2 and rounded, e.g. 2400 px gives 2000
        // px.
        val height = (metrics.heightPixels / 1.2).roundToInt()
        val window = dialogLabel!!.window!!
        val wlp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
        window.setGravity(Gravity.BOTTOM)
        // With FLAG_DIM_BEHIND cleared, the map behind the bottom-anchored sheet stays undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        wlp.windowAnimations = R.style.SlideDialogTheme
        dialogLabel!!.show()
        val tvAdd = dialogLabel!!.findViewById<TextView>(R.id.tvAdd)
        val ivClose = dialogLabel!!.findViewById<ImageView>(R.id.ivClose)
        tvLabelTitle = dialogLabel!!.findViewById<TextView>(R.id.tvTitle)
        // Both title fields point at the single tvTitle view in dialog_labels.
        tvOverlayTitle = dialogLabel!!.findViewById<TextView>(R.id.tvTitle)
        val etTitle = dialogLabel!!.findViewById<EditText>(R.id.etTitle)
        val ivTitleClose = dialogLabel!!.findViewById<ImageView>(R.id.ivTitleClose)
        val sbFontSize = dialogLabel!!.findViewById<SeekBar>(R.id.sbFontSize)
        val tvFontSize = dialogLabel!!.findViewById<TextView>(R.id.tvFontSize)
        val spinnerFonts = dialogLabel!!.findViewById<Spinner>(R.id.spinnerFonts)
        val btnShowFonts = dialogLabel!!.findViewById<LinearLayout>(R.id.btnShowFonts)
        val btnBgColor = dialogLabel!!.findViewById<LinearLayout>(R.id.btnBgColor)
        val btnTextColor = dialogLabel!!.findViewById<LinearLayout>(R.id.btnTextColor)
        // The preview watcher gets the label type so typed text can go to whichever preview suits
        // that type.
        etTitle.addTextChangedListener(
            LabelPreviewWatcher(
                labelType, this
            )
        )

        sbFontSize.setOnSeekBarChangeListener(
            NewLabelTextSizeListener(
                tvFontSize, labelType,
                this
            )
        )

        val fontAdapter = ArrayAdapter(mContext, android.R.layout.simple_spinner_item, fontsArray)
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFonts.adapter = fontAdapter


        // Clears both the input and the preview, then hides the clear icon until text comes back.
        ivTitleClose.setOnClickListener {
            etTitle.setText("")
            tvLabelTitle.setText("")
            ivTitleClose.visibility = View.GONE
        }
        spinnerFonts.onItemSelectedListener = NewLabelFontListener(
            labelType,
            false,
            this,
            0, intArrayOf(scChange)
        )
        btnShowFonts.setOnClickListener {
            spinnerFonts.performClick()
        }
        // Each label type measures its on-screen position from a different pair of view edges
        // before placing anything.
        tvAdd.setOnClickListener {
            var labelPosition = 0
            when (labelType) {
                // A point label uses the top of holeMapView and the bottom of dropdownBack, and
                // also passes the search button height as an offset.
                Constants.FEATURE_LABEL -> {
                    labelPosition = getLabelPosition(
                        binding.mapMain.holeMapView.top.toFloat(),
                        binding.mapMain.dropdownBack.bottom.toFloat()
                    )
                    addLabels(
                        labelType,
                        false,
                        0,
                        latLng,
                        labelPosition,
                        binding.mapMain.fabSearch.height
                    )
                }
                // An area label uses the bottom of dropdownBack and a point 200 px above it, e.g.
                // a bottom of 900 gives 900 and 700.
                Constants.FEATURE_LABEL_AREA -> {
                    labelPosition = getLabelPosition(
                        binding.mapMain.dropdownBack.bottom.toFloat(),
                        ((binding.mapMain.dropdownBack.bottom) - 200).toFloat()
                    )
                    addOverlayTitle(labelType, latLng, false, 0, labelPosition)
                }
                // A line label measures from the top of ivLabelAreaSymbol to 80 px below it.
                Constants.FEATURE_LABEL_LINE -> {
                    labelPosition = getLabelPosition(
                        binding.mapMain.ivLabelAreaSymbol.top.toFloat(),
                        (binding.mapMain.ivLabelAreaSymbol.top + 80).toFloat()
                    )
                }
                Constants.FEATURE_LABEL_SYMBOL -> {}
            }
        }
        // Sets isLabelBg before opening the picker so the colour dialog knows it is choosing a
        // background.
        btnBgColor.setOnClickListener {
            isLabelBg = true
            val resString = resources.getString(R.string.background_color)
            showColorDialog(resString, true, false)
        }
        btnTextColor.setOnClickListener {
            isLabelBg = false
            val resString = resources.getString(R.string.text_color)
            showColorDialog(resString, false, false)
        }
        // Only dismisses the dialog; the dialogLabel field still refers to the closed dialog.
        ivClose.setOnClickListener {

            dialogLabel!!.dismiss()
        }
    }


    /**
     * Shown full screen in a local Dialog; isEdit selects between updating
     * labelMarkerList[positionLabel] and committing labelModel as a new entry.
     */
    private fun showAddLabelDialog(isEdit: Boolean, positionLabel: Int) {

        var scChange = 0
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_labels)
        val window = dialog.window!!
        val wlp = window.attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        wlp.windowAnimations = R.style.SlideDialogTheme
        dialog.show()

        val tvAdd = dialog.findViewById<TextView>(R.id.tvAdd)
        val ivClose = dialog.findViewById<ImageView>(R.id.ivClose)
        tvLabelTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val etTitle = dialog.findViewById<EditText>(R.id.etTitle)
        val ivTitleClose = dialog.findViewById<ImageView>(R.id.ivTitleClose)
        val sbFontSize = dialog.findViewById<SeekBar>(R.id.sbFontSize)
        val tvFontSize = dialog.findViewById<TextView>(R.id.tvFontSize)
        val spinnerFonts = dialog.findViewById<Spinner>(R.id.spinnerFonts)
        val btnShowFonts = dialog.findViewById<LinearLayout>(R.id.btnShowFonts)
        val btnBgColor = dialog.findViewById<LinearLayout>(R.id.btnBgColor)
        val btnTextColor = dialog.findViewById<LinearLayout>(R.id.btnTextColor)

        // Starts with the first font, which the edit branch below replaces with the stored font.
        tvLabelTitle.setTypeface(
            Utility.setFonts(
                fontsArray[0],
                mContext
            )
        )

        // Fills the dialog from the stored label; positionLabel must be a valid index into
        // labelMarkerList or every lookup here throws.
        if(isEdit) {
            tvAdd.setText(resources.getString(R.string.update))
            tvLabelTitle.setText(labelMarkerList[positionLabel].getLabelText())
            tvLabelTitle.setTextSize(labelMarkerList[positionLabel].getLabelTextSize().toFloat())
            tvLabelTitle.setTypeface(
                Utility.setFonts(
                    labelMarkerList[positionLabel].getLabelFontName(),
                    mContext
                )
            )
            // Stored colours are resource ids, so they are resolved through resources.getColor
            // before use.
            tvLabelTitle.setTextColor(
                resources.getColor(
                    labelMarkerList[positionLabel].getLabelTextColor()
                )
            )
            // The background colour is combined with the label's stored float alpha into a single
            // colour int.
            tvLabelTitle.setBackgroundColor(
                Utility.getColorWithFloatAlpha(
                    resources.getColor(
                        labelMarkerList[positionLabel].getLabelBgColor()
                    ), labelMarkerList[positionLabel].getBackgroundColorAlpha()
                )
            )

            etTitle.setText(labelMarkerList[positionLabel].getLabelText())

            ivTitleClose.visibility = View.VISIBLE
            // Slider progress is the text size minus 10, e.g. size 18 gives progress 8 and size 10
            // gives 0.
            sbFontSize.progress = labelMarkerList[positionLabel].getLabelTextSize() - 10
            tvFontSize.text = labelMarkerList[positionLabel].getLabelTextSize().toString()
        }

        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {

            }

            // Copies every change into the preview and shows the clear icon only while there is
            // text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    tvLabelTitle.setText(s)
                    ivTitleClose.visibility = View.VISIBLE
                } else {
                    tvLabelTitle.setText("")
                    ivTitleClose.visibility = View.GONE
                }
            }
        })

        // The size listener gets the edit flag and index so it can write to the existing label or
        // the pending one.
        sbFontSize.setOnSeekBarChangeListener(LabelTextSizeListener(tvFontSize, this, isEdit, positionLabel))

        val fontAdapter = ArrayAdapter(mContext, android.R.layout.simple_spinner_item, fontsArray)
        fontAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFonts.adapter = fontAdapter

        ivTitleClose.setOnClickListener(LabelTitleClearListener(etTitle, this, ivTitleClose))
        // The one-element array acts as a mutable counter that the listener keeps across
        // selections.
        spinnerFonts.onItemSelectedListener = LabelFontListener(isEdit, this, positionLabel, intArrayOf(scChange)
        )
        btnShowFonts.setOnClickListener {
            spinnerFonts.performClick()
        }

        // Text is read from the preview rather than the input; blank or whitespace-only text shows
        // a toast and keeps the dialog open.
        tvAdd.setOnClickListener {
            val text = tvLabelTitle.text.toString()
            if (TextUtils.isEmpty(text.trim())) {
                Toast.makeText(mContext, resources.getString(R.string.please_add_text), Toast.LENGTH_SHORT).show()
            } else {
                if (isEdit) {
                    labelMarkerList[positionLabel].setLabelText(tvLabelTitle.text.toString().trim())
                    // Stores the preview's current pixel width alongside the trimmed text.
                    labelMarkerList[positionLabel].setWidth(tvLabelTitle.width)
                } else {
                    // labelModel!! throws if no pending label was prepared before Add is tapped.
                    labelModel!!.setLabelText(tvLabelTitle.text.toString().trim())
                    labelModel!!.setWidth(tvLabelTitle.width)
                    labelMarkerList.add(labelModel!!)
                    labelModel = null
                    isLabel = false
                }

                // Called after the list has been updated so drawing sees the new text and width.
                addLabelToMap(isEdit, positionLabel)

                dialog.dismiss()
            }
        }
        // Closing discards the text typed here but leaves labelModel and isLabel as they were.
        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        // Each colour button sets isLabelBg before showColorDialog, matching the first dialog.
        btnBgColor.setOnClickListener {
            isLabelBg = true
            val resString = resources.getString(R.string.background_color)
            showColorDialog(resString, true,false)
        }
        btnTextColor.setOnClickListener {
            isLabelBg = false
            val resString = resources.getString(R.string.text_color)
            showColorDialog(resString, false,false)
        }



    }

    companion object {
        /**
         * Because it lives in the companion object, this flag holds one value shared by every
         * HomeFragment instance while the process runs.
         */
        var isCloneMap: Boolean = false
    }
}
