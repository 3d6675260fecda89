package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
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
import com.google.maps.android.SphericalUtil
import kotlin.jvm.internal.Ref
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks,
    CompleteTaskListener, PinPointsAdapter.ItemClickListener {
    private var isMyMAp: Boolean = false
    private val handler: Handler
    private val delay: Int
    private var fieldSize: String
    private var destinationMarker: Marker? = null

    private fun addCustomViewOnMap(memberData: MemberList) {
        val markerOptions = MarkerOptions()
        // lastlocation is expected as "lat lng" separated by a space, e.g. "40.7128 -74.0060".
        // Without a space no marker is added.
        if (memberData.lastlocation.isNotEmpty() && memberData.lastlocation.contains(" ")) {
            markerOptions.position(LatLng(memberData.lastlocation.split(" ").toTypedArray()[0].toDouble(), memberData.lastlocation.split(" ").toTypedArray()[1].toDouble()))
            val bitmapRef = Ref.ObjectRef<Bitmap>()
            // The marker is added later on the handler, delay milliseconds from now, not during
            // this call.
            handler.postDelayed(AddCustomViewOnMapRunnable(bitmapRef,this,memberData,markerOptions),delay.toLong())
        }
    }

    private fun addDestination(loc: LatLng?) {
        try {
            // A map opened as one's own keeps its existing shapes; otherwise everything, including
            // any previous destination, is removed first.
            if (!isMyMAp)
                mMap.clear()
            // Six decimals, e.g. 12.3456789 becomes "12.345679". Stored as "lat,lng" under
            // DESTINATION_LAT_LONG.
            val latitude = String.format("%.06f", loc!!.latitude)
            val longitude = String.format("%.06f", loc.longitude)
            val markerOptions = MarkerOptions()
            markerOptions.position(loc)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.rally))
            MySharedPref.setString(mContext,MyConstant.DESTINATION_LAT_LONG,"$latitude,$longitude")
            destinationMarker = mMap.addMarker(markerOptions.draggable(true))

            // Indexes match the order built in addEventComponents: 0 is the map-centre entry, 1 to
            // 16 are the clear, save and drawing tools, and 17 is live road draw. Reordering that
            // list changes which entries these lines toggle, and index 18 (logout) is left as it
            // is here.
            componentList[0].isDisplay = false
            componentList[1].isDisplay = true
            componentList[2].isDisplay = true
            componentList[3].isDisplay = true
            componentList[4].isDisplay = true
            componentList[5].isDisplay = true
            componentList[6].isDisplay = true
            componentList[7].isDisplay = true
            componentList[8].isDisplay = true
            componentList[9].isDisplay = true
            componentList[10].isDisplay = true
            componentList[11].isDisplay = true
            componentList[12].isDisplay = true
            componentList[13].isDisplay = true
            componentList[14].isDisplay = true
            componentList[15].isDisplay = true
            componentList[16].isDisplay = true
            // Live road draw is offered only while the stored login flag is true.
            componentList[17].isDisplay = MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)
            // A point 200 metres due north (heading 0) of the destination.
            val newLatLang = SphericalUtil.computeOffset(loc, 200.0, 0.0)
                addImageEvent(newLatLang, 50)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addEventComponents() {
        // Rebuilt from scratch each time. Clear map, save/update and logout start hidden, and
        // addDestination makes clear, save and the tools visible once a destination exists.
        componentList.clear()
        componentList.add(EventComponentModel(R.drawable.rally, getString(R.string.map_center), true))
        componentList.add(EventComponentModel(R.drawable.ic_remove_location, getString(R.string.clear_map), false))
        // The label is fixed when the list is built, so isMyMAp must be set before this runs.
        componentList.add(EventComponentModel(R.drawable.ic_save, if (isMyMAp) getString(R.string.update) else getString(R.string.save), false))
        componentList.add(EventComponentModel(R.drawable.ic_main_parking_point, getString(R.string.main_parking), true))
        componentList.add(EventComponentModel(R.drawable.field_icon, getString(R.string.fields), true))
        componentList.add(EventComponentModel(R.drawable.pin_point_new, getString(R.string.pin_point), true))
        componentList.add(EventComponentModel(R.drawable.numbers, getString(R.string.field_numbers), true))
        componentList.add(EventComponentModel(R.drawable.symbols_new, getString(R.string.symbols), true))
        componentList.add(EventComponentModel(R.drawable.area_icon, getString(R.string.area_tool), true))
        componentList.add(EventComponentModel(R.drawable.line_icon, getString(R.string.line_tool), true))
        componentList.add(EventComponentModel(R.drawable.dotted_polyline_icon, getString(R.string.dashed_line_tool), true))
        componentList.add(EventComponentModel(R.drawable.circle_icon, getString(R.string.circle), true))
        componentList.add(EventComponentModel(R.drawable.label_icon, getString(R.string.labels), true))
        componentList.add(EventComponentModel(R.drawable.label_rotate_icon, getString(R.string.overlays), true))
        componentList.add(EventComponentModel(R.drawable.rectangle_icon, getString(R.string.box_or_rectangle), true))
        componentList.add(EventComponentModel(R.drawable.icon_freehanddraw, getString(R.string.freehand_draw), true))
        componentList.add(EventComponentModel(R.drawable.icon_livedraw, getString(R.string.live_draw), true))
        componentList.add(EventComponentModel(R.drawable.icon_livedraw, getString(R.string.live_road_draw), true))
        componentList.add(EventComponentModel(R.drawable.ic_action_signout, getString(R.string.logout), false))


    }

    @SuppressLint("SetTextI18n")
    private fun addField(latLng: LatLng?) {
        // Without a selected field size only a message is shown, and a null latLng is ignored
        // silently.
        if (TextUtils.isEmpty(fieldSize)) {
            Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
        } else {
            if (latLng != null) {
                try {
                    drawFieldPolygon(latLng)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
	

}
