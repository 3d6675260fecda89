package com.lanlenor.emapx.ui.home

import android.view.View
import android.widget.AdapterView
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.Symbol.Groupa
import com.lanlenor.emapx.model.Symbol.Groupb
import com.lanlenor.emapx.model.Symbol.Parking
import com.lanlenor.emapx.model.Symbol.Symbols
import com.lanlenor.emapx.model.Symbol.Tag
import com.lanlenor.emapx.ui.home.adapter.AutoCompleteAdapter
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {
    private lateinit var autoCompleteAdapter: AutoCompleteAdapter

    private var latitude = 0.0
    private var longitude = 0.0
    private var placesClient: PlacesClient? = null

    private var symbolsData: Symbols? = null
    private val symbolsListRectangle = ArrayList<String>()
    private val symbolsListRound = ArrayList<String>()
    private val symbolsListHexagon = ArrayList<String>()
    private var placeID: String = ""
    private var venueLat: String = ""
    private var venueLong: String = ""

    /**
     * Rebuilds all three lists from scratch, so calling this again replaces the previous URLs
     * instead of appending duplicates. Each list is filled in the same group order (groupa,
     * groupb, parking, tags), so a given index refers to the same symbol slot in the square, round
     * and hex lists.
     */
    private fun addSymbolsInListNew() {
        symbolsListRectangle.clear()
        symbolsListRound.clear()
        symbolsListHexagon.clear()
        for (i in symbolsData!!.square.groupa.indices) {
            symbolsListRectangle.add((symbolsData!!.square.groupa[i] as Groupa).url)
        }
        for (i in symbolsData!!.square.groupb.indices) {
            symbolsListRectangle.add((symbolsData!!.square.groupb[i] as Groupb).url)
        }
        for (i in symbolsData!!.square.parking.indices) {
            symbolsListRectangle.add((symbolsData!!.square.parking[i] as Parking).url)
        }
        for (i in symbolsData!!.square.tags.indices) {
            symbolsListRectangle.add((symbolsData!!.square.tags[i] as Tag).url)
        }
        // The round and hex loops take their counts from the square groups. Each round and hex
        // group must hold at least as many entries as its square counterpart, or indexing throws.
        // Any extra round or hex entries are never added.
        for (i in symbolsData!!.square.groupa.indices) {
            symbolsListRound.add((symbolsData!!.round.groupa[i] as Groupa).url)
        }
        for (i in symbolsData!!.square.groupb.indices) {
            symbolsListRound.add((symbolsData!!.round.groupb[i] as Groupb).url)
        }
        for (i in symbolsData!!.square.parking.indices) {
            symbolsListRound.add((symbolsData!!.round.parking[i] as Parking).url)
        }
        for (i in symbolsData!!.square.tags.indices) {
            symbolsListRound.add((symbolsData!!.round.tags[i] as Tag).url)
        }
        for (i in symbolsData!!.square.groupa.indices) {
            symbolsListHexagon.add((symbolsData!!.hex.groupa[i] as Groupa).url)
        }
        for (i in symbolsData!!.square.groupb.indices) {
            symbolsListHexagon.add((symbolsData!!.hex.groupb[i] as Groupb).url)
        }
        for (i in symbolsData!!.square.parking.indices) {
            symbolsListHexagon.add((symbolsData!!.hex.parking[i] as Parking).url)
        }
        for (i in symbolsData!!.square.tags.indices) {
            symbolsListHexagon.add((symbolsData!!.hex.tags[i] as Tag).url)
        }
    }

    /**
     * Requires placesClient to be set before a suggestion can be tapped. The !! calls throw
     * otherwise.
     */
    private val autocompleteClickListener =
        AdapterView.OnItemClickListener { _, _, position, _ ->
            val item = autoCompleteAdapter.getItem(position)
            placeID = item!!.placeId
            // LAT_LNG must stay in this list. The success handler dereferences place.latLng with
            // !!.
            val placeFields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
            )
            val request = FetchPlaceRequest.builder(placeID, placeFields).build()
            // On failure the error is only logged. venueLat, venueLong and placeID keep whatever
            // they were last set to, and no search runs.
            placesClient!!.fetchPlace(request).addOnSuccessListener { response: FetchPlaceResponse ->
                    val place = response.place
                    StringBuilder()
                        .append("Name: ").append(place.name).append('\n')
                    val latLng = place.latLng
                    StringBuilder().append("Latitude:").append(latLng!!.latitude).append(
                        '\n'
                    )
                    // The venue coordinates are stored as strings before the search starts, so
                    // performLocationSearch and anything it triggers already see the new values.
                    venueLat = latLng.latitude.toString()
                    venueLong = latLng.longitude.toString()
                    StringBuilder().append("Longitude:").append(latLng.longitude).append(
                        '\n'
                    )
                    StringBuilder().append("Address: ").append(place.address).append('\n')
                    performLocationSearch(latLng)
                }
                .addOnFailureListener { exception: Exception ->
                    Utils.e("onFailure", "" + exception.message)
                }
        }

    /**
     * Copies the stored colours and visibility flags from baseBallModel onto the map shapes
     * already drawn for this field. It requires baseBallModel, innerPolygon and every shape handle
     * to be non-null. Nothing here creates shapes.
     */
    private fun changeBaseBallField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.baseBallModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.baseBallModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.baseBallModel!!.border.drawColor
        // The inner polygon gets the fill colour at alpha 0.1, so the field stays translucent over
        // the map. The other parts take their colours unchanged.
        fieldModel.innerPolygon!!.fillColor =  Utility.getColorWithFloatAlpha(fieldModel.baseBallModel!!.fillBg.drawColor, 0.1f)
        fieldModel.baseBallModel!!.cCircle!!.fillColor = fieldModel.baseBallModel!!.centerCircle.drawColor
        fieldModel.baseBallModel!!.cCircle!!.isVisible = fieldModel.baseBallModel!!.centerCircle.visibility
        fieldModel.baseBallModel!!.dArea!!.fillColor = fieldModel.baseBallModel!!.dirtArea.drawColor
        fieldModel.baseBallModel!!.dArea!!.isVisible = fieldModel.baseBallModel!!.dirtArea.visibility
        fieldModel.baseBallModel!!.gArea!!.fillColor = fieldModel.baseBallModel!!.grassArea.drawColor
        fieldModel.baseBallModel!!.gArea!!.isVisible = fieldModel.baseBallModel!!.grassArea.visibility
        fieldModel.baseBallModel!!.csquare!!.fillColor = fieldModel.baseBallModel!!.centersquare.drawColor
        fieldModel.baseBallModel!!.csquare!!.isVisible = fieldModel.baseBallModel!!.centersquare.visibility
        fieldModel.baseBallModel!!.hPlate!!.fillColor = fieldModel.baseBallModel!!.homePlate.drawColor
        fieldModel.baseBallModel!!.hPlate!!.isVisible = fieldModel.baseBallModel!!.homePlate.visibility
        fieldModel.baseBallModel!!.foulLinesPolyline!!.color = fieldModel.baseBallModel!!.foulLines.drawColor
        fieldModel.baseBallModel!!.foulLinesPolyline!!.isVisible = fieldModel.baseBallModel!!.foulLines.visibility
        fieldModel.baseBallModel!!.runnerLanePolyline!!.color = fieldModel.baseBallModel!!.runnerLane.drawColor
        fieldModel.baseBallModel!!.runnerLanePolyline!!.isVisible = fieldModel.baseBallModel!!.runnerLane.visibility
        // The foul-line setting also applies to each polyline in foulPolylineList, keeping them
        // matched with foulLinesPolyline.
        fieldModel.baseBallModel!!.foulPolylineList.forEach {
            it.color = fieldModel.baseBallModel!!.foulLines.drawColor
            it.isVisible = fieldModel.baseBallModel!!.foulLines.visibility
        }
        fieldModel.baseBallModel!!.coachBoxesPolylineList.forEach {
            it.color = fieldModel.baseBallModel!!.coachBoxes.drawColor
            it.isVisible = fieldModel.baseBallModel!!.coachBoxes.visibility
        }
        fieldModel.baseBallModel!!.batterBoxesPolylineList.forEach {
            it.color = fieldModel.baseBallModel!!.batterBoxes.drawColor
            it.isVisible = fieldModel.baseBallModel!!.batterBoxes.visibility
        }

    }
}
