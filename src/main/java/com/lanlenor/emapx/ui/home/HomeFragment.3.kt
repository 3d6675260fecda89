package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.SphericalUtil
import java.util.ArrayList
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(),
        KodeinAware,
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        GoogleMap.OnMarkerClickListener,
        LocationListener,
        GoogleMap.OnMapClickListener,
        SymbolsAdapter.ItemClickListener,
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnMarkerDragListener,
        View.OnClickListener,
        FieldNumbersMainAdapter.ItemClickListener,
        ColorsAdapter.ItemClickListener,
        GoogleMap.OnGroundOverlayClickListener,
        GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
        PinPointsAdapter.ItemClickListener {

    private lateinit var binding: FragmentHomeBinding
    lateinit var mMap: GoogleMap
    var areaModel: AreaModel? = null
    var circleModel: CircleModel? = null
    var boxModel: BoxModel? = null


    private var polygon: Polygon? = null
    private var isMeasureArea = false
    private var isLineDistance = false
    private var isCircle = false
    private var isCircleRadius = false
    private var isBox = false
    private var isAddMyMAp = false
    private var temRedius: Float = 0.toFloat()
    private var temLatLng: ArrayList<LatLng> = ArrayList()
    private var isNewArea = false
    private var fieldSize: String = ""

    private val colorsList = ArrayList<Int>()

    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    private var circleMarkerList: ArrayList<CircleModel> = ArrayList()

    /**
     * Every shape and marker uses this same z-index, so overlapping shapes stack in the order they
     * were added.
     */
    private val myZindex = 0f


    /**
     * Does nothing while areaModel is null. A null latLng throws at the first step, and the catch
     * below swallows it, so no marker is added.
     */
    private fun addArea(latLng: LatLng?) {
        try {
            if (areaModel != null) {
                val options = MarkerOptions()
                options.position(latLng!!).zIndex(myZindex)
                var bitmap: Bitmap = getBitmap(R.drawable.ic_pin_yellow)
                options.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                val marker: Marker = mMap.addMarker(options.draggable(true))
                val latLngs: ArrayList<LatLng> = ArrayList()
                // The first tap of a new area gets a fresh marker list and is registered in
                // areaMarkerList. Later taps append to the last entry there, not to areaModel.
                if (isNewArea) {
                    areaModel!!.markerList = ArrayList()
                    areaModel!!.markerList.add(marker)
                    if (areaModel!!.polygon != null) {
                        areaModel!!.polygon!!.remove()
                    }
                    for (i in 0 until areaModel!!.markerList.size) {
                        latLngs.add((areaModel!!.markerList[i] as Marker).position)
                        val latitude = (areaModel!!.markerList[i] as Marker).position.latitude
                        val longitude = (areaModel!!.markerList[i] as Marker).position.longitude
                    }
                    // A polygon needs three vertices. With one or two markers only pins are shown,
                    // but the measurement below still runs on those points.
                    if (areaModel!!.markerList.size >= 3) {
                        val polygonOptions: PolygonOptions = PolygonOptions().addAll(latLngs).fillColor(

                                if (areaModel!!.isAddMyMAp) {
                                    areaModel!!.color
                                } else {
                                    Utility.getColorWithFloatAlpha(ContextCompat.getColor(getMContext(), areaModel!!.color), areaModel!!.alpha)
                                }
                        ).strokeWidth(5f).zIndex(myZindex)
                        val polygon = mMap.addPolygon(polygonOptions)
                        areaModel!!.polygon = polygon
                        areaModel!!.zindex = myZindex.toInt()
                    }
                    areaMarkerList.add(areaModel!!)
                    isNewArea = false
                } else {
                    // Needs at least one area already in areaMarkerList. With an empty list the
                    // index is -1, and the exception ends in the catch below after the marker is
                    // already on the map.
                    val postion = areaMarkerList.size - 1
                    areaMarkerList[postion].markerList.add(marker)
                    // The polygon is rebuilt from every marker on each tap, so the previous one
                    // must come off the map, or the outlines stack.
                    if (areaMarkerList[postion].polygon != null) {
                        areaMarkerList[postion].polygon!!.remove()
                    }
                    for (i in 0 until areaMarkerList[postion].markerList.size) {
                        latLngs.add((areaMarkerList[postion].markerList[i] as Marker).position)
                    }
                    if (areaMarkerList[postion].markerList.size >= 3) {
                        val polygonOption = PolygonOptions()
                                .addAll(latLngs)
                                .fillColor(
                                        if (areaMarkerList[postion].isAddMyMAp)
                                            areaMarkerList[postion].color else Utility.getColorWithFloatAlpha(
                                                ContextCompat.getColor(getMContext(),
                                                        areaMarkerList[postion].color), areaMarkerList[postion].alpha))
                                .strokeColor(resources.getColor(R.color.white))
                                .strokeWidth(5f)
                                .zIndex(myZindex)

                        val polygon = mMap.addPolygon(polygonOption)
                        polygon.isClickable = true
                        areaMarkerList[postion].polygon = polygon
                        areaMarkerList[postion].zindex = myZindex.toInt()
                    }

                }

                // Keeps the last vertex list and makes area the active measurement, so
                // binding.distance shows area rather than a line or radius.
                temLatLng = latLngs
                isMeasureArea = true
                isLineDistance = false
                isCircleRadius = false
                // measurementType falls back to 1 when nothing is stored.
                val tmpDistance: CharSequence? = Utility.measureArea(getMContext(), latLngs, MySharedPref.getInt(getMContext(), "measurementType", 1))
                binding.distance.visibility = if (tmpDistance!!.isNotEmpty()) View.VISIBLE else View.GONE
                binding.distance.text = tmpDistance
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requires a non-null boxModel and a fieldSize holding an "x". Otherwise the catch stops it
     * partway, possibly after the center marker is placed.
     */
    private fun addBox(latLng: LatLng) {
        try {
            val options = MarkerOptions()
            options.position(latLng).zIndex(myZindex)
            options.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_brown)))
            var tmpBoxLatlngs: ArrayList<LatLng>? = null
            // Field size is given as "<width>x<height>" in meters
            val latLngStr: List<String> = fieldSize.split("x")
            val widthM = latLngStr[0]
            val heightM = latLngStr[1]

            /// Center marker
            val boxMarker: Marker = mMap.addMarker(options.draggable(true))
            boxMarker.isVisible = true

            var boxColor = 0
            boxColor =
                    if (isAddMyMAp) {
                        boxModel!!.color
                    } else {
                        Utility.getColorWithFloatAlpha(ContextCompat.getColor(getMContext(),
                                boxModel!!.color), boxModel!!.alpha)
                    }

            // Bitmap size in pixels is the meter values truncated, so "100.7x50" gives a 100 by 50
            // pixel image. It is only a solid fill stretched over the overlay.
            var bitmap: Bitmap? = Utility.colorAsBitmap(widthM.toDouble().toInt(), heightM.toDouble().toInt(), boxColor)

            // The height comes before the width in this call.
            tmpBoxLatlngs = Utility.getLatLongListFromMeters(latLng, heightM, widthM, 0.0)

            val boxIcon: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

            // The overlay is anchored at its center by default, so latLng is the box center and
            // the sizes are in meters.
            val overlayOptions: GroundOverlayOptions = GroundOverlayOptions()
                    .image(boxIcon)
                    .position(latLng, widthM.toFloat(), heightM.toFloat()).zIndex(myZindex)

            val groundOverlay: GroundOverlay = mMap.addGroundOverlay(overlayOptions.clickable(true))
            groundOverlay.isClickable = true

            ////Right Bottom Marker/////
            var optionss = MarkerOptions()
            // Index 3 of the corner list is taken as the bottom-right corner. The list must hold
            // at least four points.
            optionss.position(tmpBoxLatlngs[3])
            optionss.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_yellow)))
            val bottomRight: Marker = mMap.addMarker(optionss.draggable(true))

            boxModel!!.centerMarker = boxMarker
            boxModel!!.polygonList = tmpBoxLatlngs
            boxModel!!.groundOverlay = groundOverlay
            // Replaces the color with the resolved pixel. From here the model holds an ARGB value,
            // not a resource id.
            boxModel!!.color = bitmap!!.getPixel(0, 0)
            boxModel!!.width = widthM.toDouble()
            boxModel!!.width = widthM.toDouble()
            boxModel!!.height = heightM.toDouble()
            boxModel!!.bottomRightMarker = bottomRight

            // Ownership moves to boxMarkerList. Clearing boxModel and the flags means the next box
            // needs a fresh model.
            boxMarkerList.add(boxModel!!)
            boxModel = null
            isBox = false
            isAddMyMAp = false
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun addBoxField() {
        if (TextUtils.isEmpty(fieldSize)) {
            Utility.dialogMessage(getMContext(), resources.getString(R.string.please_select_field))
        }
    }

    /**
     * Requires a non-null circleModel. Unlike addArea and addBox there is no catch, so a null
     * model throws to the caller.
     */
    private fun addCircle(latLng: LatLng) {
        val options = MarkerOptions()
        options.position(latLng).zIndex(myZindex)
        options.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_yellow)))
        // The bounding list is built from a strip 1 meter high and one diameter wide. A radius of
        // 50 passes "100".
        val tmpCircleLatlngs: ArrayList<LatLng> = Utility.getLatLongListFromMeters(latLng, "1", (circleModel!!.radius.times(2)).toString(), 0.0)
        val mapCircle: Circle = mMap.addCircle(
                CircleOptions()
                        .center(latLng)
                        .radius(circleModel!!.radius.toDouble())
                        .strokeColor(Color.parseColor("#558B2F"))
                        .strokeWidth(2f)
                        .fillColor(    if (isAddMyMAp) {
                            circleModel!!.color
                        } else {
                            Utility.getColorWithFloatAlpha(ContextCompat.getColor(getMContext(),
                                    circleModel!!.color), circleModel!!.alpha)
                        }).zIndex(myZindex)
        )

        mapCircle.isVisible = true


        val circleMarker: Marker = mMap.addMarker(options.draggable(true))
        circleMarker.isVisible = true

        val optionss = MarkerOptions()
        // A heading of 90 degrees points east, so this handle sits on the circle's east edge, one
        // radius from the center.
        SphericalUtil.computeOffset(latLng, circleModel!!.radius.toDouble(), 90.0)?.let { optionss.position(it) }
        optionss.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_brown)))
        val bottomRight: Marker = mMap.addMarker(optionss.draggable(true))
        bottomRight.isVisible = true

        circleModel!!.centerMarker = circleMarker
        circleModel!!.circleList = tmpCircleLatlngs
        circleModel!!.circle = mapCircle
        circleModel!!.zindex = myZindex.toInt()
        circleModel!!.bottomRightMarker=bottomRight


        ///// Add Distance(Center to Right)////
        var distance = ""
        val measurementList = resources
                .getStringArray(R.array.array_mesureType_distance)

        for (i in 0 until measurementList.size) {
            distance = resources
                    .getStringArray(R.array.array_mesureType_distance)[MySharedPref.getInt(getMContext(), "measurementType", 1)]
        }

       // The radius is kept with the circle flags so the distance label shows the radius rather
       // than an area or line length.
       temRedius= circleModel!!.radius.toFloat()
        isCircleRadius = true
        isLineDistance = false
        isMeasureArea = false

        val tmpDistance = Utility.getCircleRadius(circleModel!!.radius,
                MySharedPref.getInt(getMContext(), "measurementType", 1))

        binding.distance.visibility = if (tmpDistance.isNotEmpty()) View.VISIBLE else View.GONE
        binding.distance.text = tmpDistance
        // Inserting at index size is a plain append.
        circleMarkerList.add(circleMarkerList.size, circleModel!!)
        circleModel = null
        isCircle = false
        isAddMyMAp = false
    }

    /**
     * Holds color resource ids, not color ints. They are resolved with ContextCompat.getColor when
     * drawn. Clearing first keeps repeated calls from duplicating the palette.
     */
    private fun addColorsInList() {
        colorsList.clear()
        colorsList.add(R.color.green1)
        colorsList.add(R.color.purple1)
        colorsList.add(R.color.blue1)
        colorsList.add(R.color.red1)
        colorsList.add(R.color.cyan1)
        colorsList.add(R.color.orange1)
        colorsList.add(R.color.black1)
        colorsList.add(R.color.green2)
        colorsList.add(R.color.purple2)
        colorsList.add(R.color.blue2)
        colorsList.add(R.color.red2)
        colorsList.add(R.color.cyan2)
        colorsList.add(R.color.orange2)
        colorsList.add(R.color.black2)
        colorsList.add(R.color.green3)
        colorsList.add(R.color.purple3)
        colorsList.add(R.color.blue3)
        colorsList.add(R.color.red3)
        colorsList.add(R.color.cyan3)
        colorsList.add(R.color.orange3)
        colorsList.add(R.color.black3)
        colorsList.add(R.color.green4)
        colorsList.add(R.color.purple4)
        colorsList.add(R.color.blue4)
        colorsList.add(R.color.red4)
        colorsList.add(R.color.cyan4)
        colorsList.add(R.color.orange4)
        colorsList.add(R.color.black4)
        colorsList.add(R.color.green5)
        colorsList.add(R.color.purple5)
        colorsList.add(R.color.blue5)
        colorsList.add(R.color.red5)
        colorsList.add(R.color.cyan5)
        colorsList.add(R.color.orange5)
        colorsList.add(R.color.black5)
    }
}
