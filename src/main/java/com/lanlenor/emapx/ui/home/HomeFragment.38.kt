/*
 * Adds the dialogs that create, edit and delete text labels, overlays and added-location markers
 * on the home map. Labels, overlays and added locations each live in their own list, and the
 * position a dialog receives is an index into one of those lists. A pending model and a flag hold
 * an item being created until its text is confirmed. The overlay edit dialog loads a stored
 * overlay into a live preview TextView, then mirrors typing, font size and font choice into that
 * preview before handing the update to onUpdateOverlayClick. Color buttons set the isLabelBg or
 * isOverlayBg flag before opening the shared color dialog, so code that reads those flags can tell
 * whether the pick is for background or text. Deleting an added location is refused while any
 * overlay still carries its locationId.
 */
package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.kodein.di.KodeinAware

/**
 * Serves as the single listener for map events, adapter item clicks, Google API client callbacks
 * and view clicks, so these callbacks all read and write the same lists and pending models
 * declared below.
 */
open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    companion object {
        /**
         * Lives in the companion object, so the value is shared by every HomeFragment instance
         * rather than held per fragment.
         */
        var isCloneMap: Boolean = false
    }

    private var dialogLabel: Dialog? = null
    private var dialogOverlay: Dialog? = null
    /**
     * Must be initialised before showAddOverlayDialog runs, which reads element 0 as the default
     * preview font and uses the whole array as the spinner's choices.
     */
    lateinit var fontsArray: Array<String>

    /**
     * Stays true while a new label is being built in labelModel; onAddLabelClick clears it once
     * the label is appended.
     */
    private var isLabel: Boolean = false
    /**
     * Read after a color is picked for a static label: true means the background color was
     * requested, false means the text color.
     */
    private var isLabelBg: Boolean = false
    private var isOverlayBg: Boolean = false
    /**
     * Holds a label that is being created but not yet confirmed; it is non-null whenever
     * onAddLabelClick runs for a new static label, because that path dereferences it with !!.
     */
    var labelModel: LabelModel? = null

    /**
     * Edit positions passed to onAddLabelClick index into this list, so entries must keep their
     * order while a dialog is open.
     */
    private var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    private var isOverlay: Boolean = false

    /**
     * Holds the overlay under creation in the same way labelModel does, and is cleared to null
     * once it is stored.
     */
    var overlayModel: OverlayModel? = null

    /**
     * Indexed by positionOverlay in the overlay dialogs; the location-delete check also scans it
     * for matching locationIds.
     */
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var addLocationMarkerList: ArrayList<AddLocationModel> = ArrayList()

    /**
     * With empty text the method only shows a toast and leaves the dialog open. Otherwise it
     * either rewrites the entry at position (edit) or appends the pending model (add), then
     * redraws that item on the map. The stored width comes from the preview TextView, so it
     * reflects the size of the preview on screen.
     */
    private fun onAddLabelClick(
        etTitle: EditText,
        labelType: String,
        isEdit: Boolean,
        position: Int,
        latLng: LatLng?
    ) {
        if (TextUtils.isEmpty(etTitle.text.toString())) {
            Utils.showToast(mContext, resources.getString(R.string.please_add_text))
        } else {
            // labelType picks the list to update: "IsStatic" targets labelMarkerList and
            // "IsOverlay" targets overlayMarkerList. Any other value changes nothing but still
            // dismisses dialogLabel.
            if (labelType == "IsStatic") {
                if (isEdit) {
                    labelMarkerList[position].labelText = etTitle.text.toString()
                    labelMarkerList[position].width = tvLabelTitle.width
                } else {
                    labelModel!!.labelText = etTitle.text.toString()
                    labelModel!!.width = tvLabelTitle.width
                    labelMarkerList.add(labelModel!!)
                    // Clearing the pending model and flag after the append means the next add must
                    // build a new model first.
                    labelModel = null
                    isLabel = false
                }
                addLabelToMap(isEdit, position)
            } else if (labelType == "IsOverlay") {
                if (isEdit) {
                    overlayMarkerList[position].overlayText = etTitle.text.toString()
                    overlayMarkerList[position].width = tvOverlayTitle.width
                } else {
                    overlayModel!!.overlayText = etTitle.text.toString()
                    overlayModel!!.width = tvOverlayTitle.width
                    overlayMarkerList.add(overlayModel!!)
                    overlayModel = null
                    isOverlay = false
                }
                // latLng is forwarded only on the overlay path; the static label path does not use
                // it.
                addOverlayToMap(isEdit, position, latLng)
            }
            dialogLabel!!.dismiss()
        }
    }

    /**
     * The flag is set before showColorDialog is called, so code that handles the chosen color
     * knows it is for the background. An unknown labelType returns without opening the dialog.
     */
    private fun onLabelBgColorClick(labelType: String) {
        if (labelType == "IsStatic") {
            isLabelBg = true
        } else if (labelType == "IsOverlay") {
            isOverlayBg = true
        } else {
            return
        }
        showColorDialog(resources.getString(R.string.background_color), true, false)
    }

    /**
     * Mirrors onLabelBgColorClick but sets the flag to false to mark a text-color pick. Only the
     * flag of the matching type is touched.
     */
    private fun onLabelTextColorClick(labelType: String) {
        if (labelType == "IsStatic") {
            isLabelBg = false
        } else if (labelType == "IsOverlay") {
            isOverlayBg = false
        } else {
            return
        }
        showColorDialog(resources.getString(R.string.text_color), false, false)
    }

    private fun onCloseLabelDialogClick() {
        dialogLabel!!.dismiss()
    }

    /**
     * Opens a bottom-style action dialog for an added-location marker. position indexes
     * addLocationMarkerList and must match locationMarker.
     */
    private fun showAddLocationMarkerClickDialog(locationMarker: Marker, position: Int) {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_add_location_marker_click)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llRename = dialog.findViewById<LinearLayout>(R.id.llRename)
        val llDelete = dialog.findViewById<LinearLayout>(R.id.llDelete)
        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)

        llRename.setOnClickListener {
            showRenameLocationNameDialog(position)
            dialog.dismiss()

        }

        llDelete.setOnClickListener {
            // A location still used by an overlay can't be deleted
            var overlayIndex = -1
            for (i in 0 until overlayMarkerList.size) {
                if (overlayMarkerList[i].locationId.equals(addLocationMarkerList[position].locationId, false)) {
                    overlayIndex = i
                    break
                }
            }
            if (overlayIndex != -1) {
                Utility.dialogMessage(
                    mContext,
                    resources.getString(R.string.delete_add_location_message)
                )
            } else {
                // Removes the marker from the map and then its list entry, so the map and
                // addLocationMarkerList stay in step. Entries after position shift down by one.
                locationMarker.remove()
                addLocationMarkerList.removeAt(position)
            }
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds the overlay edit dialog for overlayMarkerList[positionOverlay]. Because
     * setCancelable(false) is set, back and outside taps do not dismiss it, so only the close icon
     * or the update action leave it.
     */
    private fun showAddOverlayDialog(positionOverlay: Int) {
        dialogOverlay = Dialog(mContext)
        dialogOverlay!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogOverlay!!.setCancelable(false)
        dialogOverlay!!.setContentView(R.layout.dialog_labels)
        val window = dialogOverlay!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.attributes?.windowAnimations = R.style.SlideDialogTheme
        dialogOverlay!!.show()

        val tvAdd: TextView = dialogOverlay!!.findViewById(R.id.tvAdd)
        val ivClose: ImageView = dialogOverlay!!.findViewById(R.id.ivClose)
        // Assigns the class-level preview view, which onAddLabelClick also reads for the overlay
        // width.
        tvOverlayTitle = dialogOverlay!!.findViewById(R.id.tvTitle)
        val etTitle: EditText = dialogOverlay!!.findViewById(R.id.etTitle)
        val ivTitleClose: ImageView = dialogOverlay!!.findViewById(R.id.ivTitleClose)
        val sbFontSize: SeekBar = dialogOverlay!!.findViewById(R.id.sbFontSize)
        val tvFontSize: TextView = dialogOverlay!!.findViewById(R.id.tvFontSize)
        val spinnerFonts: Spinner = dialogOverlay!!.findViewById(R.id.spinnerFonts)
        val btnShowFonts: LinearLayout = dialogOverlay!!.findViewById(R.id.btnShowFonts)
        val btnBgColor: LinearLayout = dialogOverlay!!.findViewById(R.id.btnBgColor)
        val btnTextColor: LinearLayout = dialogOverlay!!.findViewById(R.id.btnTextColor)


        // Default font, text and background are applied first and then overwritten by the stored
        // overlay's values below, so only the stored values are visible when the dialog opens.
        tvOverlayTitle.typeface = Utility.setFonts(fontsArray[0], mContext)
        tvOverlayTitle.text = resources.getString(R.string.overlay_text)
        tvOverlayTitle.setBackgroundColor(resources.getColor(R.color.default_overlay_color))
        etTitle.setText(resources.getString(R.string.overlay_text))
        tvAdd.text = resources.getString(R.string.update)
        tvOverlayTitle.text = overlayMarkerList[positionOverlay].overlayText
        tvOverlayTitle.textSize = overlayMarkerList[positionOverlay].overlayTextSize.toFloat()
        tvOverlayTitle.typeface = Utility.setFonts(overlayMarkerList[positionOverlay].overlayFontName, mContext)
        tvOverlayTitle.setTextColor(resources.getColor(overlayMarkerList[positionOverlay].overlayTextColor))
        // The background combines the stored color resource with backgroundColorAlpha, so a partly
        // transparent overlay background appears that way in the preview.
        tvOverlayTitle.setBackgroundColor(
            (Utility.getColorWithFloatAlpha(
                resources.getColor(overlayMarkerList[positionOverlay].overlayBgColor),
                overlayMarkerList[positionOverlay].backgroundColorAlpha
            ))
        )
        etTitle.setText(overlayMarkerList[positionOverlay].overlayText)
        ivTitleClose.visibility = View.VISIBLE
        // The seek bar is offset by 10 from the text size. A stored size of 14 sets progress 4,
        // and progress 0 stands for size 10.
        sbFontSize.progress = (overlayMarkerList[positionOverlay].overlayTextSize - 10)
        tvFontSize.text = overlayMarkerList[positionOverlay].overlayTextSize.toString()

        etTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // Mirrors each edit into the preview. Clearing the text also hides the clear icon,
                // the same state that ivTitleClose's click produces.
                if (s.isNotEmpty()) {
                    tvOverlayTitle.text = s
                    ivTitleClose.visibility = View.VISIBLE
                } else {
                    tvOverlayTitle.text = ""
                    ivTitleClose.visibility = View.GONE
                }
            }
        })

        sbFontSize.setOnSeekBarChangeListener(
            OverlaySeekBarListener(
                tvFontSize,
                this@HomeFragment,
                isLabel = false,
                positionOverlay = positionOverlay
            )
        )

        val typeface = ArrayAdapter(
            mContext,
            android.R.layout.simple_spinner_item,
            fontsArray
        )
        typeface.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerFonts.adapter = typeface

        ivTitleClose.setOnClickListener {
            etTitle.setText("")
            tvOverlayTitle.text = ""
            ivTitleClose.visibility = View.GONE
        }
        // A one-element array gives the spinner listener a mutable counter it shares by reference
        // with this dialog.
        val countNotification = intArrayOf(0)

        spinnerFonts.onItemSelectedListener =
            OverlaySpinnerListener(
                isLabel = false,
                homeFragment = this@HomeFragment,
                positionOverlay = positionOverlay,
                mFontCount = countNotification
            )

        btnShowFonts.setOnClickListener {
            spinnerFonts.performClick()
        }

        tvAdd.setOnClickListener {
            // The first argument is false here, while the index tells onUpdateOverlayClick which
            // stored overlay to update.
            onUpdateOverlayClick(false, positionOverlay)
        }

        ivClose.setOnClickListener {
            onCloseOverlayDialogClick()
        }

        btnBgColor.setOnClickListener {
            onOverlayBgColorClick()
        }
        btnTextColor.setOnClickListener {
            onOverlayTextColorClick()
        }

    }

}
