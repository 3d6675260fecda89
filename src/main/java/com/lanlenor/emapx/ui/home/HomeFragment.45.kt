/*
 * Builds the bottom sheets and dialogs a map screen uses to title field-number overlays and pin
 * points, to show an info notice with a remember-choice checkbox, and to act on a tapped label
 * marker. These helpers read and write the fragment's marker lists by position, so
 * overlayMarkerList, pinPointMarkerList and labelMarkerList are lateinit and must be set before
 * any of these dialogs opens. An index of -1 sends title edits to overlayModel or pointsModel
 * instead of a list entry. Label stacking order moves one zIndex step per tap, capped by two
 * counters held on the fragment rather than on each marker.
 */
package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogFieldNumberTitleBinding
import com.lanlenor.emapx.databinding.DialogLabelBinding
import com.lanlenor.emapx.databinding.DialogSave2Binding
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import org.kodein.di.KodeinAware

/**
 * Implements the map, marker, camera, location, Google API client, service and adapter click
 * interfaces, so this one fragment object can act as the callback for all of them.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
   /**
    * String constants whose values spell out their own names.
    */
   companion object {
        var location_highlight_color_emapx: String = "location_highlight_color_emapx"
        private val top_field_numbers: String = "top_field_numbers"
        private val field_marker_color: String = "field_marker_color"
        private val field_numbers: String = "field_numbers"
        private val field_marker_symbol: String = "field_marker_symbol"
        private val labels: String = "labels"
        private val area: String = "area"

    }

    private var rvGreenColors: RecyclerView? = null

    private var rvBlueColors: RecyclerView? = null

    private var heightDp: Int = 0

    var symbolsAdapter: SymbolsAdapter? = null

    private var showSearchButton: Boolean = true

    var sharedState: MyLatLngBean? = null

    var sharedPreferences: SharedPref? = null

    var threeDotLongClickMarker: Marker? = null

    private var edtFieldNumbers: EditText? = null

    private var bottomSheetEditField: BottomSheetDialog? = null

    private var btnFieldNmbEnter: MaterialButton? = null

    private var vistaBeingPlaced: AreaVistaModel? = null

    private var layoutSymbols: LinearLayout? = null

    private var layoutCustom: LinearLayout? = null

    private var layoutNumbers: LinearLayout? = null

    private var tvSymbols: TextView? = null

    private var tvCustom: TextView? = null

    private var tvNumbers: TextView? = null

    private var symbolIndex: Int = 99

    private var downloadImageBtn: Button? = null

    var yardTechClient: com.lanlenor.emapx.listeners.YardTechApiServiceClient? = null



    private var mNotificationManager: NotificationManager? = null
    private var loadingDialog: LoadingDialog? = null

    private var sourceBitmap: Bitmap? = null



    /**
     * Four arrow drawables, kept in this fixed order.
     */
    private val rightIcons = intArrayOf(R.drawable.ic_arrow_top, R.drawable.ic_arrow_top_color_left, R.drawable.ic_arrow_top_color_right, R.drawable.ic_arrow_top_color_mid)



    /**
     * Six field marker drawables; positions 0 to 5 map to field_marker3 through field_marker8.
     */
    private val fieldMarkers: IntArray =
        intArrayOf(R.drawable.field_marker3, R.drawable.field_marker4, R.drawable.field_marker5, R.drawable.field_marker6, R.drawable.field_marker7, R.drawable.field_marker8)

    var fieldNumbersAdapter: FieldNumbersMainAdapter? = null

    private lateinit var dialogFieldNumberTitleBinding: DialogFieldNumberTitleBinding
    private lateinit var labelMarkerList: ArrayList<LabelModel>
    private var pointsModel: PinPointModel? = null
    /**
     * Set by the label action dialog's Edit option to the tapped entry's position, just before
     * showEditLabelDialog opens for that entry.
     */
    private var labelEditIndex = 0
    private var labelMarker: Marker? = null
    var overlayModel: OverlayModel? = null
    private lateinit var dialogLabelBinding: DialogLabelBinding
    private var isPlacingNewLabel = false
    private lateinit var dialogSaveBinding: DialogSave2Binding
    private var dialogLabel: BottomSheetDialog? = null
    private var isSaved = false
    private lateinit var overlayList: MutableList<OverlayModel>
    private lateinit var pinPointList: MutableList<PinPointModel>
    private var openFrom = ""
    private var dialogFieldNumberTitle: BottomSheetDialog? = null
    private var rvRightColors: RecyclerView? = null
    private var rvLeftColors: RecyclerView? = null
    private var showHeightWarning = true
    private var showTopMostNumber = true
    private lateinit var overlayMarkerList: ArrayList<OverlayModel>
    private lateinit var pinPointMarkerList: ArrayList<PinPointModel>

    /**
     * Counts bring-forward taps across every label marker for the fragment's lifetime and is never
     * reset here. Once it reaches 10, the bring-forward option is hidden for all labels.
     */
    private var bringForwardCountLabel = 0

    /**
     * Despite its name, this counts send-to-back taps, with the same shared limit of 10 as
     * bringForwardCountLabel.
     */
    private var bringForwardNum = 0
    private var dialogLabelColor: BottomSheetDialog? = null
    private var dialogHeightChange: BottomSheetDialog? = null

    /**
     * Each call creates a new sheet and a new binding and overwrites the fields that held the
     * previous ones. str is shown as text for an overlay and loaded as an image for a pin point.
     * index must be -1 or a valid position in the matching list by the time Done is tapped,
     * because the Done handler indexes the list without a bounds check.
     */
    private fun showFieldNumberTitleDialog(str: String, index: Int, isFromOverlay: Boolean) {
        dialogFieldNumberTitle = BottomSheetDialog(mContext)
        dialogFieldNumberTitle!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFieldNumberTitle!!.setCancelable(true)
        dialogFieldNumberTitle!!.setCanceledOnTouchOutside(true)
        val layoutInflater = LayoutInflater.from(mContext)
        dialogFieldNumberTitleBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_field_number_title,
            null,
            false
        )
        dialogFieldNumberTitle!!.setContentView(dialogFieldNumberTitleBinding.root)
        val window = dialogFieldNumberTitle!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height sized to the
        // content.
        window.setLayout(-1, -2)

        // Everything from the first underscore onward is dropped for display, so "12_3" shows as
        // "12" and "12_3_4" also shows as "12". A string with no underscore is shown unchanged.
        var strV = str
        if (str.contains("_")) {
            strV = strV.replaceRange(strV.indexOf("_"), strV.length, "")
        }

        if (isFromOverlay) {
            dialogFieldNumberTitleBinding.fieldPinIv.visibility = View.GONE
            dialogFieldNumberTitleBinding.fieldNumberTv.visibility = View.VISIBLE
            dialogFieldNumberTitleBinding.fieldNumberTv.text = strV
            // An out-of-range index only leaves the title field empty here; it does not stop the
            // dialog from opening.
            if (index != -1 && index < overlayMarkerList.size) {
                if (overlayMarkerList[index].ovr_title != null) {
                    dialogFieldNumberTitleBinding.fieldTitleEdtTv.setText(overlayMarkerList[index].ovr_title)
                }
            }
        } else {

            dialogFieldNumberTitleBinding.fieldPinIv.visibility = View.VISIBLE
            dialogFieldNumberTitleBinding.fieldNumberTv.visibility = View.GONE
            // The unstripped str is given to Glide, so for pin points it must be something Glide
            // can load as an image.
            Glide.with(mContext).load(
                str
            ).into(dialogFieldNumberTitleBinding.fieldPinIv)
            if (index != -1 && index < pinPointMarkerList.size) {
                if (pinPointMarkerList[index].point_title != null) {
                    dialogFieldNumberTitleBinding.fieldTitleEdtTv.setText(pinPointMarkerList[index].point_title)
                }
            }
        }

        dialogFieldNumberTitleBinding.fieldDoneTv.setOnClickListener {
            if (isFromOverlay) {
                // With index -1, overlayModel must be non-null when Done is tapped, or the !!
                // throws.
                val model = if (index == -1) overlayModel!! else overlayMarkerList[index]

                // The title is written into the model object in place. The dialog itself saves
                // nothing else.
                model.ovr_title = dialogFieldNumberTitleBinding.fieldTitleEdtTv.text.toString()
            } else {
                val model = if (index == -1) pointsModel!! else pinPointMarkerList[index]

                model.point_title = dialogFieldNumberTitleBinding.fieldTitleEdtTv.text.toString()
            }
            dialogFieldNumberTitle!!.dismiss()
        }

        dialogFieldNumberTitle!!.show()
    }

    /**
     * The dialog cannot be cancelled, so the "got it" row is the only way to close it. On that
     * tap, the checkbox state is written under the key passed as sharedPref, and false is stored
     * as well when the box is left unchecked.
     */
    private fun showInfoDialog(detail: String, sharedPref: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_field_numbers_info)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llGotIt = dialog.findViewById<LinearLayout>(R.id.llGotIt)

        val text = dialog.findViewById<TextView>(R.id.detail)
        val flag = dialog.findViewById<CheckBox>(R.id.cbDialog)

        text.text = detail

        llGotIt.setOnClickListener {
            val box = flag.isChecked
            MySharedPref.setBoolean(
                mContext,
                sharedPref,
                box
            )
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The marker argument supplies only the position for Copy. Every other action works on
     * labelMarkerList[index].labelMarker, which must be non-null, as must its title when Copy is
     * used.
     */
    private fun showLabelMarkerClickDialog(
        marker: Marker, index: Int
    ) {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_area_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(-1, -2)

        val llDelete = dialog.findViewById<LinearLayout>(R.id.llDelete)

        val llEdit = dialog.findViewById<LinearLayout>(R.id.llEdit)

        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)

        val llBringForward = dialog.findViewById<LinearLayout>(R.id.llBringForward)

        val llSendToBack = dialog.findViewById<LinearLayout>(R.id.llSendToBack)

        val llRotate = dialog.findViewById<LinearLayout>(R.id.llRotate)

        val llCopy = dialog.findViewById<LinearLayout>(R.id.llCopy)

        val tvSendBack = dialog.findViewById<TextView>(R.id.tvSendBack)

        val tvBringForward = dialog.findViewById<TextView>(R.id.tvBringForward)

        // The two text views stay hidden for good. The two rows are hidden here and then shown or
        // hidden again by the zIndex checks near the end of this method.
        llBringForward.visibility = View.GONE
        llSendToBack.visibility = View.GONE
        tvSendBack.visibility = View.GONE
        tvBringForward.visibility = View.GONE

        llBringForward.setOnClickListener {
            // The counter goes up before the check, so taps 1 to 10 each raise zIndex by one. Once
            // it has reached 10, the option is hidden the next time the dialog opens, so the else
            // branch cannot run from this dialog.
            bringForwardCountLabel += 1
            if (bringForwardCountLabel <= 10) {
                labelMarkerList[index].labelMarker!!.zIndex =
                    labelMarkerList[index].labelMarker!!.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llCopy.setOnClickListener {
            // Only the second underscore-separated part is passed on: the title "Gate_B" gives
            // "B", "a_b_c" gives "b", and a title with no underscore gives "".
            if (labelMarkerList[index].labelMarker!!.title!!.contains("_")) {
                val str = labelMarkerList[index].labelMarker!!.title!!.split("_")
                showCopyDialog(
                    LatLng(
                        marker.position.latitude,
                        marker.position.longitude
                    ), index, str[1]
                )
            } else {
                showCopyDialog(
                    LatLng(
                        marker.position.latitude,
                        marker.position.longitude
                    ), index, ""
                )
            }
            dialog.dismiss()
        }

        llSendToBack.setOnClickListener {
            // Each tap lowers zIndex by exactly one. For example, a label at 45 drops to 44, and
            // after five taps, at 40, send-to-back is still offered. Once it falls below 40 the
            // option is no longer shown.
            bringForwardNum += 1
            if (bringForwardNum <= 10) {
                labelMarkerList[index].labelMarker!!.zIndex =
                    labelMarkerList[index].labelMarker!!.zIndex - 1
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            // The action dialog is closed before the delete confirmation opens, so the two never
            // appear at the same time.
            dialog.dismiss()
            showDeleteAlertDialog(labelMarkerList[index].labelMarker!!)
        }

        llEdit.setOnClickListener {
            // The position is stored in the fragment field first, and the entry passed on is read
            // back through that field.
            labelEditIndex = index
            showEditLabelDialog(labelMarkerList[labelEditIndex])
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Runs after the listeners and overrides the GONE set above: send-to-back shows only when
        // zIndex is 40 or more, and bring-forward only when it is 60 or less. Both show for zIndex
        // 40 through 60. Each option is hidden once its shared counter has reached 10.
        if (labelMarkerList[index].labelMarker!!.zIndex < 40 || bringForwardNum >= 10) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }

        if (labelMarkerList[index].labelMarker!!.zIndex > 60 || bringForwardCountLabel >= 10) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }

        // Shown only after the visibility rules below have run, so the rows already reflect the
        // current zIndex and the counters.
        dialog.show()
    }

}
