package com.lanlenor.emapx.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.ArrayList
import org.kodein.di.KodeinAware

// This file is one piece of a larger class. It holds the click dialogs for a field number overlay
// (rotate, bring forward, send to back, delete, copy, size, cancel) and the size picker dialog.
// Members declared in other parts and used here:
//   private fun getBitmap(drawableRes: Int): Bitmap
//   private fun resizeMarker(imageName: String): Bitmap
//   private fun setSelectedSize(size: Int, dialog: Dialog, i: Int, groundOverlay: GroundOverlay)
//   private fun showInfoDialog(detailString: String, contant: String)
//   private fun startRotation()
//   var mMap: GoogleMap
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    /**
     * Shared by every overlay's dialog rather than kept per overlay, so ten forward moves in total
     * use up the allowance for all of them.
     */
    private var bringForwardCountField = 0
    /**
     * Shared by every overlay's dialog rather than kept per overlay.
     */
    private var bringBackwordCountField = 0

    private var indexOverlay: Int = 0
    /**
     * Position i in this list is how the dialogs below find an overlay, so removing an entry
     * shifts the index of every later one.
     */
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var longitude: Double = 0.0
    private var latitude: Double = 0.0

    private var fieldMarkerOverlay: GroundOverlay? = null
    private var fieldNumberMarker: Marker? = null

    private var isSymbolRotate: Boolean = false

    var overlayModel: OverlayModel? = null


    /**
     * i must index the entry of overlayMarkerList that holds fieldMarker and groundOverlay, and
     * that entry's groundOverlay must be non-null for the forward and backward actions.
     */
    private fun showFieldNumberMarkerOverlayClickDialog(fieldMarker: Marker, groundOverlay: GroundOverlay, i: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_field_number_overlay_options)
        // A transparent window background lets the layout's own shape show, and the full-width
        // layout is applied after setContentView.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val llRotate = dialog.findViewById<LinearLayout>(R.id.llRotate)
        val llBringForward = dialog.findViewById<LinearLayout>(R.id.llBringForward)
        val llBringBackward = dialog.findViewById<LinearLayout>(R.id.llSendToBack)
        val llDelete = dialog.findViewById<LinearLayout>(R.id.llDelete)
        val llCopy = dialog.findViewById<LinearLayout>(R.id.llCopy)
        val llSize = dialog.findViewById<LinearLayout>(R.id.llSize)
        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)
        // Hidden, so the copy handler below cannot be reached from this dialog.
        llCopy.visibility = View.GONE

        llBringForward.setOnClickListener {

            // The counter still rises on clicks past ten, so once it passes ten every later click
            // takes the else branch. For example, the eleventh click disables the row instead of
            // raising zIndex.
            bringForwardCountField++
            if (bringForwardCountField <= 10) {
                // Each allowed click raises zIndex by one, for example from 70 to 71.
                overlayMarkerList[i].groundOverlay!!.zIndex = overlayMarkerList[i].groundOverlay!!.zIndex + 1
            } else {
                llBringForward.isEnabled = false
            }
            dialog.dismiss()
        }

        llBringBackward.setOnClickListener {

            bringBackwordCountField--
            if (bringBackwordCountField >= 0) {
                overlayMarkerList[i].groundOverlay!!.zIndex = overlayMarkerList[i].groundOverlay!!.zIndex - 1
            } else {
                llBringBackward.isEnabled = false
            }
            dialog.dismiss()
        }

        llRotate.setOnClickListener {
            startRotation()
            indexOverlay = i
            isSymbolRotate = true
            dialog.dismiss()
        }

        // Removes the map marker, the ground overlay and the list entry together so none of them
        // is left behind.
        llDelete.setOnClickListener {
            fieldMarker.remove()
            groundOverlay.remove()
            // Entries after i move down by one, so any index captured for them before this point
            // now points one entry too far.
            overlayMarkerList.removeAt(i)
            dialog.dismiss()
        }



        // The size picker opens first, and the info dialog opens on top of it unless its flag is
        // already set.
        llSize.setOnClickListener {
            showFieldNumberSizeClickDialog(groundOverlay, i)

            val detailString = resources.getString(R.string.dialog_add_field_number_size_info)
            // The same key is read here and passed on to showInfoDialog.
            if (!MySharedPref.getBoolean(mContext, "show_field_number_size_info_dialog", false))
                showInfoDialog(detailString, "show_field_number_size_info_dialog")
            dialog.dismiss()
        }

        // The copy is a new OverlayModel appended to the end of the list, so the original keeps
        // its index.
        llCopy.setOnClickListener {
            var addTextMarkerOverlay: Marker? = null
            val model = OverlayModel()
            overlayModel = model
            // Placed 0.001 degrees of longitude west of the original so the two do not overlap.
            val copyMarkerPosition = LatLng(fieldMarker.position.latitude, fieldMarker.position.longitude - .001)
            // Width is stored in feet and the overlay takes meters. For example, 30 / 3.28084 is
            // about 9.14 m.
            val textWidth = overlayMarkerList[i].width / 3.28084f
            if (overlayMarkerList[i].symbolImageName != null) {
                val symbolsMarker =
                    MarkerOptions().position(copyMarkerPosition)
                        .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                val symbolOverlayOptions = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(resizeMarker(overlayMarkerList[i].symbolImageName!!)))
                    .zIndex(70f)
                    .position(copyMarkerPosition, textWidth)
                // Both copy branches use zIndex 70, whatever zIndex the source overlay had
                // reached.
                model.groundOverlay = mMap.addGroundOverlay(symbolOverlayOptions.clickable(true))
                addTextMarkerOverlay = mMap.addMarker(symbolsMarker.draggable(true))
                model.width = overlayMarkerList[i].width
                model.overlayMarker = addTextMarkerOverlay
                model.symbolImageName = overlayMarkerList[i].symbolImageName
                model.pinurl = overlayMarkerList[i].pinurl
                model.point = "1"
            } else {
                val fieldNumberMarkerOptions =
                    MarkerOptions().position(copyMarkerPosition)
                        .icon(BitmapDescriptorFactory.fromBitmap(getBitmap(R.drawable.ic_pin_cyan)))

                val fieldNumberOverlayOptions = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(overlayMarkerList[i].fieldImageName?.let { resizeMarker(it) }))
                    .zIndex(70f)
                    .position(copyMarkerPosition, textWidth)
                fieldMarkerOverlay = mMap.addGroundOverlay(fieldNumberOverlayOptions.clickable(true))
                model.groundOverlay = fieldMarkerOverlay

                fieldNumberMarker = mMap.addMarker(fieldNumberMarkerOptions.draggable(true))

                model.width = overlayMarkerList[i].width
                model.point = "1"

                model.overlayMarker = fieldNumberMarker
                model.fieldImageName = overlayMarkerList[i].fieldImageName
                model.pinurl = overlayMarkerList[i].pinurl
            }
            // Both branches build a model, and it is added to the list only here.
            overlayMarkerList.add(model)
            dialog.dismiss()
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }

    /**
     * i and marker are passed unchanged to setSelectedSize for whichever option is picked.
     */
    private fun showFieldNumberSizeClickDialog(marker: GroundOverlay, i: Int) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_field_number_size)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val ll10 = dialog.findViewById<LinearLayout>(R.id.ll10)
        val ll20 = dialog.findViewById<LinearLayout>(R.id.ll20)
        val ll30 = dialog.findViewById<LinearLayout>(R.id.ll30)
        val ll40 = dialog.findViewById<LinearLayout>(R.id.ll40)
        val ll50 = dialog.findViewById<LinearLayout>(R.id.ll50)
        val ll100 = dialog.findViewById<LinearLayout>(R.id.ll100)
        val ll200 = dialog.findViewById<LinearLayout>(R.id.ll200)
        val llCancel = dialog.findViewById<LinearLayout>(R.id.llCancel)

        // Each option passes its size and this dialog to setSelectedSize, while cancel only
        // dismisses the dialog.
        ll10.setOnClickListener {
            setSelectedSize(10, dialog, i, marker)
        }

        ll20.setOnClickListener {
            setSelectedSize(20, dialog, i, marker)
        }

        ll30.setOnClickListener {
            setSelectedSize(30, dialog, i, marker)
        }

        ll40.setOnClickListener {
            setSelectedSize(40, dialog, i, marker)
        }

        ll50.setOnClickListener {
            setSelectedSize(50, dialog, i, marker)
        }

        ll100.setOnClickListener {
            setSelectedSize(100, dialog, i, marker)
        }

        ll200.setOnClickListener {
            setSelectedSize(200, dialog, i, marker)
        }

        llCancel.setOnClickListener {
            dialog.dismiss()
        }



        dialog.show()
    }
}
