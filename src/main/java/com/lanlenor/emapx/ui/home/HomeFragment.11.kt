package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.model.Field.FieldModel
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
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener
    , GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {



    // Applies the soccer model's colours and visibility to the field's map overlays.
    private fun changeSoccerField(
        fieldModel: FieldModel
    ) {
        // Each !! throws NullPointerException if the soccer model or any part read here is null.
        // Assignments made before the failing one stay applied, so the field can be left partly
        // recoloured.
        fieldModel.color = fieldModel.soccerModel?.border?.drawColor!!
        fieldModel.bgColor = fieldModel.soccerModel?.fillBg?.drawColor!!
        fieldModel.innerPolygon!!.strokeColor = fieldModel.soccerModel?.border?.drawColor!!
        // bgColor keeps the colour as given. Only the map polygon's fill gets the variant made
        // with 0.1F passed as alpha.
        fieldModel.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldModel.soccerModel?.fillBg?.drawColor!!, 0.1F
        )

        // The soccer centre circle is recoloured through its stroke. The softball version sets its
        // fill instead.
        fieldModel.soccerModel!!.cCircle!!.strokeColor =
            fieldModel.soccerModel?.centerCircle?.drawColor!!
        fieldModel.soccerModel!!.cCircle!!.isVisible =
            fieldModel.soccerModel?.centerCircle?.visibility!!

        fieldModel.soccerModel!!.centerPolyline!!.color =
            fieldModel.soccerModel?.centerLine?.drawColor!!
        fieldModel.soccerModel!!.centerPolyline!!.isVisible =
            fieldModel.soccerModel?.centerLine?.visibility!!

        // Each part's colour and visibility go to every polyline in its list. An empty list
        // changes nothing, but a null list throws.
        for (polyLine in fieldModel.soccerModel?.goalAreasList!!) {
            polyLine.color = fieldModel.soccerModel?.goalAreas?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.goalAreas?.visibility!!
        }
        for (polyLine in fieldModel.soccerModel?.penaltyAreaList!!) {
            polyLine.color = fieldModel.soccerModel?.penaltyAreas?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.penaltyAreas?.visibility!!
        }
        for (polyLine in fieldModel.soccerModel?.penaltyArcsList!!) {
            polyLine.color = fieldModel.soccerModel?.penaltyArcs?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.penaltyArcs?.visibility!!
        }
        for (polyLine in fieldModel.soccerModel?.touchLinesList!!) {
            polyLine.color = fieldModel.soccerModel?.touchLines?.drawColor!!
            polyLine.isVisible = fieldModel.soccerModel?.touchLines?.visibility!!
        }
    }

    // Applies the softball model's colours and visibility to the field's map overlays.
    private fun changeSoftBallField(
        fieldModel: FieldModel
    ) {
        // The same null rule holds here: a missing softball model or part throws, and the colours
        // set so far stay applied.
        fieldModel.color = fieldModel.softBallModel?.border?.drawColor!!
        fieldModel.bgColor = fieldModel.softBallModel?.fillBg?.drawColor!!
        fieldModel.innerPolygon!!.strokeColor = fieldModel.softBallModel?.border?.drawColor!!
        fieldModel.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldModel.softBallModel?.fillBg?.drawColor!!, 0.1F
        )

        // The softball centre circle, dirt, grass, centre square and home plate are recoloured
        // through fillColor, and their stroke is left unchanged.
        fieldModel.softBallModel!!.cCircle!!.fillColor =
            fieldModel.softBallModel?.centerCircle?.drawColor!!
        fieldModel.softBallModel!!.cCircle!!.isVisible =
            fieldModel.softBallModel?.centerCircle?.visibility!!

        fieldModel.softBallModel!!.dArea!!.fillColor =
            fieldModel.softBallModel?.dirtArea?.drawColor!!
        fieldModel.softBallModel!!.dArea!!.isVisible =
            fieldModel.softBallModel?.dirtArea?.visibility!!

        fieldModel.softBallModel!!.gArea!!.fillColor =
            fieldModel.softBallModel?.grassArea?.drawColor!!
        fieldModel.softBallModel!!.gArea!!.isVisible =
            fieldModel.softBallModel?.grassArea?.visibility!!

        fieldModel.softBallModel!!.csquare!!.fillColor =
            fieldModel.softBallModel?.centersquare?.drawColor!!
        fieldModel.softBallModel!!.csquare!!.isVisible =
            fieldModel.softBallModel?.centersquare?.visibility!!

        fieldModel.softBallModel!!.hPlate!!.fillColor =
            fieldModel.softBallModel?.homePlate?.drawColor!!
        fieldModel.softBallModel!!.hPlate!!.isVisible =
            fieldModel.softBallModel?.homePlate?.visibility!!

        // foulLines drives both this polyline and every entry of foulPolylineList below, so after
        // a full run the two always share colour and visibility.
        fieldModel.softBallModel!!.foulLinesPolyline!!.color =
            fieldModel.softBallModel?.foulLines?.drawColor!!
        fieldModel.softBallModel!!.foulLinesPolyline!!.isVisible =
            fieldModel.softBallModel?.foulLines?.visibility!!

        fieldModel.softBallModel!!.runnerLanePolyline!!.color =
            fieldModel.softBallModel?.runnerLane?.drawColor!!
        fieldModel.softBallModel!!.runnerLanePolyline!!.isVisible =
            fieldModel.softBallModel?.runnerLane?.visibility!!

        for (polyLine in fieldModel.softBallModel?.foulPolylineList!!) {
            polyLine.color = fieldModel.softBallModel?.foulLines?.drawColor!!
            polyLine.isVisible = fieldModel.softBallModel?.foulLines?.visibility!!
        }
        // Coach and batter boxes each take their colour and visibility from their own part,
        // applied to every polyline in the list.
        for (polyLine in fieldModel.softBallModel?.coachBoxesPolylineList!!) {
            polyLine.color = fieldModel.softBallModel?.coachBoxes?.drawColor!!
            polyLine.isVisible = fieldModel.softBallModel?.coachBoxes?.visibility!!
        }
        for (polyLine in fieldModel.softBallModel?.batterBoxesPolylineList!!) {
            polyLine.color = fieldModel.softBallModel?.batterBoxes?.drawColor!!
            polyLine.isVisible = fieldModel.softBallModel?.batterBoxes?.visibility!!
        }
    }

    // Applies the tennis model's colours and visibility to the field's map overlays.
    private fun changeTennisField(
        fieldModel: FieldModel
    ) {
        // The tennis version follows the same null rule. It updates only the border, fill, net and
        // line lists; it has no circles or areas.
        fieldModel.color = fieldModel.tennisModel?.border?.drawColor!!
        fieldModel.bgColor = fieldModel.tennisModel?.fillBg?.drawColor!!
        fieldModel.innerPolygon!!.strokeColor = fieldModel.tennisModel?.border?.drawColor!!
        fieldModel.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldModel.tennisModel?.fillBg?.drawColor!!, 0.1F
        )

        fieldModel.tennisModel!!.netPolyline!!.color = fieldModel.tennisModel?.netLine?.drawColor!!
        fieldModel.tennisModel!!.netPolyline!!.isVisible =
            fieldModel.tennisModel?.netLine?.visibility!!

        // Service, single-side and centre-mark lines each take one shared colour and visibility
        // for all polylines in their list.
        for (polyLine in fieldModel.tennisModel?.servicePolylineList!!) {
            polyLine.color = fieldModel.tennisModel?.serviceLines?.drawColor!!
            polyLine.isVisible = fieldModel.tennisModel?.serviceLines?.visibility!!
        }
        for (polyLine in fieldModel.tennisModel?.singleSidePolylineList!!) {
            polyLine.color = fieldModel.tennisModel?.singleSideLines?.drawColor!!
            polyLine.isVisible = fieldModel.tennisModel?.singleSideLines?.visibility!!
        }
        for (polyLine in fieldModel.tennisModel?.centerMarkPolylineList!!) {
            polyLine.color = fieldModel.tennisModel?.centerMark?.drawColor!!
            polyLine.isVisible = fieldModel.tennisModel?.centerMark?.visibility!!
        }
    }
}
