package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.location.Location
import android.os.AsyncTask
import android.os.Handler
import android.util.Pair
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.DialogAddUseCaseBinding
import com.lanlenor.emapx.databinding.DialogDraftsBinding
import com.lanlenor.emapx.databinding.DialogEditFieldBinding
import com.lanlenor.emapx.databinding.DialogEventDetailsBinding
import com.lanlenor.emapx.databinding.DialogFieldNumberTitleBinding
import com.lanlenor.emapx.databinding.DialogFieldNumbersBinding
import com.lanlenor.emapx.databinding.DialogPinpointsBinding
import com.lanlenor.emapx.databinding.DialogSelectCustomSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectUseCasesBinding
import com.lanlenor.emapx.databinding.DialogSymbolsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.EventAreaModel
import com.lanlenor.emapx.model.EventCircleModel
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.EventDetail_Eventlines
import com.lanlenor.emapx.model.EventLabelModel
import com.lanlenor.emapx.model.EventOverlayModel
import com.lanlenor.emapx.model.EventPointsModel
import com.lanlenor.emapx.model.EventPolygonModel
import com.lanlenor.emapx.model.EventPolylineModel
import com.lanlenor.emapx.model.EventRectangleModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.FiledNumbers.FieldNumberModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.model.SportSizeModel
import com.lanlenor.emapx.model.Symbol.Forest
import com.lanlenor.emapx.model.Symbol.Symbols
import com.lanlenor.emapx.model.group.MemberList
import com.lanlenor.emapx.model.pinpoint.PinPoint
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.DraftListAdapter
import com.lanlenor.emapx.ui.home.adapter.EditFieldAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SearchUseCaseAdapter
import com.lanlenor.emapx.ui.home.adapter.SectionedGridRecyclerViewAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.viewModelFactory.GroupViewModelFactory
import com.lanlenor.emapx.viewModelFactory.HomeViewModelFactory
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.JsonParserUniversal
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.michael.easydialog.EasyDialog
import java.util.ArrayList

import org.json.JSONArray
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance

/**
 * The fragment registers itself as the listener for map, marker, drag, info window, ground
 * overlay, polygon and adapter click callbacks. All of these callbacks therefore land on this one
 * instance and share the state fields below.
 */
class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener ,PinPointsAdapter.ItemClickListener{

    /**
     * isCloneMap lives in the companion object, so one value is shared by every HomeFragment
     * instance and outlives any single one. It keeps its value when the fragment is recreated,
     * until it is assigned again or the process ends.
     */
    companion object {
        public var isCloneMap: Boolean = false
    }

    lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * mMap is lateinit. Reading it before it has been assigned throws
     * UninitializedPropertyAccessException, so code that may run earlier should check
     * this::mMap.isInitialized first.
     */
    lateinit var mMap: GoogleMap

    lateinit var mapFragment: SupportMapFragment

    /**
     * binding is lateinit, so any access before it is assigned throws instead of returning null.
     */
    private lateinit var binding: FragmentHomeBinding
    private lateinit var autoCompleteAdapter: AutoCompleteAdapter

    private var useCaseList: ArrayList<UseCaseData> = ArrayList()

    private var sections: ArrayList<SectionedGridRecyclerViewAdapter.Section> = ArrayList()


    private lateinit var forestListData: ArrayList<Forest>



    var preference: PrefManager? = null
    var success = false
    private lateinit var handler: Handler
    private val delay = 0
    private lateinit var mapDetailDataDraft: EventDetailModel2
    /**
     * This is android.util.Pair, not kotlin.Pair, so pairs built with `to` do not fit this list.
     */
    private lateinit var params: List<Pair<String, String>>
    private lateinit var jsonParserUniversal: JsonParserUniversal

    /**
     * KodeinAware requires this override. The kodein() delegate looks up the container through the
     * Android context, and the `by instance()` properties below are resolved lazily on first read,
     * so they can only be read once the fragment is attached.
     */
    override val kodein by kodein()
    private val factory: HomeViewModelFactory by instance()
    private val groupFactory: GroupViewModelFactory by instance()



    /**
     * 0.0 is the default before any location is stored. It is also a real coordinate, so 0.0 on
     * its own does not show that no position has arrived yet.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0


    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null
    private var mLocationRequest: LocationRequest? = null
    private val LOCATION_PERMISSION_REQUEST_CODE: Int = 0
    private val REQUEST_CAMERA_PERMISSION: Int = 0

    /**
     * This holds a color resource id, not an ARGB value. It must be resolved through the resources
     * before being handed to anything that expects a color int.
     */
    private var selectedColor = R.color.white


    private var runningTask: AsyncTask<String, Void, Bitmap>? = null
    private var bound = false
    private var myService: MyService? = null

    /**
     * Every dialog starts as null, so each show or dismiss call on these fields needs a safe call
     * or a null check.
     */
    private var dialog: AlertDialog? = null
    private var easyDialog: EasyDialog? = null
    private var dialogNewUseCases: Dialog? = null
    private var dialogLabel: Dialog? = null
    private var dialogOverlay: Dialog? = null
    private var dialogSymbols: Dialog? = null
    private var dialogPinPoints: Dialog? = null
    private var dialogFieldNumber: Dialog? = null
    private var dialogEditField: Dialog? = null
    private var dialogDraft: Dialog? = null
    private var dialogEventDetails: Dialog? = null
    private var dialogFieldNumberTitle: BottomSheetDialog? = null
    private var dialogSelectCustomeSize: Dialog? = null
    private var dialogSelectSize: Dialog? = null
    private var dialogSelectUseCases: Dialog? = null

    private var pinPoint: PinPoint? = null
    /**
     * Marker and overlay references start as null. Calling on them requires a safe call, and a
     * stale reference still points at its old map object until it is reassigned.
     */
    private var currentMarker: Marker? = null
    private var pinPointMarker: Marker? = null
    private var symbolMarker: Marker? = null
    private var fieldNumberMarker: Marker? = null
    private var eventPointMarker: Marker? = null
    private var mainParkingPointMarker: Marker? = null
    private var temRedius = 0f
    private var polygonFieldDrag: Polygon? = null
    private var destinationMarker: Marker? = null
    lateinit var tvLabelTitle: TextView
    lateinit var tvOverlayTitle: TextView

    private var framMap: FrameLayout? = null
    private var placesClient: PlacesClient? = null


    private lateinit var sportColor: String

    private var sportData: SportModel? = null
    private var sportSizeData: SportSizeModel? = null
    private var useCase: String? = null


    private var markerLabelPin: ArrayList<Marker>? = null
    private var overlayBaseList: ArrayList<OverlayBase>? = null

    private lateinit var addUseCasesbinding: DialogAddUseCaseBinding
    private lateinit var selectUseCasesbinding: DialogSelectUseCasesBinding
    private var symbolsData: Symbols? = null


    private var selectSizeBinding: DialogSelectSizeBinding? = null
    private var symbolOverlay: GroundOverlay? = null

    private var selectCustomeSizeBinding: DialogSelectCustomSizeBinding? = null


    private var pinPointMarkerOverlay: GroundOverlay? = null
    private var fieldMarkerOverlay: GroundOverlay? = null
    private var polygonOptions: PolygonOptions? = null
    private var polylineOptions: PolylineOptions? = null
    private var polygon: Polygon? = null

    private var fieldNumbersData: FieldNumberModel? = null
    private var sportList: ArrayList<SportModel>? = null


    /**
     * All these flags start false on every new instance. Unlike isCloneMap, none of them carry
     * over when the fragment is recreated.
     */
    private var isMainParking = false
    private var isPinPoint = false
    private var isField = false
    private var isLabel = false
    private var isOverlay = false
    private var isSymbols = false
    private var isFieldNumbers = false
    private var isSymbolRotate = false
    private var isDestination = false
    private var isLineMarkerDrag = false
    private var isMyMAp = false
    private var isLabelAvailable = false
    private var isMeasureArea = false
    private var isLine = false
    private var isLineEdit = false
    private var isOverlayEdit = false
    private var isLabelEdit = false
    private var isOverlayMarkerDrag = false
    private var isOverlayBg = false
    private var isLabelBg = false
    private var isBoxMarkerDrag = false
    private var isBoxEdit = false
    private var isFieldRotate = false
    private var isUsecase = false
    private var isFieldEdit = false
    private var isCircleMarkerDrag = false
    private var isCircleEdit = false
    private var isAreaMarkerDrag = false
    private var isAreaEdit = false
    private var isLiveDraw = false
    private var isLiveRoadDraw = false
    private var isFreehandDraw = false
    private var isLineDistance = false
    private var isFromDraft = false
    private var isClearMap = false
    private var isVisibleToUser:Boolean = false
    private var isBox = false
    private var isBoxReturn = false
    private var isSave = false;
    private var isDashLine = false
    private var isCircleRadius = false
    private var isArea = false
    private var isCircle = false
    private var isAddMyMAp = false


    /**
     * useCaseArray starts as an empty JSONArray, so it can be read or appended to straight away.
     * The JSONArray fields further down are lateinit and throw until they are assigned.
     */
    private var useCaseArray: JSONArray = JSONArray()

    private var lineModel: LineModel? = null
    private var labelModel: LabelModel? = null
    private var overlayModel: OverlayModel? = null
    private var areaModel: AreaModel?=null
    private var boxModel: BoxModel?=null
    private var circleModel:CircleModel?=null
    private var pointsModel:PinPointModel?=null
    /**
     * temLatLng starts empty instead of lateinit, so it can be iterated or cleared before anything
     * is added.
     */
    private var temLatLng: ArrayList<LatLng> = ArrayList()


    /**
     * The adapter arrays hold nullable elements. A slot may be empty, so each element needs a null
     * check before use, and the array length is fixed once it is created.
     */
    private lateinit var pinPointsAdapter: Array<PinPointsAdapter?>
    private lateinit var symbolsAdapter: Array<SymbolsAdapter?>
    private lateinit var editFieldAdapter: EditFieldAdapter
    private lateinit var draftRecyclerViewAdapter: DraftListAdapter
    private lateinit var searchUseCaseAdapter: SearchUseCaseAdapter
    lateinit var fontsArray: Array<String>
    private lateinit var dummy:Array<SectionedGridRecyclerViewAdapter.Section>



    private val LAUNCH_SCAN_BARCODE_ACTIVITY = 0
    private lateinit var membersData: ArrayList<MemberList>


    private var draftbinding: DialogDraftsBinding? = null
    private lateinit var fieldbinding: DialogFieldNumbersBinding
    private var editFieldBinding: DialogEditFieldBinding? = null
    /**
     * Index fields default to 0, which is also a valid first position, so 0 cannot be read as
     * "nothing selected". Each index has to be checked against the size of its list before it is
     * used.
     */
    private var fieldNumberIndex: Int = 0
    private lateinit var symbolbinding: DialogSymbolsBinding
    private lateinit var pinPointbinding: DialogPinpointsBinding
    private lateinit var dialogFieldNumberTitleBinding: DialogFieldNumberTitleBinding
    private lateinit var eventdetailbinding: DialogEventDetailsBinding
    private lateinit var fieldNumbersRound: ArrayList<String>
    private lateinit var fieldNumbersRectangle: ArrayList<String>
    private lateinit var fieldNumbersHexagon: ArrayList<String>
    private lateinit var symbolsListRectangle: ArrayList<String>
    private lateinit var symbolsListRound: ArrayList<String>
    private lateinit var symbolsListHexagon: ArrayList<String>
    private lateinit var fieldSize :String
    private lateinit var fieldDisplaySize :String
    private lateinit var fieldSizeId :String
    private var symbolIndex: Int = 0
    private var pinPointIndex: Int = 0
    private var fieldEditPosition: Int = 0

    private lateinit var currentFieldNumberShape :String
    private lateinit var currentSymbolShape :String


    private lateinit var fieldPolygonMarkerList: ArrayList<FieldModel>

    private lateinit var boxMarkerList: ArrayList<BoxModel>

    private lateinit var colorsList:ArrayList<Int>
    private lateinit var labelMarkerList: ArrayList<LabelModel>
    private lateinit var pinPointMarkerList: ArrayList<PinPointModel>
    private lateinit var addLocationMarkerList: ArrayList<AddLocationModel>


    private lateinit var overlayMarkerList: ArrayList<OverlayModel>
    private lateinit var circleMarkerList: ArrayList<CircleModel>
    private lateinit var lineMarkerList: ArrayList<LineModel>
    private lateinit var areaMarkerList: ArrayList<AreaModel>

    private var isNewArea:Boolean = false
    private var areaListIndex:Int = 0
    private var areaMarkerIndex:Int = 0
    private var lineListIndex:Int = 0
    private var lineMarkerIndex:Int = 0
    private var isNewLine:Boolean = false
    private var isNewCircle:Boolean = false
    private var labelEditIndex: Int = 0
    private var overlayEditIndex: Int = 0


    private lateinit var adMarkerList: ArrayList<Marker>
    private var dragOverlayIndex: Int = 0
    private var dragBoxCenterIndex: Int = 0
    private var dragBoxBottomRightIndex: Int = 0
    private var dragCircleCenterIndex: Int = 0
    private var dragCircleBottomIndex: Int = 0
    private var dragPolygonIndex: Int = 0
    private var circleMarkerIndex: Int = 0
    private var circleListIndex: Int = 0
    private var overlayBaseListPosition : Int = 0
    private lateinit var pinPointList: ArrayList<String>
    private  lateinit var pinPointNameList: ArrayList<String>

    private lateinit var fieldArray: JSONArray
    private lateinit var fieldNumberArray: JSONArray
    private lateinit var areaArray: JSONArray
    private lateinit var circleArray: JSONArray
    private lateinit var lineArray: JSONArray
    private lateinit var labelArray: JSONArray
    private lateinit var overlayArray: JSONArray
    private lateinit var rectangleArray: JSONArray
    private lateinit var eventMarkerArray : JSONArray
    private lateinit var oldAreaArray :JSONArray
    private lateinit var oldPointArray :JSONArray
    private lateinit var oldPolygonArray :JSONArray
    private lateinit var oldLabelArray :JSONArray
    private lateinit var oldCircleArray :JSONArray
    private lateinit var oldLineArray :JSONArray
    private lateinit var oldRectangleArray :JSONArray

    private val tempWidth:Float =0f
    private lateinit var oldPolyLineArray:JSONArray
    private lateinit var oldOverlayArray :JSONArray
    private var bringBackwordCountArea:Int = 0
    private var bringBackwordCountBox:Int = 0
    private var bringBackwordCountLine:Int = 0
    private var bringBackwordCountLabel:Int = 0
    private var bringBackwordCountMainParking:Int = 0
    private var bringBackwordCountField:Int = 0
    private var bringForwardCountArea:Int = 0
    private var bringForwardCountField:Int = 0
    private var bringForwardCountLabel:Int = 0
    private var bringForwardCountMainParking:Int = 0
    private var bringForwardCountBox:Int = 0
    private var bringForwardCountLine:Int = 0
    private lateinit var pattern: List<PatternItem>
    private val myZindex:Float = 0f
    private lateinit var freehandList :ArrayList<LatLng>
    private lateinit var latLngArrayList :ArrayList<LatLng>
    private lateinit var placeID :String
    private lateinit var venueLat :String
    private lateinit var venueLong :String
    private lateinit var venueCity :String


    private var isLiveTrace :Boolean =false
    private lateinit var  listPolygons :ArrayList<EventPolygonModel>
    private lateinit var  listCircles :ArrayList<EventCircleModel>
    private lateinit var  listEventLines :ArrayList<EventDetail_Eventlines>
    private lateinit var  listArea :ArrayList<EventAreaModel>
    private lateinit var  listOverlays :ArrayList<EventOverlayModel>
    private lateinit var  listLabels :ArrayList<EventLabelModel>
    /**
     * Unlike its neighbours, listRectangles is typed as a read-only List. Nothing can be added or
     * removed through this reference, so changing it means assigning a whole new list.
     */
    private lateinit var  listRectangles :List<EventRectangleModel>
    private lateinit var  listPolylines :ArrayList<EventPolylineModel>
    private lateinit var   listPoints :ArrayList<EventPointsModel>
    private lateinit var mapDetailData:EventDetailModel
    private var dbHelper:DatabaseHelper? = null
    private var mCurrLocationMarker: Marker? = null
    private var indexField: Int = 0
    private var indexOverlay: Int = 0
    /**
     * These callbacks, listeners and the receiver are lateinit. Registering or passing one before
     * it has been assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var   mLocationCallback: LocationCallback
    private lateinit var   autocompleteClickListener: AdapterView.OnItemClickListener
    private lateinit var      serviceConnection: ServiceConnection
    private lateinit var    mMessageReceiver: BroadcastReceiver
    private lateinit var      venueAutocompleteClickListener: AdapterView.OnItemClickListener

}
