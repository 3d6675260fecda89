package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.kodein.di.KodeinAware

/**
 * Besides the map and adapter callbacks, this class clears the shapes drawn for a field. Each
 * sport model is removed from the map piece by piece.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {
    private lateinit var binding: FragmentHomeBinding
    private var myService: MyService? = null


    /**
     * Hides the progress dialog on both the success and the failure path, so a failed camera move
     * never leaves the dialog showing.
     */
    private fun performLocationSearch(latLng: LatLng?) {
        var textrender = binding.etSearch.text.toString().trim()
        try {
            // Zoom is fixed at 11. Bearing and tilt come from the saved preferences and fall back
            // to 0, which gives a north-up, flat view.
            val cameraPosition = CameraPosition.Builder().target(latLng).zoom(11f).bearing(MySharedPref.getInt(mContext, MyConstant.MAP_BEARING, 0).toFloat()).tilt(MySharedPref.getInt(mContext, MyConstant.MAP_TILT, 0).toFloat()).build()
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            Utils.hideProgressDialog()
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.hideProgressDialog()
        }
    }

    private fun registerMySerice() {
        // myService must already be set before this runs. If it is null, the !! throws
        // NullPointerException.
        myService!!.setCallbacks(this) // register
    }


    /**
     * Every shape and list on baseBallModel must be non-null. A null one throws midway and leaves
     * the shapes before it already removed. Empty lists are fine.
     */
    private fun removeBaseBallField(fieldModel: FieldModel) {
        var baseBallModel = fieldModel.baseBallModel
        baseBallModel!!.cCircle!!.remove()
        baseBallModel!!.dArea!!.remove()
        baseBallModel!!.foulLinesPolyline!!.remove()
        baseBallModel!!.gArea!!.remove()
        baseBallModel!!.csquare!!.remove()
        baseBallModel!!.hPlate!!.remove()
        baseBallModel!!.runnerLanePolyline!!.remove()
        // The bases, foul lines, coach boxes and batter boxes are lists of shapes, so each entry
        // is removed one at a time.
        for (base in baseBallModel!!.base!!) {
            base.remove()
        }
        for (foulLine in baseBallModel!!.foulPolylineList!!) {
            foulLine.remove()
        }
        for (coachBoxes in baseBallModel!!.coachBoxesPolylineList!!) {
            coachBoxes.remove()
        }
        for (batterBoxes in baseBallModel!!.batterBoxesPolylineList!!) {
            batterBoxes.remove()
        }
    }

    /**
     * Same rule as the other remove functions: any null circle, polyline or list throws partway
     * through. Shapes removed before it stay removed.
     */
    private fun removeBasketBallField(fieldModel: FieldModel) {
        var basketBall = fieldModel.basketBallModel
        basketBall!!.cCircle!!.remove()
        basketBall!!.cInnerCircle!!.remove()
        basketBall!!.centerPolyline!!.remove()
        for (lane in basketBall!!.lanePolylineList!!) {
            lane.remove()
        }
        for (threePt in basketBall!!.threePtCirclesList!!) {
            threePt.remove()
        }
        for (freeThrowDc in basketBall!!.freeThrowPolylineList!!) {
            freeThrowDc.remove()
        }
        for (freeThrowCircle in basketBall!!.freeThrowCirclesList!!) {
            freeThrowCircle.remove()
        }
        for (centerMark in basketBall!!.centerMarkPolylineList!!) {
            centerMark.remove()
        }
        for (rim in basketBall!!.basketRimsCircleList!!) {
            rim.remove()
        }
        for (basketPole in basketBall!!.basketRimsPoliline!!) {
            basketPole.remove()
        }
    }

    /**
     * Only the circle and the centre icon are removed. Both must be non-null.
     */
    private fun removeDiscGolfField(fieldModel: FieldModel) {
        var dclGolf = fieldModel.discGolfModel
        dclGolf!!.cCircle!!.remove()
        dclGolf!!.centerIcon!!.remove()
    }

    /**
     * Only the line polylines and the number overlays are removed.
     */
    private fun removeFootBallField(fieldModel: FieldModel) {
        var football = fieldModel.footBallModel
        for (line in football!!.linesPolyline!!) {
            line.remove()
        }
        for (numbers in football!!.numbersOverlayList!!) {
            numbers.remove()
        }
    }

    /**
     * Each sport model is checked on its own rather than as an either/or. If a field holds several
     * non-null models, all of them are removed in this order.
     */
    private fun removeOldField(fieldModel: FieldModel) {
        // The null checks only guard the model itself. The shapes inside each model are still
        // force-unwrapped by the remove function it calls.
        if (fieldModel.soccerModel != null) {
            removeSoccerField(fieldModel)
        }
        if (fieldModel.tennisModel != null) {
            removeTennisField(fieldModel)
        }
        if (fieldModel.volleyBallModel != null) {
            removeVolleyBallField(fieldModel)
        }
        if (fieldModel.footBallModel != null) {
            removeFootBallField(fieldModel)
        }
        if (fieldModel.basketBallModel != null) {
            removeBasketBallField(fieldModel)
        }
        if (fieldModel.softBallModel != null) {
            removeSoftBallField(fieldModel)
        }
        if (fieldModel.baseBallModel != null) {
            removeBaseBallField(fieldModel)
        }
        if (fieldModel.discGolfModel != null) {
            removeDiscGolfField(fieldModel)
        }
        if (fieldModel.runningTracksModel != null) {
            removeRunningTrackField(fieldModel)
        }
    }

    /**
     * All four lists must be non-null. An empty list removes nothing.
     */
    private fun removeRunningTrackField(fieldModel: FieldModel) {
        var runningTrack = fieldModel.runningTracksModel
        for (track in runningTrack!!.trackPolylineList!!) {
            track.remove()
        }
        for (startLine in runningTrack!!.startPolylineList!!) {
            startLine.remove()
        }
        for (finishLine in runningTrack!!.finishPolylineList!!) {
            finishLine.remove()
        }
        for (Background in runningTrack!!.trackBackgroundPolylineList!!) {
            Background.remove()
        }
    }

    private fun removeSoccerField(fieldModel: FieldModel) {
        var soccer = fieldModel.soccerModel
        for (pArcs in soccer!!.penaltyArcsList!!) {
            pArcs.remove()
        }
        for (gArea in soccer!!.penaltyAreaList!!) {
            gArea.remove()
        }
        for (sGoal in soccer!!.goalAreasList!!) {
            sGoal.remove()
        }
        for (tLine in soccer!!.touchLinesList!!) {
            tLine.remove()
        }
        soccer!!.cCircle!!.remove()
        soccer!!.centerPolyline!!.remove()
    }

    /**
     * Removes the same pieces as baseball, with the bases taken out before csquare. Order only
     * matters when a null value throws partway through.
     */
    private fun removeSoftBallField(fieldModel: FieldModel) {
        var softBall = fieldModel.softBallModel

        softBall!!.cCircle!!.remove()
        softBall!!.dArea!!.remove()
        softBall!!.foulLinesPolyline!!.remove()
        softBall!!.gArea!!.remove()
        for (base in softBall!!.base!!) {
            base.remove()
        }
        softBall!!.csquare!!.remove()
        softBall!!.hPlate!!.remove()
        softBall!!.runnerLanePolyline!!.remove()
        for (foulLine in softBall!!.foulPolylineList!!) {
            foulLine.remove()
        }
        for (coachBoxes in softBall!!.coachBoxesPolylineList!!) {
            coachBoxes.remove()
        }
        for (batterBoxes in softBall!!.batterBoxesPolylineList!!) {
            batterBoxes.remove()
        }
    }

    /**
     * The net is removed first. The service, single-side and centre-mark lists follow.
     */
    private fun removeTennisField(fieldModel: FieldModel) {
        var tennis = fieldModel.tennisModel
        tennis!!.netPolyline!!.remove()
        for (service in tennis!!.servicePolylineList!!) {
            service.remove()
        }
        for (singleSide in tennis!!.singleSidePolylineList!!) {
            singleSide.remove()
        }
        for (centerMark in tennis!!.centerMarkPolylineList!!) {
            centerMark.remove()
        }
    }

    /**
     * Removes the centre line and each attack line.
     */
    private fun removeVolleyBallField(fieldModel: FieldModel) {
        var volleyBall = fieldModel.volleyBallModel
        volleyBall!!.centerPolyline!!.remove()
        for (attack in volleyBall!!.attackLPolylineList!!) {
            attack.remove()
        }
    }
}
