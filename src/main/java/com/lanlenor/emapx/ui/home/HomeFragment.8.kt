package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.view.View
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.pinpoint.PinPoint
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
import org.kodein.di.KodeinAware

/**
 * This fragment is itself the listener for map, location, API client, adapter and service
 * callbacks, so one instance holds all the symbol state below.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {


    var overlayModel: OverlayModel? = null

    private var pinPoint: PinPoint? = null
    private var symbolMarker: Marker? = null
    private var symbolOverlay: GroundOverlay? = null

    /**
     * Position within the list for currentSymbolShape; -1 means no symbol is selected.
     */
    private var symbolIndex: Int = 0
    private val symbolsListRectangle = ArrayList<String>()
    private val symbolsListRound = ArrayList<String>()
    private val symbolsListHexagon = ArrayList<String>()
    private val pinPointList = ArrayList<String>()
    private val pinPointNameList = ArrayList<String>()
    /**
     * This must be set before any symbol is placed; reading it earlier throws. It is compared
     * ignoring case against "Rectangle", "Round" and "Hexagon".
     */
    private lateinit var currentSymbolShape: String
    /**
     * Each entry is found again by its overlayMarker, so that field must point to the marker
     * currently on the map.
     */
    private var overlayMarkerList = ArrayList<OverlayModel>()

    /**
     * Rebuilds the two lists in parallel, so index i in each refers to the same pinpoint. pinPoint
     * must be non-null.
     */
    private fun addPinPointList( ) {
        pinPointList.clear()
        pinPointNameList.clear()
        for (i in 0 until pinPoint!!.pinpoints.size) {
            pinPointList.add(pinPoint!!.pinpoints[i].url)
            pinPointNameList.add(pinPoint!!.pinpoints[i].pinname)
        }
    }

    /**
     * The marker is added and stored on the model before the shape is checked. With an unknown
     * shape it stays on the map with no symbolImageName set.
     */
    private fun addSymbolMarker(latLng: LatLng) {
        val markerOptions = MarkerOptions()
        // Setting position for the marker
        markerOptions.position(latLng)
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

        // Placing a marker on the touched position
        symbolMarker = mMap.addMarker(markerOptions.draggable(true))

        overlayModel!!.overlayMarker = symbolMarker

        // symbolIndex must be a valid index into the list for the current shape, or this throws.
        if (currentSymbolShape.equals("Rectangle", true)){
            overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
        }else if (currentSymbolShape.equals("Round", true)){
            overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
        }else if (currentSymbolShape.equals("Hexagon", true)){
            overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
        }else{
            return
        }
    }


    private fun addSymbols(latLng: LatLng) {
        try {
            // -1 means no symbol has been chosen. The user is told to pick one and nothing is
            // drawn.
            if (symbolIndex == -1) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
            } else {
                var index = -1
                val lat = String.format("%.04f", latLng.latitude)
                val lon = String.format("%.04f", latLng.longitude)

                // The model takes the tapped position before any overlay is built, so it already
                // holds the new location if building fails later.
                if (overlayModel != null)
                    overlayModel!!.overlayLatLng = latLng

                if(overlayModel != null)
                    overlayModel!!.point = "1"

                // With an empty list there is nothing to replace, so the tap always appends a new
                // entry.
                if (overlayMarkerList.size > 0) {
                    var bitmap: Bitmap
                    var imageWidth = 0
                    var imageHeight = 0
                    if (symbolMarker != null) {
                        // Last entry holding the current symbol marker
                        for (i in 0 until overlayMarkerList.size) {
                            if (symbolMarker == overlayMarkerList[i].overlayMarker) {
                                index = i
                            }
                        }
                    }
                    // A match means the tapped symbol is being moved. The old marker and overlay
                    // come off the map first so that two copies are never left drawn, and the
                    // entry is replaced in place, which keeps its position in the list.
                    if (index != -1) {
                        symbolMarker!!.remove()
                        symbolOverlay!!.remove()
                        val markerOptions = MarkerOptions()
                        // Setting position for the marker
                        markerOptions.position(latLng)
                        // Width is held in feet and the map takes metres, so it is divided by feet
                        // per metre: 100 ft gives about 30.48 m.
                        val width = overlayModel!!.width / 3.28084f
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

                        if (currentSymbolShape.equals("Rectangle", true)){
                            val fileName = symbolsListRectangle[symbolIndex]
                            bitmap = resizeMarker(fileName)!!
                            imageWidth = bitmap.width
                            imageHeight = bitmap.height
                            // imageHeight must be non-zero here.
                            val ratio = imageWidth / imageHeight
                            // Only this path passes an explicit height. The other paths give a
                            // width alone, so the map takes the height from the image's aspect
                            // ratio.
                            val height = ratio * width
                            val groundOverlayOptions = GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                .zIndex(70f)
                                .position(latLng, width, height)
                            // The overlay is made clickable so taps on it reach the ground-overlay
                            // click listener instead of falling through to the map.
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if (currentSymbolShape.equals("Round", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListRound[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if(currentSymbolShape.equals("Hexagon", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListHexagon[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }
                        // Placing a marker on the touched position
                        symbolMarker = mMap.addMarker(markerOptions.draggable(true))
                        if (overlayModel != null)
                            overlayModel!!.overlayMarker = symbolMarker

                        if (currentSymbolShape.equals("Rectangle", true)){
                            overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
                        }else if (currentSymbolShape.equals("Round", true)){
                            overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
                        }else if (currentSymbolShape.equals("Hexagon", true)){
                            overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
                        }
                        // This overwrites the entry that owned the old marker rather than
                        // appending, so the list does not grow when a symbol is moved.
                        overlayMarkerList[index] = overlayModel!!
                    } else {
                        val markerOptions = MarkerOptions()
                        // Setting position for the marker
                        markerOptions.position(latLng)
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

                        // Same feet-to-metres conversion as the replace path.
                        val width = overlayModel!!.width / 3.28084f
                        if (currentSymbolShape.equals("Rectangle", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListRectangle[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if (currentSymbolShape.equals("Round", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListRound[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }else if(currentSymbolShape.equals("Hexagon", true)){
                            val groundOverlayOptions = GroundOverlayOptions()
                            val fileName = symbolsListHexagon[symbolIndex]
                            val newBitmap = resizeMarker(fileName)
                            val groundOverlayOptions1 = groundOverlayOptions
                                .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                                .zIndex(70f)
                                .position(latLng, width)
                            symbolOverlay =
                                mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                            if (overlayModel != null)
                                overlayModel!!.groundOverlay = symbolOverlay
                        }

                        // Placing a marker on the touched position
                         symbolMarker = mMap.addMarker(markerOptions.draggable(true))
                         if (overlayModel != null)
                             overlayModel!!.overlayMarker = symbolMarker

                        if (currentSymbolShape.equals("Rectangle", true)){
                            if (overlayModel != null)
                                overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
                            if (overlayModel != null)
                                // pinurl is set only when an entry is appended. The replace path
                                // leaves whatever pinurl the model already had.
                                overlayModel!!.pinurl = symbolsListRectangle[symbolIndex]
                        }else if (currentSymbolShape.equals("Round", true)){
                            if (overlayModel != null)
                                overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
                            if (overlayModel != null)
                                overlayModel!!.pinurl = symbolsListRound[symbolIndex]
                        }else if (currentSymbolShape.equals("Hexagon", true)){
                            if (overlayModel != null)
                                overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
                            if (overlayModel != null)
                                overlayModel!!.pinurl = symbolsListHexagon[symbolIndex]
                        }
                         overlayMarkerList.add(overlayModel!!)
                    }
                } else {
                    val markerOptions = MarkerOptions()
                    // Setting position for the marker
                    markerOptions.position(latLng)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap( getBitmap(R.drawable.ic_pin_cyan)))

                    val width = overlayModel!!.width / 3.28084f
                    if (currentSymbolShape.equals("Rectangle", true)){
                        val groundOverlayOptions = GroundOverlayOptions()
                        val fileName = symbolsListRectangle[symbolIndex]
                        val newBitmap = resizeMarker(fileName)
                        val groundOverlayOptions1 = groundOverlayOptions
                            .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                            .zIndex(70f)
                            .position(latLng, width)
                        symbolOverlay =
                            mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                        if (overlayModel != null)
                            overlayModel!!.groundOverlay = symbolOverlay
                    }else if (currentSymbolShape.equals("Round", true)){
                        val groundOverlayOptions = GroundOverlayOptions()
                        val fileName = symbolsListRound[symbolIndex]
                        val newBitmap = resizeMarker(fileName)
                        val groundOverlayOptions1 = groundOverlayOptions
                            .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                            .zIndex(70f)
                            .position(latLng, width)
                        symbolOverlay =
                            mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                        if (overlayModel != null)
                            overlayModel!!.groundOverlay = symbolOverlay
                    }else if(currentSymbolShape.equals("Hexagon", true)){
                        val groundOverlayOptions = GroundOverlayOptions()
                        val fileName = symbolsListHexagon[symbolIndex]
                        val newBitmap = resizeMarker(fileName)
                        val groundOverlayOptions1 = groundOverlayOptions
                            .image(BitmapDescriptorFactory.fromBitmap(newBitmap))
                            .zIndex(70f)
                            .position(latLng, width)
                        symbolOverlay =
                            mMap.addGroundOverlay(groundOverlayOptions1.clickable(true))
                        if (overlayModel != null)
                            overlayModel!!.groundOverlay = symbolOverlay
                    }


                    // Placing a marker on the touched position
                    symbolMarker = mMap.addMarker(markerOptions.draggable(true))
                    if (overlayModel != null)
                        overlayModel!!.overlayMarker = symbolMarker

                    if (currentSymbolShape.equals("Rectangle", true)){
                        if (overlayModel != null)
                            overlayModel!!.symbolImageName = symbolsListRectangle[symbolIndex]
                        if (overlayModel != null)
                            overlayModel!!.pinurl = symbolsListRectangle[symbolIndex]
                    }else if (currentSymbolShape.equals("Round", true)){
                        if (overlayModel != null)
                            overlayModel!!.symbolImageName = symbolsListRound[symbolIndex]
                        if (overlayModel != null)
                            overlayModel!!.pinurl = symbolsListRound[symbolIndex]
                    }else if (currentSymbolShape.equals("Hexagon", true)){
                        if (overlayModel != null)
                            overlayModel!!.symbolImageName = symbolsListHexagon[symbolIndex]
                        if (overlayModel != null)
                            overlayModel!!.pinurl = symbolsListHexagon[symbolIndex]
                    }

                    overlayMarkerList.add(overlayModel!!)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // This runs after the no-field dialog and after any caught exception as well, so
        // overlayModel must be non-null on every path into this method.
        if (overlayModel!!.symbolImageName != null){
            overlayModel!!.point = "1"
        }
    }

}
