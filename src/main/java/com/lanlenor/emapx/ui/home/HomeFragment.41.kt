package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.Field.Soccer.OverlayBase
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.EditFieldAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.Utility.Companion.colorAsBitmap
import com.lanlenor.emapx.utils.Utility.Companion.getColorWithFloatAlpha
import com.lanlenor.emapx.utils.Utility.Companion.getLatLongListFromMeters
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein

@Suppress("UNCHECKED_CAST")
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener , SymbolsAdapter.ItemClickListener ,GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener{
    override val kodein by kodein()
    private lateinit var binding: FragmentHomeBinding
    private lateinit var circleMarkerList: ArrayList<CircleModel>
    private lateinit var fieldSize: String
    private lateinit var editFieldAdapter :EditFieldAdapter
    private var selectedColor = R.color.white
    private var overlayBaseList: ArrayList<OverlayBase>? = null
    private var overlayBaseListPosition = 0
    private var polygon: Polygon?=null
    private var isLiveDraw=false
    private var isLiveRoadDraw= false
    private var isBoxEdit = false
    private var isCircleEdit = false
    private var isAreaEdit = false
    private var isLineEdit = false
    private var isFieldEdit = false
    var boxModel: BoxModel? = null
    var circleModel: CircleModel? = null
    var areaModel: AreaModel? = null
    var lineModel: LineModel? = null
    private var labelEditIndex = 0
    private val colorsList = ArrayList<Int>()
    private var myService: MyService? = null

    companion object {
        var isCloneMap = false
    }

    /**
     * Shows the delete/edit/cancel choice for the circle at position, which must be a valid index
     * into circleMarkerList.
     */
    private fun showCircleMarkerClickDialog(position: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back or an outside tap can't close it; one of the three buttons must
        // be pressed.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_circle_click)


        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes.windowAnimations = R.style.DialogTheme

        val btDelete = dialog.findViewById<Button>(R.id.btDelete)
        val btEdit = dialog.findViewById<Button>(R.id.btEdit)
        val btCancel = dialog.findViewById<Button>(R.id.btCancel)

        btDelete.setOnClickListener {
            // centerMarker and circle are required, but bottomRightMarker is optional. Only the
            // map objects are removed; the entry stays in circleMarkerList, so later positions
            // don't shift.
            circleMarkerList[position].centerMarker!!.remove()
            if(circleMarkerList[position].bottomRightMarker!=null){
                circleMarkerList[position].bottomRightMarker!!.remove()
            }
            circleMarkerList[position].circle!!.remove()
            dialog.dismiss()
        }
        btEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()

            circleModel= null
            circleModel = circleMarkerList[position]
            // Set before opening the color dialog, because its OK handler picks what to update
            // from these edit flags, not from its parameters.
            isCircleEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            val circleStr = resources.getString(R.string.circle_color)
            showColorDialog(circleStr, isAlpha = true, isLineWidth = false)


        }

        btCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }
    /**
     * circleName is only the title. isAlpha and isLineWidth only show or hide their rows. Which
     * model OK updates depends on the edit and live-draw flags, and more than one branch can run
     * in a single press.
     */
    private fun showColorDialog(circleName: String,
                                isAlpha: Boolean,
                                isLineWidth: Boolean=false){
        // Stays 0.7 until the alpha bar moves; only the field-edit branch reads it.
        var alphaValue=0.7f
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_color)


        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes.windowAnimations = R.style.DialogTheme

        val tvTitle: TextView = dialog.findViewById(R.id.tvTitle)
        val tvAlpha: TextView = dialog.findViewById(R.id.tvAlpha)
        val tvLineWidth: TextView = dialog.findViewById(R.id.tvLineWidth)
        val sbAlpha: SeekBar = dialog.findViewById(R.id.sbAlpha)
        val sbLineWidth: SeekBar = dialog.findViewById(R.id.sbLineWidth)
        val ivClose: ImageView = dialog.findViewById(R.id.ivClose)
        val rvColors: RecyclerView = dialog.findViewById(R.id.rvColors)
        val llAlpha: LinearLayout = dialog.findViewById(R.id.llAlpha)
        val llLineWidth: LinearLayout = dialog.findViewById(R.id.llLineWidth)
        val btnOk: Button = dialog.findViewById(R.id.btnOk)

        if (isAlpha){
            llAlpha.visibility=View.VISIBLE
        }else{
            llAlpha.visibility=View.GONE
        }

        if (isLineWidth){
            llLineWidth.visibility=View.VISIBLE
        }else{
            llLineWidth.visibility=View.GONE
        }

        tvTitle.text=circleName

        if (isAreaEdit){
            // The stored alpha is truncated with toInt() before seeding the bar.
            sbAlpha.progress=areaModel!!.alpha.toInt()
        }

        tvAlpha.text=getConvertedValue(sbAlpha.progress).toString()
        sbAlpha.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvAlpha.text=getConvertedValue(seekBar!!.progress).toString()
                alphaValue= getConvertedValue(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        if (isLineEdit){
            sbLineWidth.progress=lineModel!!.lineWidth
        }

        // The label is offset by one, so progress 0 shows "1".
        tvLineWidth.text=(sbLineWidth.progress+1).toString()
        sbLineWidth.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                tvLineWidth.text=(seekBar!!.progress+1).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // Seven color swatches per row.
        val lm = GridLayoutManager(mContext, 7)
        lm.orientation = RecyclerView.VERTICAL
        rvColors.layoutManager = lm
        rvColors.setHasFixedSize(true)
        rvColors.setItemViewCacheSize(20)
        rvColors.isDrawingCacheEnabled = true
        rvColors.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // The adapter belongs to the view model, so the same instance is reused by every color
        // dialog; setData reloads it from colorsList.
        rvColors.adapter = homeViewModel.colorsAdapter
        homeViewModel.colorsAdapter.setData(colorsList)

        ivClose.setOnClickListener {
            dialog.dismiss()
        }
        btnOk.setOnClickListener {
            dialog.dismiss()

            if (isBoxEdit){
                // fieldSize must be "<width>x<height>" with integer parts, e.g. "100x60" gives
                // width 100 and height 60. A missing "x" fails the index on the next lines, and
                // non-integers make parseInt throw.
                val spWd= fieldSize.split("x").toTypedArray()
                val width = spWd[0]
                val height = spWd[1]

                val bitmap = colorAsBitmap(Integer.parseInt(width), Integer.parseInt(height), getColorWithFloatAlpha(ContextCompat.getColor(mContext,boxModel!!.color),boxModel!!.alpha))
                val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
                val groundOverlay = boxModel!!.groundOverlay!!
                groundOverlay.setImage(bitmapDescriptor)
                groundOverlay.position = boxModel!!.centerMarker?.position
                // GroundOverlay dimensions are in metres.
                groundOverlay.setDimensions(width.toFloat(), height.toFloat())
                var polygonList = ArrayList<LatLng>()
                polygonList = boxModel!!.centerMarker?.position?.let {
                    // Height is passed before width here.
                    getLatLongListFromMeters(it,height, width,0.0
                    )
                }!!
                boxModel!!.polygonList = polygonList
                // The fourth point of the list is used as the bottom-right corner, so the list
                // needs at least four points.
                boxModel!!.bottomRightMarker!!.position = polygonList[3]
                boxModel!!.width = width.toDouble()
                boxModel!!.height = height.toDouble()
                // Cleared once applied, so a later OK doesn't reapply the box edit.
                isBoxEdit = false
            }
            if (isCircleEdit){
                val circle = circleModel!!.circle!!
                circle.fillColor = getColorWithFloatAlpha(ContextCompat.getColor(mContext,circleModel!!.color),circleModel!!.alpha)
                isCircleEdit = false
            }

            if (isAreaEdit){
                val polygon = areaModel!!.polygon!!
                polygon.fillColor = getColorWithFloatAlpha(ContextCompat.getColor(mContext,areaModel!!.color),areaModel!!.alpha)
                isAreaEdit = false
            }

            if (isLineEdit){
                val polyline = lineModel!!.polyline!!
                polyline.color = ContextCompat.getColor(mContext,lineModel!!.color)
                // Type 1 lines are drawn three times wider, e.g. lineWidth 4 gives width 12f;
                // other types use lineWidth as is.
                polyline.width = lineModel!!.lineWidth.toFloat()*if(lineModel!!.lineType == 1){
                    3
                }else{
                    1
                }
                isLineEdit = false
            }

            if (isLiveDraw){
                // From Android O, a service that must run in the foreground has to be started with
                // startForegroundService, and it then has to call startForeground within the
                // platform's time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(Intent(mContext, MyService::class.java))
                } else {
                    mContext.startService(Intent(mContext, MyService::class.java))
                }

                // When myService is null, the service is still started, but tracking isn't begun
                // and the controls below stay as they are.
                if (myService!=null){
                    myService!!.GPSTracker(
                        mContext,
                        mMap,
                        lineModel,
                        areaModel
                    )
                    // While tracking, only the stop control remains visible.
                    binding.home.visibility=View.GONE
                    binding.userCurrent.visibility=View.GONE
                    binding.fab.visibility=View.GONE
                    binding.stop.visibility=View.VISIBLE
                }
            }

            if (isLiveRoadDraw){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(Intent(mContext, MyService::class.java))
                } else {
                    mContext.startService(Intent(mContext, MyService::class.java))
                }

                if (myService!=null){
                    myService!!.GPSTracker(
                        mContext,
                        mMap,
                        lineModel,
                        areaModel
                    )
                    binding.home.visibility=View.GONE
                    binding.userCurrent.visibility=View.GONE
                    binding.fab.visibility=View.GONE
                    binding.stop.visibility=View.VISIBLE
                }
            }

            if (isFieldEdit){
                // selectedColor is a color resource id, resolved here through
                // ContextCompat.getColor.
                overlayBaseList!![overlayBaseListPosition].setDrawColor(
                    getColorWithFloatAlpha(ContextCompat.getColor(mContext, selectedColor), alphaValue )
                )
                editFieldAdapter.notifyDataSetChanged()
            }

        }

        dialog.show()

        // Registered after show(); it runs on every dismissal, including close and OK. It detaches
        // the alpha listener and resets the pick to white for the next dialog.
        dialog.setOnDismissListener {
            sbAlpha.setOnSeekBarChangeListener(null)
            selectedColor = R.color.white
        }

    }

}
