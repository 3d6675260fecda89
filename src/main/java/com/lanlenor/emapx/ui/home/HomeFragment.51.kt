package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.AsyncTask
import android.text.TextUtils
import android.view.View
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventOverlayModel
import com.lanlenor.emapx.model.EventPolylineModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility.Companion.getBitmapFromURL
import com.lanlenor.emapx.utils.Utility.Companion.getImageFromPinName
import com.lanlenor.emapx.utils.Utility.Companion.getInt
import com.lanlenor.emapx.utils.Utility.Companion.rotateImage
import com.lanlenor.emapx.utils.Utility.Companion.setFonts
import com.lanlenor.emapx.utils.Utility.Companion.textAsBitmap
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    private lateinit var binding: FragmentHomeBinding
    private var polylineOptions: PolylineOptions? = null
    private var runningTask: AsyncTask<String, Void, Bitmap>? = null
    private val pattern: List<PatternItem> = listOf(Gap(10F * 2), Dash(20F * 2))
    private var listOverlays: ArrayList<EventOverlayModel> = ArrayList()
    private var listPolylines: ArrayList<EventPolylineModel> = ArrayList()

    fun drawOverLaysFieldSymbols() {

        // Any exception in the loop jumps to the outer catch and ends the pass. Records after a
        // failing one (for example a non-numeric size or a point without a longitude) are not
        // drawn.
        try {

            for (overlayInc in listOverlays.indices) {

                val model = listOverlays[overlayInc]
                // A record can pass both this check and the pinname check below. The later branch
                // then replaces the groundOverlay, overlayMarker and overlayLatLng set here.
                if (model.ispoint == "0") {
                    if (!listOverlays[overlayInc].point.isNullOrEmpty()) {
                        // A null angle counts as 0 here. The "overlay" branch below parses
                        // ovr_angle directly and throws on null.
                        val angle: Int = if (listOverlays[overlayInc].ovr_angle == null) {
                            0
                        } else {
                            getInt(listOverlays[overlayInc].ovr_angle)
                        }

                        val text = listOverlays[overlayInc].ovr_text
                        val width = listOverlays[overlayInc].ovr_width.toInt()
                        val height = listOverlays[overlayInc].ovr_height.toInt()
                        val fontSize = listOverlays[overlayInc].ovr_fontsize.toInt()
                        var bgColor = getHexColor(listOverlays[overlayInc].ovr_bgcolor)
                        val textColor = getHexColor(listOverlays[overlayInc].ovr_textcolor).toString()

                        val bitmapImage = textAsBitmap(
                            text,
                            fontSize.toFloat() * resources.displayMetrics.density,
                            Color.parseColor(textColor),
                            setFonts(listOverlays[overlayInc].ovr_fontfamily,mContext),
                            Color.parseColor(bgColor)
                        )

                        // The !! throws if textAsBitmap returned null. The outer catch then stops
                        // the pass.
                        rotateImage(bitmapImage!!, angle)
                        // point is stored as "latitude longitude"
                        val point = listOverlays[overlayInc].point.split(" ")
                        // The split is on a single space, so point needs at least two parts. "12
                        // 77" works; "12" throws IndexOutOfBounds.
                        val latitude = point[0].toDouble()
                        val longitude = point[1].toDouble()

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            typeface =
                                setFonts(listOverlays[overlayInc].ovr_fontfamily, mContext)
                            // This Paint uses the unscaled font size, so the bounds are measured
                            // at the stored size, not at the bitmap's pixel size.
                            textSize = fontSize.toFloat()
                        }
                        val bounds = Rect()
                        paint.getTextBounds(text, 0, text.length, bounds)

                        val boundsWidth = bounds.width()
                        // Integer division sets the overlay width in metres. Text 100 px wide
                        // gives 33 metres.
                        var imageWidth = boundsWidth / 3

                        // let's plot item on Map

                        if (TextUtils.isDigitsOnly(point[0])) {
                            // This is reached only when the latitude text is all digits. "12"
                            // passes, but "12.5" and "-3" do not. The marker below is added either
                            // way.
                            val groundOverlayOptions =
                                GroundOverlayOptions()
                                    .image(BitmapDescriptorFactory.fromBitmap(bitmapImage))
                                    .position(
                                        LatLng(latitude, longitude),
                                        imageWidth.toFloat()
                                    )
                                    .bearing(angle.toFloat())
                                    .zIndex(70F)
                            val groundOverlays = mMap.addGroundOverlay(groundOverlayOptions)
                            listOverlays[overlayInc].groundOverlay = groundOverlays
                        }

                        val markerOptions = MarkerOptions()
                        markerOptions.position(LatLng(latitude, longitude))
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.pin_cyan
                            )
                        )
                        // The marker is draggable. Its visibility follows the pin switch only as
                        // it stands at draw time.
                        val marker =
                            mMap.addMarker(markerOptions.draggable(true))
                        marker.isVisible =
                            binding.switchPin.isChecked

                        // These references are kept on the model so later code can reach the drawn
                        // objects.
                        listOverlays[overlayInc].overlayMarker = marker
                        listOverlays[overlayInc].overlayLatLng = LatLng(latitude, longitude)
                    }
                }
                // "overlay" matches case-insensitively. Any other pinname is drawn as an image
                // pin.
                if (!model.point.isNullOrEmpty() && model.pinname != null) {
                    if (model.pinname.equals("overlay", true)) {

                        val angle =
                            listOverlays[overlayInc].ovr_angle.toInt()
                        val text = listOverlays[overlayInc].ovr_text
                        val width = listOverlays[overlayInc].ovr_width.toInt()
                        val height =
                            listOverlays[overlayInc].ovr_height.toInt()
                        val fontSize =
                            listOverlays[overlayInc].ovr_fontsize.toInt()
                        var bgColor =
                            getHexColor(listOverlays[overlayInc].ovr_bgcolor)
                        val textColor =
                            getHexColor(listOverlays[overlayInc].ovr_textcolor).toString()
                        val bitmapImage = textAsBitmap(
                            text,
                            fontSize.toFloat() * resources.displayMetrics.density,
                            Color.parseColor(textColor),
                            setFonts(listOverlays[overlayInc].ovr_fontfamily,mContext),
                            Color.parseColor(bgColor)
                        )

                        rotateImage(bitmapImage!!, angle)
                        val point = listOverlays[overlayInc].point.split(" ")
                        val latitude = point[0].toDouble()
                        val longitude = point[1].toDouble()

                        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                            typeface =
                                setFonts(listOverlays[overlayInc].ovr_fontfamily, mContext)
                            textSize = fontSize.toFloat()
                        }
                        val bounds = Rect()
                        paint.getTextBounds(text, 0, text.length, bounds)

                        val boundsWidth = bounds.width()
                        var imageWidth = boundsWidth / 3

                        // let's plot item on Map

                        val groundOverlayOptions =
                            GroundOverlayOptions()
                                .image(BitmapDescriptorFactory.fromBitmap(bitmapImage))
                                .position(LatLng(latitude, longitude), imageWidth.toFloat())
                                .bearing(angle.toFloat())
                                .zIndex(70F)
                        val groundOverlays = mMap.addGroundOverlay(groundOverlayOptions)
                        listOverlays[overlayInc].groundOverlay = groundOverlays

                        val markerOptions = MarkerOptions()
                        markerOptions.position(LatLng(latitude, longitude))
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.pin_cyan
                            )
                        )
                        val marker =
                            mMap.addMarker(markerOptions.draggable(true))
                        marker.isVisible =
                            binding.switchPin.isChecked

                        listOverlays[overlayInc].overlayMarker = marker
                        listOverlays[overlayInc].overlayLatLng = LatLng(latitude, longitude)
                    } else {

                        val point = model.point.split(" ")
                        val latitude = point[0].toDouble()
                        val longitude = point[1].toDouble()

                        val path = model.pinurl
                        val imagePath = getImageFromPinName(path.replace(".png", ""))

                        // Any earlier task is cancelled before the next bitmap is loaded.
                        if (runningTask != null) {
                            runningTask!!.cancel(true)
                        }

                        // A pinurl containing "http" anywhere is loaded from the network.
                        // Otherwise the name, stripped of ".png", is mapped to a drawable.
                        val bitmap: Bitmap? = if (model.pinurl.contains("http"))
                            getBitmapFromURL(path)
                        else
                            BitmapFactory.decodeResource(resources!!, imagePath)

                        // If the bitmap is null, the record is skipped. No overlay or marker is
                        // added for it.
                        if (bitmap != null) {
                            // sizes are divided by the feet-per-metre factor
                            var height = bitmap.height / 3.28084f
                            var width = bitmap.width / 3.28084f

                            // "0" keeps the bitmap-derived size. ovr_height "50" gives about 15.24
                            // metres.
                            if (model.ovr_height != "0")
                                height = model.ovr_height.toInt() / 3.28084f

                            if (model.ovr_width != "0")
                                width = model.ovr_width.toInt()!! / 3.28084f

                            val angle = model.ovr_angle.toInt().toFloat()
                            val groundOverlayOptions =
                                GroundOverlayOptions()
                                    .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                                    .position(LatLng(latitude, longitude), width, height)
                                    .bearing(angle)
                                    .zIndex(70F)
                                    .clickable(true)
                            // Only image-pin overlays are built clickable. The text overlays above
                            // are not.
                            val groundOverlays = mMap.addGroundOverlay(groundOverlayOptions)


                            val markerOptions = MarkerOptions()
                            markerOptions.position(LatLng(latitude, longitude))
                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.pin_cyan
                                )
                            )
                            val marker =
                                mMap.addMarker(markerOptions.draggable(true))
                            marker.isVisible =
                                binding.switchPin.isChecked
                            try {
                                listOverlays[overlayInc].overlayMarker = marker
                                listOverlays[overlayInc].groundOverlay = groundOverlays
                                listOverlays[overlayInc].overlayLatLng =
                                    LatLng(latitude, longitude)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun drawPolyLines() {
        try {

            // An empty list draws nothing.
            if (listPolylines.size > 0) {
                for (polyInc in listPolylines.indices) {
                    val color = getHexColor(listPolylines[polyInc].color)
                    val width = listPolylines[polyInc].width.toFloat()
                    val arrayLatLng = java.util.ArrayList<LatLng>()
                    // polylines are stored as "lat lng,lat lng,..."
                    val polyLineSplit = listPolylines[polyInc].polylines.split(",")

                    for (polyLineInc in polyLineSplit.indices) {
                        // Blank entries are skipped by the isNotEmpty check, such as the one after
                        // a trailing comma. An entry with a leading space splits to an empty first
                        // part and is dropped too.
                        val pos = polyLineSplit[polyLineInc].split(" ")

                        if (pos[0].isNotEmpty()) {
                            val latitude = pos[0].toDouble()
                            val longitude = pos[1].toDouble()

                            arrayLatLng.add(LatLng(latitude, longitude))

                            val markerOptions = MarkerOptions()
                            markerOptions.position(LatLng(latitude, longitude))

                            // An empty zindex leaves the default z-index.
                            if (listPolylines[polyInc].zindex.isNotEmpty()) {
                                markerOptions.zIndex(listPolylines[polyInc].zindex.toFloat())
                            }

                            markerOptions.icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.pin_magenta
                                )
                            )
                            val marker =
                                mMap.addMarker(markerOptions.draggable(true))
                            // markerList is only appended to here. Calling this again adds a
                            // second set of vertex markers.
                            listPolylines[polyInc].markerList.add(marker)
                            marker.isVisible =
                                binding.switchPin.isChecked

                            val tempArrayList = java.util.ArrayList<LatLng>()

                            for (inc in 0 until listPolylines[polyInc].markerList.size) {
                                tempArrayList.add((listPolylines[polyInc].markerList[inc]).position)
                            }


                        }
                    }

                    // The field is overwritten for each line and holds the options of the last one
                    // drawn.
                    polylineOptions = PolylineOptions().addAll(arrayLatLng)

                    if (listPolylines[polyInc].linetype == "dottedline") {
                        // Dotted lines use 20 px gaps and 40 px dashes.
                        polylineOptions!!.pattern(pattern)
                    }

                    val polyline = mMap.addPolyline(polylineOptions)
                    // parseColor throws on an unparsable color, ending the pass for all remaining
                    // lines.
                    polyline.color = Color.parseColor(color)
                    // Dotted lines are drawn five times wider. Width "2" gives 10 px, and a solid
                    // line stays at 2 px.
                    polyline.width =
                        width * if (listPolylines[polyInc].linetype == "dottedline") 5 else 1

                    if (listPolylines[polyInc].zindex.isNotEmpty()) {
                        polyline.zIndex = listPolylines[polyInc].zindex.toFloat()
                    }

                    // The drawn polyline is stored on the model so later code can reach it.
                    listPolylines[polyInc].polyline = polyline

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    }
