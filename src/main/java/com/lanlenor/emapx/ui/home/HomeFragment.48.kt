/*
 * Builds and shows the dialogs a map screen needs: a full-screen pin-point list, a bottom sheet of
 * symbols grouped by shape, an action dialog for a tapped pin-point marker, a location rename
 * dialog and a prompt for the system location settings. The list fields hold the state these
 * dialogs read and edit. A rename changes an add-location entry and copies the new name to every
 * overlay entry with the same locationId. Dialog bindings are lateinit and assigned when their
 * dialog opens, so their click listeners only exist after that.
 */
package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.DialogPinpointsBinding
import com.lanlenor.emapx.databinding.DialogSymbolsBinding
import com.lanlenor.emapx.model.AddLocationModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.model.Symbol.Symbols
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
import com.google.android.gms.maps.model.Marker
import java.util.ArrayList
import org.kodein.di.KodeinAware

/**
 * The adapters built here get this instance as their click listener, so taps on pin-point and
 * symbol items come back to this fragment.
 */
class HomeFragment : BaseFragment(), KodeinAware,
    OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener,
    LocationListener,
    GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener,
    GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks,
    CompleteTaskListener,
    PinPointsAdapter.ItemClickListener
{

    // A new Dialog is created each time showSymbolsDialog runs, and its close button dismisses the
    // instance current at that moment.
    private var dialogSymbols: Dialog? = null
    private var dialogPinPoints: Dialog? = null
    // While this is null, showSymbolsDialog leaves the grid empty until a shape button or reload
    // is tapped.
    private var symbolsData: Symbols? = null
    // showSelectLocationForFieldNumberDialog clears this and stores the index below; it does
    // nothing else.
    private var fieldNumberMarker: Marker? = null
    private var fieldNumberIndex: Int = 0


    // Entries are matched to addLocationMarkerList by locationId when a location is renamed.
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    // Positions here are the index passed to showPinpointMarkerClickDialog, so delete removes by
    // that position.
    private var pinPointMarkerList: ArrayList<PinPointModel> = ArrayList()
    private var addLocationMarkerList: ArrayList<AddLocationModel> = ArrayList()




    // Reading this before showSymbolsDialog has run throws UninitializedPropertyAccessException;
    // pinPointbinding follows the same rule with showPinPointDialog.
    private lateinit var symbolbinding: DialogSymbolsBinding
    private lateinit var pinPointbinding: DialogPinpointsBinding



    companion object {
        /**
         * Held in the companion, so all instances share one value and it can be read without an
         * instance.
         */
        var isCloneMap: Boolean = false

    }

    // Opens a full-screen, cancelable dialog that lists pinPointList and lets the user close or
    // reload it.
    private fun showPinPointDialog() {
        dialogPinPoints = Dialog(mContext)
        dialogPinPoints!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogPinPoints!!.setCancelable(true)
        dialogPinPoints!!.setCanceledOnTouchOutside(true)

        // Inflated with no parent and not attached, so the root is handed to setContentView
        // instead of being added to a parent.
        pinPointbinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_pinpoints,
            null,
            false
        )

        dialogPinPoints!!.setContentView(pinPointbinding!!.root)

        // Both sizes are MATCH_PARENT and the window background is transparent, so only the
        // layout's own drawing shows across the whole screen.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT
        (dialogPinPoints!!.window as Window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        (dialogPinPoints!!.window as Window).setLayout(width, height)


        pinPointbinding!!.rvPinPoints.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )

        pinPointbinding!!.rvPinPoints.adapter =
            PinPointsAdapter(mContext, pinPointList, this)

        pinPointbinding!!.ivClose.setOnClickListener {
            dialogPinPoints!!.dismiss()
        }

        // The spinner is made visible after getPinPoints is called, and nothing in this method
        // hides it again.
        pinPointbinding!!.ivReload.setOnClickListener {
            getPinPoints()
            pinPointbinding!!.progress.visibility = View.VISIBLE
        }

        dialogPinPoints!!.show()
    }

    // Opens the pin-point dialog right away and, while the SHOW_FIELD_NUMBER_DIALOG preference is
    // false or missing, also schedules the info text one second later.
    private fun showPinPointsList() {

        if (!MySharedPref.getBoolean(
                mContext,
                MyConstant.SHOW_FIELD_NUMBER_DIALOG,
                false
            )
        ) {
            // The 1000 ms delay lets the info dialog open on top of the pin-point dialog. The
            // isAdded check skips it if the fragment left in that time, because resources cannot
            // be read from a detached fragment.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!isAdded) return@postDelayed
                val string = this.resources.getString(R.string.pin_points_dialog_text);
                showInfoDialog(string, MyConstant.SHOW_FIELD_NUMBER_DIALOG)
            }, 1000)
        }
        showPinPointDialog()
    }

    // Action dialog for one pin-point marker. index must still match the marker's position in
    // pinPointMarkerList.
    private fun showPinpointMarkerClickDialog(
        fieldMarker: Marker,
        index: Int,
        fieldName: String
    ) {

        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_pin_point_marker_click)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val llDelete = dialog.findViewById<View>(R.id.llDelete) as LinearLayout
        val llCancel = dialog.findViewById<View>(R.id.llCancel) as LinearLayout
        val llEdit = dialog.findViewById<View>(R.id.llEdit) as LinearLayout

        // Delete removes the marker from the map and the list entry at index, then closes the
        // dialog.
        llDelete.setOnClickListener {
            fieldMarker.remove()
            pinPointMarkerList.removeAt(index)
            dialog.dismiss()
        }

        // Edit hands the current name and index to showFieldNumberTitleDialog with false as its
        // third argument, then closes this dialog.
        llEdit.setOnClickListener {
            showFieldNumberTitleDialog(fieldName, index, false)
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }



    // dialogPosition indexes addLocationMarkerList and must be in range, or reading the current
    // name below throws IndexOutOfBoundsException.
    private fun showRenameLocationNameDialog(
        dialogPosition: Int,
    ) {

        val dialog = Dialog(mContext)

        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
        // requestWindowFeature comes before setContentView, as Android requires for window
        // features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_location_name)

        val etLocationName = dialog.findViewById<View>(R.id.etLocationName) as EditText

        val tvOK = dialog.findViewById<View>(R.id.tvOK) as TextView
        val tvCancel = dialog.findViewById<View>(R.id.tvCancel) as TextView


        // Prefills the field with the stored name so the user edits it rather than retyping it.
        etLocationName.setText(addLocationMarkerList[dialogPosition].locationName)


        tvOK.setOnClickListener {
            dialog.dismiss()
            Utility.hideSoftKeyboard(mContext as Activity)
            // The trim drops leading and trailing characters up to and including the space, so "
            // Field A " is saved as "Field A". Input that trims to empty only closes the dialog
            // and leaves the name unchanged.
            if (etLocationName.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                addLocationMarkerList[dialogPosition].locationName =
                    etLocationName.text.toString().trim { it <= ' ' }
                // Every overlay with a matching locationId gets the new name, so several overlays
                // can change from one rename.
                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].locationId.equals(addLocationMarkerList[dialogPosition].locationId)) {
                        overlayMarkerList[i].locationName =
                            etLocationName.text.toString().trim { it <= ' ' }
                    }
                }
            } else {
                dialog.dismiss()
                Utility.hideSoftKeyboard(mContext as Activity)
            }
        }

        tvCancel.setOnClickListener {
            dialog.dismiss()
            Utility.hideSoftKeyboard(mContext as Activity)
        }
        dialog.show()
    }

    // Only records which field number is being placed and forgets any earlier marker; no dialog is
    // opened here.
    private fun showSelectLocationForFieldNumberDialog(fieldNumberIndex: Int) {
        fieldNumberMarker = null
        this.fieldNumberIndex = fieldNumberIndex
    }





    // Asks the user to open the location settings: the positive button starts the system settings
    // screen, and the negative button cancels.
    private fun showSettingsAlert() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(R.string.gps_setting)
        builder.setMessage(R.string.gps_setting_message)
        builder.setPositiveButton(R.string.settings) { dialog, which ->
            val myIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            mContext.startActivity(myIntent)
        }
        builder.setNegativeButton(R.string.cancel) { dialog, which ->
            dialog.cancel()
        }
        builder.create().show()
    }


    // The shape buttons swap in a new adapter and then call notifyDataSetChanged, which this lint
    // suppression covers.
    @SuppressLint("NotifyDataSetChanged")
    private fun showSymbolsDialog() {
        dialogSymbols = Dialog(mContext)
        dialogSymbols!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSymbols!!.setCancelable(true)
        dialogSymbols!!.setCanceledOnTouchOutside(true)

        symbolbinding = DataBindingUtil.inflate(
            LayoutInflater.from(mContext),
            R.layout.dialog_symbols,
            null,
            false
        )

        dialogSymbols!!.setContentView(symbolbinding!!.root)

        // The height is half the screen in pixels, so a 2400 px display gives a 1200 px sheet. It
        // sits at the bottom, with no dimming behind it and the slide animation.
        val displaymetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = displaymetrics.heightPixels / 2
        (dialogSymbols!!.window as Window).setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        (dialogSymbols!!.window as Window).setLayout(width, height)
        (dialogSymbols!!.window as Window).setGravity(Gravity.BOTTOM)
        dialogSymbols!!.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialogSymbols!!.window!!.attributes.windowAnimations =
            R.style.SlideDialogTheme


        // Six symbols per row, in a vertical grid.
        val linearLayoutManager = GridLayoutManager(
            context,
            6
        )
        linearLayoutManager.orientation = RecyclerView.VERTICAL

        symbolbinding!!.rvSymbols.layoutManager = linearLayoutManager

        // Fills the grid at once when symbols are already loaded; otherwise it stays empty until a
        // button is used.
        if (symbolsData != null) {
            setSymbolListData()
        }

        // The rectangle button reuses setSymbolListData, the same call used to fill the grid when
        // the dialog opens.
        symbolbinding!!.ivRectangle.setOnClickListener {
            setSymbolListData()
        }

        // Like the pin-point reload: getSymbols is called, then the spinner is shown.
        symbolbinding!!.ivReload.setOnClickListener {
            getSymbols()
            symbolbinding!!.progress.visibility = View.VISIBLE
        }

        symbolbinding!!.ivRound.setOnClickListener {
            // Does nothing until symbolsData and its data are loaded. Picks the row
            // whose id is "2", ignoring case.
            for (i in 0 until (symbolsData?.data?.rows?.size ?: 0)) {
                if (symbolsData!!.data!!.rows[i].id!!.equals("2", true)) {
                    symbolbinding!!.rvSymbols.adapter =
                        SymbolsAdapter(
                            mContext,
                            symbolsData!!.data!!.rows[i].children,
                            this
                        )
                    break
                }
            }
            // With no matching row the adapter is not replaced, so this only redraws the existing
            // one.
            symbolbinding!!.rvSymbols.adapter?.notifyDataSetChanged()
        }

        // Works like the round button but takes the children of the first row whose id is "3",
        // ignoring case.
        symbolbinding!!.ivHexagon.setOnClickListener {
            for (i in 0 until symbolsData!!.data!!.rows.size) {
                if (symbolsData!!.data!!.rows[i].id!!.equals("3", true)) {
                    symbolbinding!!.rvSymbols.adapter =
                        SymbolsAdapter(
                            mContext,
                            symbolsData!!.data!!.rows[i].children,
                            this
                        )
                    break
                }
            }
            symbolbinding!!.rvSymbols.adapter?.notifyDataSetChanged()
        }

        // Dismisses only the dialog instance stored in dialogSymbols when the button is tapped.
        symbolbinding!!.ivClose.setOnClickListener {
            dialogSymbols!!.dismiss()
        }

        dialogSymbols!!.show()

    }


}
