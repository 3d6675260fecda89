package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.view.View
import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.PrefManager
import com.lanlenor.emapx.databinding.DialogEventDetailsBinding
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventDetailModel2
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
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import java.util.HashMap
import org.json.JSONArray
import org.kodein.di.KodeinAware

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

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every HomeFragment instance and
         * outlives any single fragment.
         */
        var isCloneMap = false
        private fun onSaveDetailsClick(homeFragment: HomeFragment, view: View) {

            // If validation fails, nothing is sent or stored and the dialog stays open.
            if (homeFragment.homeViewModel.CheckValidationSaveEvent(homeFragment.mContext,
                    homeFragment.eventdetailbinding.etEventName.text.toString(),
                    homeFragment.useCaseArray.length(),
                    homeFragment.resultUri)) {

                // Called before any component array below is read, for both the request and the
                // offline draft.
                homeFragment.convertComponentsToJSON()

                // All values are strings, so coordinates and the zoom level are passed as text.
                val requestParams = HashMap<String, String>()

                requestParams["eventname"] = homeFragment.eventdetailbinding.etEventName.text.toString()
                requestParams["eventdesc"] = homeFragment.eventdetailbinding.etEventDesc.text.toString()
                requestParams["location"] = homeFragment.eventdetailbinding.etVenueName.text.toString()

                requestParams["city"] = homeFragment.venueCity
                requestParams["venueplaceid"] = homeFragment.placeID
                requestParams["venuelat"] = homeFragment.venueLat
                requestParams["venuelng"] = homeFragment.venueLong

                requestParams["address"] = homeFragment.eventdetailbinding.etStreetadd.text.toString()
                requestParams["organization"] = homeFragment.eventdetailbinding.etOrganizationName.text.toString()
                requestParams["facility"] = homeFragment.eventdetailbinding.etFacility.text.toString()
                requestParams["website"] = homeFragment.eventdetailbinding.etwebsite.text.toString()

                // A missing token or user id is sent as an empty string rather than omitted.
                requestParams["token"] =
                    MySharedPref.getString(homeFragment.mContext, MyConstant.TOKEN, "")
                requestParams["user_id"] = MySharedPref.getString(homeFragment.mContext, MyConstant.USER_ID, "")

                requestParams["sportname"] = ""
                requestParams["eventsportid"] = "PQedMCYNCQ"

                requestParams["eventmethod"] = "Maponly"
                // The public switch is encoded as "Y" or "N".
                requestParams["ispublic"] = if (homeFragment.eventdetailbinding.switchPublic.isChecked) "Y" else "N"
                requestParams["brand"] = "emap"

                requestParams["usecases"] = homeFragment.useCaseArray.toString()
                // Falls back to zoom level 18 when no level has been saved.
                requestParams["defaultzoom"] =
                    MySharedPref.getInt(homeFragment.mContext, MyConstant.MAP_ZOOM_LEVEL, 18).toString()

                requestParams["eventtype"] = "private"

                // Drafts send their stored strings unchanged instead of the live arrays. This
                // applies online only; the offline branch always stores the live arrays.
                if (homeFragment.isFromDraft) {
                    requestParams["labels"] = homeFragment.mMapDetailDataDraft.labels
                    requestParams["overlays"] = homeFragment.mMapDetailDataDraft.overlays
                    requestParams["rectangles"] = homeFragment.mMapDetailDataDraft.rectangles
                    requestParams["circles"] = homeFragment.mMapDetailDataDraft.circles
                    requestParams["polylines"] = homeFragment.mMapDetailDataDraft.polylines
                    requestParams["polygons"] = homeFragment.mMapDetailDataDraft.polygons
                    requestParams["points"] = homeFragment.mMapDetailDataDraft.points
                    requestParams["area"] = homeFragment.mMapDetailDataDraft.areas

                    requestParams["ewmarker"] = homeFragment.mMapDetailDataDraft.ewmarker

                } else {
                    // An empty array is sent as "" rather than "[]". The offline draft below
                    // stores toString() directly, so its empty arrays become "[]".
                    requestParams["labels"] =
                        if (homeFragment.labelArray.length() > 0) homeFragment.labelArray.toString() else ""
                    requestParams["overlays"] =
                        if (homeFragment.overlayArray.length() > 0) homeFragment.overlayArray.toString() else ""
                    requestParams["rectangles"] =
                        if (homeFragment.rectangleArray.length() > 0) homeFragment.rectangleArray.toString() else ""
                    requestParams["circles"] =
                        if (homeFragment.circleArray.length() > 0) homeFragment.circleArray.toString() else ""
                    requestParams["polylines"] =
                        if (homeFragment.lineArray.length() > 0) homeFragment.lineArray.toString() else ""
                    requestParams["polygons"] =
                        if (homeFragment.fieldArray.length() > 0) homeFragment.fieldArray.toString() else ""
                    requestParams["points"] =
                        if (homeFragment.fieldNumberArray.length() > 0) homeFragment.fieldNumberArray.toString() else ""
                    requestParams["area"] =
                        if (homeFragment.areaArray.length() > 0) homeFragment.areaArray.toString() else ""
                    requestParams["ewmarker"] =
                        if (homeFragment.eventMarkerArray.length() > 0) homeFragment.eventMarkerArray.toString() else ""
                }
                if (Utils.isNetworkAvailable(homeFragment.mContext)) {
                    if (homeFragment.isMyMAp) {

                        // Cloning one's own map creates a new event through the add call. Only the
                        // non-clone case updates the existing event by eventid.
                        if (isCloneMap) {
                            homeFragment.homeViewModel.addMapsDetailsApi(homeFragment.mContext, requestParams).observe(
                                    homeFragment.viewLifecycleOwner, { response ->
                                        Utils.showToast(homeFragment.mContext, response.message)
                                        if (response.success) {
                                            homeFragment.clearData()
                                        }
                                        // The dialog reference must still be non-null when the
                                        // response arrives, or the !! throws.
                                        homeFragment.dialogEventDetails!!.dismiss()
                                    })
                        } else {
                            // This reads mapDetailData, which is lateinit and read only here. It
                            // must be set whenever isMyMAp is true and isCloneMap is false, or
                            // this throws.
                            requestParams["eventid"] = homeFragment.mapDetailData.eventid

                            homeFragment.homeViewModel.updateMapsDetailsApi(homeFragment.mContext, requestParams)
                                .observe(
                                    homeFragment.viewLifecycleOwner, { response ->

                                        if (response.success) {
                                            homeFragment.clearData()
                                        }
                                        Utils.showToast(homeFragment.mContext, response.message)
                                        homeFragment.dialogEventDetails!!.dismiss()
                                        // The hosting activity is finished after every update
                                        // response, whether or not it succeeded.
                                        homeFragment.activity?.finish()
                                    })
                        }
                    } else {
                        homeFragment.homeViewModel.addMapsDetailsApi(homeFragment.mContext, requestParams).observe(
                                homeFragment.viewLifecycleOwner, { response ->
                                    if (response.success) {
                                        homeFragment.clearData()
                                    }
                                    Utils.showToast(homeFragment.mContext, response.message)
                                    homeFragment.dialogEventDetails!!.dismiss()
                                })
                    }
                } else {
                    // Offline: keep the map as a local draft
                    val eventDetailList = SharePreference.getEventDetailList(homeFragment.mContext)
                    val eventDetailData = EventDetailModel2()
                    eventDetailData.eventname = homeFragment.eventdetailbinding.etEventName.text.toString()
                    eventDetailData.eventdesc = homeFragment.eventdetailbinding.etEventDesc.text.toString()
                    eventDetailData.address = homeFragment.eventdetailbinding.etStreetadd.text.toString()
                    eventDetailData.organization = homeFragment.eventdetailbinding.etOrganizationName.text.toString()
                    eventDetailData.facility = homeFragment.eventdetailbinding.etFacility.text.toString()
                    eventDetailData.website = homeFragment.eventdetailbinding.etwebsite.text.toString()
                    eventDetailData.eventcity = homeFragment.venueCity
                    eventDetailData.venueplaceid = homeFragment.placeID
                    eventDetailData.venuelat = homeFragment.venueLat
                    eventDetailData.venuelng = homeFragment.venueLong
                    eventDetailData.location = homeFragment.eventdetailbinding.etVenueName.text.toString()
                    eventDetailData.areas = homeFragment.areaArray.toString()
                    eventDetailData.polygons = homeFragment.fieldArray.toString()
                    eventDetailData.points = homeFragment.fieldNumberArray.toString()
                    eventDetailData.circles = homeFragment.circleArray.toString()
                    eventDetailData.polylines = homeFragment.lineArray.toString()
                    eventDetailData.labels = homeFragment.labelArray.toString()
                    eventDetailData.overlays = homeFragment.overlayArray.toString()
                    eventDetailData.rectangles = homeFragment.rectangleArray.toString()
                    eventDetailData.ewmarker = homeFragment.eventMarkerArray.toString()
                    eventDetailList.add(eventDetailData)

                    SharePreference.setEventDetailList(homeFragment.mContext, eventDetailList)
                    Utility.dialogMessage(homeFragment.mContext, homeFragment.resources.getString(R.string.save_map_draft))
                    homeFragment.dialogEventDetails!!.dismiss()
                }

            }
        }

        /**
         * Only closes the dialog; entered fields and component arrays are kept.
         */
        private fun onCancelDetailsClick(homeFragment: HomeFragment, view: View) {
            homeFragment.dialogEventDetails!!.dismiss()
        }
    }

    /**
     * Read only when updating one's own map.
     */
    private lateinit var mapDetailData: EventDetailModel
    private var dialogEventDetails: Dialog? = null
    private var preference: PrefManager? = null
    private var isFromDraft = false

    private var useCaseArray: JSONArray = JSONArray()

    /**
     * Used in place of the live component arrays when isFromDraft is true and the device is
     * online.
     */
    private var mMapDetailDataDraft: EventDetailModel2 = EventDetailModel2()

    private lateinit var eventdetailbinding: DialogEventDetailsBinding
    /**
     * Each array backs one request key: fieldArray goes to "polygons", fieldNumberArray to
     * "points", lineArray to "polylines", and areaArray to "area".
     */
    private var fieldArray: JSONArray = JSONArray()
    private var fieldNumberArray: JSONArray = JSONArray()
    private var areaArray: JSONArray = JSONArray()
    private var circleArray: JSONArray = JSONArray()
    private var lineArray: JSONArray = JSONArray()
    private var labelArray: JSONArray = JSONArray()
    private var overlayArray: JSONArray = JSONArray()
    private var rectangleArray: JSONArray = JSONArray()
    private var eventMarkerArray: JSONArray = JSONArray()

    private var isMyMAp:Boolean = false
    /**
     * Venue fields default to "" and are sent as-is when no venue has been picked.
     */
    private var placeID: String = ""
    private var venueLat: String = ""
    private var venueLong: String = ""
    private var venueCity: String = ""
}
