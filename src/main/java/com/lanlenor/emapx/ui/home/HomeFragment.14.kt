package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.widget.TextView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventAreaModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.DraftListAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.SphericalUtil
import java.text.DecimalFormat
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
        LocationListener, GoogleMap.OnMapClickListener,
        SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks,
        CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private lateinit var binding: FragmentHomeBinding
    private var isLineDistance = false
    private var isMeasureArea = false
    private var isCircleRadius = false
    var areaModel: AreaModel? = null
    private var polygon: Polygon? = null
    private var temLatLng = ArrayList<LatLng>()
    private var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var listArea: ArrayList<EventAreaModel> = ArrayList()
    private lateinit var draftRecyclerViewAdapter: DraftListAdapter
    private var areaListIndex: Int = 0
    private var areaMarkerIndex: Int = 0
    private var lineMarkerList: ArrayList<LineModel> = ArrayList()
    private var lineListIndex: Int = 0
    private var lineMarkerIndex: Int = 0
    private var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    private var circleMarkerList: ArrayList<CircleModel> = ArrayList()

    private fun deleteDraftData(position: Int) {
        val myDialog = Dialog(getMContext())
        myDialog.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        // This resource background replaces the transparent ColorDrawable set just above.
        myDialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myDialog.setContentView(R.layout.dialog_confirm)

        myDialog.findViewById<TextView>(R.id.txtDialogMsg).text = resources.getString(R.string.delete_confirm)

        val txtDialogYes: TextView = myDialog.findViewById(R.id.yes)
        val txtDialogNo: TextView = myDialog.findViewById(R.id.no)
        txtDialogNo.setOnClickListener {
            val anim = AlphaAnimation(0.3f, 1.0f)
            anim.duration = 1000
            txtDialogNo.startAnimation(anim)
            myDialog.dismiss()
        }
        txtDialogYes.setOnClickListener {
            var draftedList = SharePreference.getEventDetailList((getMContext()))
            // The same position indexes both the stored draft list and the adapter, so the two
            // must be in the same order. An out-of-range position throws here, before anything is
            // saved.
            draftedList.removeAt(position)
            SharePreference.setEventDetailList(getMContext(), draftedList)
            draftRecyclerViewAdapter.removeItem(position)
            val anim = AlphaAnimation(0.3f, 1.0f)
            anim.duration = 1000
            txtDialogNo.startAnimation(anim)
            myDialog.dismiss()
            // The adapter is reloaded from storage after the single-item removal, so what is shown
            // matches what was saved.
            draftRecyclerViewAdapter.setData(SharePreference.getEventDetailList(getMContext()))
        }
        myDialog.show()
    }

    /**
     * Drag Area
     */
    private fun dragArea(marker: Marker) {
        // areaListIndex and areaMarkerIndex must already point at the dragged vertex. The marker
        // in that slot is replaced, and the outline is rebuilt from every vertex in order.
        areaMarkerList[areaListIndex].markerList[areaMarkerIndex] = marker

        val latLongList = ArrayList<LatLng>()

        for (i in 0 until areaMarkerList[areaListIndex].markerList.size) {
            latLongList.add((areaMarkerList[areaListIndex].markerList[i] as Marker).position)
        }

        // A polygon needs at least three vertices. With fewer, the shape is left as it was, but
        // the measurement below is still computed.
        if (areaMarkerList[areaListIndex].markerList.size >= 3) {
            areaMarkerList[areaListIndex].polygon!!.points = latLongList
        }
        temLatLng = latLongList
        // Only one measure mode is set at a time, so other code can tell which kind of figure
        // temLatLng holds.
        isMeasureArea = true
        isLineDistance = false
        isCircleRadius = false
        // Measurement type 1 is used when no preference has been saved.
        val strAreaMeasurements = Utility.measureArea(getMContext(), latLongList, MySharedPref.getInt(getMContext(), "measurementType", 1))
        // An empty result hides the label instead of showing a blank one.
        if (strAreaMeasurements.isNotEmpty()) {
            binding.distance.visibility = View.VISIBLE
        } else {
            binding.distance.visibility = View.GONE
        }
        binding.distance.text = strAreaMeasurements
    }

    /**
     * Drag Box Marker
     */
    private fun dragBox(marker: Marker, dragBoxCenterIndex: Int) {
        val centerLatLng = marker.position
        boxMarkerList[dragBoxCenterIndex].centerMarker = marker
        val latLongList = Utility.getLatLongListFromMeters(centerLatLng, boxMarkerList[dragBoxCenterIndex].height.toString(), boxMarkerList[dragBoxCenterIndex].width.toString(), 0.0)
        boxMarkerList[dragBoxCenterIndex].centerMarker = marker
        boxMarkerList[dragBoxCenterIndex].polygonList = latLongList
        boxMarkerList[dragBoxCenterIndex].groundOverlay?.position = marker.position
        // Index 3 of the corner list is used as the bottom-right handle, so
        // getLatLongListFromMeters must return at least four points.
        boxMarkerList[dragBoxCenterIndex].bottomRightMarker?.position = latLongList[3]
    }

    /**
     * Drag Circle
     */
    private fun dragCircle(marker: Marker, dragCircleCenterIndex: Int) {
        val centerLatLng = marker.position

        circleMarkerList[dragCircleCenterIndex].circle?.center = marker.position
        circleMarkerList[dragCircleCenterIndex].centerMarker = marker
        // A heading of 90 degrees is due east, so the handle sits one radius east of the center.
        // For example, radius 100 puts it 100 m east.
        val rad = SphericalUtil.computeOffset(centerLatLng, circleMarkerList[dragCircleCenterIndex].radius, 90.0)
        circleMarkerList[dragCircleCenterIndex].bottomRightMarker?.position = rad
    }

    /**
     * Drag Line
     */
    private fun dragLine(marker: Marker) {
        lineMarkerList[lineListIndex].markerList[lineMarkerIndex] = marker
        val latLongList = ArrayList<LatLng>()
        for (i in 0 until lineMarkerList[lineListIndex].markerList.size) {
            latLongList.add((lineMarkerList[lineListIndex].markerList[i] as Marker).position)
        }

        // A polyline needs at least two points. With fewer, the line is left unchanged.
        if (lineMarkerList[lineListIndex].markerList.size >= 2) {
            lineMarkerList[lineListIndex].polyline?.points = latLongList
        }

        // The pattern keeps at most two decimals. For example, a length of 123.456 m is stored as
        // "123.46".
        val decimalFormat = DecimalFormat("##.##")

        MySharedPref.setString(getMContext(), "length", decimalFormat.format(SphericalUtil.computeLength(latLongList)))

        temLatLng = latLongList

        isLineDistance = true
        isCircleRadius = false
        isMeasureArea = false
        val strAreaMeasurements = Utility.getLineDistance(latLongList, MySharedPref.getInt(getMContext(), "measurementType", 1))
        if (strAreaMeasurements.isNotEmpty()) {
            binding.distance.visibility = View.VISIBLE
        } else {
            binding.distance.visibility = View.GONE
        }
        binding.distance.text = strAreaMeasurements
    }

    /**
     * Drag Outer Polygon
     */
    private fun dragOuterPolygon(index: Int, width: String, height: String, center: LatLng) {
        // The outer outline is built with the field's angle minus 90 and the fixed 4.2426
        // argument, so it follows the inner field's rotation. The call throws if it returns null.
        val latLongList = Utility.getLatLongListFromMeters(center, height, width, 4.2426, (fieldPolygonMarkerList[index].angle - 90))!!
        fieldPolygonMarkerList[index].outerPolyGon!!.points = latLongList
        fieldPolygonMarkerList[index].outerPolygonList = latLongList
    }

    /**
     * Drag Overlay
     */
    private fun dragOverlay(marker: Marker, dragOverlayIndex: Int) {
        overlayMarkerList[dragOverlayIndex].overlayMarker = marker
        overlayMarkerList[dragOverlayIndex].overlayLatLng = marker.position
        overlayMarkerList[dragOverlayIndex].groundOverlay?.position = marker.position
        overlayMarkerList[dragOverlayIndex].groundOverlay = overlayMarkerList[dragOverlayIndex].groundOverlay
    }

    /**
     * Drag Field
     */
    private fun dragPolygon(marker: Marker, index: Int) {
        val centerLatLng = marker.position
        fieldPolygonMarkerList[index].centerMarker = marker
        val fieldSize = fieldPolygonMarkerList[index].fieldSize!!
        val listField = fieldSize.split("x")
        val fieldWidth = listField[0]
        val fieldHeight = listField[1]

        // The sizes are in yards and are converted to meters. Height is passed before width, the
        // same order dragBox uses.
        val latLongList = Utility.getLatLongListFromMeters(centerLatLng, Utility.ydToMtrD(fieldHeight.toDouble()).toString(), Utility.ydToMtrD(fieldWidth.toDouble()).toString(), 0.0, fieldPolygonMarkerList[index].angle)!!
        fieldPolygonMarkerList[index].innerPolygon!!.points = latLongList
        fieldPolygonMarkerList[index].innerPolygonList = latLongList

        // The old field detail is removed before drawFieldDetail draws it again at the new center.
        removeOldField(fieldPolygonMarkerList[index])
        drawFieldDetail(fieldPolygonMarkerList[index], centerLatLng, fieldPolygonMarkerList[index].innerPolygon!!, fieldHeight.toDouble(), fieldWidth.toDouble(), false, false, null)
    }

    /**
     * Draw Area
     */
    private fun drawArea() {
        // Any parse error stops all remaining areas. Markers already added for earlier entries
        // stay on the map.
        try {
            if (listArea.size > 0) {
                for (i in 0 until listArea.size) {
                    // "#FDFFD4" is the fill used when the area's color gives no hex value.
                    var hexColor = getHexColor(listArea[i].areacolor)
                    if (hexColor.isEmpty()) {
                        hexColor = "#FDFFD4"
                    }
                    val latLongList = ArrayList<LatLng>()
                    // area holds "lat lon" pairs separated by commas. For example, "12.5 77.6,12.6
                    // 77.7" gives two points. An entry whose first token is empty is skipped.
                    for (latLon in listArea[i].area.split(",")) {
                        val listLatLon = latLon.split(" ")
                        if (listLatLon[0].isNotEmpty()) {
                            val latLng = LatLng(listLatLon[0].toDouble(), listLatLon[1].toDouble())
                            latLongList.add(latLng)

                            // Markers and the polygon are created only when zindex is set, and
                            // zindex must parse as a float.
                            if (listArea[i].zindex.isNotEmpty()) {
                                val markerOptions = MarkerOptions().position(LatLng(listLatLon[0].toDouble(), listLatLon[1].toDouble())).zIndex(listArea[i].zindex.toFloat())
                                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_yellow))
                                val marker = getMMap().addMarker(markerOptions.draggable(true))
                                listArea[i].markerList.add(marker)
                                // Vertex markers are shown only while the pin switch is on.
                                marker.isVisible = binding.switchPin.isChecked
                            }
                        }
                    }

                    if (listArea[i].zindex.isNotEmpty()) {
                        polygon = if (listArea[i].isback == "0") {
                            getMMap().addPolygon(com.google.android.gms.maps.model.PolygonOptions().addAll(latLongList).fillColor(Color.parseColor(hexColor)).strokeWidth(5f).zIndex(listArea[i].zindex.toFloat()))
                        } else {
                            getMMap().addPolygon(com.google.android.gms.maps.model.PolygonOptions().addAll(latLongList).fillColor(Color.parseColor(hexColor)).strokeWidth(5f).zIndex(listArea[i].zindex.toFloat()))!!
                        }
                        listArea[i].polygon = polygon
                    }
                    areaMarkerList.add(areaModel!!)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
