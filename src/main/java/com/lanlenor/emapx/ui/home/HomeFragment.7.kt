package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.LabelModel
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
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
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
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private var isOverlayEdit: Boolean = false
    /**
     * Set to -1 after an edit completes.
     */
    private var overlayEditIndex: Int = 0
    /**
     * -1 means no field selected; see addPinPoint.
     */
    private var pinPointIndex = 0
    private var isLabelEdit: Boolean = false
    private var labelEditIndex: Int = 0

    private lateinit var labelMarkerList: ArrayList<LabelModel>
    internal var overlayModel: OverlayModel? = null
    private lateinit var overlayMarkerList: ArrayList<OverlayModel>
    internal var lineModel: LineModel? = null
    private var mainParkingPointMarker: Marker? = null
    private var pinPointMarker: Marker? = null
    private var isMainParking: Boolean = false
    private lateinit var lineMarkerList: ArrayList<LineModel>
    private var isNewLine = false
    private var isAddMyMAp = false
    private var pointsModel: PinPointModel? = null
    private val pinPointList = ArrayList<String>()
    private val pinPointNameList = ArrayList<String>()

    private lateinit var pinPointMarkerList: ArrayList<PinPointModel>
    /**
     * Every marker and overlay here uses this same z-index, so none is raised above another by
     * z-index.
     */
    private val myZindex = 0f

    /**
     * When not editing, this always draws the last entry of labelMarkerList, so the caller must
     * append the new LabelModel first. With isAddMyMAp the model's colors are used as ready color
     * ints; otherwise they are resolved as color resource IDs.
     */
    private fun addLabelToMap(isEdit: Boolean, position1: Int) {
        var position = position1
        if (!isEdit) {
            position = labelMarkerList.size - 1
        }
        val labelTextSize = labelMarkerList.get(position).labelTextSize
        // Text size is scaled from dp to px, for example 14 at density 3.0 gives 42 px.
        val bitmap = Utility.textAsBitmap(
            labelMarkerList.get(position).labelText, labelTextSize * resources.displayMetrics.density,
            if (isAddMyMAp) labelMarkerList.get(position).labelTextColor else ContextCompat.getColor(
                mContext!!,
                labelMarkerList.get(position).labelTextColor
            ),
            Utility.setFonts(labelMarkerList.get(position).labelFontName, mContext!!),
            if (isAddMyMAp) labelMarkerList.get(
                position
            ).labelBgColor else Utility.getColorWithFloatAlpha(
                ContextCompat.getColor(mContext!!, labelMarkerList.get(position).labelBgColor),
                labelMarkerList.get(position).backgroundColorAlpha
            )
        )
        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            Utility.setRoundedCornerBitmap(
                bitmap!!,
                if (isAddMyMAp) labelMarkerList.get(position).labelBgColor else Utility.getColorWithFloatAlpha(
                    ContextCompat.getColor(
                        mContext!!,
                        labelMarkerList.get(position).labelBgColor
                    ),
                    labelMarkerList.get(position).backgroundColorAlpha
                ),
                5,
                0,
                mContext!!
            )
        )
        // Editing swaps the icon on the existing marker, which must already be set. It also ends
        // edit mode, with -1 meaning no label selected.
        if (isEdit) {
            labelMarkerList.get(position).labelMarker!!.setIcon(bitmapDescriptor)
            isLabelEdit = false
            labelEditIndex = -1
        } else {
            val markerOptions = MarkerOptions()
            markerOptions.position(labelMarkerList.get(position).labelLatLng!!).zIndex(myZindex)
            markerOptions.icon(bitmapDescriptor)
            val marker = getMMap()?.addMarker(markerOptions.draggable(true))
            labelMarkerList.get(position).labelMarker = marker
        }

        // The flag is cleared after every call, so the color-int mode applies to one label only.
        isAddMyMAp = false
    }

    /**
     * Does nothing until lineModel is set. The first point of a new line stores the model in
     * lineMarkerList. Later points extend the last stored line, so that line must be the one being
     * drawn.
     */
    private fun addLine(latLng: LatLng?) {
        try {


            if (lineModel != null) {

                val markerOptions = MarkerOptions()
                markerOptions.position(latLng!!).zIndex(myZindex)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        getBitmap(R.drawable.ic_pin_magenta)
                    )
                )
                // A null map or null latLng throws here. The catch below swallows it, so no point
                // is added and isNewLine stays unchanged.
                val marker1 = getMMap()?.addMarker(markerOptions.draggable(true))!!
                if (isNewLine) {
                    drawLine(lineModel!!, marker = marker1)
                    lineMarkerList.add(lineModel!!)
                    isNewLine = false
                } else {
                    val polyLineOptions = lineMarkerList[lineMarkerList.size - 1]
                    drawLine(polyLineOptions, marker = marker1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * There is only one main parking marker. The first call creates it and later calls move it.
     */
    private fun addMainParkingPoint(latLng: LatLng?) {
        try {
            if (mainParkingPointMarker == null) {
                val markerOptions = MarkerOptions()
                markerOptions.position(latLng!!).zIndex(myZindex)
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        getBitmap(R.drawable.ic_main_parking_point)
                    )
                )
                mainParkingPointMarker = getMMap()?.addMarker(markerOptions.draggable(true))
            } else {
                // A null latLng throws before isMainParking is cleared, so the next tap tries
                // again.
                mainParkingPointMarker!!.setPosition(latLng!!)
            }

            mainParkingPointMarker!!.isVisible = true
            // Entry 3 of the component list is hidden and the mode flag is cleared, so the next
            // map tap does not place the point again.
            getComponentList()
                .get(3)
                .display = false
            isMainParking = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addOverlay(latLng: LatLng) {

        try {
            if (overlayModel != null) {
                // The position is stored before the dialog opens, so the dialog works with the
                // tapped point.
                overlayModel!!.overlayLatLng = latLng
                showAddLabelDialog("IsOverlay", latLng)
            }
            if (overlayModel!!.groundOverlay != null) {
                // A model that already has a ground overlay has its point reset to "0".
                overlayModel!!.point = "0"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like addLabelToMap, a new overlay is always taken from the end of overlayMarkerList. A new
     * entry gets a draggable cyan pin as well as the text overlay.
     */
    private fun addOverlayToMap(isEdit: Boolean, position1: Int) {
        var position = position1
        if (!isEdit) {
            position = overlayMarkerList.size - 1
        }

        val overlayTextSize = overlayMarkerList.get(position).overlayTextSize
        val bitmap = Utility.textAsBitmap(
            overlayMarkerList.get(position).overlayText,
            overlayTextSize.toFloat() * resources.displayMetrics.density,
            resources.getColor(overlayMarkerList.get(position).overlayTextColor),
            Utility.setFonts(overlayMarkerList.get(position).overlayFontName, mContext!!),
            Utility.getColorWithFloatAlpha(
                resources.getColor(overlayMarkerList.get(position).overlayBgColor),
                overlayMarkerList.get(position).backgroundColorAlpha
            )
        )

        // The paint size is not multiplied by density, unlike the bitmap's, so the measured width
        // and the overlay's width on the ground are the same on every screen.
        var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.typeface = Utility.setFonts(overlayMarkerList.get(position).overlayFontName, mContext!!)
        textPaint.textSize = overlayTextSize.toFloat()
        var bounds: Rect = Rect()
        textPaint.getTextBounds(
            overlayMarkerList.get(position).overlayText, 0,
            overlayMarkerList.get(position).overlayText.length, bounds
        )


        // GroundOverlayOptions.position takes the width in meters, so the measured text width in
        // pixels becomes meters. A text 120 px wide gives an overlay 40 m wide, and the height
        // follows the bitmap's aspect ratio.
        val width=bounds.width()/3



        if (isEdit) {
            // The old overlay is removed first; otherwise the map would keep both the old and the
            // new text.
            overlayMarkerList.get(position).groundOverlay?.remove()
            val groundOverLay =
                GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(
                        overlayMarkerList.get(position).overlayLatLng,
                        width.toFloat()
                    )
                    .bearing(overlayMarkerList.get(position).angle)
                    .zIndex(myZindex)

            overlayMarkerList.get(position).groundOverlay =
                getMMap()?.addGroundOverlay(groundOverLay.clickable(true))

            isOverlayEdit = false
            overlayEditIndex = -1
        } else {
            val markerOptions = MarkerOptions()
            markerOptions.position(overlayMarkerList.get(position).overlayLatLng!!)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(R.drawable.ic_pin_cyan)
                )
            )
            overlayMarkerList.get(position).overlayMarker =
                getMMap()?.addMarker(markerOptions.draggable(true))

            val groundOverLay =
                GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .position(
                        overlayMarkerList.get(position).overlayLatLng,
                        width.toFloat()
                    )
                    .bearing(overlayMarkerList.get(position).angle).zIndex(myZindex)

            overlayMarkerList.get(position).groundOverlay =
                getMMap()?.addGroundOverlay(groundOverLay.clickable(true))

        }


    }

    /**
     * latLng is not read; the position comes from the model's overlayLatLng.
     */
    private fun addOverlayToMap(isEdit: Boolean, position1: Int, latLng: LatLng?) {
        var position = position1
        if (!isEdit) {
            position = overlayMarkerList.size - 1
        }

        val overlayTextSize = overlayMarkerList[position].overlayTextSize
        val bitmap = Utility.textAsBitmap(
            overlayMarkerList[position].overlayText,
            overlayTextSize.toFloat() * resources.displayMetrics.density,
            ContextCompat.getColor(mContext!!, overlayMarkerList[position].overlayTextColor),
            Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext!!),
            Utility.getColorWithFloatAlpha(
                ContextCompat.getColor(mContext!!, overlayMarkerList[position].overlayBgColor),
                overlayMarkerList[position].backgroundColorAlpha
            )
        )

        var textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

        textPaint.typeface =
            Utility.setFonts(overlayMarkerList[position].overlayFontName, mContext!!)
        textPaint.textSize = overlayTextSize.toFloat()
        var bounds: Rect = Rect()
        textPaint.getTextBounds(
            overlayMarkerList.get(position).overlayText, 0,
            overlayMarkerList.get(position).overlayText.length, bounds
        )

        val descriptor: BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
        if (isEdit) {
            overlayMarkerList[position].groundOverlay?.remove()
            // Here the width is the character count taken as meters. "North" gives a 5 m wide
            // overlay, whatever the font size. The bounds measured above are not used for it.
            val groundOverLay =
                GroundOverlayOptions().image(descriptor)
                    .position(
                        overlayMarkerList[position].overlayLatLng,
                        overlayMarkerList[position].overlayText.length.toFloat()
                    )
                    .bearing(overlayMarkerList[position].angle)
                    .zIndex(myZindex)

            overlayMarkerList[position].groundOverlay =
                getMMap()?.addGroundOverlay(groundOverLay.clickable(true))

            isOverlayEdit = false
            overlayEditIndex = -1
        } else {
            val markerOptions = MarkerOptions()
            markerOptions.position(overlayMarkerList[position].overlayLatLng!!)
            markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    getBitmap(R.drawable.ic_pin_cyan)
                )
            )

            // This branch sets neither bearing nor clickable, unlike the edit branch, so a new
            // overlay is drawn at bearing 0.
            val groundOverLay =
                GroundOverlayOptions().image(descriptor)
                    .position(
                        overlayMarkerList[position].overlayLatLng,
                        overlayMarkerList[position].overlayText.length.toFloat()
                    )
                    .zIndex(myZindex)

            overlayMarkerList[position].groundOverlay =
                getMMap()?.addGroundOverlay(groundOverLay)

            overlayMarkerList[position].overlayMarker =
                getMMap()?.addMarker(markerOptions.draggable(true))

        }


    }

    /**
     * pinPointList and pinPointNameList are read at the same pinPointIndex, so they must stay the
     * same length and order. -1 means no field is chosen; then only a message is shown and nothing
     * is placed.
     */
    @SuppressLint("SetTextI18n")
    private fun addPinPoint(latLng: LatLng) {
        try {

            if (pinPointIndex == -1) {
                Utility.dialogMessage(
                    mContext!!,
                    resources.getString(R.string.please_select_field)
                )
            } else {
                // pointsModel must be set before a tap; if it is null the exception is caught
                // below and nothing is placed.
                pointsModel!!.pinPointLatLng = latLng
                if (pinPointMarkerList.size > 0) {
                    var index = -1
                    if (pinPointMarker != null) {

                        // If the current pin marker belongs to a stored entry, that entry is
                        // replaced in place. Otherwise a new entry is appended. With duplicates,
                        // the last match wins.
                        for (i in pinPointMarkerList.indices) {
                            if (pinPointMarker == pinPointMarkerList[i]!!.pinPointMarker) {
                                index = i
                            }
                        }
                    }
                    if (index != -1) {
                        if (pinPointMarker != null) {
                            pinPointMarker!!.remove()
                        }

                        val markerOptions = MarkerOptions()
                        markerOptions.position(latLng)
                        markerOptions.icon(
                            BitmapDescriptorFactory.fromBitmap(
                                resizeMarker(
                                    pinPointList[pinPointIndex]
                                )
                            )
                        )

                        val width: Int = pointsModel!!.width


                        this.pinPointMarker = getMMap()?.addMarker(markerOptions.draggable(true))
                        pointsModel!!.pinPointMarker = pinPointMarker
                        showFieldNumberTitleDialog(pinPointList[pinPointIndex], index, false)
                        pointsModel!!.url = pinPointList[pinPointIndex]
                        pointsModel!!.pinname = pinPointNameList[pinPointIndex]
                        pointsModel!!.type = "pinpoints"
                        // The replacement keeps the list size unchanged. Returning here stops the
                        // append below.
                        pinPointMarkerList.set(index, pointsModel!!)
                        return
                    }
                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            resizeMarker(
                                pinPointList[pinPointIndex]
                            )
                        )
                    )

                    val width: Int = pointsModel!!.width


                    this.pinPointMarker = getMMap()?.addMarker(markerOptions.draggable(true))
                    pointsModel!!.pinPointMarker = pinPointMarker
                    pointsModel!!.url = pinPointList[pinPointIndex]
                    pointsModel!!.pinname = pinPointNameList[pinPointIndex]
                    pointsModel!!.type = "pinpoints"
                    // -1 tells the dialog this is a new pin rather than an existing index.
                    showFieldNumberTitleDialog(pinPointList[pinPointIndex], index, false)
                    pinPointMarkerList.add(pointsModel!!)

                } else {


                    val markerOptions = MarkerOptions()
                    markerOptions.position(latLng)
                    markerOptions.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            resizeMarker(
                                pinPointList[pinPointIndex]
                            )
                        )
                    )

                    val width: Int = pointsModel!!.width
                    val thread = Thread { }
                    thread.start()


                    val marker = getMMap()?.addMarker(markerOptions.draggable(true))
                    pinPointMarker = marker
                    pointsModel!!.pinPointMarker = marker
                    pointsModel!!.url = pinPointList[pinPointIndex]
                    pointsModel!!.pinname = pinPointNameList[pinPointIndex]
                    pointsModel!!.type = "pinpoints"


                    showFieldNumberTitleDialog(pinPointList[pinPointIndex], -1, false)
                    pinPointMarkerList.add(pointsModel!!)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
