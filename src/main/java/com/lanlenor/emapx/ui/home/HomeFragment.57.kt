package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.other.MyPermissions
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.SharePreference
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import org.kodein.di.KodeinAware

open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private var mGoogleApiClient: GoogleApiClient? = null
    private var eventPointMarker: Marker? = null

    private var polygonFieldDrag: Polygon? = null
    private var destinationMarker: Marker? = null
    private var pinPointMarker: Marker? = null
    private var isAreaMarkerDrag: Boolean = false
    private var isCircleMarkerDrag: Boolean = false
    private var isOverlayMarkerDrag: Boolean = false
    private var isBoxMarkerDrag: Boolean = false
    private var isLineMarkerDrag: Boolean = false

    /**
     * The index fields use -1 to mean no shape or handle is selected.
     */
    private var areaListIndex: Int = -1
    private var areaMarkerIndex: Int = -1
    private var lineListIndex: Int = -1
    private var lineMarkerIndex: Int = -1
    private var dragOverlayIndex: Int = -1
    private var dragBoxCenterIndex: Int = -1
    private var dragCircleCenterIndex: Int = -1
    private var dragCircleBottomIndex: Int = -1
    private var dragBoxBottomRightIndex: Int = -1


    private var circleListIndex: Int = -1
    private var circleMarkerIndex: Int = -1

    private var mainParkingPointMarker: Marker? = null
    private var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var lineMarkerList: ArrayList<LineModel> = ArrayList()
    private var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    private var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    private var circleMarkerList: ArrayList<CircleModel> = ArrayList()
    private var adMarkerList: ArrayList<Marker> = ArrayList()
    private var pinPointMarkerList: ArrayList<PinPointModel> = ArrayList()
    private var addLocationMarkerList: ArrayList<AddLocationModel> = ArrayList()




    /**
     * Categories are checked in a fixed order and the first match wins; isClick keeps later
     * categories from also handling the same marker. The method always returns true, so GoogleMap
     * never runs its default marker behaviour of centring the camera and opening the info window.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        // Runs on every marker click, before any category is matched and even when no marker
        // matches.
        sopRotation()



        // Set once a category claims the marker, so the checks that follow are skipped.
        var isClick = false

        if (fieldPolygonMarkerList.isNotEmpty()) {
            for (markerModel in fieldPolygonMarkerList.withIndex())
                if (marker == fieldPolygonMarkerList[markerModel.index].centerMarker) {
                    isClick = true
                    if (marker != null) {
                        showFieldMarkerClickDialog(marker, markerModel.index)
                    }
                    return true
                }
        }

        if (!isClick) {
            if (overlayMarkerList.isNotEmpty()) {
                for (markerModel in overlayMarkerList.withIndex())
                    if (marker == overlayMarkerList[markerModel.index].overlayMarker) {
                        isClick = true
                        // isPoint is compared as the string "1"; any other value, including null,
                        // opens the plain overlay dialog.
                        if (overlayMarkerList[markerModel.index].isPoint == "1") {
                            if (overlayMarkerList[markerModel.index].overlayMarker != null) {
                                if (getOverlayMarkerList()[markerModel.index].groundOverlay != null) {
                                    showFieldNumberMarkerOverlayClickDialog(
                                        overlayMarkerList[markerModel.index].overlayMarker!!,
                                        getOverlayMarkerList()[markerModel.index].groundOverlay!!,
                                        markerModel.index
                                    )
                                }
                            }
                            // This check is independent of the one above, so a point overlay that
                            // has both a ground overlay and an image name opens both dialogs.
                            if (overlayMarkerList[markerModel.index].fieldImageName != null) {
                                val fieldName: String? =
                                    Utility.getImageName(overlayMarkerList[markerModel.index].fieldImageName!!)
                                if (fieldName != null) {
                                    showFieldNumberTitleDialog(fieldName, markerModel.index, true)
                                }
                            }

                        } else {

                            showOverlayClickDialog(markerModel.index)
                        }

                        return true
                    }
            }

        }

        if (!isClick) {
            if (pinPointMarkerList.isNotEmpty()) {
                for (markerModel in pinPointMarkerList.withIndex())
                    if (marker == pinPointMarkerList[markerModel.index].pinPointMarker) {
                        isClick = true
                        if (pinPointMarkerList[markerModel.index].pinPointMarker != null) {
                            // A pin point with no url is still claimed by this click but opens no
                            // dialog.
                            if (getPinPointMarkerList()[markerModel.index].url != null) {
                                showPinpointMarkerClickDialog(
                                    pinPointMarkerList[markerModel.index].pinPointMarker!!,
                                    markerModel.index,
                                    getPinPointMarkerList()[markerModel.index].url!!
                                )
                            }
                        }
                        return true
                    }
            }

        }



        //Area
        if (!isClick) {
            if (areaMarkerList.isNotEmpty()) {
                for (position in areaMarkerList.withIndex()) {

                    // The break below leaves only this inner loop, so the remaining areas are
                    // still scanned; isClick still stops the categories that follow.
                    for (index in areaMarkerList[position.index].markerList.indices) {
                        if (marker == areaMarkerList[position.index].markerList[index]) {
                            val clickedMarker: Marker = areaMarkerList[position.index].markerList[index] as Marker

                            isClick = true
                            showAreaMarkerClickDialog(clickedMarker, position.index, index)
                            break
                        }
                    }
                }
            }
        }

        //circle
        if (!isClick) {
            if (circleMarkerList.isNotEmpty()) {
                for (position in circleMarkerList.withIndex())
                    if (marker == circleMarkerList[position.index].centerMarker) {
                        isClick = true
                        if (circleMarkerList[position.index].centerMarker != null) {
                            showCircleMarkerClickDialog(
                                circleMarkerList[position.index].centerMarker!!,
                                position.index
                            )
                        }
                        return true
                    }
            }
        }

        //line
        if (!isClick) {
            if (lineMarkerList.isNotEmpty()) {
                for (position in lineMarkerList.withIndex()) {

                    // The break below leaves only this inner loop, so the remaining lines are
                    // still scanned.
                    for (index in lineMarkerList[position.index].markerList.indices) {
                        if (marker == lineMarkerList[position.index].markerList[index]) {
                            val clickedMarker: Marker = lineMarkerList[position.index].markerList[index] as Marker

                            isClick = true

                            showLineMarkerClickDialog(clickedMarker, position.index, index)
                            break
                        }
                    }
                }
            }
        }

        //Label
        if (!isClick) {
            if (labelMarkerList.isNotEmpty()) {
                for (markerModel in labelMarkerList.withIndex())
                    if (marker == labelMarkerList[markerModel.index].labelMarker) {
                        isClick = true
                        if (labelMarkerList[markerModel.index].labelMarker != null) {
                            showLabelMarkerClickDialog(
                                labelMarkerList[markerModel.index].labelMarker!!,
                                markerModel.index
                            )
                        }
                        return true
                    }
            }
        }

        //Box
        if (!isClick) {
            if (boxMarkerList.isNotEmpty()) {
                for (position in boxMarkerList.withIndex())
                    if (marker == boxMarkerList[position.index].centerMarker) {
                        isClick = true
                        if (boxMarkerList[position.index].centerMarker != null) {
                            showBoxMarkerClickDialog(
                                boxMarkerList[position.index].centerMarker!!,
                                position.index
                            )
                        }
                        return true
                    }
            }
        }

        //add Location
        if (!isClick) {
            if (addLocationMarkerList.isNotEmpty()) {
                for (markerModel in addLocationMarkerList.withIndex())
                    if (marker == addLocationMarkerList[markerModel.index].locationMarker) {
                        isClick = true
                        val clickedMarker: Marker = addLocationMarkerList[markerModel.index].locationMarker
                        showAddLocationMarkerClickDialog(clickedMarker, markerModel.index)
                        return true
                    }
            }
        }


        //AdMarker
        if (!isClick) {
            if (adMarkerList.isNotEmpty()) {
                for (position in adMarkerList.withIndex())
                    if (marker == adMarkerList[position.index]) {
                        isClick = true
                        // Returning true suppresses the default info window, so it is opened here
                        // by hand.
                        marker?.showInfoWindow()
                        return true
                    }
            }
        }


        //mainparkingPoint
        if (!isClick) {
            // This branch does not set isClick, so the event marker check below still runs.
            if (mainParkingPointMarker != null) {
                if (marker == mainParkingPointMarker) {
                    showMainParkingClickDialog(mainParkingPointMarker!!)
                }
            }
        }



        //EventMarker
        if (!isClick) {
            if (eventPointMarker != null) {
                if (marker == eventPointMarker) {
                    isClick = true
                    // The image picker opens only when the camera permissions are already granted;
                    // otherwise the click is consumed and nothing happens.
                    if (MyPermissions.checkCameraAllPermissions(mContext)) {
                        onSelectImageClick()
                    }

                }
            }
        }

        return true

    }





    /**
     * Each handler fires only if onMarkerDragStart set its flag or index, and more than one can
     * run for the same drag event.
     */
    override fun onMarkerDrag(marker: Marker?) {


        if (polygonFieldDrag != null) {
            if (marker != null) {
                dragPolygon(marker, dragPolygonIndex)
            }

        }

        if (isAreaMarkerDrag) {
            if (marker != null) {
                dragArea(marker)
            }

        }
        if (isLineMarkerDrag) {
            if (marker != null) {
                dragLine(marker)
            }

        }
        if (isOverlayMarkerDrag) {
            if (marker != null) {
                dragOverlay(marker, dragOverlayIndex)
            }
        }

        if (isCircleMarkerDrag) {
            // The centre handle is passed to dragCircle and the bottom-right handle to drawCircle;
            // onMarkerDragStart sets exactly one of the two indices to -1 when it matches a circle
            // handle.
            if (dragCircleCenterIndex != -1) {
                if (marker != null) {
                    dragCircle(marker, dragCircleCenterIndex)
                }
            }
            if (dragCircleBottomIndex != -1) {
                if (marker != null) {
                    drawCircle(marker, dragCircleBottomIndex)
                }
            }

        }
        if (isBoxMarkerDrag) {
            // Same split as circles: centre index goes to dragBox, bottom-right index goes to
            // drawBox.
            if (dragBoxCenterIndex != -1) {
                if (marker != null) {
                    dragBox(marker, dragBoxCenterIndex)
                }
            }
            if (dragBoxBottomRightIndex != -1) {
                if (marker != null) {
                    drawBox(marker, dragBoxBottomRightIndex)
                }
            }

        }
    }

    override fun onMarkerDragEnd(marker: Marker) {
        if (marker == destinationMarker) {
            val position: Marker = marker
            // Stored as "lat,lng" with six decimals, e.g. 12.3456789 and 98.7 become
            // "12.345679,98.700000".
            val latitude: String = String.format("%.06f", position.position.latitude)
            val longitude: String = String.format("%.06f", position.position.longitude)
            val sourceLatLong = latitude + "," + longitude
            MySharedPref.setString(mContext, MyConstant.DESTINATION_LAT_LONG, sourceLatLong)
        }
        if (marker == mainParkingPointMarker) {
            val position: Marker = marker
            val latitude: String = String.format("%.06f", position.position.latitude)
            val longitude: String = String.format("%.06f", position.position.longitude)
        }


        // Keeps the label's stored position in step with where its marker was dropped.
        for (position in labelMarkerList.withIndex())
            if (marker == labelMarkerList[position.index].labelMarker) {
                labelMarkerList[position.index].labelMarker = marker
                labelMarkerList[position.index].labelLatLng = marker.position
                break
            }
        for (position in addLocationMarkerList.withIndex())
            if (marker == addLocationMarkerList[position.index].locationMarker) {
                addLocationMarkerList[position.index].locationMarker = marker
                break
            }



        // Only the flag and the circleListIndex and circleMarkerIndex fields are reset here;
        // dragCircleCenterIndex and dragCircleBottomIndex keep their last values.
        if (isCircleMarkerDrag) {
            isCircleMarkerDrag = false
            circleListIndex = -1
            circleMarkerIndex = -1
        }

        // Clearing polygonFieldDrag is what stops onMarkerDrag from moving the field polygon once
        // the drag has ended.
        if (polygonFieldDrag != null) {
            polygonFieldDrag = null
            dragPolygonIndex = -1

        }


        if (isAreaMarkerDrag) {
            isAreaMarkerDrag = false
            areaListIndex = -1
            areaMarkerIndex = -1
        }


        if (isLineMarkerDrag) {
            isLineMarkerDrag = false
            lineListIndex = -1
            lineMarkerIndex = -1
        }

        if (isOverlayMarkerDrag) {
            isOverlayMarkerDrag = false
            dragOverlayIndex = -1

        }

        if (isBoxMarkerDrag) {
            if (dragBoxBottomRightIndex != -1) {
                // Requires bottomRightMarker to be non-null for the dragged box, or !! throws.
                boxMarkerList[dragBoxBottomRightIndex].bottomRightMarker!!.position = marker.position
            }

            // Snap every box's bottom-right handle back onto its polygon corner
            for (position in boxMarkerList.indices) {
                // Every box must have a bottom-right marker and a polygon list with at least four
                // points, or this throws.
                boxMarkerList[position].bottomRightMarker!!.position = boxMarkerList[position].polygonList!![3]
            }


            dragBoxCenterIndex = -1
            dragBoxBottomRightIndex = -1
            isBoxMarkerDrag = true
        }
    }


    /**
     * -1 means no field polygon is being dragged; it is set together with polygonFieldDrag in
     * onMarkerDragStart.
     */
    private var dragPolygonIndex: Int = -1

    /**
     * Records which shape and which handle the drag started on, so that onMarkerDrag and
     * onMarkerDragEnd know what to update.
     */
    override fun onMarkerDragStart(marker: Marker) {
        if (fieldPolygonMarkerList.size > 0) {
            for (position in fieldPolygonMarkerList.withIndex())
                if (marker == fieldPolygonMarkerList[position.index].centerMarker) {
                    polygonFieldDrag = fieldPolygonMarkerList[position.index].innerPolygon
                    dragPolygonIndex = position.index
                    break
                }

        }

        // The loop sets isCircleMarkerDrag as soon as the list is non-empty, even when the dragged
        // marker is not a circle handle. onMarkerDrag therefore relies on the two circle indices
        // to decide what moves.
        if (circleMarkerList.size > 0) {
            for (position in circleMarkerList.withIndex()) {
                isCircleMarkerDrag = true
                if (marker == circleMarkerList[position.index].centerMarker) {
                    dragCircleCenterIndex = position.index
                    dragCircleBottomIndex = -1
                    break
                } else if (marker == circleMarkerList[position.index].bottomRightMarker) {
                    dragCircleBottomIndex = position.index
                    dragCircleCenterIndex = -1
                    break
                }

            }

        }

        if (areaMarkerList.size > 0) {
            for (position in areaMarkerList.withIndex()) {
                // The break below leaves only this inner loop; later areas are still scanned, and
                // a later match would overwrite both indices.
                for (index in areaMarkerList[position.index].markerList.indices) {
                    if (marker == areaMarkerList[position.index].markerList[index]) {
                        isAreaMarkerDrag = true
                        areaListIndex = position.index
                        areaMarkerIndex = index
                        break
                    }
                }


            }

        }

        if (lineMarkerList.size > 0) {
            for (position in lineMarkerList.withIndex()) {
                // The break below leaves only this inner loop; a later match would overwrite
                // lineListIndex and lineMarkerIndex.
                for (index in lineMarkerList[position.index].markerList.indices) {
                    if (marker == lineMarkerList[position.index].markerList[index]) {
                        isLineMarkerDrag = true
                        lineListIndex = position.index
                        lineMarkerIndex = index
                        break
                    }
                }


            }

        }

        if (overlayMarkerList.size > 0) {
            for (position in overlayMarkerList.withIndex()) {
                if (marker == overlayMarkerList[position.index].overlayMarker) {
                    isOverlayMarkerDrag = true
                    dragOverlayIndex = position.index
                    break
                }
            }
        }

        if (boxMarkerList.size > 0) {
            for (position in boxMarkerList.withIndex()) {
                if (marker == boxMarkerList[position.index].centerMarker) {
                    isBoxMarkerDrag = true
                    dragBoxCenterIndex = position.index
                    dragBoxBottomRightIndex = -1
                    break
                } else if (marker == boxMarkerList[position.index].bottomRightMarker) {
                    isBoxMarkerDrag = true
                    dragBoxBottomRightIndex = position.index
                    dragBoxCenterIndex = -1
                    break
                }
            }
        }


    }


    /**
     * Saves the area list to preferences and to the shared MyConstant field before the client is
     * released.
     */
    override fun onPause() {
        super.onPause()
        SharePreference.setAreaList(mContext, areaMarkerList)
        MyConstant.areaMarkerList = areaMarkerList
        if (mGoogleApiClient != null) {
            // requireActivity() throws if the fragment is no longer attached to an activity.
            mGoogleApiClient!!.stopAutoManage(requireActivity())
            mGoogleApiClient!!.disconnect()
        }
    }

    /**
     * Only boxes respond to polygon clicks. With no break, every box whose polygon matches opens
     * its dialog.
     */
    override fun onPolygonClick(polygon: Polygon) {
        if (boxMarkerList.size > 0) {
            for (position in boxMarkerList.withIndex())
                if (polygon == boxMarkerList[position.index].polygon) {
                    showBoxClickDialog(position.index)
                }
        }

    }

}
