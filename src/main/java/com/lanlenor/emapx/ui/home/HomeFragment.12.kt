package com.lanlenor.emapx.ui.home

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.useCases.UseCaseData
import com.lanlenor.emapx.other.MyApplication
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SearchUseCaseAdapter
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
import java.util.ArrayList
import org.json.JSONArray
import org.kodein.di.KodeinAware

/**
 * Map screen fragment that receives map, location, adapter and service callbacks directly as the
 * listener for each.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    private lateinit var searchUseCaseAdapter: SearchUseCaseAdapter
    private var isMyMAp = false

    private var useCaseList: ArrayList<UseCaseData> = ArrayList<UseCaseData>()
    private var destinationMarker: Marker? = null
    /**
     * Request code used for the combined location and camera permission request.
     */
    private val LOCATION_PERMISSION_REQUEST_CODE = 1

    /**
     * Copies the volleyball model's colours and visibility onto the shapes already on the map.
     * volleyBallModel, innerPolygon and centerPolyline must be non-null or this throws.
     */
    private fun changeVolleyBallField(fieldBean: FieldModel) {
        fieldBean.color = fieldBean.volleyBallModel!!.border.drawColor
        fieldBean.bgColor = fieldBean.volleyBallModel!!.fillBg.drawColor
        fieldBean.innerPolygon!!.strokeColor = fieldBean.volleyBallModel!!.border.drawColor
        // The stroke keeps the full border colour while the fill is drawn at 0.1 alpha.
        fieldBean.innerPolygon!!.fillColor = Utility.getColorWithFloatAlpha(
            fieldBean.volleyBallModel!!.fillBg.drawColor, 0.1f
        )

        fieldBean.volleyBallModel!!.centerPolyline!!.color =
            fieldBean.volleyBallModel!!.centerLine.drawColor
        fieldBean.volleyBallModel!!.centerPolyline!!.isVisible =
            fieldBean.volleyBallModel!!.centerLine.visibility

        // Every attack line gets the same colour and visibility, so all of them are shown or
        // hidden together.
        for (mPolyline in fieldBean.volleyBallModel!!.attackLPolylineList) {
            mPolyline.color = fieldBean.volleyBallModel!!.attackLines.drawColor
            mPolyline.isVisible = fieldBean.volleyBallModel!!.attackLines.visibility
        }
    }

    private fun checkLocationPermission(): Boolean {
        val perm =
            Manifest.permission.ACCESS_FINE_LOCATION
        // Both fine location and camera must already be granted, but the rationale check looks
        // only at location.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                perm
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission already granted
            return true
        } else {
            // Permission has not been granted yet
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    perm
                )
            ) {
                // Rationale case: requests the same permissions
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                    ), LOCATION_PERMISSION_REQUEST_CODE
                )
            } else {
                // Request the permission
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA
                    ), LOCATION_PERMISSION_REQUEST_CODE
                )
            }
            // False means the request was just issued; the user's answer arrives later in the
            // permission result callback under LOCATION_PERMISSION_REQUEST_CODE.
            return false
        }
    }

    private fun checkPermissions() {
        // Runtime permissions exist from API 23 (M); older devices get them at install time. The
        // Boolean result is not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkLocationPermission()
        }
    }

    private fun clearData() {
        // Walk backwards so removals do not shift the indices still to visit
        for (i in useCaseList.indices.reversed()) {
            useCaseList[i].selected = false
            // Only entries whose usecaseid is "0" are dropped; every other entry stays in the list
            // but is deselected.
            if (useCaseList[i].usecaseid.equals("0")) {
                useCaseList.removeAt(i)
                searchUseCaseAdapter.notifyDataSetChanged()
            }
        }
        // GoogleMap.clear removes every marker, polygon, polyline and overlay, so Marker
        // references held in fields such as destinationMarker point at shapes that are no longer
        // on the map.
        mMap.clear()
        // After the flags, component visibility is reset by fixed index: 1 and 2 are hidden, 17 is
        // shown only when the stored login flag is true, and the rest are shown.
        setComponentFlags(
            planning = true,
            myEvent = false,
            myResources = false,
            actualPractice = false,
            selectField = false,
            addFields = false,
            movePoint = false,
            rotatePoint = false,
            linkSetting = false,
            calculateDistace = false,
            colorSettings = false,
            optimiser = false,
            filters = false,
            undo = false,
            redo = false,
            chatGroup = false,
            clearAll = false,
            addAreas = false
        )


        (componentList[0]).display = true
        (componentList[1]).display = false
        (componentList[2]).display = false
        (componentList[3]).display = true
        (componentList[4]).display = true
        (componentList[5]).display = true
        (componentList[6]).display = true
        (componentList[7]).display = true
        (componentList[8]).display = true
        (componentList[9]).display = true
        (componentList[10]).display = true
        (componentList[11]).display = true
        (componentList[12]).display = true
        (componentList[13]).display = true
        (componentList[14]).display = true
        (componentList[15]).display = true
        (componentList[16]).display = true
        (componentList[17]).display =
            MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)

        // The destination is overwritten with an empty string rather than removed from
        // preferences.
        MySharedPref.setString(
            MyApplication.context,
            MyConstant.DESTINATION_LAT_LONG,
            ""
        )
        SharePreference.setEventDetailList(
            mContext, ArrayList()
        )
    }

    private fun clearMap() {
        val dialog = Dialog(mContext)
        val objDlg = dialog.window
        objDlg!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));

        objDlg.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent);
        // requestWindowFeature has to run before setContentView, otherwise Android throws when the
        // window feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        val tv = dialog.findViewById<TextView>(R.id.txtDialogMsg);
        tv.text = "Are you sure you want to clear map & clear on select"



        val yes = dialog.findViewById<TextView>(R.id.yes);
        val no = dialog.findViewById<TextView>(R.id.no);


        // Fades the button from 0.3 to full opacity over 1000 ms before closing.
        no.setOnClickListener { view ->
            val anim: Animation = AlphaAnimation(0.3f, 1F)
            anim.duration = 1000
            no.startAnimation(anim)
            dialog.dismiss()
        }
        // Repeats the reset from clearData but leaves useCaseList alone, and also empties the
        // shape arrays when this is not isMyMAp.
        yes.setOnClickListener { view ->
            mMap.clear()
            setComponentFlags(
                planning = true,
                myEvent = false,
                myResources = false,
                actualPractice = false,
                selectField = false,
                addFields = false,
                movePoint = false,
                rotatePoint = false,
                linkSetting = false,
                calculateDistace = false,
                colorSettings = false,
                optimiser = false,
                filters = false,
                undo = false,
                redo = false,
                chatGroup = false,
                clearAll = false,
                addAreas = false
            )


            (componentList[0]).display = true
            (componentList[1]).display = false
            (componentList[2]).display = false
            (componentList[3]).display = true
            (componentList[4]).display = true
            (componentList[5]).display = true
            (componentList[6]).display = true
            (componentList[7]).display = true
            (componentList[8]).display = true
            (componentList[9]).display = true
            (componentList[10]).display = true
            (componentList[11]).display = true
            (componentList[12]).display = true
            (componentList[13]).display = true
            (componentList[14]).display = true
            (componentList[15]).display = true
            (componentList[16]).display = true
            (componentList[17]).display =
                MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false)

            MySharedPref.setString(
                MyApplication.context,
                MyConstant.DESTINATION_LAT_LONG,
                ""
            )
            // When isMyMAp is true, only the map, flags and stored destination are reset, and
            // every JSON array plus destinationMarker keeps its contents.
            if (!this.isMyMAp) {
                destinationMarker = null
                oldAreaArray = JSONArray()
                oldPointArray = JSONArray()
                oldPolygonArray = JSONArray()
                oldLabelArray = JSONArray()
                oldCircleArray = JSONArray()
                oldRectangleArray = JSONArray()
                oldPolyLineArray = JSONArray()
                oldOverlayArray = JSONArray()
                fieldArray = JSONArray()
                fieldNumberArray = JSONArray()
                areaArray = JSONArray()
                circleArray = JSONArray()
                lineArray = JSONArray()
                labelArray = JSONArray()
                overlayArray = JSONArray()
                rectangleArray = JSONArray()
                eventMarkerArray = JSONArray()
                SharePreference.setEventDetailList(
                    mContext, ArrayList()
                )
            }
            dialog.dismiss()

        }

        // Nothing is cleared until the user taps yes; tapping no only closes the dialog.
        dialog.show()
    }






    private var areaArray: JSONArray = JSONArray()
    private var fieldArray: JSONArray = JSONArray()
    private var circleArray: JSONArray = JSONArray()
    private var lineArray: JSONArray = JSONArray()
    private var labelArray: JSONArray = JSONArray()
    private var overlayArray: JSONArray = JSONArray()
    private var rectangleArray: JSONArray = JSONArray()
    private var fieldNumberArray: JSONArray = JSONArray()
    private var eventMarkerArray: JSONArray = JSONArray()
    private var oldAreaArray: JSONArray = JSONArray()
    private var oldPointArray: JSONArray = JSONArray()
    private var oldPolygonArray: JSONArray = JSONArray()
    private var oldLabelArray: JSONArray = JSONArray()
    private var oldCircleArray: JSONArray = JSONArray()
    private var oldRectangleArray: JSONArray = JSONArray()
    private var oldPolyLineArray: JSONArray = JSONArray()
    private var oldOverlayArray: JSONArray = JSONArray()

    companion object {
        // Companion state is shared by every HomeFragment instance and outlives any single
        // fragment within the process.
        private var isCloneMap: Boolean = false

        fun isCloneMap(): Boolean {
            return HomeFragment.isCloneMap
        }

        fun setCloneMap(isCloneMap: Boolean) {
            HomeFragment.isCloneMap = isCloneMap
        }
    }
}
