/*
 * Shows a map-based home screen whose fragment registers as the listener for map, location,
 * adapter and service events. The companion object holds static helpers that take a HomeFragment
 * and work on its binding and lists. The home-button helper ends live drawing: it detaches the
 * fragment from MyService, stops that service, then copies the points, line and area the service
 * collected into the fragment's lists. A clone-map flag lives in the companion, so every instance
 * shares it.
 */
package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.kodein.di.KodeinAware
import java.util.ArrayList

class HomeFragment : BaseFragment(), KodeinAware,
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
    GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks,
    CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    var areaModel: AreaModel? = null
    var lineModel: LineModel? = null

    /**
     * These lists are appended to when a live drawing ends, so results from earlier drawings stay
     * in them.
     */
    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var lineMarkerList: ArrayList<LineModel> = ArrayList()
    private var latLngArrayList: ArrayList<LatLng> = ArrayList()

    private lateinit var binding: FragmentHomeBinding
    private var myService: MyService? = null
    private var isLiveDraw = false

    companion object {
        /**
         * This is held in the companion object, so one value serves the whole process and not each
         * fragment.
         */
        private var isCloneMap = false

        /**
         * myService must be set before this runs, because the !! throws on null. Callbacks are
         * cleared before the service is stopped.
         */
        private fun handleHomeButtonClick(fragment: HomeFragment, view: View) {
            fragment.binding.apply {
                home.visibility = View.VISIBLE
                fab.visibility = View.VISIBLE
                userCurrent.visibility = View.VISIBLE
                stop.visibility = View.GONE
            }
            fragment.isLiveDraw = false
            fragment.myService!!.setCallbacks(null)
            fragment.mContext.stopService(Intent(fragment.mContext,MyService::class.java))
            // The list is taken even for a single point. Models are kept only from two points up:
            // one point gives nothing, and two points with a line model add that line.
            with(MyService){
                fragment.latLngArrayList = getLatLngArrayList()
                if (fragment.latLngArrayList.size > 1) {
                    if (getLineModel()!=null){
                        fragment.lineMarkerList.add(getLineModel()!!)
                    }
                    if (getAreaModel()!=null){
                        fragment.areaMarkerList.add(getAreaModel()!!)
                    }
                }
            }

        }
        /**
         * The button and isChecked are ignored. The stored zoom is used, or 18 when none is saved.
         */
        private fun handleMapZoomCheck(fragment:HomeFragment, button: CompoundButton, isChecked: Boolean){
            val zoom = MySharedPref.getInt(fragment.mContext,MyConstant.MAP_ZOOM_LEVEL,18)
            fragment.mapDataPins(zoom)
        }

        fun setCloneMap(boolean: Boolean){
            isCloneMap = boolean
        }
        fun isCloneMap():Boolean{
            return isCloneMap
        }
        /**
         * Passes all arguments unchanged to handleAreaMarkerDialogClick.
         */
        fun showAreaMarkerClickDialog(marker: Marker, frag: HomeFragment, type:Int, index: Int, dialog:Dialog, view:View){
            handleAreaMarkerDialogClick(marker,frag,type,index,dialog,view)
        }

    }

}
