package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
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
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener,
    GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    companion object {
        /**
         * This lives in the companion object, so the value is shared by every HomeFragment
         * instance.
         */
        var isCloneMap: Boolean = false
    }
    internal var boxModel: BoxModel? = null
    internal var circleModel: CircleModel? = null
    private var isBoxEdit: Boolean = false
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private lateinit var fieldSize: String
    private lateinit var boxMarkerList: ArrayList<BoxModel>
    private lateinit var circleMarkerList: ArrayList<CircleModel>
    private var labelEditIndex: Int = 0
    private var bringForwardCountBox: Int = 0
    private var bringBackwordCountBox: Int = 0
    private val myZindex = 0f

    private fun showBoxMarkerClickDialog(arg: Marker, position: Int) {
        val dialog = Dialog(mContext)
        // The title feature has to be requested before setContentView, or Android throws once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_label_marker_click)
        val window = dialog.window
        // A transparent window background lets the layout's own shape show, and MATCH_PARENT width
        // stretches the dialog across the screen.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val llDelete = dialog.findViewById(R.id.llDelete) as LinearLayout
        val llEdit = dialog.findViewById(R.id.llEdit) as LinearLayout
        val llCancel = dialog.findViewById(R.id.llCancel) as LinearLayout
        val llBringForward = dialog.findViewById(R.id.llBringForward) as LinearLayout
        val llSendTOBack = dialog.findViewById(R.id.llSendToBack) as LinearLayout
        val llCopy = dialog.findViewById(R.id.llCopy) as LinearLayout
        val tvBringForward = dialog.findViewById(R.id.tvBringForward) as TextView

        llBringForward.setOnClickListener {
            // The counter is a fragment field shared by the box and circle dialogs. It is
            // incremented before the check, so the total number of raises is capped at ten across
            // both.
            bringForwardCountBox++
            if (bringForwardCountBox <= 10) {
                boxMarkerList[position].groundOverlay!!.zIndex = boxMarkerList[position].groundOverlay!!.zIndex + 1
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llSendTOBack.setOnClickListener {
            // The counter is decremented before the check, so a step down happens only while the
            // result is still zero or more.
            --bringBackwordCountBox
            if (bringBackwordCountBox >= 0) {
                boxMarkerList[position].groundOverlay!!.zIndex = boxMarkerList[position].groundOverlay!!.zIndex - 1
            } else {
                llSendTOBack.isEnabled = false
            }
            dialog.dismiss()

        }
        llDelete.setOnClickListener {
            // The map objects are removed while the index still points at this entry; removeAt
            // then shifts every later entry down by one.
            boxMarkerList[position].centerMarker!!.remove()
            boxMarkerList[position].bottomRightMarker!!.remove()
            boxMarkerList[position].groundOverlay!!.remove()
            boxMarkerList.removeAt(position)
            dialog.dismiss()
        }

        llCopy.setOnClickListener {
            // The copy is placed 0.0001 degrees south and west of the tapped marker. Along
            // latitude that is about 11 m.
            val newPoints = LatLng(arg.position.latitude - 0.0001, arg.position.longitude - 0.0001)
            boxModel = null
            boxModel = BoxModel()
            // The source's width and height are truncated to whole numbers, so 12.7 by 8.2 gives
            // "12x8".
            fieldSize = "${boxMarkerList[position].width.toInt()}x${boxMarkerList[position].height.toInt()}"
            boxModel!!.color = boxMarkerList[position].color
            boxModel!!.alpha = boxMarkerList[position].alpha
            addBox(newPoints)

            dialog.dismiss()
        }

        llEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()
            // This is the same instance held in the list, so changes made through boxModel apply
            // to the listed box directly.
            boxModel = boxMarkerList[position]
            isBoxEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            showColorDialog(resources.getString(R.string.box_color), true, false)
            openSelectCustomSizeDialog()
        }

        llCancel.setOnClickListener { dialog.dismiss() }

        // Send-to-back is hidden when the center marker's zIndex is below 40, and bring-forward
        // when it is above 60. Both checks read the marker, not the overlay the buttons move.
        if (boxMarkerList[position].centerMarker!!.zIndex < 40.0f) {
            llSendTOBack.visibility = View.GONE
        } else {
            llSendTOBack.visibility = View.VISIBLE
        }

        if (boxMarkerList[position].centerMarker!!.zIndex > 60.0f) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true

        }
        dialog.show()
    }

    private fun showCircleMarkerClickDialog(arg: Marker, position: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_label_marker_click)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val llDelete = dialog.findViewById(R.id.llDelete) as LinearLayout
        val llEdit = dialog.findViewById(R.id.llEdit) as LinearLayout
        val llCancel = dialog.findViewById(R.id.llCancel) as LinearLayout
        val llBringForward = dialog.findViewById(R.id.llBringForward) as LinearLayout
        val llSendTOBack = dialog.findViewById(R.id.llSendToBack) as LinearLayout
        val llCopy = dialog.findViewById(R.id.llCopy) as LinearLayout
        val tvBringForward = dialog.findViewById(R.id.tvSendBack) as TextView
        val tvBringForwardTemp = dialog.findViewById(R.id.tvBringForward) as TextView

        llBringForward.setOnClickListener {
            bringForwardCountBox++
            if (bringForwardCountBox <= 10) {
                circleMarkerList[position].circle!!.zIndex = circleMarkerList[position].circle!!.zIndex + 1
            } else {
                tvBringForwardTemp.isEnabled = false
            }
            dialog.dismiss()
        }

        llSendTOBack.setOnClickListener {
            --bringBackwordCountBox
            if (bringBackwordCountBox >= 0) {
                circleMarkerList[position].circle!!.zIndex = circleMarkerList[position].circle!!.zIndex - 1
            } else {
                llSendTOBack.isEnabled = false
            }
            dialog.dismiss()
        }

        llCopy.setOnClickListener {

            val newCircleModel = CircleModel()
            circleModel = newCircleModel
            // The copy is offset 0.001 degrees west only, roughly ten times the box copy's offset.
            // In metres this shrinks with cos(latitude).
            val latLng = LatLng(arg.position.latitude , arg.position.longitude - 0.001)

            // This assigns the listed source model itself, not the fresh newCircleModel, so the
            // next line moves the source's circleLatLng.
            circleModel = circleMarkerList[position]
            circleModel!!.circleLatLng = latLng

            // AREA
            val circleAreaList = ArrayList<LatLng>()
            // The four area points are all the new center.
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))
            circleAreaList.add(LatLng(latLng.latitude, latLng.longitude))

            // CENTER MARKER
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng).zIndex(myZindex)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(
                        R.drawable.ic_pin_yellow
                    )
                )
            )
            val infoMarkerCenter = mMap.addMarker(markerOptions.draggable(true))

            // AREA
            val circle = mMap.let {
                // The second fillColor call replaces the first, so the fill ends up with the
                // source's alpha applied. Stroke width 0 draws no outline.
                it.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(circleMarkerList[position].circle!!.radius)
                        .fillColor(resources.getColor(circleMarkerList[position].color))
                        .fillColor(
                            Utility.getColorWithFloatAlpha(
                                ContextCompat.getColor(
                                    mContext,
                                    circleMarkerList[position].color
                                ), circleMarkerList[position].alpha
                            )
                        )
                        .strokeWidth(0f)
                        .zIndex(circleMarkerList[position].zindex)
                )
            }
            // RIGHT BOTTOM MARKER
            val markerOptions1 = MarkerOptions()
            // The handle marker sits radius metres due east of the center, at heading 90 degrees.
            val point2End: LatLng? =
                SphericalUtil.computeOffset(latLng, circleModel!!.radius.toDouble(), 90.0)
            if (point2End != null) {
                markerOptions1.position(point2End)
            }
            markerOptions1.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(
                        R.drawable.ic_pin_brown
                    )
                )
            )
            val infoMarkerCenter1 = mMap.addMarker(markerOptions1.draggable(true))
            infoMarkerCenter1.isVisible = true
            newCircleModel.circleList = circleAreaList
            newCircleModel.circle = circle
            newCircleModel.zindex = circleMarkerList[position].zindex
            newCircleModel.color = circleMarkerList[position].color
            newCircleModel.centerMarker = infoMarkerCenter
            newCircleModel.bottomRightMarker = infoMarkerCenter1
            // The radius is taken from the drawn circle in metres and stored as a Float.
            newCircleModel.radius = circleMarkerList[position].circle!!.radius.toFloat()
            // The copy is appended at the end, so positions of existing entries stay valid.
            circleMarkerList.add(newCircleModel)

            dialog.dismiss()
        }

        llDelete.setOnClickListener {
            circleMarkerList[position].centerMarker!!.remove()
            circleMarkerList[position].bottomRightMarker!!.remove()
            circleMarkerList[position].circle!!.remove()
            circleMarkerList.removeAt(position)
            dialog.dismiss()
        }
        llEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()
            circleModel = circleMarkerList[position]
            isBoxEdit = true
            // Only the circle edit path raises Utility.isMapUpdate.
            Utility.isMapUpdate = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            openSelectCustomSizeDialog()
            showColorDialog(resources.getString(R.string.flower_bed_circle_isDraggable), true, false)
        }
        llCancel.setOnClickListener { dialog.dismiss() }

        if (circleMarkerList[position].centerMarker!!.zIndex < 40.0f) {
            llSendTOBack.visibility = View.GONE
        } else {
            llSendTOBack.visibility = View.VISIBLE
        }

        if (circleMarkerList[position].centerMarker!!.zIndex > 60.0f) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true

        }
        dialog.show()
    }

}
