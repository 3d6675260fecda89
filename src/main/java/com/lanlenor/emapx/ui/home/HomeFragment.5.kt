package com.lanlenor.emapx.ui.home

import android.annotation.SuppressLint
import android.view.View
import com.lanlenor.emapx.R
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.kodein.di.KodeinAware

/**
 * The fragment itself is the listener for the map, location, adapter and click callbacks it
 * implements.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener,
    GoogleMap.OnMapClickListener, SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener,
    GoogleMap.OnMarkerDragListener, View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener,
    ColorsAdapter.ItemClickListener, GoogleMap.OnGroundOverlayClickListener,
    GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    /**
     * These hold the overlay and marker placed last, which the next call uses to find its own
     * entry and remove it from the map.
     */
    private var fieldMarkerOverlay: GroundOverlay? = null
    private var fieldNumberMarker: Marker? = null
    var overlayModel: OverlayModel? = null
    /**
     * The list must be initialised before addFieldNumbers runs. Otherwise the first access throws,
     * and the catch there swallows it.
     */
    private lateinit var overlayMarkerList: ArrayList<OverlayModel>
    /**
     * This indexes whichever of the three lists matches currentFieldNumberShape, and -1 means none
     * is selected.
     */
    private var fieldNumberIndex = 0
    /**
     * The value is compared ignoring case against "Rectangle", "Round" and "Hexagon" to choose
     * which list fieldNumberIndex reads from.
     */
    private lateinit var currentFieldNumberShape: String
    private val fieldNumbersRectangle = ArrayList<String>()
    private val fieldNumbersRound = ArrayList<String>()
    private val fieldNumbersHexagon = ArrayList<String>()

    // Places the selected field number at the given position, replacing the current one if it is already in the list
    @SuppressLint("SetTextI18n")
    private fun addFieldNumbers(it: LatLng) {
        try {
            // -1 means no field number is selected, so nothing is placed and the user is only
            // shown a message.
            if (fieldNumberIndex == -1) {
                Utility.dialogMessage(mContext, resources.getString(R.string.please_select_field))
            } else {
                // Position and point are set before any branch, so they stay on the model even if
                // a later step throws.
                overlayModel!!.overlayLatLng = it
                overlayModel!!.point = "1"
                if (overlayMarkerList.isNotEmpty()) {
                    var removeMarker = -1
                    if (fieldNumberMarker != null) {
                        // The loop does not stop at the first match, so if several entries hold
                        // this marker, the last index wins.
                        for (i in 0 until overlayMarkerList.size) {
                            if (fieldNumberMarker == overlayMarkerList[i].overlayMarker) {
                                removeMarker = i
                            }
                        }
                    }

                    // The old marker and overlay come off the map first so the replacement is not
                    // drawn over them. This assumes fieldMarkerOverlay is set whenever
                    // fieldNumberMarker is.
                    if (removeMarker != -1) {
                        fieldNumberMarker!!.remove()
                        fieldMarkerOverlay!!.remove()

                        val markerOptions = MarkerOptions().position(it).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                this!!.getBitmap(
                                    R.drawable.ic_pin_cyan
                                )
                            )
                        )

                        // width is in feet, the overlay takes meters
                        val width: Float = overlayModel!!.width!! / 3.28084f

                        // With no else branch, a shape that matches none of the three names adds
                        // no overlay, and fieldMarkerOverlay still points at the overlay just
                        // removed.
                        when {
                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                // position(it, width) centres the image on the given point with
                                // the given width in meters, and the height follows the image's
                                // aspect ratio. zIndex 70 draws it above overlays with a lower
                                // z-index.
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRectangle[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                // The overlay is stored in both places: the model keeps it for the
                                // list, and the field lets the next call remove it.
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRound[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersHexagon[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                        }

                        // The marker is the draggable handle at the same point as the overlay, and
                        // it is what the lookup loop above compares against.
                        fieldNumberMarker = mMap.addMarker(markerOptions.draggable(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker

                        // Unlike the two paths that add an entry, this path leaves pinurl as it
                        // was.
                        when {
                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersRectangle[fieldNumberIndex]
                                showFieldNumberTitleDialog(
                                    Utility.getImageName(fieldNumbersRectangle[fieldNumberIndex]),
                                    removeMarker, true
                                )
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                                showFieldNumberTitleDialog(
                                    Utility.getImageName(fieldNumbersRound[fieldNumberIndex]),
                                    removeMarker, true
                                )
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                                showFieldNumberTitleDialog(
                                    Utility.getImageName(fieldNumbersHexagon[fieldNumberIndex]),
                                    removeMarker, true
                                )
                            }
                        }

                        // Writing at the found index keeps the entry's place in the list, which is
                        // the same index handed to the dialog above.
                        overlayMarkerList[removeMarker] = overlayModel!!
                    } else {

                        // This path runs when the list has entries but none holds the current
                        // marker, so the placement is appended as a new entry.
                        val markerOptions = MarkerOptions().position(it).icon(
                            BitmapDescriptorFactory.fromBitmap(
                                this!!.getBitmap(
                                    R.drawable.ic_pin_cyan
                                )
                            )
                        )

                        // For example, a width of 100 feet gives about 30.48 meters.
                        val width: Float = overlayModel!!.width!! / 3.28084f

                        when {

                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRectangle[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersRound[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                val groundOverlay2 = mMap.addGroundOverlay(
                                    GroundOverlayOptions().image(
                                        BitmapDescriptorFactory.fromBitmap(
                                            resizeMarker(fieldNumbersHexagon[fieldNumberIndex])
                                        )
                                    ).zIndex(70f).position(it, width).clickable(true)
                                )
                                overlayModel!!.groundOverlay = groundOverlay2
                                fieldMarkerOverlay = groundOverlay2
                            }

                        }

                        fieldNumberMarker = mMap.addMarker(markerOptions.draggable(true))
                        overlayModel!!.overlayMarker = fieldNumberMarker


                        when {
                            currentFieldNumberShape.equals("Rectangle", true) -> {
                                overlayModel!!.fieldImageName =
                                    fieldNumbersRectangle[fieldNumberIndex]
                                overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]
                                showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRectangle[fieldNumberIndex]), removeMarker,true)
                            }
                            currentFieldNumberShape.equals("Round", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                                overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]
                                showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRound[fieldNumberIndex]), removeMarker,true)
                            }
                            currentFieldNumberShape.equals("Hexagon", true) -> {
                                overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                                overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]
                                showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersHexagon[fieldNumberIndex]), removeMarker,true)
                            }
                        }
                        overlayMarkerList.add(overlayModel!!)

                    }

                } else {
                    // With an empty list there is nothing to replace, so the index passed to the
                    // dialog is always -1.
                    val markerOptions = MarkerOptions().position(it).icon(
                        BitmapDescriptorFactory.fromBitmap(
                            this!!.getBitmap(
                                R.drawable.ic_pin_cyan
                            )
                        )
                    )

                    val width: Float = overlayModel!!.width!! / 3.28084f

                    when {

                        currentFieldNumberShape.equals("Rectangle", true) -> {
                            val t1 = Thread(Runnable {

                            })
                            t1.start()

                            val groundOverlay2 = mMap.addGroundOverlay(
                                GroundOverlayOptions().image(
                                    BitmapDescriptorFactory.fromBitmap(
                                        resizeMarker(fieldNumbersRectangle[fieldNumberIndex])
                                    )
                                ).zIndex(70f).position(it, width).clickable(true)
                            )
                            overlayModel!!.groundOverlay = groundOverlay2
                            fieldMarkerOverlay = groundOverlay2
                        }
                        currentFieldNumberShape.equals("Round", true) -> {
                            val groundOverlay2 = mMap.addGroundOverlay(
                                GroundOverlayOptions().image(
                                    BitmapDescriptorFactory.fromBitmap(
                                        resizeMarker(fieldNumbersRound[fieldNumberIndex])
                                    )
                                ).zIndex(70f).position(it, width).clickable(true)
                            )
                            overlayModel!!.groundOverlay = groundOverlay2
                            fieldMarkerOverlay = groundOverlay2
                        }
                        currentFieldNumberShape.equals("Hexagon", true) -> {
                            val groundOverlay2 = mMap.addGroundOverlay(
                                GroundOverlayOptions().image(
                                    BitmapDescriptorFactory.fromBitmap(
                                        resizeMarker(fieldNumbersHexagon[fieldNumberIndex])
                                    )
                                ).zIndex(70f).position(it, width).clickable(true)
                            )
                            overlayModel!!.groundOverlay = groundOverlay2
                            fieldMarkerOverlay = groundOverlay2
                        }

                    }

                    fieldNumberMarker = mMap.addMarker(markerOptions.draggable(true))
                    overlayModel!!.overlayMarker = fieldNumberMarker

                    when {
                        currentFieldNumberShape.equals("Rectangle", true) -> {
                            overlayModel!!.fieldImageName =
                                fieldNumbersRectangle[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRectangle[fieldNumberIndex]
                            showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRectangle[fieldNumberIndex]), -1,true)
                        }
                        currentFieldNumberShape.equals("Round", true) -> {
                            overlayModel!!.fieldImageName = fieldNumbersRound[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersRound[fieldNumberIndex]
                            showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersRound[fieldNumberIndex]), -1,true)
                        }
                        currentFieldNumberShape.equals("Hexagon", true) -> {
                            overlayModel!!.fieldImageName = fieldNumbersHexagon[fieldNumberIndex]
                            overlayModel!!.pinurl = fieldNumbersHexagon[fieldNumberIndex]
                            showFieldNumberTitleDialog(Utility.getImageName(fieldNumbersHexagon[fieldNumberIndex]), -1,true)
                        }
                    }

                    overlayMarkerList.add(overlayModel!!)
                }

            }
        } catch (e: Exception) {
            // Exceptions from the !! calls, from an unset lateinit or from an index past the end
            // of the chosen shape list are printed and swallowed. Steps already done, such as
            // removing the old marker from the map, are not undone.
            e.printStackTrace()
        }

        // This check runs after the try on every path, including the -1 case and any caught
        // exception, so overlayModel must be non-null whenever the method is called.
        if (overlayModel!!.fieldImageName != null) {
            overlayModel!!.point = "1"
        }
    }

}
