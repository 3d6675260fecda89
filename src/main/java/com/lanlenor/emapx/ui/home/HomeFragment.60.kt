package com.lanlenor.emapx.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.os.AsyncTask
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.DialogDraftsBinding
import com.lanlenor.emapx.databinding.DialogEditFieldBinding
import com.lanlenor.emapx.databinding.DialogSelectCustomSizeBinding
import com.lanlenor.emapx.databinding.DialogSelectSizeBinding
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.model.SportModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import org.jetbrains.annotations.Nullable
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener,View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
    var adMarkerList: ArrayList<Marker> = ArrayList()
    var isLabelAvailable: Boolean = false
    var destinationMarker: Marker? = null
    var preference: PrefManager? = null
    lateinit var mMap: GoogleMap
    var mainParkingPointMarker: Marker? = null
    var dialog: AlertDialog? = null
    var selectSizeBinding: DialogSelectSizeBinding? = null
    var selectCustomeSizeBinding: DialogSelectCustomSizeBinding? = null
    var pinPointMarkerOverlay: GroundOverlay? = null
    var fieldMarkerOverlay: GroundOverlay? = null
    /**
     * Index into fieldPolygonMarkerList of the field being resized.
     */
    private var fieldEditPosition: Int = 0
    var runningTask: AsyncTask<String, Void, Bitmap>? = null
    var editFieldBinding: DialogEditFieldBinding? = null
    private var isFieldEdit = false
    var framMap: FrameLayout? = null
    var draftbinding: DialogDraftsBinding? = null
    private var dbHelper: DatabaseHelper? = null
    var sportList: ArrayList<SportModel>? = null
    /**
     * Fixed at 0f, so every field polygon redrawn by resizeField gets the same zIndex.
     */
    private val myZindex = 0f

    var bringForwardCountArea: Int = 0
    var bringForwardCountLine: Int = 0
    var bringForwardCountLabel: Int = 0
    var bringForwardCountBox: Int = 0
    var bringForwardCountField: Int = 0
    var bringForwardCountMainParking: Int = 0
    var bringBackwordCountArea: Int = 0
    var bringBackwordCountBox: Int = 0
    var bringBackwordCountLine: Int = 0
    var bringBackwordCountLabel: Int = 0
    var bringBackwordCountMainParking: Int = 0
    var bringBackwordCountField: Int = 0

    lateinit var fusedLocationClient: FusedLocationProviderClient

    lateinit var mapFragment: SupportMapFragment


    /**
     * Holds a size in the "<width>x<height>" form that resizeField splits on "x".
     */
    private var fieldSize: String = ""
    private var fieldSizeId: String = ""
    lateinit var sportColor: String

    var params: List<Pair<String, String>> = listOf()


    var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    var latLngArrayList: ArrayList<LatLng> = ArrayList()
    var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    var lineMarkerList: ArrayList<LineModel> = ArrayList()
    var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    var circleMarkerList: ArrayList<CircleModel> = ArrayList()
    var pinPointMarkerList: ArrayList<PinPointModel> = ArrayList()
    var addLocationMarkerList: ArrayList<AddLocationModel> = ArrayList()

    var polygonOptions: PolygonOptions? = null

    fun saveSportsData(
        @Nullable sportid: String?,
        @Nullable sportname: String?,
        @Nullable sportcolor: String?,
        @Nullable sportimage: String?
    ): Boolean {
        // dbHelper must be set before this is called; the !! throws if it is still null.
        return dbHelper!!.insertSportsData(sportid, sportname, sportcolor, sportimage)
    }

    fun saveSportsSize(
        @Nullable sizeid: String?,
        @Nullable size: String?,
        @Nullable displaysize: String?,
        @Nullable user_id: String?,
        @Nullable sportId: String?
    ): Boolean {
        // sportList is reloaded from the database after every insert, whether or not it succeeded,
        // and the insert result is returned unchanged.
        val isSave = dbHelper!!.insertSportsSizeData(sizeid, size, displaysize, user_id, sportId)
        sportList = getSportsDataFromDatabase()
        return isSave
    }

    /**
     * Redraws the field at fieldEditPosition at the size held in fieldSize and fieldSizeId, in the
     * color from sportColor. fieldEditPosition must be a valid index into fieldPolygonMarkerList,
     * and sportColor must be set.
     */
    fun resizeField() {
        // The edited field's current polygon and center marker come off the map first, so the
        // redraw below does not leave a second copy on screen.
        FieldModel(fieldPolygonMarkerList[fieldEditPosition]).innerPolygon!!.remove()
        FieldModel(fieldPolygonMarkerList[fieldEditPosition]).centerMarker!!.remove()

        val newModel: FieldModel = fieldPolygonMarkerList[fieldEditPosition]
        val centerMarkerOption = MarkerOptions()

        // The new center marker sits where the old one was, so resizing keeps the field centered
        // in place.
        centerMarkerOption.position(newModel.centerMarker!!.position)

        centerMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_white)))

        val center = mMap.addMarker(centerMarkerOption.draggable(true))

        val currentModel: FieldModel = newModel
        currentModel.centerMarker = center

        val width: String = fieldSize.split("x").toTypedArray()[0]
        val height: String = fieldSize.split("x").toTypedArray()[1]
        // Height is passed before width here, both run through Utility.ydToMtrD and handed over as
        // strings.
        val latlng = Utility.getLatLongListFromMeters(
            currentModel.centerMarker!!.position,
            Utility.ydToMtrD(height.toDouble()).toString(),
            Utility.ydToMtrD(width.toDouble()).toString(),
            0.0
        )

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // sportColor must hold a valid color string. The fill is that color passed through
        // adjustAlpha with 20, and the outline is white.
        val polygonOptions = PolygonOptions().addAll(latlng)
            .fillColor(adjustAlpha((Color.parseColor(sportColor)), 20))
            .strokeColor(resources.getColor(R.color.white))
            .strokeWidth(5f)
            .zIndex(myZindex)
        // currentModel refers to the same object as the list element, so the fields set below
        // update the stored entry directly.
        val polygon: Polygon = mMap.addPolygon(polygonOptions)
        currentModel.color = Color.parseColor(sportColor)
        currentModel.fieldSize = fieldSize
        currentModel.fieldSizeId = fieldSizeId
        currentModel.innerPolygonList = latlng
        currentModel.innerPolygon = polygon
        fieldPolygonMarkerList[fieldEditPosition] = currentModel
        // Clears the edit flag once the resized field is stored back in the list.
        isFieldEdit = false

        currentModel.soccerModel = fieldPolygonMarkerList[fieldEditPosition].soccerModel
        currentModel.tennisModel = fieldPolygonMarkerList[fieldEditPosition].tennisModel
        currentModel.baseBallModel = fieldPolygonMarkerList[fieldEditPosition].baseBallModel
        currentModel.discGolfModel = fieldPolygonMarkerList[fieldEditPosition].discGolfModel
        currentModel.footBallModel = fieldPolygonMarkerList[fieldEditPosition].footBallModel
        currentModel.runningTracksModel = fieldPolygonMarkerList[fieldEditPosition].runningTracksModel
        currentModel.softBallModel = fieldPolygonMarkerList[fieldEditPosition].softBallModel
        currentModel.volleyBallModel = fieldPolygonMarkerList[fieldEditPosition].volleyBallModel

        // Reads the sport type of the edited field; the value is not used
        when {
            fieldPolygonMarkerList[fieldEditPosition].soccerModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].soccerModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].tennisModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].tennisModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].footBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].footBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].basketBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].basketBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].softBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].softBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].baseBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].baseBallModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].discGolfModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].discGolfModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].runningTracksModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].runningTracksModel!!.sportType
            }
            fieldPolygonMarkerList[fieldEditPosition].volleyBallModel != null -> {
                fieldPolygonMarkerList[fieldEditPosition].volleyBallModel!!.sportType
            }
        }

        // removeOldField runs before drawFieldDetail, with isNew and isCopy false, so the field is
        // redrawn in place and not added or duplicated.
        removeOldField(fieldPolygonMarkerList[fieldEditPosition])
        // Height and width go in as the plain parsed numbers, not the ydToMtrD values used for the
        // polygon above.
        drawFieldDetail(
            currentModel,
            center.position,
            currentModel.innerPolygon!!,
            height.toDouble(),
            width.toDouble(),
            isNew = false,
            isCopy = false,
            copyFieldModel = null
        )


    }
}
