/*
 * Builds and shows a bottom-anchored dialog where a map's event details are entered, then saves
 * them or clones the map. When isMyMAp is set, the form is prefilled from mapDetailData. When
 * isFromDraft is set, ids and venue data come from mapDetailDataDraft. On the save tap, the fields
 * are checked in order. In normal mode, the form values, the map's lines, fieldNumberArray and the
 * shape list go to EventData().SaveEventPoints. In clone mode, cluster-to-renderer pairs are
 * gathered into a JSON array and passed to cloneMap. fieldNumberArray persists across dialog
 * openings and receives exactly one "rally" point per opening.
 */
package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogEventDetailsBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.EventDetailModel
import com.lanlenor.emapx.model.EventDetailModel2
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.api.net.PlacesClient
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.json.JSONArray
import org.json.JSONObject
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    companion object {
        /**
         * Lives in the companion, so one value is shared by every HomeFragment instance. When
         * true, the save button is labelled for cloning and the save tap takes the cloneMap branch
         * instead of SaveEventPoints.
         */
        var isCloneMap = false
    }

    private var dialog: AlertDialog? = null
    private lateinit var binding: FragmentHomeBinding
    private var placesClient: PlacesClient? = null
    /**
     * Attached to the venue autocomplete field each time the dialog opens, so it handles picks
     * from the place suggestions.
     */
    private val venueAutocompleteClickListener: AdapterView.OnItemClickListener
    /**
     * These four venue values are overwritten from the draft when isFromDraft is set. They are
     * passed unchanged as city, place id, lat and lng to both the save call and the clone call.
     */
    private var placeID: String = ""
    private var venueLat: String = ""
    private var venueLong: String = ""
    private var venueCity: String = ""
    private var dialogEventDetails: Dialog? = null
    /**
     * When true, the dialog reads mapDetailData, which is lateinit. It must therefore be assigned
     * before openSaveDetailsDialog runs, or the first access throws
     * UninitializedPropertyAccessException.
     */
    private var isMyMAp = false
    private lateinit var autoCompleteAdapter: AutoCompleteAdapter
    /**
     * Each item's selected flag is rewritten to mirror mapDetailData.usecases when an existing map
     * is edited.
     */
    private var useCaseList: ArrayList<UseCaseData> = ArrayList()
    private lateinit var eventdetailbinding: DialogEventDetailsBinding
    private lateinit var mapDetailData: EventDetailModel
    private var mapDetailDataDraft: EventDetailModel2 = EventDetailModel2()
    private var isFromDraft = false
    /**
     * Holds the field-point JSON objects that are sent as fieldPoint on save and as the field
     * array on clone; the dialog keeps one "rally" entry in it.
     */
    private var fieldNumberArray: JSONArray = JSONArray()

    // Shows the bottom sheet dialog where the event details of the map are entered and saved.
    fun openSaveDetailsDialog() {
        // A new Dialog and binding are built on every call, replacing the reference to any earlier
        // one.
        this.dialogEventDetails = Dialog(getMContext())
        this.dialogEventDetails!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialogEventDetails!!.setCancelable(true)
        this.dialogEventDetails!!.setCanceledOnTouchOutside(true)
        eventdetailbinding = DataBindingUtil.inflate(
            LayoutInflater.from(getMContext()),
            R.layout.dialog_event_details, null, false
        )
        this.dialogEventDetails!!.setContentView(eventdetailbinding.root)

        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        // The dialog takes the screen height divided by 1.15, rounded. For example, 2300 px gives
        // 2000 px, leaving the top of the map visible above it.
        val height = (metrics.heightPixels / 1.15).roundToInt()
        this.dialogEventDetails!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The attributes object is taken here and given the slide animation style further down.
        val lp = this.dialogEventDetails!!.window!!.attributes
        this.dialogEventDetails!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
        this.dialogEventDetails!!.window!!.setGravity(Gravity.BOTTOM)
        // Clearing the dim flag keeps the map behind the dialog at full brightness.
        this.dialogEventDetails!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        lp.windowAnimations = R.style.SlideDialogTheme
        dialogEventDetails!!.show()
        eventdetailbinding.etStartDate.setOnClickListener {
            // The start-date picker is opened from inside a subscription to DateTools.observable,
            // keyed by this class's name, and writes into etStartDate.
            DateTools.observable(javaClass.name).subscribe({
                DateTools.showDatePickerForStartDate(requireActivity(), eventdetailbinding.etStartDate)
            })
        }
        eventdetailbinding.etEndDate.setOnClickListener {
            DateTools.observable(javaClass.name).subscribe({
                // The end-date picker receives the start date text converted from
                // DATETIME_FORMAT_1 to DATETIME_FORMAT_2, read at tap time, so it reflects the
                // latest start pick.
                DateTools.showDatePickerForEndDate(requireActivity(), DateTools.getDateString(eventdetailbinding.etStartDate.text.toString(), MyConstant.DATETIME_FORMAT_1, MyConstant.DATETIME_FORMAT_2), eventdetailbinding.etEndDate)
            })
        }
        // With a threshold of 1, suggestions are requested from the first typed character.
        eventdetailbinding.etVenueName.threshold = 1
        eventdetailbinding.etVenueName.onItemClickListener = this.venueAutocompleteClickListener
        // A new adapter is created per dialog, built on placesClient, which may still be null.
        autoCompleteAdapter = AutoCompleteAdapter(getMContext(), placesClient)
        eventdetailbinding.etVenueName.setAdapter(autoCompleteAdapter)
        // This runs on every call, so any earlier "rally" entry is removed from fieldNumberArray
        // before a new one is appended. The stored "lat,lng" becomes "lat lng", for
        // example "12.5,77.6" gives "12.5 77.6". If the preference is missing, the point is an
        // empty string.
        val pointObject = JSONObject()
        val mapStartPoint =
            MySharedPref.getString(getMContext(), MyConstant.DESTINATION_LAT_LONG, "")
        pointObject.put("point", mapStartPoint.replace(",", " "))
        pointObject.put("pinname", "rally")
        pointObject.put("point_title", "")
        pointObject.put("type", "")
        // The loop walks backwards so that removing an index does not shift the entries still to
        // be checked. With rally entries at 1 and 2, index 2 is removed, then index 1; a forward
        // walk would skip the entry that slides into a removed slot.
        for (i in fieldNumberArray.length() - 1 downTo 0) {
            if (fieldNumberArray.optJSONObject(i)?.optString("pinname") == "rally") {
                fieldNumberArray.remove(i)
            }
        }
        fieldNumberArray.put(pointObject)
        var desc = ""
        // Edit mode: the button reads "update" and every field is filled from mapDetailData.
        if (isMyMAp) {
            eventdetailbinding.btnSaveEvent.text = getMContext().resources.getString(R.string.update)
            eventdetailbinding.etEventName.setText(mapDetailData.eventname)
            eventdetailbinding.etStartDate.setText(mapDetailData.startdate)
            eventdetailbinding.etEndDate.setText(mapDetailData.enddate)
            eventdetailbinding.etEventDesc.setText(mapDetailData.eventdesc)
            eventdetailbinding.etVenueName.setText(mapDetailData.location)
            eventdetailbinding.etStreetadd.setText(mapDetailData.address)
            eventdetailbinding.etOrganizationName.setText(mapDetailData.organization)
            eventdetailbinding.etFacility.setText(mapDetailData.facility)
            eventdetailbinding.etwebsite.setText(mapDetailData.website)
            // Only the exact value "Y" checks the switch; any other value, including an empty one,
            // leaves it unchecked.
            eventdetailbinding.switchPublic.isChecked = (mapDetailData.ispublic == "Y")
            // For each use case, selected is overwritten on every inner step, and the loop stops
            // at the first match, so it ends true only on a match. For example, id 3 against [5,
            // 3, 7] gives false, then true, then breaks. If usecases is empty, the inner loop
            // never runs and the old flag stays.
            for (item in useCaseList) {
                for (item2 in mapDetailData.usecases) {
                    item.selected = item.usecaseid == item2.usecaseid
                    if (item.usecaseid == item2.usecaseid) {
                        break
                    }
                }
            }
            saveUseCase()
            Glide.with(getMContext()).load(mapDetailData.eventlogo).centerCrop()
                .placeholder(R.drawable.placeholder).into(eventdetailbinding.imgCircleEvent)
            // Captured for the WebView callback below, so the editor is seeded only in edit mode.
            desc = mapDetailData.eventdesc
        }

        // Checked after the edit branch, so the clone label wins when both flags are set.
        if (isCloneMap) {
            eventdetailbinding.btnSaveEvent.text = getMContext().resources.getString(R.string.clone_map)
        }

        val webSettings = eventdetailbinding.webViewDescription.settings
        // JavaScript must be on for the later javascript:insertText call to run in editor.html.
        webSettings.javaScriptEnabled = true
        eventdetailbinding.webViewDescription.webViewClient = WebViewClient()
        eventdetailbinding.webViewDescription.loadUrl("file:///android_asset/editor.html")
        // Replaces the plain client set above; its onPageFinished pushes the description into the
        // editor once the page has loaded.
        eventdetailbinding.webViewDescription.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                if (desc != "") {
                    // Backslashes are doubled first, so the backslashes added for quotes and line
                    // breaks are not doubled again. For example, it's followed by a newline
                    // becomes it\'s\n, which is a valid single-quoted JS literal; doing quotes
                    // first would turn \' into \\' and end the string early.
                    val txt = desc.replace("\\", "\\\\")
                        .replace("'", "\\'")
                        .replace("\r", "\\r")
                        .replace("\n", "\\n")
                    view.loadUrl("javascript:insertText('$txt');")
                }
            }
        }

        // A draft restores the venue city, place id and coordinates that the autocomplete would
        // otherwise have to supply.
        if (isFromDraft) {
            venueCity = this.mapDetailDataDraft.eventcity
            placeID = this.mapDetailDataDraft.venueplaceid
            venueLat = this.mapDetailDataDraft.venuelat
            venueLong = this.mapDetailDataDraft.venuelng
        }

        eventdetailbinding.imgCircleEvent.setOnClickListener { v -> checkAndRequestPermission(v) }
        eventdetailbinding.selectUseCases.setOnClickListener {
            // saveUseCase() is evaluated at tap time and its result is handed to selectUseCases.
            selectUseCases(saveUseCase())
        }
        eventdetailbinding.btnSaveEvent.setOnClickListener {
            // The chain stops at the first empty field, compared against "" exactly, so
            // whitespace-only text passes. Only this first check sets an inline error; the rest
            // show toasts.
            if (eventdetailbinding.etOrganizationName.text.toString().equals("")) {
                eventdetailbinding.etOrganizationName.error = "Please enter organization name"
            } else if (eventdetailbinding.etEventName.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter event name."
                )
            } else if (eventdetailbinding.etEventDesc.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter event description."
                )
            } else if (eventdetailbinding.etStartDate.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter event start date."
                )
            } else if (eventdetailbinding.etEndDate.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter event end date."
                )
            } else if (eventdetailbinding.etVenueName.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter event location."
                )
            } else if (eventdetailbinding.etOrganizationName.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter organisation name."
                )
            } else if (eventdetailbinding.etStreetadd.text.toString().equals("")) {
                AlertUtils.showToast(
                    getMContext(), "Please enter organisation address."
                )
            } else if (!isCloneMap) {
                eventdetailbinding.btnSaveEvent.isEnabled = false
                var mapId = ""
                var directionMapId = ""
                // Outside draft mode, mapId and directionMapId stay empty strings.
                if (isFromDraft) {
                    mapId = mapDetailDataDraft.eventid
                    directionMapId = mapDetailDataDraft.directionmapid
                }
                val cal = Calendar.getInstance(Locale.getDefault())
                cal.time = Date()
                val mapSavePath = AppUtils.mapSavePath
                var mapMarker = ""
                // With Locale.US and %f, the marker becomes six-decimal, dot-separated text. For
                // example, 12.5, 77.6 gives "12.500000,77.600000". Without a destination marker,
                // an empty string is sent.
                if (MainActivity.destinationMarker != null) {
                    mapMarker = String.format(
                        Locale.US, "%f,%f",
                        MainActivity.destinationMarker!!.position.latitude,
                        MainActivity.destinationMarker!!.position.longitude
                    )
                }
                // lineFC.features() is force-unwrapped here, so a null feature list throws before
                // anything is saved. The public switch maps to "Y" or "N", and both dates are
                // converted from DATETIME_FORMAT_1 to DATETIME_FORMAT_2.
                EventData().SaveEventPoints(
                    null,
                    getMContext(),
                    mapSavePath,
                    mapId,
                    directionMapId,
                    cal,
                    SaveEventData(
                        eventName = eventdetailbinding.etEventName.text.toString(),
                        eventDesc = eventdetailbinding.etEventDesc.text.toString(),
                        venue = eventdetailbinding.etVenueName.text.toString(),
                        streetAddress = eventdetailbinding.etStreetadd.text.toString(),
                        country = "",
                        state = "",
                        city = venueCity,
                        placeId = placeID,
                        lat = venueLat,
                        lng = venueLong,
                        startDate = DateTools.getDateString(
                            eventdetailbinding.etStartDate.text.toString(),
                            MyConstant.DATETIME_FORMAT_1,
                            MyConstant.DATETIME_FORMAT_2
                        ),
                        endDate = DateTools.getDateString(
                            eventdetailbinding.etEndDate.text.toString(),
                            MyConstant.DATETIME_FORMAT_1,
                            MyConstant.DATETIME_FORMAT_2
                        ),
                        userDefinedCategories = "event",
                        organizationName = eventdetailbinding.etOrganizationName.text.toString(),
                        organizationWebsite = eventdetailbinding.etwebsite.text.toString(),
                        usecase = saveUseCase(),
                        isPublic = if (eventdetailbinding.switchPublic.isChecked()) "Y" else "N",
                        lines = lineFC.features()!!,
                        fieldPoint = fieldNumberArray,
                        shape = polygonDoubleList
                    ),
                    mapMarker,
                    this
                )
            } else {
                // Clone path: builds one JSON object per cluster and default-category pair whose
                // map contains the cluster's rendererId.
                val jArray = JSONArray()
                for (clust: ClusterData in clusterList) {
                    var rendererID = ""
                    // There is no break, so the last matching dot view's strip_marker_id tag
                    // becomes the renderer id.
                    for (datav: View in duplicateDotViewList) {
                        if (datav.getTag(R.id.tag_cluster_id) == clust.rendererId) {
                            rendererID = datav.getTag(R.id.strip_marker_id) as String
                        }
                    }
                    // symbolID resets for each category map, but rendererID carries over from
                    // earlier maps. An object is added only when this map has the key, which sets
                    // both values. For example, rendererId "r1" with maps {r1=A} and {x=B} adds
                    // one object, with packetAddress A and symbolid r1.
                    for (data: HashMap<String, String> in defaultCategories) {
                        var symbolID = ""
                        if (data.containsKey(clust.rendererId)) {
                            rendererID = data.get(clust.rendererId)!!
                            symbolID = clust.rendererId
                        }
                        if (!TextUtils.isEmpty(rendererID) && !TextUtils.isEmpty(symbolID)) {
                            val jObject: JSONObject = JSONObject()
                            jObject.put(
                                "categories_local_id",
                                if (clust.categories == null) "" else clust.categories
                            )
                            jObject.put("cluster_local_id", clust.id)
                            jObject.put("rendertype", clust.renderType)
                            jObject.put("packetAddress", rendererID)
                            jObject.put("symbolid", symbolID)
                            jArray.put(jObject)
                        }
                    }
                }
                // Formats the marker's coordinates with the LAT_LNG_FORMAT pattern for the POINT
                // string below.
                val locFormatter = DecimalFormat(MyConstant.LAT_LNG_FORMAT)
                // Two ids are passed: one generated id and a second generated id plus 1. The
                // marker becomes "POINT (a b)", where a and b are the formatted latitude and
                // longitude, or an empty string when no destination marker exists.
                cloneMap(
                    "",
                    "",
                    MyApplication.autoGenerateEventID(),
                    MyApplication.autoGenerateEventID() + 1,
                    javaClass.getSimpleName(),
                    eventdetailbinding.etEventName.text.toString(),
                    "event",
                    eventdetailbinding.etOrganizationName.text.toString(),
                    eventdetailbinding.etVenueName.text.toString(),
                    eventdetailbinding.etStreetadd.text.toString(),
                    eventdetailbinding.etwebsite.text.toString(),
                    "",
                    "",
                    venueCity,
                    placeID,
                    venueLat,
                    venueLong,
                    DateTools.getDateString(
                        eventdetailbinding.etStartDate.text.toString(),
                        MyConstant.DATETIME_FORMAT_1,
                        MyConstant.DATETIME_FORMAT_2
                    ),
                    DateTools.getDateString(
                        eventdetailbinding.etEndDate.text.toString(),
                        MyConstant.DATETIME_FORMAT_1,
                        MyConstant.DATETIME_FORMAT_2
                    ),
                    if (eventdetailbinding.switchPublic.isChecked()) "Y" else "N",
                    MainActivity.destinationMarker?.let { marker ->
                    String.format(
                        Locale(
                            MyConstant.LATLNG_FORMAT_ENGLISH_LANGUAGE
                        ),
                        "%s %s %s",
                        "POINT",
                        String.format(
                            Locale(MyConstant.LATLNG_FORMAT_ENGLISH_LANGUAGE),
                            "(%s",
                            locFormatter.format(
                                marker.position.latitude
                            )
                        ),
                        String.format(
                            Locale(MyConstant.LATLNG_FORMAT_ENGLISH_LANGUAGE),
                            " %s)",
                            locFormatter.format(
                                marker.position.longitude
                            )
                        )
                    )
                    } ?: "",
                    galleryList,
                    saveUseCase(),
                    jArray,
                    0,
                    fieldNumberArray,
                    eventdetailbinding.etEventDesc.text.toString()
                )
            }
        }
        // Besides this button, the dialog also closes on back or on an outside touch, since both
        // cancel options are enabled.
        eventdetailbinding.ivClose.setOnClickListener { dialogEventDetails!!.dismiss() }
    }

}
