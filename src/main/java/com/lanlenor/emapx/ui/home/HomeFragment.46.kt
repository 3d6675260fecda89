package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil

import java.text.DecimalFormat
import java.util.ArrayList
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(),KodeinAware,OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,LocationListener,GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,GoogleMap.OnCameraMoveListener,GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    private val pattern: List<PatternItem> = ArrayList()
    private var lineModel: LineModel? = null
    private var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    private var lineMarkerList: ArrayList<LineModel> = ArrayList()
    private var labelEditIndex = 0
    private var isNewLine = false
    private var isLineEdit = false
    private var isLabelEdit = false
    private var bringForwardCountLine = 0
    private var bringBackwordCountLine = 0
    private var bringBackwordCountLabel = 0
    private var isAddMyMAp = false
    private var latitude = 0.0
    private var longitude = 0.0

    companion object {
        /**
         * The flag lives in the companion object, so it is shared by every HomeFragment instance
         * in the process.
         */
        private var isCloneMap = false
        fun setCloneMap(cloneMap: Boolean) {
            isCloneMap = cloneMap
        }

        fun isCloneMap(): Boolean {
            return isCloneMap
        }
    }

    private fun showLineMarkerClickDialog(marker: Marker, position: Int, markerIndex: Int) {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_number_marker_click)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val llEdit = dialog.findViewById<LinearLayout>(R.id.llEdit)
        val llDeleteMarker = dialog.findViewById<LinearLayout>(R.id.llDelete)
        val llMarkerNumbers = dialog.findViewById<LinearLayout>(R.id.llRotate)
        val llMarkerDragging = dialog.findViewById<LinearLayout>(R.id.llCancel)
        val llBringForward = dialog.findViewById<LinearLayout>(R.id.llBringForward)
        val llSendToBack = dialog.findViewById<LinearLayout>(R.id.llSendToBack)
        val tvForward = dialog.findViewById<TextView>(R.id.tvTitle)
        val llCopy = dialog.findViewById<LinearLayout>(R.id.llCopy)
        val tvSendBack = dialog.findViewById<TextView>(R.id.tvSendBack)
        val tvBringForward = dialog.findViewById<TextView>(R.id.tvBringForward)
        tvForward.text = resources.getString(R.string.manage_line)
        llBringForward.setOnClickListener(View.OnClickListener {
            // The counter is one field for the whole fragment, not one per line, so at most ten
            // raises are allowed in total across every line. Further clicks change nothing.
            if (++bringForwardCountLine <= 10) {
                // Every vertex marker of the line is shifted by the same step, so the markers keep
                // their order relative to each other.
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    lineMarkerList[position].markerList[i]!!.zIndex =
                        lineMarkerList[position].markerList[i]!!.zIndex + 1
                }
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        })
        llSendToBack.setOnClickListener(View.OnClickListener {
            // The decrement happens before the test, so the counter drops on every click,
            // including clicks that move nothing.
            if (--bringBackwordCountLine >= 0) {
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    lineMarkerList[position].markerList[i]!!.zIndex =
                        lineMarkerList[position].markerList[i]!!.zIndex - 1
                }
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        })

        llCopy.setOnClickListener(View.OnClickListener {
            try{
                isNewLine = true
                lineModel = null
                lineModel = LineModel()
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    // The copy is shifted 0.0005° east so it sits beside the original rather than
                    // on top of it. At the equator that is about 0.0005 × 111,320 m ≈ 56 m, and
                    // the gap narrows toward the poles.
                    val latLng = LatLng(lineMarkerList[position].markerList[i]!!.position.latitude, lineMarkerList[position].markerList[i]!!.position.longitude+0.0005)
                    // The style is copied before each addLine call, so even the first copied point
                    // already carries the source line's type, color and width.
                    lineModel!!.lineType = lineMarkerList[position].lineType
                    lineModel!!.color = lineMarkerList[position].color
                    lineModel!!.lineWidth = lineMarkerList[position].lineWidth
                    lineModel!!.isAddMyMAp = lineMarkerList[position].isAddMyMAp
                    addLine(latLng)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            dialog.dismiss()
        })

        llDeleteMarker.setOnClickListener {
            // The old polyline is dropped because a new one is built from the remaining vertex
            // positions.
            marker.remove()
            lineMarkerList[position].polyline!!.remove()
            // The test runs before the removal, so at least two points remain afterwards and a
            // polyline can always be redrawn. A line with exactly two points is deleted outright.
            if (lineMarkerList[position].markerList.size > 2) {
                lineMarkerList[position].markerList.removeAt(markerIndex)
                val list = ArrayList<LatLng>()
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    list.add(lineMarkerList[position].markerList[i]!!.position)
                }

                if (lineMarkerList[position].markerList.size >= 2) {
                    val options = PolylineOptions()
                        .addAll(list)
                        .color(resources.getColor(lineMarkerList[position].color))
                        .width(lineMarkerList[position].lineWidth.toFloat())
                    // Line type 1 is drawn three times wider and with the pattern list.
                    if (lineMarkerList[position].lineType == 1) {
                        options.width(lineMarkerList[position].lineWidth.toFloat() * 3)
                        options.pattern(pattern)
                    }
                    val polyline = mMap.addPolyline(options)
                    lineMarkerList[position].polyline = polyline
                }
                // The length is the spherical length in meters of the remaining points, stored as
                // text with at most two decimals, for example 1234.567 becomes "1234.57".
                MySharedPref.setString(
                    mContext, "length",
                    DecimalFormat("##.##").format(
                        SphericalUtil.computeLength(
                            list
                        )
                    )
                )
                Utility.unitConversionLength(
                    MySharedPref.getString(mContext, "length", "0").toDouble(),
                    MySharedPref.getString(
                        mContext,
                        "unit_of_conversion",
                        resources.getString(R.string.meters)
                    )
                )
            } else {
                for (i in 0 until lineMarkerList[position].markerList.size) {
                    lineMarkerList[position].markerList[i]!!.remove()
                }
                // Removing this entry shifts every later line down by one index.
                lineMarkerList.removeAt(position)
                isNewLine = true
                lineModel = null
                lineModel = LineModel()
                // The next line starts with the saved selected color, or default_area_color if
                // none is saved.
                lineModel!!.color = MySharedPref.getInt(
                    mContext,
                    MyConstant.SELECTED_COLOR,
                    R.color.default_area_color
                )
            }
            dialog.dismiss()
        }

        llMarkerDragging.setOnClickListener(View.OnClickListener { dialog.dismiss() })

        llEdit.setOnClickListener(View.OnClickListener {
            // labelEditIndex is reused here to hold the line index.
            labelEditIndex = position
            dialog.dismiss()
            // This is the list entry itself, not a copy, so edits made through lineModel change
            // the stored line.
            lineModel = lineMarkerList[position]
            isLineEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            val text = resources.getString(R.string.line_width_and_color)
            showColorDialog(text, false, true)
        })

        // Send-to-back is shown only when the tapped vertex has zIndex 40 or more, and
        // bring-forward only when it has zIndex 60 or less. Only the tapped vertex is checked, not
        // the rest of the line.
        if (lineMarkerList[position].markerList[markerIndex]!!.zIndex < 40) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }
        if (lineMarkerList[position].markerList[markerIndex]!!.zIndex > 60) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }

        dialog.show()
    }

    private fun labelMarkerClose(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    private fun labelMarkerUpdateClick(fragment: HomeFragment, i: Int, dialog: Dialog, view: View?) {
        fragment.isLabelEdit = true
        fragment.labelEditIndex = i
        fragment.showAddLabelDialog(true, i)
        dialog.dismiss()
    }

    private fun labelMarkerDeleteClick(fragment: HomeFragment, i: Int, dialog: Dialog, view: View?) {
        // The map marker is removed first, while the list entry still holds the only reference to
        // it.
        fragment.labelMarkerList[i].labelMarker!!.remove()
        fragment.labelMarkerList.removeAt(i)
        dialog.dismiss()
    }

    private fun labelMarkerCancelClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    private fun labelMarkerSendBackClick(fragment: HomeFragment, i: Int, llSetToBack: LinearLayout, dialog: Dialog, view: View?) {
        // One counter is shared by all labels, the same as the counter used for lines.
        if (--fragment.bringBackwordCountLabel >= 0) {
            fragment.labelMarkerList[i].labelMarker!!.zIndex = fragment.labelMarkerList[i].labelMarker!!.zIndex - 1
        } else {
            llSetToBack.isEnabled = false
        }
        dialog.dismiss()
    }

    private fun labelMarkerEditClick(marker: Marker, fragment: HomeFragment, i: Int, dialog: Dialog, view: View?) {
        val copyMarker = LabelModel()
        // The copy is placed 0.001° west of the original, about 111 m at the equator.
        val latLng = LatLng(marker.position.latitude, marker.position.longitude - 0.001)
        val textSize = fragment.labelMarkerList[i].labelTextSize
        // When isAddMyMAp is true the stored colors are used as ARGB values directly. Otherwise
        // they are color resource ids and are resolved through getColor.
        val bitmapFromView = Utility.textAsBitmap(
            fragment.labelMarkerList[i].labelText,
            textSize * fragment.resources.displayMetrics.density,
            if (fragment.labelMarkerList[i].isAddMyMAp) fragment.labelMarkerList[i].labelTextColor
            else resources.getColor(fragment.labelMarkerList[i].labelTextColor),
            Utility.setFonts(fragment.labelMarkerList[i].labelFontName!!, fragment.mContext!!),
            if (fragment.labelMarkerList[i].isAddMyMAp) fragment.labelMarkerList[i].labelBgColor
            else Utility.getColorWithFloatAlpha(resources.getColor(fragment.labelMarkerList[i].labelBgColor), fragment.labelMarkerList[i].backgroundColorAlpha)
        )

        val icon = BitmapDescriptorFactory.fromBitmap(
            if (bitmapFromView == null) null
            else Utility.setRoundedCornerBitmap(
                bitmapFromView, if (labelMarkerList[i]!!.isAddMyMAp) labelMarkerList[i]!!.labelBgColor
                else Utility.getColorWithFloatAlpha(
                    resources.getColor(
                        labelMarkerList[i]!!.labelBgColor
                    ), labelMarkerList[i]!!.backgroundColorAlpha
                ), 5, 0, fragment.mContext!!
            )
        )
        // The copy is draggable and starts at zIndex 50.
        val animationMarker = fragment.mMap.addMarker(MarkerOptions().position(latLng).icon(icon).draggable(true).zIndex(50f))
        copyMarker.labelLatLng = latLng
        copyMarker.labelFontName = fragment.labelMarkerList[i].labelFontName
        copyMarker.labelTextSize = textSize
        copyMarker.backgroundColorAlpha = fragment.labelMarkerList[i].backgroundColorAlpha
        copyMarker.labelBgColor = fragment.labelMarkerList[i].labelBgColor
        copyMarker.labelTextColor = fragment.labelMarkerList[i].labelTextColor
        copyMarker.labelText = fragment.labelMarkerList[i].labelText
        copyMarker.labelMarker = animationMarker
        copyMarker.isAddMyMAp = fragment.labelMarkerList[i].isAddMyMAp
        // The copy is appended at the end, so the index of the original label stays the same.
        fragment.labelMarkerList.add(copyMarker)
        dialog.dismiss()
    }
}
