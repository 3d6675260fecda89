package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.OverlayModel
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
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.kodein.di.KodeinAware

/**
 * Callback hub for the map screen: map, location, marker, overlay and polygon events and adapter
 * clicks all arrive here.
 */
open class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, ServiceCallbacks,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, CompleteTaskListener, PinPointsAdapter.ItemClickListener {


    companion object {

        /**
         * Lives in the companion object, so one value is shared by every HomeFragment instance in
         * the process.
         */
        var isCloneMap = false
    }

    private var latitude = 0.0
    private var longitude = 0.0

    private var isFieldEdit = false

    private var isOverlayEdit = false

    var overlayModel: OverlayModel? = null

    private var isLabelEdit = false

    var labelModel: LabelModel? = null
    lateinit var tvLabelTitle: TextView
    lateinit var tvOverlayTitle: TextView
    /**
     * A value of -1 means no label entry is selected; applyColorPreview skips the list update
     * then.
     */
    private var labelEditIndex = 0
    /**
     * A value of -1 means no overlay entry is selected; applyColorPreview skips the list update
     * then.
     */
    private var overlayEditIndex = 0

    private var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var labelMarkerList: ArrayList<LabelModel> = ArrayList()

    /**
     * These counters belong to the fragment, not to a field, so every field's dialog shares them.
     */
    private var bringForwardCountField = 0
    private var bringBackwordCountField = 0

    private var isOverlayBg = false
    private var isLabelBg = false

    private var indexField = 0

    private var isFieldRotate = false


    private fun showFieldMarkerClickDialog(marker: Marker, position: Int) {

        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_field_polygon_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val llDelete = dialog.findViewById(R.id.llDelete) as LinearLayout
        val llRotate = dialog.findViewById(R.id.llRotate) as LinearLayout
        val llSize = dialog.findViewById(R.id.llSize) as LinearLayout
        val llEdit = dialog.findViewById(R.id.llEdit) as LinearLayout
        val llCopy = dialog.findViewById(R.id.llCopy) as LinearLayout

        val llCancel = dialog.findViewById(R.id.llCancel) as LinearLayout
        val tvTitle = dialog.findViewById(R.id.tvTitle) as TextView
        val llBringForward = dialog.findViewById(R.id.llBringForward) as LinearLayout
        val llSendToBack = dialog.findViewById(R.id.llSendToBack) as LinearLayout
        tvTitle.text = resources.getString(R.string.manage_field)

        val tvSendBack = dialog.findViewById<TextView>(R.id.tvSendBack)
        val tvBringForward = dialog.findViewById<TextView>(R.id.tvBringForward)

        // Field size is stored as "<x>x<y>"
        val sizes = fieldPolygonMarkerList[position].fieldSize!!.split("x").toTypedArray()
        // For "20x30", xt is 20.0 and yt is 30.0. Text without an "x" or with non-numeric parts
        // throws here.
        val sizeY = sizes[0]
        val Y = sizes[1]
        val yt = Y.toDouble()
        val xt = sizeY.toDouble()

        // Passes yt before xt. Edit is offered only when getGroundType returns a non-empty name
        // for these dimensions.
        llEdit.visibility = if (getGroundType(false, yt, xt).length > 0) View.VISIBLE else View.GONE

        llBringForward.setOnClickListener {
            // Incremented before the test, so the shared count allows ten forward steps; the
            // eleventh click disables the text instead.
            bringForwardCountField++

            if (bringForwardCountField <= 10) {

                fieldPolygonMarkerList[position].innerPolygon!!.setZIndex(
                    fieldPolygonMarkerList[position].innerPolygon!!.zIndex + 1
                )

            } else {
                tvBringForward.isEnabled = false
            }

            dialog.dismiss()
        }
        llSendToBack.setOnClickListener {
            // Decremented before the test: the z-index drops only while the count stays at zero or
            // above after decrementing.
            bringBackwordCountField--

            if (bringBackwordCountField >= 0) {
                fieldPolygonMarkerList[position].innerPolygon!!.setZIndex(
                    fieldPolygonMarkerList[position].innerPolygon!!.zIndex - 1
                )
            } else {
                llSendToBack.isEnabled = false
            }
            dialog.dismiss()
        }


        llCopy.setOnClickListener {

            // isFieldEdit is true only while CopyFieldPolygon runs and is false once it returns.
            isFieldEdit = true
            // The copy's centre is 0.001 degrees west of the original, about 111 m at the equator
            // and 79 m at 45° latitude.
            val draggedLatLng = LatLng(
                fieldPolygonMarkerList[position].centerMarker!!.position.latitude,
                fieldPolygonMarkerList[position].centerMarker!!.position.longitude - .0010
            )
            CopyFieldPolygon(draggedLatLng, fieldPolygonMarkerList[position])
            isFieldEdit = true
            isFieldEdit = false
            dialog.dismiss()
        }


        llDelete.setOnClickListener {

            // removeAt runs last, so position still points at this field for removeOldField and
            // both map removals.
            removeOldField(fieldPolygonMarkerList[position])
            fieldPolygonMarkerList[position].centerMarker!!.remove()
            fieldPolygonMarkerList[position].innerPolygon!!.remove()
            fieldPolygonMarkerList.removeAt(position)
            dialog.dismiss()
        }
        llRotate.setOnClickListener {
            indexField = position
            // Tints the field with the selected colour at alpha 30 to show which field is
            // rotating.
            fieldPolygonMarkerList[position].innerPolygon!!.setFillColor(
                Utility.adjustAlpha(
                    resources.getColor(
                        R.color.selected_marker_color
                    ), 30
                )
            )
            startRotation()
            isFieldRotate = true
            dialog.dismiss()
        }
        llSize.setOnClickListener {
            onSizeFieldClick(position, dialog)
        }
        llEdit.setOnClickListener {
            onEditFieldClick(position, dialog)
        }
        llCancel.setOnClickListener {
            dialog.dismiss()
        }


        // Visibility is decided from the current z-index each time the dialog opens. Send-to-back
        // shows only at 40 or above.
        if (fieldPolygonMarkerList[position].innerPolygon!!.zIndex < 40f) {
            llSendToBack.visibility = View.GONE
        } else {
            llSendToBack.visibility = View.VISIBLE
        }


        // Bring-forward shows only at 60 or below, so both rows appear for z-index 40 to 60 and a
        // field at 61 loses bring-forward.
        if (fieldPolygonMarkerList[position].innerPolygon!!.zIndex > 60f) {
            llBringForward.visibility = View.GONE
            llBringForward.isEnabled = false
        } else {
            llBringForward.visibility = View.VISIBLE
            llBringForward.isEnabled = true
        }


        dialog.show()
    }

    // Applies the picked text colour or background alpha to the label or overlay being edited
    private fun applyColorPreview(sbAlpha: SeekBar, dialog: DialogInterface) {
        try {
            if (isLabelEdit) {
                if (labelEditIndex != -1) {
                    if (isLabelBg) {
                        // The alpha is stored before the view is touched, so it persists even if
                        // the view update fails.
                        labelMarkerList[labelEditIndex].backgroundColorAlpha =
                            getConvertedValue(
                                sbAlpha.progress
                            )
                        if (tvLabelTitle != null) tvLabelTitle.setBackgroundColor(
                            Utility.getColorWithFloatAlpha(
                                ContextCompat.getColor(
                                    mContext!!,
                                    labelMarkerList[labelEditIndex].labelBgColor
                                ), labelMarkerList[labelEditIndex].backgroundColorAlpha
                            )
                        )
                    } else {
                        if (this::tvLabelTitle.isInitialized) {
                            tvLabelTitle.setTextColor(
                                ContextCompat.getColor(
                                    mContext!!,
                                    labelMarkerList[labelEditIndex].labelTextColor
                                )
                            )
                        }
                    }
                }
            } else {
                if (labelModel != null) {
                    if (isLabelBg) {
                        // Stored even when tvLabelTitle was never initialised; only the preview is
                        // skipped then.
                        labelModel!!.backgroundColorAlpha = getConvertedValue(sbAlpha.progress)
                        if (this::tvLabelTitle.isInitialized) {
                            tvLabelTitle.setBackgroundColor(
                                Utility.getColorWithFloatAlpha(
                                    ContextCompat.getColor(
                                        mContext!!,
                                        labelModel!!.labelBgColor
                                    ), labelModel!!.backgroundColorAlpha
                                )
                            )
                        }
                    } else {
                        if (this::tvLabelTitle.isInitialized) tvLabelTitle.setTextColor(
                            ContextCompat.getColor(
                                mContext!!,
                                labelModel!!.labelTextColor
                            )
                        )
                    }
                }
            }
            if (isOverlayEdit) {
                if (overlayEditIndex != -1) {
                    if (isOverlayBg) {
                        overlayMarkerList[overlayEditIndex].backgroundColorAlpha = getConvertedValue(
                            sbAlpha.progress
                        )
                        if (this::tvOverlayTitle.isInitialized) tvOverlayTitle.setBackgroundColor(
                            Utility.getColorWithFloatAlpha(
                                ContextCompat.getColor(
                                    mContext!!,
                                    overlayMarkerList[overlayEditIndex].overlayBgColor
                                ), overlayMarkerList[overlayEditIndex].backgroundColorAlpha
                            )
                        )
                    } else {
                        if (this::tvOverlayTitle.isInitialized) {
                            tvOverlayTitle.setTextColor(
                                ContextCompat.getColor(
                                    mContext!!,
                                    overlayMarkerList[overlayEditIndex].overlayTextColor
                                )
                            )
                        }
                    }
                }
            } else {
                if (overlayModel != null) {
                    if (isOverlayBg) {
                        // A new overlay only records the alpha here; tvOverlayTitle is not updated
                        // in this branch.
                        overlayModel!!.backgroundColorAlpha = getConvertedValue(sbAlpha.progress)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
