package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogFieldNumbersBinding
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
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
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.michael.easydialog.EasyDialog
import org.kodein.di.KodeinAware

class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, com.google.android.gms.location.LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener, View.OnClickListener,
    FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    private lateinit var binding: FragmentHomeBinding
    private lateinit var fieldbinding: DialogFieldNumbersBinding
    var areaModel: AreaModel? = null
    var lineModel: LineModel? = null
    var boxModel: BoxModel? = null
    var circleModel: CircleModel? = null
    var labelModel: LabelModel? = null
    var overlayModel: OverlayModel? = null
    private var pointsModel: PinPointModel? = null

    private var isNewArea = false
    private var isNewLine = false
    private var isLabelEdit = false
    private var isOverlayEdit = false
    private var labelEditIndex = 0
    private var overlayEditIndex = 0
    private var isNewCircle = false
    private var fieldNumberIndex = 0
    private var symbolIndex = 0
    private var pinPointIndex = 0

    private lateinit var currentFieldNumberShape : String
    private lateinit var currentSymbolShape : String

    private var destinationMarker: Marker? = null
    private var easyDialog: EasyDialog? = null


    // Set flag and perform task according to clicked item
    private fun setSelectedComponent(name: String) {
        // easyDialog must be non-null here or this throws; it is dismissed before any branch runs,
        // so an unmatched name still closes it and does nothing else.
        easyDialog!!.dismiss()
        if (name == getString(R.string.map_center)) {
            // The 18 positional flags select exactly one tool per branch: position 1 map center, 2
            // fields, 3 pin point, 4 field numbers, 5 symbols, 6 area, 7 line, 8 dashed line, 9
            // labels, 10 overlays, 11 box, 12 main parking, 13 circle, 14 freehand, 15 live draw,
            // 16 live road. Only the position names the tool, so swapping two arguments silently
            // switches tools.
            setComponentFlags(
                true, false, false, false,
                false, false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )

        } else if (name == getString(R.string.main_parking)) {
            setComponentFlags(
                false, false, false, false,
                false, false, false, false, false, false, false, true, false,
                false, false, false, false, false
            )

        } else if (name == getString(R.string.fields)) {
            setComponentFlags(
                false, true, false, false, false,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            openSelectSizeDialog("")

        } else if (name == getString(R.string.pin_point)) {
            setComponentFlags(
                false,false, true, false, false,
                false, false, false, false, false, false, false, false,
               false, false, false, false, false
            )
            // A fresh PinPointModel is created before the list opens, so the earlier point's data
            // is never carried over.
            pinPointIndex = -1
            pointsModel = null
            pointsModel = PinPointModel()
            showPinPointsList()

        } else if (name == getString(R.string.field_numbers)) {
            setComponentFlags(
                false,false, false, true, false,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            // The index is reset before the list opens, so the new overlay is not tied to a
            // previously picked item.
            fieldNumberIndex = -1
            overlayModel = null
            overlayModel = OverlayModel()
            // currentFieldNumberShape is lateinit and read by setSelectedItemBg, so it has to be
            // assigned before the list or size dialog can trigger that read.
            currentFieldNumberShape = "Rectangle"
            showFieldNumberList()
            openSelectDefaultSizeDialog()

        } else if (name == getString(R.string.symbols)) {
            setComponentFlags(
                false,false, false, false, true,
                false, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            symbolIndex = -1
            // Same rule as the field number shape: assign before showSymbolsDialog, or reading it
            // throws UninitializedPropertyAccessException.
            currentSymbolShape = "Rectangle"
            overlayModel = OverlayModel()
            showSymbolsDialog()
            openSelectDefaultSizeDialog()

        } else if (name == getString(R.string.area_tool)) {
            setComponentFlags(
                false,false, false, false, false,
                true, false, false, false, false, false, false, false,
                false, false, false, false, false
            )
            // Each new-shape branch replaces its model outright, so a half-built shape of the same
            // kind is dropped.
            areaModel = null
            isNewArea = true
            areaModel = AreaModel()
            areaModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.area_color), true, false)
            // The tip shows only while this key reads false; the same key is handed to
            // showInfoDialog.
            if (!MySharedPref.getBoolean(mContext, "show_area_tool_info_dialog", false)) {
                showInfoDialog(
                    resources.getString(R.string.area_tool_info), "show_area_tool_info_dialog")
            }

        } else if (name == getString(R.string.line_tool)) {
            setComponentFlags(
                false,false, false, false, false,
                false, true, false, false, false, false, false, false,
                false, false, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            lineModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )
            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)

            // Line and dashed line share this key, so once the tip is recorded for one tool it is
            // skipped for both.
            if (!MySharedPref.getBoolean(mContext, "show_line_tool_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_line_tool_info_text),
                    "show_line_tool_info_dialog"
                )
            }

        } else if (name == getString(R.string.dashed_line_tool)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, true, false, false, false, false, false,
                false, false, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            lineModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)
            if (!MySharedPref.getBoolean(mContext, "show_line_tool_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_line_tool_info_text),
                    "show_line_tool_info_dialog"
                )
            }

        } else if (name == getString(R.string.circle)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, false, false, true,
                false, false, false, false, false
            )
            circleModel = null
            isNewCircle = true

            circleModel = CircleModel()
            showColorDialog(resources.getString(R.string.circle_color), true, false)
            // New circles start with a radius of 50, set even though the color dialog is already
            // open.
            circleModel!!.radius = 50F
            circleModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

        } else if (name == getString(R.string.labels)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, true, false, false, false, false,
                false, false, false, false, false
            )
            labelModel = null
            labelModel = LabelModel()
            isLabelEdit = false
            labelEditIndex = -1
            if (!MySharedPref.getBoolean(mContext, "show_label_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_label_info_text),"show_label_info_dialog")
            }

        } else if (name == getString(R.string.overlays)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, true, false, false, false,
                false, false, false, false, false
            )

            overlayModel = null
            overlayModel = OverlayModel()
            isOverlayEdit = false
            overlayEditIndex = -1
            if (!MySharedPref.getBoolean(mContext, "show_overlay_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_overlay_info_text),  "show_overlay_info_dialog")
            }

        } else if (name == getString(R.string.box_or_rectangle)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, true, false, false,
                false, false, false, false, false
            )
            boxModel = null
            boxModel = BoxModel()
            boxModel!!.color = R.color.default_area_color
            boxModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )
            showColorDialog(resources.getString(R.string.box_color), true, false)
            openSelectCustomSizeDialog()

            if (!MySharedPref.getBoolean(mContext, "show_box_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_box_info_text),  "show_box_info_dialog")
            }

        } else if (name == getString(R.string.freehand_draw)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, false, false, false,
                true, false, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            lineModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)
            // Runs after the model and its color exist, so the drawing starts with the saved
            // color.
            addFreehandDraw()
        } else if (name == getString(R.string.live_draw)) {
            setComponentFlags(
                false, false, false, false, false,
                false, false, false, false, false, false, false, false,
                   false, true, false, false, false
            )
            lineModel = null
            isNewLine = true
            lineModel = LineModel()
            // requireContext() throws IllegalStateException if the fragment is detached, unlike
            // the mContext used in the other branches.
            lineModel!!.color = MySharedPref.getInt(
                requireContext(),
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )

            showColorDialog(resources.getString(R.string.line_width_and_color), false, true)

        }else if (name == getString(R.string.live_road_draw)) {
            setComponentFlags(
                false,false, false, false, false,
                false, false, false, false, false, false, false, false,
                false, false, true, false, false
            )
            areaModel = null
            isNewArea = true
            areaModel = AreaModel()
            println("area color is :::"+MySharedPref.getInt(mContext,     MyConstant.SELECTED_COLOR, R.color.default_area_color))
            areaModel!!.color = MySharedPref.getInt(
                mContext,
                MyConstant.SELECTED_COLOR,
                R.color.default_area_color
            )
            showColorDialog(resources.getString(R.string.area_color), true, false)
            if (!MySharedPref.getBoolean(mContext, "show_live_road_tool_info_dialog", false)) {
                showInfoDialog(resources.getString(R.string.dialog_box_info_text),  "show_live_road_tool_info_dialog")
            }

        } else if (name == getString(R.string.update)) {
            // Update and save follow the same path: a destination marker is required, then either
            // the save dialog or login depending on the stored login flag.
            isCloneMap = false
            if (destinationMarker != null) {

                if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false))
                    openSaveDetailsDialog()
                else
                    openLoginActivity()

            } else
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))

        } else if (name == getString(R.string.save)) {
            // Both reset the clone flag, so saving from here is never treated as a clone.
            isCloneMap = false
            if (destinationMarker != null) {

                if (MySharedPref.getBoolean(mContext, MyConstant.IS_LOGIN, false))
                    openSaveDetailsDialog()
                else
                    openLoginActivity()

            } else
                Utility.dialogMessage(mContext, resources.getString(R.string.please_add_destination_point))

        } else if (name == getString(R.string.logout)) {
            logoutUser(binding.profile)

        } else if (name == getString(R.string.clear_map)) {
            clearMap()
        }
    }


    // Set selected background on current field number shape
    private fun setSelectedItemBg() {

        // IV BG
        fieldbinding.ivRectangle.setImageResource(if (currentFieldNumberShape == "Rectangle")
            R.drawable.ic_rectangle_selected else R.drawable.ic_rectangle
        )
        fieldbinding.ivRound.setImageResource(if (currentFieldNumberShape == "Round")
            R.drawable.ic_round_selected else R.drawable.ic_round
        )
        fieldbinding.ivHexagon.setImageResource(if (currentFieldNumberShape == "Hexagon")
            R.drawable.ic_hexagon_selected else R.drawable.ic_hexagon
        )

        // IV Line
        fieldbinding.lineRectangle.visibility = if (currentFieldNumberShape == "Rectangle")
            // Exactly one underline is visible when the shape matches one of the three names;
            // GONE, not INVISIBLE, so hidden lines take no space.
            View.VISIBLE else View.GONE
        fieldbinding.lineRound.visibility = if (currentFieldNumberShape == "Round")
            View.VISIBLE else View.GONE
        fieldbinding.lineHexagon.visibility = if (currentFieldNumberShape == "Hexagon")
            View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Held in the companion, so the value is shared by every HomeFragment instance and
         * outlives a recreated fragment within the same process.
         */
        private var isCloneMap = false
    }



}
