package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.os.AsyncTask
import android.util.Pair
import android.view.View
import android.widget.TextView
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.DialogSelectCustomSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectSizeBinding
import com.lanlenor.emapx.model.EventComponentModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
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
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolygonOptions
import de.hdodenhof.circleimageview.CircleImageView
import java.util.ArrayList
import java.util.Arrays
import org.kodein.di.KodeinAware

/**
 * This fragment is itself the listener for the map, location, API client and adapter callbacks, so
 * one instance receives all of those events.
 */
class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    var preference: PrefManager? = null
    var isUsecase: Boolean = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    lateinit var tvOverlayTitle: TextView
    var isLabelAvailable = false
    lateinit var tvLabelTitle: TextView
    var selectSizeBinding: DialogSelectSizeBinding? = null

    var selectCustomeSizeBinding: DialogSelectCustomSizeBinding? = null


    var params: List<Pair<String, String>> = emptyList()
    var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    var lineMarkerList: ArrayList<LineModel> = ArrayList()
    var pinPointMarkerList: ArrayList<PinPointModel> = ArrayList()
    var polygonOptions: PolygonOptions? = null
    var success: Boolean = false
    val tempWidth: Float = 20F
    /**
     * Each repeat starts with a 20px gap and then a 20px dash, so the line begins blank.
     */
    val pattern: List<PatternItem> = Arrays.asList(Gap(20F), Dash(20F))
    val myZindex: Float = 1.0F
    var latLngArrayList: ArrayList<LatLng> = ArrayList()
    var symbolOverlay: GroundOverlay? = null
    var pinPointMarkerOverlay: GroundOverlay? = null

    var runningTask: AsyncTask<String, Void, Bitmap>? = null

    var mainParkingPointMarker: Marker? = null
    /**
     * Entry 17 of componentList must exist and be an EventComponentModel, or this throws before
     * the logout call is made.
     */
    override fun logoutUser(profile: CircleImageView) {
        // isDisplay is cleared only when Utility.logoutUser returns true, so a refused logout
        // leaves that component's display state unchanged.
        if (Utility.logoutUser(
                mContext,
                profile,
                (componentList[17] as EventComponentModel).isDisplay,
                closeListener
            )
        ) {
            (componentList[17] as EventComponentModel).isDisplay = false

        }
        // This is set on every call, whether or not the logout went through.
        click=true
    }

}
