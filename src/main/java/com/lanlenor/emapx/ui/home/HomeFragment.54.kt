package com.lanlenor.emapx.ui.home

import android.view.View
import com.lanlenor.emapx.R
import com.lanlenor.emapx.databinding.FragmentHomeBinding
import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.BoxModel
import com.lanlenor.emapx.model.CircleModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.emapx.model.LabelModel
import com.lanlenor.emapx.model.LineModel
import com.lanlenor.emapx.model.OverlayModel
import com.lanlenor.emapx.model.PinPointModel
import com.lanlenor.emapx.ui.home.adapter.ColorsAdapter
import com.lanlenor.emapx.ui.home.adapter.FieldNumbersMainAdapter
import com.lanlenor.emapx.ui.home.adapter.PinPointsAdapter
import com.lanlenor.emapx.ui.home.adapter.SymbolsAdapter
import com.lanlenor.emapx.utils.BaseFragment
import com.lanlenor.libs.CompleteTaskListener
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import java.util.ArrayList
import org.kodein.di.KodeinAware

/**
 * Fragment that owns the map's markers, overlays and polygons and implements the map and adapter
 * callbacks. mapDataPins decides what is visible from the current zoom and the pin switch.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener, GoogleMap.OnInfoWindowClickListener,
    ServiceCallbacks, CompleteTaskListener, PinPointsAdapter.ItemClickListener {

    //region Variables
    private lateinit var binding: FragmentHomeBinding


    /**
     * Single markers. Each may be null, so mapDataPins updates them only through safe calls.
     */
    private var destinationMarker: Marker? = null
    private var eventPointMarker: Marker? = null
    private var mainParkingPointMarker: Marker? = null
    private var pinPointMarker: Marker? = null
    private var polygon: Polygon? = null
    /**
     * Despite the names, these lists hold models that wrap markers or overlays. Only adMarkerList
     * holds Marker objects directly.
     */
    private var fieldPolygonMarkerList: ArrayList<FieldModel> = ArrayList()
    private var overlayMarkerList: ArrayList<OverlayModel> = ArrayList()
    private var areaMarkerList: ArrayList<AreaModel> = ArrayList()
    private var lineMarkerList: ArrayList<LineModel> = ArrayList()
    private var labelMarkerList: ArrayList<LabelModel> = ArrayList()
    private var boxMarkerList: ArrayList<BoxModel> = ArrayList()
    private var circleMarkerList: ArrayList<CircleModel> = ArrayList()
    private var adMarkerList: ArrayList<Marker> = ArrayList()
    private var pinPointMarkerList: ArrayList<PinPointModel> = ArrayList()


    // Shows or hides markers, overlays and polygons for the given zoom level
    // and the state of the pin switch.
    fun mapDataPins(zoomLevel: Int) {
        // The switch chooses which set of rules applies. When it is on, shape markers follow the
        // zoom. When it is off, field, area, circle, line and box markers are hidden at every
        // zoom, and only overlays, the parking marker, the ad markers and the event marker depend
        // on the zoom.
        if (binding.switchPin.isChecked) {
            // The zoom is an Int, so ">= 16" and "<= 15" are complementary. Every call runs
            // exactly one of these two blocks, and the result never depends on the previous state.
            if (zoomLevel >= 16) {
                for (i in 0 until lineMarkerList.size) {
                    for (j in 0 until lineMarkerList[i].markerList.size) {
                        lineMarkerList[i].markerList[j].isVisible = true
                    }
                }

                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].overlayMarker != null) {
                        overlayMarkerList[i].overlayMarker!!.isVisible = true
                        overlayMarkerList[i].groundOverlay!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].overlayMarker != null) {
                        overlayMarkerList[i].overlayMarker!!.isVisible = true
                        overlayMarkerList[i].groundOverlay!!.isVisible = true
                    }
                }

                for (i in 0 until labelMarkerList.size) {
                    if (labelMarkerList[i].labelMarker != null) {
                        labelMarkerList[i].labelMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    if (overlayMarkerList[i].overlayMarker != null) {
                        overlayMarkerList[i].overlayMarker!!.isVisible = true
                    }
                }

                for (i in 0 until areaMarkerList.size) {
                    for (j in 0 until areaMarkerList[i].markerList.size) {
                        areaMarkerList[i].markerList[j].isVisible = true
                    }
                }
                for (i in 0 until circleMarkerList.size) {
                    if (circleMarkerList[i].bottomRightMarker != null) {
                        circleMarkerList[i].bottomRightMarker!!.isVisible = true
                    }
                    // Every circle, box and field entry must have a centerMarker, because it is
                    // dereferenced without a check. Only bottomRightMarker is optional.
                    circleMarkerList[i].centerMarker!!.isVisible = true
                }
                for (i in 0 until boxMarkerList.size) {
                    if (boxMarkerList[i].bottomRightMarker != null) {
                        boxMarkerList[i].bottomRightMarker!!.isVisible = true
                    }
                    boxMarkerList[i].centerMarker!!.isVisible = true
                }
                mainParkingPointMarker?.isVisible = true
                // Pin point markers are set visible in every zoom band of both branches, so they
                // always end up shown.
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
            }

            // Example: at zoom 14 with the switch on, this block hides overlays, labels, area,
            // circle, line and box markers and the parking marker. The ">= 13" block below then
            // shows the ad markers and field centers and gives the destination the rally icon.
            if (zoomLevel <= 15) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    // Here both overlayMarker and groundOverlay must be non-null for every entry,
                    // and labelMarker below must be non-null too. A null throws
                    // NullPointerException.
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].groundOverlay!!.isVisible = false
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].groundOverlay!!.isVisible = false
                }
                for (i in 0 until labelMarkerList.size) {
                    labelMarkerList[i].labelMarker!!.isVisible = false
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                }
                for (i in 0 until areaMarkerList.size) {
                    for (j in 0 until areaMarkerList[i].markerList.size) {
                        areaMarkerList[i].markerList[j].isVisible = false
                    }
                }

                for (i in 0 until circleMarkerList.size) {
                    if (circleMarkerList[i].bottomRightMarker != null) {
                        circleMarkerList[i].bottomRightMarker!!.isVisible = false
                    }
                    circleMarkerList[i].centerMarker!!.isVisible = false
                }
                for (i in 0 until lineMarkerList.size) {
                    for (j in 0 until lineMarkerList[i].markerList.size) {
                        lineMarkerList[i].markerList[j].isVisible = false
                    }
                }
                for (i in 0 until boxMarkerList.size) {
                    if (boxMarkerList[i].bottomRightMarker != null) {
                        boxMarkerList[i].bottomRightMarker!!.isVisible = false
                    }
                    boxMarkerList[i].centerMarker!!.isVisible = false
                }
                mainParkingPointMarker?.isVisible = false
            }

            // This threshold is separate from the 16 threshold. Between 13 and 15, ads and field
            // centers are shown while the detailed shape markers stay hidden.
            if (zoomLevel >= 13) {
                if (adMarkerList.size > 0) {
                    for (i in 0 until adMarkerList.size) {
                        adMarkerList[i].isVisible = true
                    }
                }
                for (i in 0 until fieldPolygonMarkerList.size) {
                    fieldPolygonMarkerList[i].centerMarker!!.isVisible = true
                }
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.rally
                    )
                )
            }

            // Below 13 the destination switches to the generic pin icon. Ad markers are not hidden
            // here, so with the switch on they keep whatever state they had.
            if (zoomLevel < 13) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
                for (i in 0 until fieldPolygonMarkerList.size) {
                    fieldPolygonMarkerList[i].centerMarker!!.isVisible = false
                }
            }

            // With the switch on, the event marker is only ever hidden, at zoom 9 and below. Above
            // 9 this method leaves it unchanged.
            if (zoomLevel <= 9) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                eventPointMarker?.isVisible = false
            }
            // Only areas whose isback is "1" have their polygon toggled, and these must have a
            // non-null polygon. Such a polygon is shown only from zoom 19 up. Other area polygons
            // are never touched here.
            for (i in 0 until areaMarkerList.size) {
                if (areaMarkerList[i].isback == "1") areaMarkerList[i].polygon!!.isVisible =
                    zoomLevel > 18
            }
        } else {
            // With the switch off, these markers are hidden whatever the zoom.
            for (i in 0 until fieldPolygonMarkerList.size) {
                fieldPolygonMarkerList[i].centerMarker!!.isVisible = false
            }

            for (i in 0 until areaMarkerList.size) {
                for (j in 0 until areaMarkerList[i].markerList.size) {
                    areaMarkerList[i].markerList[j].isVisible = false
                }
                // The background polygon uses the same rule as in the switched-on branch, so it is
                // visible from zoom 19 whether or not the switch is on.
                if (areaMarkerList[i].isback == "1") areaMarkerList[i].polygon!!.isVisible =
                    zoomLevel > 18
            }

            for (i in 0 until circleMarkerList.size) {
                circleMarkerList[i].centerMarker!!.isVisible = false
                if (circleMarkerList[i].bottomRightMarker != null) {
                    circleMarkerList[i].bottomRightMarker!!.isVisible = false
                }
            }
            for (i in 0 until lineMarkerList.size) {
                for (j in 0 until lineMarkerList[i].markerList.size) {
                    lineMarkerList[i].markerList[j].isVisible = false
                }
            }
            for (i in 0 until overlayMarkerList.size) {
                overlayMarkerList[i].overlayMarker!!.isVisible = false
            }

            for (i in 0 until boxMarkerList.size) {
                boxMarkerList[i].centerMarker!!.isVisible = false
                if (boxMarkerList[i].bottomRightMarker != null) {
                    boxMarkerList[i].bottomRightMarker!!.isVisible = false
                }
            }

            // Overlays and the parking marker use the same 16/15 split in both branches.
            if (zoomLevel >= 16) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = true
                    overlayMarkerList[i].groundOverlay!!.isVisible = true
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = true
                    overlayMarkerList[i].groundOverlay!!.isVisible = true
                }
                mainParkingPointMarker?.isVisible = true
            }

            if (zoomLevel <= 15) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                }
                for (i in 0 until overlayMarkerList.size) {
                    overlayMarkerList[i].overlayMarker!!.isVisible = false
                    overlayMarkerList[i].groundOverlay!!.isVisible = false
                }
                mainParkingPointMarker?.isVisible = false
            }

            if (zoomLevel >= 13) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.rally
                    )
                )
            }

            if (zoomLevel < 13) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                destinationMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
            }

            // With the switch off, ad markers are only ever hidden, below zoom 12. At zoom 12 and
            // above they keep their previous state.
            if (zoomLevel < 12) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                if (adMarkerList.size > 0) {
                    for (i in 0 until adMarkerList.size) {
                        adMarkerList[i].isVisible = false
                    }
                }
            }

            // This is the reverse of the switched-on branch: at zoom 9 and below the event marker
            // is shown with the generic pin icon instead of hidden.
            if (zoomLevel <= 9) {
                for (i in 0 until pinPointMarkerList.size) {
                    if (pinPointMarkerList[i].pinPointMarker != null) {
                        pinPointMarkerList[i].pinPointMarker!!.isVisible = true
                    }
                }
                eventPointMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
                eventPointMarker?.isVisible = true
            }
            // pinPointMarker is changed only in this branch, and only at zoom 5 and below. In
            // every other case it keeps its current icon and visibility.
            if (zoomLevel <= 5) {
                pinPointMarker?.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.emap_pin
                    )
                )
                pinPointMarker?.isVisible = true
            }
        }

    }

}
