package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.EditorInfo
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.RectangleSize
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.KodeinAware

// This file is an excerpt of the class HomeFragment. It covers the handling of
// map markers, overlays, labels, colours, the location search and some mode flags;
// the rest of the class is declared elsewhere.
// Members used here and declared elsewhere in the class:
//   private fun addSymbols(latLng: LatLng)
//   private fun drawFieldDetail(fieldModel: FieldModel, center: LatLng, polygon: Polygon, height: Double, width: Double, isNew: Boolean, isCopy: Boolean, copyFieldModel: FieldModel?)
//   private fun removeOldField(fieldModel: FieldModel)
//   mMap: GoogleMap
@Suppress("DEPRECATION")
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
    private val LAUNCH_SCAN_BARCODE_ACTIVITY: Int

    // Initialization of Components
    private var isDestination: Boolean = false
    private var isField: Boolean = false
    private var isPinPoint: Boolean = false
    private var isFieldNumbers: Boolean = false
    private var isSymbols: Boolean = false
    private var isArea: Boolean = false
    private var isLine: Boolean = false
    private var isDashLine: Boolean = false
    private var isLabel: Boolean = false
    private var isOverlay: Boolean = false
    private var isBox: Boolean = false
    private var isMainParking: Boolean = false
    private var isCircle: Boolean = false
    private var isFreehandDraw: Boolean = false
    private var isLiveDraw: Boolean = false
    private var isLiveRoadDraw: Boolean = false
    private var isSave: Boolean = false
    private var isClearMap: Boolean = false

    companion object {
    /**
     * This flag lives in the companion object, so it is shared by every HomeFragment instance and
     * outlives any single one.
     */
    var isCloneMap: Boolean = false
    }

    // Initialization of Labels and OverlaysActions
    private var isLabelBg: Boolean = false
    private var isOverlayBg: Boolean = false

    private var labelEditIndex = 0
    private var overlayEditIndex = 0

    private var labelModel: LabelModel? = null
    private var overlayModel: OverlayModel? = null

    private var isLabelEdit: Boolean = false
    private var isOverlayEdit: Boolean = false

    private var lineModel: LineModel? = null
    private var boxModel: BoxModel? = null
    private var areaModel: AreaModel? = null
    private var circleModel: CircleModel? = null

    private lateinit var binding: FragmentHomeBinding  // view binding

    private var dbHelper: DatabaseHelper? = null
    private var selectedColor = R.color.white

    private val colorsList = ArrayList<Int>()
    private var fieldPolygonMarkerList = ArrayList<FieldModel>()
    private var overlayMarkerList = ArrayList<OverlayModel>()
    private var labelMarkerList = ArrayList<LabelModel>()

    private var useCaseArray = JSONArray()
    private var useCaseList = ArrayList<UseCaseData>()

    private fun resizeMarker(imageName: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val scaleHeight = resources.displayMetrics.density
            val scaleWidth = resources.displayMetrics.density

            var image = Utility.getBitmapFromURL(imageName)

            // The Glide target overwrites image and bitmap only when onResourceReady runs, which
            // may happen after this method has returned.
            Glide.with(this).asBitmap().load(imageName)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        image = resource
                        bitmap = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            // If the URL load left image null, this !! throws a NullPointerException, which the
            // IOException catch does not handle; the method returns null only when an IOException
            // is caught.
            val width = image!!.width
            val height = image!!.height
            val ratio = width / height
            bitmap = image
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    private fun rotateOverlay(indexOverlay: Int, angle: Int) {
        // The angle is stored as a whole number and applied as the overlay's bearing in degrees;
        // the index must be in range and the ground overlay already drawn.
        overlayMarkerList[indexOverlay].angle = angle
        overlayMarkerList[indexOverlay].groundOverlay!!.bearing = angle.toFloat()
    }

    private fun rotatePolygon(index: Int, angle: Int) {
        // fieldSize must contain an "x"; without one, size[1] throws an IndexOutOfBoundsException.
        val size = fieldPolygonMarkerList[index].fieldSize!!.split("x")
        val width = size[0]
        val height = size[1]
        val latLng  = fieldPolygonMarkerList[index].centerMarker!!.position

        var newList = Utility.getLatLongListFromMeters(
            latLng,
            width,
            height,
            4.2426,
            angle.toDouble()
        )!!

        // fieldSize is read as "width x height" in yards, e.g. "100x50" gives width "100" and
        // height "50"; both are converted to meters and passed with height first and width second.
        newList = Utility.getLatLongListFromMeters(
            latLng,
            Utility.ydToMtrD(height.toDouble()).toString(),
            Utility.ydToMtrD(width.toDouble()).toString(),
            0.0,
            angle.toDouble()
        )!!

        // rotate code
        fieldPolygonMarkerList[index].angle = angle
        // The inner polygon gets its rotated points before the redraw, because drawFieldDetail
        // receives this same polygon.
        fieldPolygonMarkerList[index].innerPolygon!!.points = newList
        fieldPolygonMarkerList[index].innerPolygonList = newList
        fieldPolygonMarkerList[index].setRotation = true

        removeOldField(fieldPolygonMarkerList[index])

        // Height and width are passed here as the yard values from fieldSize, not the meter values
        // used for the points.
        drawFieldDetail(
            fieldPolygonMarkerList[index], latLng, fieldPolygonMarkerList[index].innerPolygon!!, height.toDouble(), width.toDouble(), false, false, null
        )

    }

    private fun saveRectangleSize(data: RectangleSize) {
        dbHelper!!.insertRectangleSizeData(data.sizeid, data.size, data.displaysize, data.user_id)
    }

    private fun saveUseCase() {
        // The array is rebuilt on each call, so items deselected since the last save drop out;
        // only selected items are written, with "selected" as the string "1".
        useCaseArray = JSONArray()

        for (item in useCaseList) {
            val obj = JSONObject()
            if (item.isSelected) {
                try {
                    obj.put("usecaseid", item.usecaseid)
                    obj.put("name", item.name)
                    obj.put("selected", "1")

                    // A JSONException skips only this item; the loop goes on with the rest.
                    useCaseArray.put(obj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun scanQRCode() {
        val intent = Intent(mContext, ScannedBarcodeActivity::class.java)
        // The scan result comes back to onActivityResult under this request code.
        startActivityForResult(intent, LAUNCH_SCAN_BARCODE_ACTIVITY)
    }

    private fun searchLocation() {
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Utility.hideSoftKeyboard(requireActivity())
                // With empty text the keyboard is still hidden but the camera does not move.
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    // The lookup result is read as latitude at index 0 and longitude at index 1; a
                    // null result throws here.
                    val latLng = Utility.getLatLng(mContext, binding.etSearch.text.toString())!!
                    val cameraPosition = CameraPosition.Builder().target(LatLng(latLng[0], latLng[1]))
                        .zoom(mMap.cameraPosition.zoom).build()
                    val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)
                    mMap.animateCamera(cameraUpdate)
                }
                // Only the search action is consumed; other editor actions return false and get
                // the default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    private fun selectSymbolSize(size: Int, dialog: Dialog) {
        // The width is set before addSymbols so the redrawn symbol uses the new size at the
        // overlay's current position.
        overlayModel!!.width = size
        addSymbols(LatLng(overlayModel!!.groundOverlay!!.position.latitude, overlayModel!!.groundOverlay!!.position.longitude))
        dialog.dismiss()
    }

    private fun setColorclick(position: Int) {
        selectedColor = colorsList[position]

        // Every pending model that is not null takes the colour, so several shapes can change in
        // one click.
        if (areaModel != null) {
            areaModel!!.color = colorsList[position]
        }

        if (circleModel != null) {
            circleModel!!.color = colorsList[position]
        }

        if (boxModel != null) {
            boxModel!!.color = colorsList[position]
        }

        if (lineModel != null) {
            lineModel!!.color = colorsList[position]
        }

        // In edit mode the colour goes to the existing label at labelEditIndex, and -1 means no
        // target; a pending labelModel is left unchanged.
        if (isLabelEdit) {
            if (labelEditIndex != -1) {
                // isLabelBg picks the background colour; otherwise the text colour is set.
                if (!isLabelBg) {
                    labelMarkerList[labelEditIndex].labelTextColor = colorsList[position]
                } else {
                    labelMarkerList[labelEditIndex].labelBgColor = colorsList[position]
                }
            }
        } else {
            if (labelModel != null) {
                if (!isLabelBg) {
                    labelModel!!.labelTextColor = colorsList[position]
                } else {
                    labelModel!!.labelBgColor = colorsList[position]
                }
            }
        }


        if (isOverlayEdit) {
            if (overlayEditIndex != -1) {
                // As with labels, isOverlayBg picks the background and otherwise the text colour
                // is set.
                if (isOverlayBg)
                    overlayMarkerList[overlayEditIndex].overlayBgColor = colorsList[position]
                else
                    overlayMarkerList[overlayEditIndex].overlayTextColor = colorsList[position]
            }
        } else {
            if (overlayModel != null) {
                if (isOverlayBg)
                    overlayModel!!.overlayBgColor = colorsList[position]
                else
                    overlayModel!!.overlayTextColor = colorsList[position]
            }
        }
    }

    //_________________  Setting Default With Valus______________________

    private fun setComponentFlags(
        isDestination: Boolean,
        isField: Boolean,
        isPinPoint: Boolean,
        isFieldNumbers: Boolean,
        isSymbols: Boolean,
        isArea: Boolean,
        isLine: Boolean,
        isDashLine: Boolean,
        isLabel: Boolean,
        isOverlay: Boolean,
        isBox: Boolean,
        isMainParking: Boolean,
        iscircle: Boolean,
        isFreehandDraw: Boolean,
        isLiveDraw: Boolean,
        isLiveRoadDraw: Boolean,
        isSave: Boolean,
        isClearMap: Boolean
    ) {
        // All 18 mode flags are overwritten in one call, so turning one mode on turns the others
        // off; the arguments are positional and must stay in this order.
        this.isDestination = isDestination
        this.isField = isField
        this.isPinPoint = isPinPoint
        this.isFieldNumbers = isFieldNumbers
        this.isSymbols = isSymbols
        this.isArea = isArea
        this.isLine = isLine
        this.isDashLine = isDashLine
        this.isLabel = isLabel
        this.isOverlay = isOverlay
        this.isBox = isBox
        this.isMainParking = isMainParking
        this.isCircle = iscircle
        this.isFreehandDraw = isFreehandDraw
        this.isLiveDraw = isLiveDraw
        this.isLiveRoadDraw = isLiveRoadDraw
        this.isSave = isSave
        this.isClearMap = isClearMap
    }

}
