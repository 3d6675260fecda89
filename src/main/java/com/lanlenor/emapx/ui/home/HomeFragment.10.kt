package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import java.util.ArrayList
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


    private var isCircleRadius: Boolean = false
    private var isLineDistance: Boolean = false
    private var isMeasureArea: Boolean = false
    private var temRedius: Float = 0f
    private var temLatLng = ArrayList<LatLng>()
    private var polygon: Polygon? = null
    private lateinit var binding: FragmentHomeBinding

    /**
     * Caller must ensure basketBallModel, innerPolygon and all of its circle and centre-line
     * shapes are already drawn; each !! throws otherwise.
     */
    private fun changeBasketBallField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.basketBallModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.basketBallModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.basketBallModel!!.border.drawColor
        // The polygon interior gets the fill colour scaled by a 0.1 alpha factor, while bgColor
        // keeps the full colour.
        fieldModel.innerPolygon!!.fillColor =
            Utility.getColorWithFloatAlpha(fieldModel.basketBallModel!!.fillBg.drawColor, .1f)


        // Circle shapes take strokeColor and polylines take color. Swapping the two targets the
        // wrong property.
        fieldModel.basketBallModel!!.cCircle!!.strokeColor =
            fieldModel.basketBallModel!!.centerCircle.drawColor
        fieldModel.basketBallModel!!.cCircle!!.isVisible =
            fieldModel.basketBallModel!!.centerCircle.visibility

        fieldModel.basketBallModel!!.cInnerCircle!!.strokeColor =
            fieldModel.basketBallModel!!.centerInnerCircle.drawColor
        fieldModel.basketBallModel!!.cInnerCircle!!.isVisible =
            fieldModel.basketBallModel!!.centerInnerCircle.visibility


        fieldModel.basketBallModel!!.centerPolyline!!.color =
            fieldModel.basketBallModel!!.centerLine.drawColor
        fieldModel.basketBallModel!!.centerPolyline!!.isVisible =
            fieldModel.basketBallModel!!.centerLine.visibility

        for (poly in fieldModel.basketBallModel!!.lanePolylineList) {
            poly.color = fieldModel.basketBallModel!!.laneLines.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.laneLines.visibility
        }

        for (poly in fieldModel.basketBallModel!!.threePtCirclesList) {
            poly.color = fieldModel.basketBallModel!!.threePtCircles.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.threePtCircles.visibility
        }
        for (poly in fieldModel.basketBallModel!!.freeThrowPolylineList) {
            poly.color = fieldModel.basketBallModel!!.freeThrowLines.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.freeThrowLines.visibility
        }
        for (poly in fieldModel.basketBallModel!!.freeThrowCirclesList) {
            poly.color = fieldModel.basketBallModel!!.freeThrowCircles.drawColor
            poly.isVisible = fieldModel.basketBallModel!!.freeThrowCircles.visibility
        }

        // One basketRims style drives both the rim circles and the rim polylines, so they always
        // change colour and visibility together.
        for (pol in fieldModel.basketBallModel!!.basketRimsCircleList) {
            pol.strokeColor = fieldModel.basketBallModel!!.basketRims.drawColor
            pol.isVisible = fieldModel.basketBallModel!!.basketRims.visibility
        }
        for (pol in fieldModel.basketBallModel!!.basketRimsPoliline) {
            pol.color = fieldModel.basketBallModel!!.basketRims.drawColor
            pol.isVisible = fieldModel.basketBallModel!!.basketRims.visibility
        }
    }

    /**
     * Only the border stroke reaches the drawn polygon here. fillBg is stored in bgColor but not
     * applied to innerPolygon's fill.
     */
    private fun changeDiscGolfField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.discGolfModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.discGolfModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.discGolfModel!!.border.drawColor


        fieldModel.discGolfModel!!.cCircle!!.strokeColor =
            fieldModel.discGolfModel!!.centerCircle.drawColor
        fieldModel.discGolfModel!!.cCircle!!.isVisible =
            fieldModel.discGolfModel!!.centerCircle.visibility

        // The centre icon follows only visibility; it has no colour to apply.
        fieldModel.discGolfModel!!.centerIcon!!.isVisible =
            fieldModel.discGolfModel!!.centerIcons.visibility
    }

    private fun changeDistance() {
        // The label is only recomputed while it is shown. A hidden label keeps stale text until it
        // is shown and this runs again.
        if (binding.distance.visibility == View.VISIBLE) {
            var text = ""
            if (isCircleRadius) {
                text =
                    Utility.getCircleRadius(
                        temRedius,
                        MySharedPref.getInt(mContext, "measurementType", 1)
                    )
            }
            if (isLineDistance) {
                text = Utility.getLineDistance(
                    temLatLng,
                    MySharedPref.getInt(mContext, "measurementType", 1)
                )
            }
            // Later checks overwrite earlier ones, so if several mode flags are set, area beats
            // line distance, which beats radius. If none is set, the label is cleared to an empty
            // string.
            if (isMeasureArea) {
                text = Utility.measureArea(
                    mContext,
                    temLatLng,
                    MySharedPref.getInt(mContext, "measurementType", 1)
                )
            }
            binding.distance.text = text
        }
    }

    /**
     * Every non-null sport model is applied in this order, so if more than one is set, the last
     * one's border and fill win for color and bgColor.
     */
    private fun changeFieldColor(fieldModel: FieldModel) {
        if (fieldModel.soccerModel != null) {
            changeSoccerField(fieldModel)
        }
        if (fieldModel.tennisModel != null) {
            changeTennisField(fieldModel)
        }

        if (fieldModel.volleyBallModel != null) {
            changeVolleyBallField(fieldModel)
        }

        if (fieldModel.footBallModel != null) {
            changeFootBallField(fieldModel)
        }

        if (fieldModel.basketBallModel != null) {
            changeBasketBallField(fieldModel)
        }

        if (fieldModel.softBallModel != null) {
            changeSoftBallField(fieldModel)
        }

        if (fieldModel.baseBallModel != null) {
            changeBaseBallField(fieldModel)
        }

        if (fieldModel.discGolfModel != null) {
            changeDiscGolfField(fieldModel)
        }

        if (fieldModel.runningTracksModel != null) {
            changeRunningTrackField(fieldModel)
        }
    }

    /**
     * Requires footBallModel, centerMarker and innerPolygon to be non-null.
     */
    private fun changeFootBallField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.footBallModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.footBallModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.footBallModel!!.border.drawColor
        fieldModel.innerPolygon!!.fillColor =
            Utility.getColorWithFloatAlpha(fieldModel.footBallModel!!.fillBg.drawColor, .1f)

        // Football line details are redrawn from scratch rather than recoloured in place
        removeFootBallField(fieldModel)
        // Height is passed before width. Keep this order when changing the call.
        drawFieldDetail(
            fieldModel,
            fieldModel.centerMarker!!.position,
            fieldModel.innerPolygon!!,
            fieldModel.height.toDouble(),
            fieldModel.width.toDouble(),
            false,
            false,
            null
        )
    }

    /**
     * Requires runningTracksModel and innerPolygon to be non-null. As with disc golf, the polygon
     * fill is not updated here.
     */
    private fun changeRunningTrackField(fieldModel: FieldModel) {
        fieldModel.color = fieldModel.runningTracksModel!!.border.drawColor
        fieldModel.bgColor = fieldModel.runningTracksModel!!.fillBg.drawColor
        fieldModel.innerPolygon!!.strokeColor = fieldModel.runningTracksModel!!.border.drawColor


        for (poly in fieldModel.runningTracksModel!!.trackPolylineList) {
            poly.color = fieldModel.runningTracksModel!!.trackLines.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.trackLines.visibility
        }

        for (poly in fieldModel.runningTracksModel!!.startPolylineList) {
            poly.color = fieldModel.runningTracksModel!!.startLines.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.startLines.visibility
        }

        for (poly in fieldModel.runningTracksModel!!.finishPolylineList) {
            poly.color = fieldModel.runningTracksModel!!.finishLine.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.finishLine.visibility
        }


        // The track background shapes are filled areas, so the colour goes to fillColor, not a
        // line colour.
        for (poly in fieldModel.runningTracksModel!!.trackBackgroundPolylineList) {
            poly.fillColor = fieldModel.runningTracksModel!!.trackBackground.drawColor
            poly.isVisible = fieldModel.runningTracksModel!!.trackBackground.visibility
        }

    }

}
