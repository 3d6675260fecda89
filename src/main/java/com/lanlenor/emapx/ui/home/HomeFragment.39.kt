/*
 * Manages a map screen's user-drawn items through three dialogs: text labels kept in
 * overlayMarkerList, areas kept in areaMarkerList (each a polygon with one draggable marker per
 * corner), and rectangles tracked in parallel in fieldNumberList, polygonList and
 * fieldNumbersMainAdapter. A tap on an item opens its dialog, whose buttons change the list entry
 * and the map shapes drawn for it. The dialogs share state through fields instead of return
 * values: areaModel, overlayModel and the flags isNewArea, isAreaEdit, isOverlay and isOverlayBg
 * are set just before addArea, showColorDialog or addOverlayToMap is called. The order of these
 * assignments matters, because the called methods run right after the fields are written.
 */
package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.OverlayModel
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
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.SphericalUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale
import org.kodein.di.KodeinAware

/**
 * Implements many map and adapter listener interfaces so that this one instance receives every map
 * callback and list tap, and each callback can reach the shared lists below.
 */
open class HomeFragment : BaseFragment(),
    KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener, GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener,
    View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener,GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener,ServiceCallbacks,CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    /**
     * Area being built or edited. The Edit button assigns the list entry itself, so changes made
     * through this field change the entry in areaMarkerList. Copy and delete replace it with a
     * fresh AreaModel.
     */
    var areaModel: AreaModel? = null
    /**
     * Together with polygon, this is the shape the rectangle Delete button removes from the map,
     * whatever position was tapped.
     */
    private var polyline: Polyline? = null
    private var polygon: Polygon? = null
    /**
     * Pending label style and text. It must be non-null when a new label is confirmed, because
     * Done calls overlayModel!!. It is cleared after the label is added to the list.
     */
    var overlayModel: OverlayModel? = null

    private var latitude = 0.0
    private var longitude = 0.0

    private var isAddMyMAp: Boolean = false
    /**
     * Shared by every area, not counted per area. It is pre-incremented on every Bring Forward
     * tap, so after 10 raises each further tap only disables the button label.
     */
    private var bringForwardCountArea = 0

    /**
     * Same rule as bringForwardCountArea, but for Send to Back. After 10 lowerings the Send to
     * Back row is disabled instead.
     */
    private var bringBackwordCountArea = 0
    private var isAreaEdit = false
    private var isNewArea = false
    private var isOverlay = false
    /**
     * Set to false before the text-colour picker opens and to true before the background-colour
     * picker opens.
     */
    private var isOverlayBg = false
    /**
     * Holds the areaMarkerList position of the area opened through Edit.
     */
    private var labelEditIndex :Int = 0
    /**
     * Keeps one label dialog per fragment. Opening another one first dismisses the old one.
     */
    private var dialogOverlay: Dialog? = null

    private var overlayMarkerList: ArrayList<OverlayModel> = arrayListOf()
    private var areaMarkerList: ArrayList<AreaModel> = arrayListOf()

    companion object {
        // A companion-object field, so it is one value shared by every HomeFragment instance.
        var isCloneMap = false
    }

    /**
     * When isEdit is true, position must index overlayMarkerList. When it is false, overlayModel
     * must be set before Done is pressed. The tvOverlayTitle preview is the text that gets saved,
     * and the EditText only feeds it.
     */
    @SuppressLint("SetTextI18n")
    private fun showAddOverlayDialog(isEdit: Boolean, position: Int) {

        // Dismissing and nulling here means the null check below always passes, so the dialog is
        // rebuilt on every call.
        if (dialogOverlay != null) {
            dialogOverlay!!.dismiss()
            dialogOverlay = null
        }

        if (dialogOverlay == null) {
            dialogOverlay = Dialog(mContext)
            dialogOverlay!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogOverlay!!.setCancelable(false)
            dialogOverlay!!.setContentView(R.layout.dialog_add_label)

            val window = dialogOverlay!!.window
            // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val etOverlayWord = dialogOverlay!!.findViewById<EditText>(R.id.etOverlayWord)
            val tvBack = dialogOverlay!!.findViewById<TextView>(R.id.tvBack)
            val tvDone = dialogOverlay!!.findViewById<TextView>(R.id.tvDone)

            val tvKeyBoard = dialogOverlay!!.findViewById<TextView>(R.id.tvKeyBoard)

            val relKeywordEdit = dialogOverlay!!.findViewById<RelativeLayout>(R.id.relKeywordEdit)

            val relColor = dialogOverlay!!.findViewById<RelativeLayout>(R.id.relColor)

            val relBgColor = dialogOverlay!!.findViewById<RelativeLayout>(R.id.relBgColor)

            // In edit mode the input starts with the stored text at position.
            if (isEdit) {

                etOverlayWord.setText(overlayMarkerList[position].overlayText)
            }

            tvOverlayTitle = dialogOverlay!!.findViewById<TextView>(R.id.tvOverlayTitle)

            // Shows the pending style: text, width and colours from overlayModel, plus a rectangle
            // filled with bgColor and a 5-pixel black border.
            if (isOverlay) {

                tvOverlayTitle.text = overlayModel!!.overlayText

                tvOverlayTitle.width = overlayModel!!.width

                tvOverlayTitle.setTextColor(overlayModel!!.color)

                tvOverlayTitle.setBackgroundColor(overlayModel!!.bgColor)

                val gradientDrawable = GradientDrawable()
                gradientDrawable.shape = GradientDrawable.RECTANGLE
                gradientDrawable.setColor(overlayModel!!.bgColor)
                if (tvOverlayTitle != null) {
                    gradientDrawable.setStroke(5, resources.getColor(R.color.black))
                }
                // setBackground exists from API 16. Older devices use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16)
                    tvOverlayTitle.setBackground(gradientDrawable)
                else
                    tvOverlayTitle.setBackgroundDrawable(gradientDrawable)

            }


            dialogOverlay!!.show()

            var activeField = FIELD_ONE

            tvBack.setOnClickListener { v ->
                dialogOverlay!!.dismiss()
            }


            // Checks the preview text, not the EditText. The trim drops every char <= ' ', so "
            // " counts as empty and only shows a toast.
            tvDone.setOnClickListener { v ->
                if (TextUtils.isEmpty(tvOverlayTitle.text.toString().trim { it <= ' ' })) {
                    Toast.makeText(
                        mContext,
                        resources.getString(R.string.please_add_text),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {



                    // Edit mode overwrites the text and width of the existing entry. New mode
                    // fills overlayModel and appends it to the list.
                    if (isEdit) {

                        overlayMarkerList[position].overlayText =
                            tvOverlayTitle.text.toString().trim { it <= ' ' }
                        overlayMarkerList[position].width = tvOverlayTitle.width
                    } else {

                        overlayModel?.overlayText =  tvOverlayTitle.text.toString().trim { it <= ' ' }

                        // Keeps a width already stored on the model. Only a null width takes the
                        // preview's current measured width.
                        overlayModel?.width = if(overlayModel?.width == null) {
                            tvOverlayTitle.width
                        } else {
                            overlayModel?.width!!
                        }

                        overlayMarkerList.add(overlayModel!!)

                        // Clearing overlayModel and isOverlay stops the next dialog from showing
                        // or re-adding this label's style.
                        overlayModel = null

                        isOverlay = false

                    }

                    // The list is updated first so that addOverlayToMap sees the new or changed
                    // entry at position.
                    addOverlayToMap(isEdit, position)

                    dialogOverlay!!.dismiss()
                }
            }


            // Swaps the preview for the input field, puts the cursor after the last character,
            // asks for the soft keyboard, and shows the keyboard toggle 200 ms later.
            relKeywordEdit.setOnClickListener { v ->
                etOverlayWord.visibility = View.VISIBLE
                tvOverlayTitle.visibility = View.GONE
                activeField = FIELD_ONE
                etOverlayWord.setSelection(etOverlayWord.text.toString().length)
                val imm = mContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etOverlayWord, InputMethodManager.SHOW_IMPLICIT)
                Handler().postDelayed(
                    { tvKeyBoard.visibility = View.VISIBLE }, 200)

            }
            // Copies the preview text into the input field as editable text.
            val tempRunnable: Runnable = object : Runnable {
                override fun run() {
                    etOverlayWord.setText(
                        tvOverlayTitle.text.toString(),
                        TextView.BufferType.EDITABLE
                    )
                }
            }
            // Posted on the fragment's root view, so it runs after the current UI work. view!!
            // requires the fragment's view to exist at this point.
            view!!.post(tempRunnable)
            relColor.setOnClickListener { v ->
                isOverlayBg = false
                val title = resources.getString(R.string.text_color)
                showColorDialog(title, false, false)
            }
            relBgColor.setOnClickListener { v ->
                isOverlayBg = true

                val title = resources.getString(R.string.background_color)
                showColorDialog(title, true, false)

            }

            tvKeyBoard.setOnClickListener {
                // Matches only when the shown text equals this English literal, ignoring case.
                // Either way the label flips between the two string resources, and the keyboard is
                // then hidden.
                activeField = if (tvKeyBoard.text.toString().equals("dismiss keyboard", ignoreCase = true)) {
                    tvKeyBoard.text = resources.getString(R.string.show_keyboard)
                    FIELD_TWO
                } else {
                    tvKeyBoard.text = resources.getString(R.string.dismiss_keyboard)
                    FIELD_ONE
                }
                val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(etOverlayWord.windowToken, 0)
            }

            // Each key event copies the input text into the preview. Returning false in both
            // branches lets the EditText still handle the key itself.
            etOverlayWord.setOnKeyListener(View.OnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    tvOverlayTitle.text = etOverlayWord.text.toString()
                    return@OnKeyListener false
                } else {
                    tvOverlayTitle.text = etOverlayWord.text.toString()
                }
                false
            })


        }
    }

    /**
     * marker is the tapped corner, position indexes areaMarkerList, and markerIndex is that
     * corner's index inside the area's markerList.
     */
    @SuppressLint("SetTextI18n")
    private fun showAreaMarkerClickDialog(marker: Marker, position: Int, markerIndex: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_area_marker_click)
        val window = dialog.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val llDelete: LinearLayout = dialog.findViewById(R.id.llDelete)
        val llRotate: LinearLayout = dialog.findViewById(R.id.llRotate)
        val llCancel: LinearLayout = dialog.findViewById(R.id.llCancel)
        val llBringForward: LinearLayout = dialog.findViewById(R.id.llBringForward)
        val llSetToBack: LinearLayout = dialog.findViewById(R.id.llSendToBack)
        val llEdit: LinearLayout = dialog.findViewById(R.id.llEdit)
        val llCopy: LinearLayout = dialog.findViewById(R.id.llCopy)
        val tvBringForward: TextView = dialog.findViewById(R.id.tvBringForward)

        llBringForward.setOnClickListener {
            // Each tap raises the polygon by one z level, so a zIndex of 50 becomes 51. After the
            // counter passes 10, only tvBringForward is disabled, not the row.
            if (++bringForwardCountArea <= 10) {
                val zIndex = areaMarkerList[position].polygon!!.zIndex + 1
                areaMarkerList[position].polygon!!.zIndex = zIndex
            } else {
                tvBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llSetToBack.setOnClickListener {
            // Lowers the polygon by one z level, so 50 becomes 49. After 10 taps the row itself is
            // disabled.
            if (++bringBackwordCountArea <= 10) {
                val zIndex = areaMarkerList[position].polygon!!.zIndex - 1
                areaMarkerList[position].polygon!!.zIndex = zIndex
            } else {
                llSetToBack.isEnabled = false
            }
            dialog.dismiss()
        }

        // Copies the area with every point shifted slightly east
        llCopy.setOnClickListener {
            isNewArea = true
            try {
                areaModel = null
                areaModel = AreaModel()
                // Every corner gets 0.0005 degrees more longitude, so (10.0, 20.0) becomes (10.0,
                // 20.0005). isNewArea is set first, and addArea then receives the copied corners
                // one at a time, in the original order.
                for (i in 0 until areaMarkerList[position].markerList.size) {
                    val latLng = LatLng(
                        (areaMarkerList[position].markerList[i] as Marker).position.latitude,
                        (areaMarkerList[position].markerList[i] as Marker).position.longitude + 0.0005
                    )
                    areaModel!!.color = areaMarkerList[position].color
                    areaModel!!.alpha = areaMarkerList[position].alpha
                    areaModel!!.isAddMyMAp = areaMarkerList[position].isAddMyMAp
                    addArea(latLng)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        }

        // The tapped marker and the area's polygon leave the map first. With more than 3 corners,
        // the tapped corner is dropped and the polygon is redrawn from the remaining positions.
        // For example, 4 corners leave 3, which still form a polygon with the stored colour and
        // alpha and a white 5-pixel stroke.
        llDelete.setOnClickListener {
            marker.remove()
            areaMarkerList[position].polygon!!.remove()
            if (areaMarkerList[position].markerList.size > 3) {
                areaMarkerList[position].markerList.removeAt(markerIndex)
                val points = ArrayList<LatLng>()
                for (i in 0 until areaMarkerList[position].markerList.size) {
                    points.add((areaMarkerList[position].markerList[i] as Marker).position)
                }
                if (areaMarkerList[position].markerList.size >= 3) {
                    val polygonOptions = PolygonOptions().addAll(points)
                        .fillColor(
                            Utility.getColorWithFloatAlpha(
                                resources.getColor(areaMarkerList[position].color),
                                areaMarkerList[position].alpha
                            )
                        )
                        .strokeColor(resources.getColor(R.color.white)).strokeWidth(5f)
                    val newPolygon = mMap.addPolygon(polygonOptions)
                    areaMarkerList[position].polygon = newPolygon
                }
                MySharedPref.setString(
                    mContext, "area",
                    DecimalFormat("##.##", DecimalFormatSymbols(Locale.US)).format(SphericalUtil.computeArea(points))
                )
                val area: String = MySharedPref.getString(mContext, "area", "0")
                Utility.unitConversionArea(
                    area.toDouble(),
                    MySharedPref.getString(
                        mContext, "unit_of_conversion",
                        resources.getString(R.string.meters)
                    )
                )
                dialog.dismiss()
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            } else {
                // With 3 or fewer corners the whole area goes: its markers are removed and the
                // entry is deleted, which shifts the later positions down by one. A fresh
                // AreaModel with the saved selected colour takes its place.
                for (i in 0 until areaMarkerList[position].markerList.size) {
                    (areaMarkerList[position].markerList[i] as Marker).remove()
                }
                areaMarkerList.removeAt(position)
                isNewArea = true
                areaModel = null
                areaModel = AreaModel()
                areaModel!!.color = MySharedPref.getInt(mContext, MyConstant.SELECTED_COLOR, R.color.default_area_color)
                dialog.dismiss()
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            dialog.dismiss()
        }

        // Marks the area for editing, then opens the area colour picker. The picker works on
        // areaModel, which is the list entry itself.
        llEdit.setOnClickListener {
            labelEditIndex = position
            dialog.dismiss()
            areaModel = areaMarkerList[position]
            isAreaEdit = true
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            val title = resources.getString(R.string.area_color)
            showColorDialog(title, true, false)
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        // Only areas with more than 3 corners limit z-order. Below zIndex 40 Send to Back is
        // hidden, and above 60 Bring Forward is hidden and disabled; for example, zIndex 35 hides
        // only Send to Back. Areas with 3 corners show both rows.
        if (areaMarkerList[position].markerList.size > 3) {
            if (areaMarkerList[position].polygon!!.zIndex < 40f) {
                llSetToBack.visibility = View.GONE
            } else {
                llSetToBack.visibility = View.VISIBLE
            }
            llBringForward.isEnabled = if (areaMarkerList[position].polygon!!.zIndex > 60f) {
                llBringForward.visibility = View.GONE
                false
            } else {
                llBringForward.visibility = View.VISIBLE
                true
            }
        }
        dialog.show()
    }

    /**
     * position must be valid in fieldNumbersMainAdapter, fieldNumberList and polygonList at the
     * same time, because Delete removes that index from all three.
     */
    private fun showBoxClickDialog(position: Int) {
        val deleteDialog = Dialog(mContext)

        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setCancelable(true)
        deleteDialog.setContentView(R.layout.dialog_field_polygon_marker_click)
        val window = deleteDialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        val llDelete = deleteDialog.findViewById<LinearLayout>(R.id.llDelete)
        val llRotate = deleteDialog.findViewById<LinearLayout>(R.id.llRotate)
        val llCancel = deleteDialog.findViewById<LinearLayout>(R.id.llCancel)
        val title = deleteDialog.findViewById<TextView>(R.id.tvTitle)

        // Reuses the shared polygon-marker layout, so the title is set here to name the item as a
        // rectangle.
        title.text = resources.getString(R.string.manage_rectangle)
        llDelete.setOnClickListener {
            fieldNumbersMainAdapter.onDelete(position)
            fieldNumberList.removeAt(position)
            polyline?.remove()
            polygon?.remove()
            polygonList.removeAt(position)
            deleteDialog.dismiss()
        }

        // Rotate only closes the dialog; it changes nothing on the map.
        llRotate.setOnClickListener {
            deleteDialog.dismiss()
        }

        llCancel.setOnClickListener {
            deleteDialog.dismiss()

        }
        deleteDialog.show()
    }

}
