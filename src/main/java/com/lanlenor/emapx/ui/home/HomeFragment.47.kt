package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogPinpointsBinding
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.kodein.di.KodeinAware

open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    companion object {
        var isCloneMap: Boolean = false
    }

    private var bringForwardCountMainParking = 0
    private var dialogPinPoints: Dialog? = null
    private var indexOverlay = 0
    private var isAddMyMAp = false
    private var isOverlayEdit = false
    private var isSymbolRotate = false
    private var latitude = 0.0
    private var longitude = 0.0
    private var mainParkingPointMarker: Marker? = null
    private lateinit var pinPointbinding: DialogPinpointsBinding
    private var overlayEditIndex = 0
    private val pinPointList: ArrayList<String> = ArrayList()
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var bringBackwordCountMainParking = 0
    private val myZindex: Float

    private fun showMainParkingClickDialog(marker: Marker) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_number_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llDelete: LinearLayout = dialog.findViewById(R.id.llDelete)
        val llEdit: LinearLayout = dialog.findViewById(R.id.llEdit)
        val llCopy: LinearLayout = dialog.findViewById(R.id.llCopy)
        val llCancel: LinearLayout = dialog.findViewById(R.id.llCancel)
        val llBringForward: LinearLayout = dialog.findViewById(R.id.llBringForward)
        val llSendToBack: LinearLayout = dialog.findViewById(R.id.llSendToBack)
        val tvSendBack: TextView = dialog.findViewById(R.id.tvSendBack)
        val tvBringForward: TextView = dialog.findViewById(R.id.tvBringForward)

        // Only Delete and Cancel stay visible by default. The two z-order rows are set again
        // further down from the marker's current zIndex.
        llBringForward.visibility = View.GONE
        llSendToBack.visibility = View.GONE
        llCopy.visibility = View.GONE
        tvBringForward.visibility = View.GONE
        tvBringForward.visibility = View.GONE
        llSendToBack.visibility = View.GONE
        tvSendBack.visibility = View.GONE
        llEdit.visibility = View.GONE

        llBringForward.setOnClickListener {
            // The counter lives on the fragment, so it counts across every opening of this dialog.
            // Since it is raised before the check, zIndex goes up at most 10 times in total, for
            // example from 50 to 60.
            bringForwardCountMainParking++
            if (bringForwardCountMainParking <= 10) {
                marker.zIndex = marker.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llSendToBack.setOnClickListener {
            // The counter is lowered before the check, so the marker moves back only while the
            // counter stays at or above zero.
            bringBackwordCountMainParking--
            if ((bringBackwordCountMainParking >= 0)) {
                marker.zIndex = marker.zIndex - 1
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            marker.remove()
            // Clearing the field keeps it from pointing at a marker already removed from the map.
            mainParkingPointMarker = null
            // Sets entry 3 of getComponentList() to display again once its marker is gone.
            getComponentList()[3].setDisplay(true)
            dialog.dismiss()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        // Send to back is offered only when the marker's zIndex is at least 40, and Bring forward
        // only while it is at most 60. A marker at zIndex 50 shows both options; one at 65 shows
        // only Send to back.
        if (marker.zIndex < 40) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }

        if (marker.zIndex > 60) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }

        dialog.show()
    }

    private fun showOverlayClickDialog(position: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_overlay_click)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        val llDelete: LinearLayout = dialog.findViewById(R.id.llDelete)
        val llEdit: LinearLayout = dialog.findViewById(R.id.llEdit)
        val llRotate: LinearLayout = dialog.findViewById(R.id.llRotate)
        val llCancel: LinearLayout = dialog.findViewById(R.id.llCancel)
        val llCopy: LinearLayout = dialog.findViewById(R.id.llCopy)

        // Both map objects are removed before the list entry. After removeAt, later entries shift
        // down by one index.
        llDelete.setOnClickListener {
            overlayMarkerList[position].overlayMarker?.remove()
            overlayMarkerList[position].groundOverlay?.remove()
            overlayMarkerList.removeAt(position)
            dialog.dismiss()
        }

        // The index is stored before the edit dialog opens, so the edit applies to this entry.
        llEdit.setOnClickListener {
            isOverlayEdit = true
            overlayEditIndex = position
            showAddOverlayDialog(position)
            dialog.dismiss()
        }

        llCopy.setOnClickListener {
            try {
                val overlayModel = OverlayModel()
                val overlayTextSize = overlayMarkerList[position].overlayTextSize
                // When isAddMyMAp is set, the stored colours are used as colour ints. Otherwise
                // they are resource ids resolved through resources.getColor.
                val bitmap = Utility.textAsBitmap(
                    overlayMarkerList[position].overlayText,
                    overlayTextSize.toFloat(),
                    if (overlayMarkerList[position].isAddMyMAp)
                        overlayMarkerList[position].overlayTextColor
                    else
                        resources.getColor(overlayMarkerList[position].overlayTextColor),
                    Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext),
                    Utility.getColorWithFloatAlpha(
                        if (overlayMarkerList[position].isAddMyMAp) overlayMarkerList[position].overlayBgColor else resources.getColor(
                            overlayMarkerList[position].overlayBgColor
                        ),
                        overlayMarkerList[position].backgroundColorAlpha
                    )
                )

                val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mPaint.typeface = Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext)
                mPaint.textSize = overlayTextSize.toFloat()
                val rectTxt = Rect()
                mPaint.getTextBounds(
                    overlayMarkerList[position].overlayText,
                    0,
                    overlayMarkerList[position].overlayText.length,
                    rectTxt
                )
                overlayModel.overlayText = overlayMarkerList[position].overlayText
                overlayModel.overlayTextSize = overlayMarkerList[position].overlayTextSize
                overlayModel.overlayTextColor = overlayMarkerList[position].overlayTextColor
                overlayModel.overlayBgColor = overlayMarkerList[position].overlayBgColor
                overlayModel.overlayFontName = overlayMarkerList[position].overlayFontName
                overlayModel.backgroundColorAlpha = overlayMarkerList[position].backgroundColorAlpha
                // The copy is placed slightly east of the original overlay
                val currentOverlayLatLng = overlayMarkerList[position].overlayLatLng?.let { overlayLatLng ->
                    getOverlayMarkerList()[position].overlayLatLng?.let {
                        // Latitude is kept and longitude grows by 0.0005 degrees. An original at
                        // longitude 10.0000 gets its copy at 10.0005.
                        LatLng(overlayLatLng.latitude, it.longitude + 0.0005)
                    }
                }
                overlayModel.overlayLatLng = currentOverlayLatLng
                val overlayMarkerOptions = MarkerOptions()
                // A position is set on the marker only when the original has one.
                if (currentOverlayLatLng != null) {
                    overlayMarkerOptions.position(currentOverlayLatLng)
                }
                overlayMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))
                val overlayMarker = mMap.addMarker(overlayMarkerOptions.draggable(true))
                overlayModel.overlayMarker = overlayMarker

                // The second argument is the overlay width in metres, taken from the text length.
                // "Hello" gives 5 m, and the height follows the bitmap's aspect ratio.
                val groundOverlayOptions = GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(currentOverlayLatLng, overlayMarkerList[position].overlayText.length.toFloat())
                    .bearing(overlayMarkerList[position].angle).zIndex(myZindex)
                overlayModel.angle = overlayMarkerList[position].angle
                val groundOverlay = mMap.addGroundOverlay(groundOverlayOptions.clickable(true))
                overlayModel.groundOverlay = groundOverlay

                // The copy is appended at the end, so the indexes of existing entries do not
                // change.
                overlayMarkerList.add(overlayModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            // The index and the flag are recorded right after startRotation, so the rotation
            // applies to this entry.
            indexOverlay = position
            isSymbolRotate = true
            dialog.dismiss()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    private fun showPinPointDialog() {
        // Each call creates a new Dialog and replaces the one held in the field.
        dialogPinPoints = Dialog(mContext)
        dialogPinPoints!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPinPoints!!.setCancelable(true)
        dialogPinPoints!!.setCanceledOnTouchOutside(true)

        // There is no parent here because the dialog's own window hosts the view.
        pinPointbinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_pinpoints, null, false)
        dialogPinPoints!!.setContentView(pinPointbinding.root)

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels

        val window = dialogPinPoints!!.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The window spans the full width and half the screen height. A 1920 px tall display gives
        // 960 px.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height / 2)
        window.setGravity(Gravity.BOTTOM)
        // Clearing the dim flag leaves the content behind the dialog undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes.windowAnimations = R.style.SlideDialogTheme

        // The grid shows six pin points per row and scrolls vertically.
        val layoutManager = GridLayoutManager(getContext(), 6)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        pinPointbinding.rvPinPoints.layoutManager = layoutManager
        pinPointbinding.rvPinPoints.adapter = getHomeViewModel().pinPointAdapter
        pinPointbinding.rvPinPoints.setHasFixedSize(true)
        pinPointbinding.rvPinPoints.setItemViewCacheSize(20)
        // The adapter comes from the view model and is filled with this fragment's pinPointList on
        // each opening.
        getHomeViewModel().pinPointAdapter.setData(pinPointList)

        pinPointbinding.ivPinPointReload.setOnClickListener {
            onPinPointReloadClick(this, it)
        }
        pinPointbinding.ivPinPointsClose.setOnClickListener {
            onPinPointCloseClick(this, it)
        }
        dialogPinPoints!!.show()
    }
}
