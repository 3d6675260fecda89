package com.lanlenor.emapx.ui.home

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.FiledNumbers.FieldNumberModel
import com.lanlenor.emapx.model.LabelModel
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
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import java.util.ArrayList
import org.kodein.di.KodeinAware

class
HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {


    private var latitude = 0.0
    private var longitude = 0.0
    var labelModel: LabelModel? = null
    var overlayModel: OverlayModel? = null
    private var framMap: FrameLayout? = null
    private var fieldNumbersData: FieldNumberModel? = null
    private lateinit var fieldSize: String
    private var fieldNumberIndex = -1
    private var fieldNumberMarker: Marker? = null
    private var fieldMarkerOverlay: GroundOverlay? = null
    private lateinit var currentFieldNumberShape: String
    private val fieldNumbersRectangle = ArrayList<String>()
    private val fieldNumbersRound = ArrayList<String>()
    private val fieldNumbersHexagon = ArrayList<String>()
    private lateinit var overlayMarkerList: ArrayList<OverlayModel>
    private var polygonOptions: PolygonOptions? = null

    private fun addFieldNumbers2(it: LatLng) {
        try {
            // -1 means no field number has been picked yet, so nothing is placed and only a
            // message is shown.
            if (fieldNumberIndex == -1) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
            } else {
                val latitudeCast = String.format("%.04f", it.latitude)
                val longitudecast = String.format("%.04f", it.longitude)
                overlayModel!!.overlayLatLng = it
                overlayModel!!.point = "1"
                var pinNumber = 0;
                var isPinNumberFound = -1
                if (overlayMarkerList.size > 0) {

                    if (fieldNumberMarker != null) {
                        // There is no break, so if several entries hold the same marker, the last
                        // index wins.
                        for (i in overlayMarkerList.indices) {

                            if (fieldNumberMarker == overlayMarkerList[i].overlayMarker) {
                                //already added in field list

                                isPinNumberFound = i
                            }

                        }
                    }

                    // The current pin is already in the list. Its old marker and overlay are taken
                    // off the map before new ones are added, so the map never shows two copies.
                    if (isPinNumberFound != -1) {
                        //update the pin numbber
                        fieldNumberMarker!!.remove()
                        fieldMarkerOverlay!!.remove()
                        pinNumber = isPinNumberFound

                        val marker = MarkerOptions()
                        marker.position(it)
                        marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                        // The shape name is compared ignoring case. If it matches none of the
                        // three, no ground overlay is added and fieldImageName is left unchanged.
                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRectangle[fieldNumberIndex])

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRound[fieldNumberIndex])
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersHexagon[fieldNumberIndex])
                        }

                        // The ground overlay above must be added first, because it sets
                        // fieldMarkerOverlay, which the next update of this pin removes.
                        fieldNumberMarker = mMap.addMarker(marker.draggable(true).visible(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker

                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                        }

                        // The entry is replaced in place, which keeps its position in the list.
                        // Only fieldImageName is reassigned here; pinurl keeps whatever value
                        // overlayModel already had.
                        overlayMarkerList[pinNumber] = overlayModel!!

                    } else {
                        val marker = MarkerOptions()
                        marker.position(it)
                        marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRectangle[fieldNumberIndex])

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersRound[fieldNumberIndex])
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            addGroundOverlayFieldNumber(it, fieldNumbersHexagon[fieldNumberIndex])
                        }

                        fieldNumberMarker = mMap.addMarker(marker.draggable(true).visible(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker
                        if (currentFieldNumberShape.equals("Rectangle", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]

                        } else if (currentFieldNumberShape.equals("Round", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]
                        } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                            overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]
                        }
                        overlayMarkerList.add(overlayModel!!)

                    }
                } else {
                    //first time
                    val marker = MarkerOptions()
                    marker.position(it)
                    marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                    if (currentFieldNumberShape.equals("Rectangle", true)) {
                        addGroundOverlayFieldNumber(it, fieldNumbersRectangle[fieldNumberIndex])

                    } else if (currentFieldNumberShape.equals("Round", true)) {
                        addGroundOverlayFieldNumber(it, fieldNumbersRound[fieldNumberIndex])
                    } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                        addGroundOverlayFieldNumber(it, fieldNumbersHexagon[fieldNumberIndex])
                    }

                    fieldNumberMarker = mMap.addMarker(marker.draggable(true).visible(true))
                    overlayModel!!.overlayMarker = fieldNumberMarker


                    if (currentFieldNumberShape.equals("Rectangle", true)) {
                        overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]
                        overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]

                    } else if (currentFieldNumberShape.equals("Round", true)) {
                        overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                        overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]

                    } else if (currentFieldNumberShape.equals("Hexagon", true)) {
                        overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                        overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]

                    }

                    overlayMarkerList.add(overlayModel!!)

                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This runs after the try block even when that block threw.
        if (overlayModel!!.fieldImageName != null) {
            overlayModel!!.point = "1"
        }
    }

    // All three lists are rebuilt in source order, so fieldNumberIndex points at the same position
    // in square, round and hex. fieldNumbersData must be set before this is called.
    private fun addFieldNumbersInListNew() {
        fieldNumbersRectangle.clear()
        fieldNumbersRound.clear()
        fieldNumbersHexagon.clear()
        for (i: Int in 0 until fieldNumbersData!!.square.size) {

            fieldNumbersRectangle.add(fieldNumbersData!!.square[i].url)
        }
        for (i: Int in 0 until fieldNumbersData!!.round.size) {


            fieldNumbersRound.add(fieldNumbersData!!.round[i].url)
        }
        for (i: Int in 0 until fieldNumbersData!!.hex.size) {


            fieldNumbersHexagon.add(fieldNumbersData!!.hex[i].url)
        }

    }

    private fun addFreehandDraw() {
        framMap?.visibility = View.VISIBLE
        // Each new freehand session starts with an empty PolygonOptions.
        polygonOptions = PolygonOptions()

        framMap?.setOnTouchListener(View.OnTouchListener { v, event ->
            val x_coord = event.x
            val y_coord = event.y

            // The names are swapped, but point.x still gets the rounded touch x and point.y the
            // rounded touch y. For example, a touch at (120.6, 48.2) becomes screen point (121,
            // 48).
            val Ycoord = Math.round(x_coord).toInt()
            val Xcoord = Math.round(y_coord).toInt()

            /*Create a new Point*/
            val point = Point()
            point.x = Ycoord
            point.y = Xcoord

            /*Convert point to Latlng*/
            val llCurrentGPSLocation = mMap.projection.fromScreenLocation(
                point
            )

            // These fields are overwritten on every touch event, including DOWN and UP.
            latitude = llCurrentGPSLocation.latitude
            longitude = llCurrentGPSLocation.longitude

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on ACTION_DOWN is what keeps the following MOVE and UP events
                    // coming to this listener.
                    true
                }
                MotionEvent.ACTION_MOVE -> {

                    freehandList.add(LatLng(latitude, longitude))
                    /*Calling method to add the points from the list and draw line*/
                    addLine(LatLng(latitude, longitude))
                    true
                }
                MotionEvent.ACTION_UP -> {

                    // The shape is built first and map interaction is restored after, once the
                    // finger is lifted.
                    Draw_Map()

                    enableMap()
                    false
                }
                else -> {
                    true
                }
            }
        })
    }

    private fun addGroundOverlayFieldNumber(latLng: LatLng, selectedField: String) {

        // fieldSize must look like "WxH", for example "30x20", which gives width 30 and height 20.
        // With no "x", indexing [1] throws.
        val sizeImage = fieldSize.split("x").toTypedArray()
        val size1 = sizeImage[0]
        val size2 = sizeImage[1]

        val groundOverlay = GroundOverlayOptions().image(
            BitmapDescriptorFactory.fromBitmap(
                resizeMarker(selectedField)
            )
        )
            .zIndex(70f)
            .position(latLng, size1.toFloat(), size2.toFloat())
        // clickable(true) is needed for the ground-overlay click callback to fire for this image.
        val groudOver = mMap.addGroundOverlay(groundOverlay.clickable(true))


        overlayModel!!.groundOverlay = groudOver
        // Only the width is stored, truncated to Int. A value such as "30.5" passes toFloat above
        // but throws here.
        overlayModel!!.width = size1.toInt()
        fieldMarkerOverlay = groudOver
    }


    private fun addImageEvent(it: LatLng, listSize: Int) {

        try {

            if (overlayMarkerList.size > 0) {
                var isPinNumberFound = -1
                for (i in overlayMarkerList.indices) {
                    if (fieldNumberMarker == overlayMarkerList[i].overlayMarker) {
                        //already added in field list
                        isPinNumberFound = i
                    }
                }
                // Only the map objects of the current pin are removed here. Its entry stays in
                // overlayMarkerList.
                if (isPinNumberFound != -1) {
                    fieldNumberMarker!!.remove()
                    fieldMarkerOverlay!!.remove()
                }
            }

            // A fresh OverlayModel is started, so the next placement adds a new entry instead of
            // updating the old one.
            overlayModel = OverlayModel()
            overlayModel!!.overlayLatLng = it
            overlayModel!!.point = "1"

            val marker = MarkerOptions()
            marker.position(it)
            marker.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (overlayModel!!.fieldImageName != null) {
            overlayModel!!.point = "1"
        }
    }


    private fun addLabel(it: LatLng) {
        try {
            // Nothing happens unless a label is in progress. The tapped position is stored on it
            // before the dialog opens.
            if (labelModel != null) {
                labelModel!!.labelLatLng = it
                showAddLabelDialog("IsStatic", it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



}
