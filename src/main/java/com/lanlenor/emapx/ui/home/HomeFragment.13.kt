package com.lanlenor.emapx.ui.home

import android.view.View
import androidx.core.content.ContextCompat
import com.lanlenor.emapx.R
import com.lanlenor.emapx.model.AddLocationModel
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
import com.lanlenor.emapx.utils.MyConstant
import com.lanlenor.emapx.utils.Utility
import com.lanlenor.libs.CompleteTaskListener
import com.lanlenor.libs.Utils.MySharedPref
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.kodein.di.KodeinAware
import java.util.Locale

/**
 * Acts as the callback target for the map, location client, markers, overlays, polygons and the
 * list adapters, and serialises the drawn map components into JSON arrays.
 */
class HomeFragment : BaseFragment(), KodeinAware, OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
    GoogleMap.OnMarkerClickListener, LocationListener, GoogleMap.OnMapClickListener,
    SymbolsAdapter.ItemClickListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerDragListener,
    View.OnClickListener, FieldNumbersMainAdapter.ItemClickListener, ColorsAdapter.ItemClickListener,
    GoogleMap.OnGroundOverlayClickListener, GoogleMap.OnPolygonClickListener,
    GoogleMap.OnInfoWindowClickListener, ServiceCallbacks, CompleteTaskListener,
    PinPointsAdapter.ItemClickListener {

    /**
     * When false, convertComponentsToJSON appends every entry of the old* arrays after the
     * components built from the current markers.
     */
    private var isMyMAp: Boolean = false

    /**
     * All nine marker lists must be assigned before convertComponentsToJSON runs, because it reads
     * their size with no initialisation check.
     */
    private lateinit var overlayMarkerList: ArrayList<OverlayModel>
    private lateinit var fieldPolygonMarkerList: ArrayList<FieldModel>
    private lateinit var areaMarkerList: ArrayList<AreaModel>
    private lateinit var lineMarkerList: ArrayList<LineModel>
    private lateinit var labelMarkerList: ArrayList<LabelModel>
    private lateinit var boxMarkerList: ArrayList<BoxModel>
    private lateinit var circleMarkerList: ArrayList<CircleModel>
    private lateinit var pinPointMarkerList: ArrayList<PinPointModel>
    private lateinit var addLocationMarkerList: ArrayList<AddLocationModel>

    private lateinit var fieldArray: JSONArray
    private lateinit var fieldNumberArray: JSONArray
    private lateinit var areaArray: JSONArray
    private lateinit var circleArray: JSONArray
    private lateinit var lineArray: JSONArray
    private lateinit var labelArray: JSONArray
    private lateinit var overlayArray: JSONArray
    private lateinit var rectangleArray: JSONArray

    private lateinit var eventMarkerArray: JSONArray

    /**
     * Read only when isMyMAp is false, but then all seven must be assigned, or
     * convertComponentsToJSON throws UninitializedPropertyAccessException.
     */
    private lateinit var oldAreaArray: JSONArray
    private lateinit var oldPolygonArray: JSONArray
    private lateinit var oldLabelArray: JSONArray
    private lateinit var oldCircleArray: JSONArray
    private lateinit var oldRectangleArray: JSONArray
    private lateinit var oldPolyLineArray: JSONArray
    private lateinit var oldOverlayArray: JSONArray

    private var pinPointMarker: Marker? = null
    private var eventPointMarker: Marker? = null
    private var mainParkingPointMarker: Marker? = null

    private var latitude: Double = 0.toDouble()

    /**
     * Builds every output array from scratch on each call, so repeated calls do not pile up
     * entries. Newly drawn components come first in each array and carried-over old ones follow.
     * Each item sits in its own try, so a JSON error drops only that item; exceptions outside
     * those try blocks end the whole conversion.
     */
    private fun convertComponentsToJSON() {
        fieldArray = JSONArray()
        fieldNumberArray = JSONArray()
        areaArray = JSONArray()
        circleArray = JSONArray()
        lineArray = JSONArray()
        labelArray = JSONArray()
        overlayArray = JSONArray()
        rectangleArray = JSONArray()
        eventMarkerArray = JSONArray()

//     Rally point json object
        try {
            val rallyPointObject = JSONObject()
            // The stored destination is read on every call, and the rally entry is always the
            // first element of fieldNumberArray.
            val strLatLng = MySharedPref.getString(
                mContext, MyConstant.DESTINATION_LAT_LONG, ""
            )
            // Every point in the output is written as "lat lng", so commas become spaces; for
            // example "12.5,77.1" becomes "12.5 77.1".
            val point = strLatLng.replace(",", " ")
            rallyPointObject.put("point", point)
            rallyPointObject.put("pinname", "rally")
            rallyPointObject.put("point_title", "")
            rallyPointObject.put("type", "")
            rallyPointObject.put("pinurl", "")
            fieldNumberArray.put(rallyPointObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Pin points, the parking point and location markers all go into the same
        // fieldNumberArray, after the rally entry.
        if (pinPointMarkerList.size > 0) {
            for (i in pinPointMarkerList.indices) {
                // Catches Exception rather than only JSONException, so a pin whose marker is null
                // fails at the !! and is dropped without stopping the other pins.
                try {
                    val pinPointObject = JSONObject()
                    val pinPointLatLng = pinPointMarkerList[i].pinPointMarker!!.position
                    // Six decimal places per coordinate; latitude 12.5 and longitude 77.1 give
                    // "12.500000 77.100000".
                    pinPointObject.put(
                        "point",
                        "" + String.format("%.06f", pinPointLatLng.latitude) + " " + String.format(
                            "%.06f",
                            pinPointLatLng.longitude
                        )
                    )
                    pinPointObject.put("pinname", pinPointMarkerList[i].pinname)
                    pinPointObject.put("point_title", pinPointMarkerList[i].point_title)
                    pinPointObject.put("type", pinPointMarkerList[i].type)
                    pinPointObject.put("pinurl", pinPointMarkerList[i].url)
                    fieldNumberArray.put(pinPointObject)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        // The event marker goes into its own eventMarkerArray, not fieldNumberArray, and carries
        // no pinurl key.
        if (eventPointMarker != null) {
            try {
                val pinPointObject = JSONObject()
                val pinPointLatLng = eventPointMarker!!.position
                pinPointObject.put(
                    "point",
                    "" + String.format("%.06f", pinPointLatLng.latitude) + " " + String.format(
                        "%.06f",
                        pinPointLatLng.longitude
                    )
                )
                pinPointObject.put("pinname", "ewmarker")
                pinPointObject.put("point_title", "")
                pinPointObject.put("type", "")
                eventMarkerArray.put(pinPointObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        if (mainParkingPointMarker != null) {
            try {
                val pinPointObject = JSONObject()
                val pinPointLatLng = mainParkingPointMarker!!.position
                pinPointObject.put(
                    "point",
                    "" + String.format("%.06f", pinPointLatLng.latitude) + " " + String.format(
                        "%.06f",
                        pinPointLatLng.longitude
                    )
                )
                pinPointObject.put("pinname", "parkingpoint")
                pinPointObject.put("point_title", "")
                pinPointObject.put("type", "")
                fieldNumberArray.put(pinPointObject)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // Circle json object
        if (circleMarkerList.size > 0) {
            for (i in circleMarkerList.indices) {
                for (j in 0 until circleMarkerList[i].circleList!!.size) {
                    val latitude = circleMarkerList[i].circleList!![j].latitude
                    val longitude = circleMarkerList[i].circleList!![j].longitude
                }
                var color: String
                // If the stored colour cannot be resolved as a resource, the circle falls back to
                // default_area_color with its own alpha.
                try {
                    color =
                            Utility.getHexColorWithAlpha(
                                resources.getColor(circleMarkerList[i].color),
                                circleMarkerList[i].alpha
                            ).toString()
                } catch (e: Exception) {
                    color =
                            Utility.getHexColorWithAlpha(
                                resources.getColor(R.color.default_area_color),
                                circleMarkerList[i]
                                        .alpha
                            ).toString()

                }

                val circleObject = JSONObject()
                // Only JSONException is caught here, so a null centerMarker or circle throws out
                // of the whole conversion.
                try {
                    // Locale.ROOT keeps the upper-casing independent of the device locale.
                    circleObject.put("circlecolor", color.toUpperCase(Locale.ROOT))
                    circleObject.put("transparency", circleMarkerList[i].alpha.toString() + "")
                    circleObject.put("lat", circleMarkerList[i].centerMarker!!.position.latitude)
                    circleObject.put("lng", circleMarkerList[i].centerMarker!!.position.longitude)
                    circleObject.put("radius", circleMarkerList[i].circle!!.radius)
                    circleObject.put("zindex", circleMarkerList[i].zindex)
                    circleArray.put(circleObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        //      Polygon json object
        if (fieldPolygonMarkerList.size > 0) {
            for (i in fieldPolygonMarkerList.indices) {
                // Each vertex is appended as "lat lng," so two vertices (1.0, 2.0) and (3.0, 4.0)
                // build "1.0 2.0,3.0 4.0,". The trailing comma is passed to
                // Utility.removeLastChar.
                val polygonObject = StringBuilder()
                for (j in 0 until fieldPolygonMarkerList[i].innerPolygonList!!.size) {
                    polygonObject.append(fieldPolygonMarkerList[i].innerPolygonList!![j].latitude)
                    polygonObject.append(" ")
                    polygonObject.append(fieldPolygonMarkerList[i].innerPolygonList!![j].longitude)
                    polygonObject.append(",")
                }
                val fieldObj = JSONObject()
                try {
                    fieldObj.put("sizeid", fieldPolygonMarkerList[i].fieldSizeId)
                    fieldObj.put("sportid", "PQedMCYNCQ")
                    // zindex is written as a string here, while circles and areas write the raw
                    // value.
                    fieldObj.put("zindex", "" + fieldPolygonMarkerList[i].innerPolygon!!.zIndex)
                    fieldObj.put("degree", fieldPolygonMarkerList[i].angle)
                    fieldObj.put("polygon", Utility.removeLastChar(polygonObject.toString()))
                    fieldArray.put(fieldObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Location marker json object
        if (addLocationMarkerList.size > 0) {
            for (i in addLocationMarkerList.indices) {
                val location =
                    addLocationMarkerList[i].locationMarker.position.latitude.toString() + " " + addLocationMarkerList[i].locationMarker.position.longitude.toString()
                val locationObject = JSONObject()
                try {
                    locationObject.put("point", location)
                    locationObject.put("pinname", "rally_silver")
                    locationObject.put("point_title", "")
                    locationObject.put("type", "")
                    locationObject.put("locationid", addLocationMarkerList[i].locationId)
                    locationObject.put("locationname", addLocationMarkerList[i].locationName)
                    fieldNumberArray.put(locationObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Area json object
        if (areaMarkerList.size > 0) {
            for (i in areaMarkerList.indices) {
                val areaObject = StringBuilder()
                for (j in areaMarkerList[i].markerList.indices) {
                    areaObject.append((areaMarkerList[i].markerList[j] as Marker).position.latitude)
                    areaObject.append(" ")
                    areaObject.append((areaMarkerList[i].markerList[j] as Marker).position.longitude)
                    areaObject.append(",")
                }
                var color: String
                try {

                    // A packed ARGB colour whose alpha is 0x80 or more is a negative Int;
                    // 0xFFFF0000 is -65536. Such a value is used as the colour itself, and any
                    // non-negative value is resolved as a colour resource id.
                    color = Utility.getHexColorWithAlpha(
                        if (areaMarkerList[i].color.toString().contains("-")) {
                            areaMarkerList[i].color
                        } else {
                            ContextCompat.getColor(mContext, areaMarkerList[i].color)
                        },
                        areaMarkerList[i].alpha
                    ).toString()
                } catch (e: Exception) {
                    color =
                            Utility.getHexColorWithAlpha(R.color.colorPrimary, areaMarkerList[i].alpha).toString()

                }

                val areaObj = JSONObject()
                try {
                    areaObj.put("areacolor", color.toUpperCase(Locale.ROOT))
                    areaObj.put("transparency", areaMarkerList[i].alpha.toString() + "")
                    areaObj.put("area", Utility.removeLastChar(areaObject.toString()))
                    areaObj.put("isback", "0")
                    areaObj.put("zindex", areaMarkerList[i].zindex)
                    areaArray.put(areaObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Line json object
        if (lineMarkerList.size > 0) {
            for (i in lineMarkerList.indices) {
                val polylineObject = StringBuilder()
                for (j in lineMarkerList[i].markerList.indices) {
                    polylineObject.append((lineMarkerList[i].markerList[j] as Marker).position.latitude)
                    polylineObject.append(" ")
                    polylineObject.append((lineMarkerList[i].markerList[j] as Marker).position.longitude)
                    polylineObject.append(",")
                }
                // Same negative-value test as for areas. There is no try around it, so a failed
                // resource lookup ends the conversion.
                val color = if (lineMarkerList[i].color.toString().contains("-")) {
                    Utility.getHexColor(lineMarkerList[i].color).toString()
                } else {
                    Utility.getHexColor(ContextCompat.getColor(mContext, lineMarkerList[i].color)).toString()
                }
                val lineObj = JSONObject()
                try {
                    lineObj.put("polylines", Utility.removeLastChar(polylineObject.toString()))
                    lineObj.put("color", color.toUpperCase(Locale.ROOT))
                    // Only lineType 0 is a solid line; every other value is written as dotted.
                    lineObj.put(
                        "linetype",
                        if (lineMarkerList[i].lineType == 0) "simpleline" else "dottedline"
                    )
                    lineObj.put("width", lineMarkerList[i].lineWidth.toString() + "")
                    lineArray.put(lineObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Label json object
        if (labelMarkerList.size > 0) {
            for (i in labelMarkerList.indices) {
                val backgroundColor =
                    Utility.getHexColorWithAlpha(
                        resources.getColor(labelMarkerList[i].labelBgColor),
                        labelMarkerList[i].backgroundColorAlpha
                    ).toString()
                // Text color as #RRGGBB followed by a fully opaque alpha
                val labelTextColor =
                    "#" + String.format(
                        "%06x",
                        ContextCompat.getColor(
                            mContext, labelMarkerList[i].labelTextColor
                        ) and 0x00ffffff
                    ) + "ff"
                // For a text colour of 0xFF336699, the mask drops the alpha and the result is
                // "#336699ff", uppercased below to "#336699FF".
                val labelObj = JSONObject()
                try {
                    labelObj.put("lbl_text", labelMarkerList[i].labelText)
                    labelObj.put("lbl_width", labelMarkerList[i].width.toString() + "")
                    labelObj.put("lbl_fontsize", labelMarkerList[i].labelTextSize.toString() + "")
                    labelObj.put("lbl_bgcolor", backgroundColor.toUpperCase(Locale.ROOT))
                    labelObj.put("lbl_textcolor", labelTextColor.toUpperCase(Locale.ROOT))
                    labelObj.put("lbl_latitude", labelMarkerList[i].labelLatLng!!.latitude.toString() + "")
                    labelObj.put("lbl_longitude", labelMarkerList[i].labelLatLng!!.longitude.toString() + "")
                    labelObj.put("lbl_height", labelMarkerList[i].height.toString() + "")
                    labelObj.put("lbl_fontfamily", labelMarkerList[i].labelFontName)
                    labelObj.put("lbl_shadowcolor", "")
                    labelObj.put("pinname", "label")
                    val point =
                        labelMarkerList[i].labelLatLng!!.latitude.toString() + " " + labelMarkerList[i].labelLatLng!!.longitude
                    labelObj.put("point", point)
                    labelArray.put(labelObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Overlay json object
        if (overlayMarkerList.size > 0) {
            for (i in overlayMarkerList.indices) {
                // Overlays without a position are left out of overlayArray entirely.
                if (overlayMarkerList[i].overlayLatLng != null) {
                    val backgroundColor =
                        Utility.getHexColorWithAlpha(
                            resources.getColor(overlayMarkerList[i].overlayBgColor),
                            overlayMarkerList[i].backgroundColorAlpha
                        ).toString()
                    // Text color as #RRGGBB followed by a fully opaque alpha
                    val overlayTextColor =
                        "#" +
                                String.format(
                                    "%06x",
                                    ContextCompat.getColor(
                                        mContext, overlayMarkerList[i].overlayTextColor
                                    ) and 0x00ffffff
                                ) + "ff"
                    // Written as "swLat,swLng,neLat,neLng"; for bounds from (1.0, 2.0) to (3.0,
                    // 4.0) this gives "1.0,2.0,3.0,4.0". groundOverlay!! sits outside the try, so
                    // a null ground overlay ends the conversion.
                    val cornerCoordinates =
                        "" + overlayMarkerList[i].groundOverlay!!.bounds.southwest.latitude + ","
                                .toString() + overlayMarkerList[i].groundOverlay!!.bounds.southwest.longitude.toString() + "," + overlayMarkerList[i]
                            .groundOverlay!!.bounds.northeast.latitude + "," + overlayMarkerList[i].groundOverlay!!.bounds.northeast.longitude
                    val labelObj = JSONObject()
                    try {
                        labelObj.put("ovr_text", overlayMarkerList[i].overlayText)
                        labelObj.put("ovr_width", overlayMarkerList[i].width.toString() + "")
                        labelObj.put("ovr_fontsize", overlayMarkerList[i].overlayTextSize.toString() + "")
                        labelObj.put("ovr_bgcolor", backgroundColor.toUpperCase(Locale.ROOT))
                        labelObj.put("ovr_textcolor", overlayTextColor.toUpperCase(Locale.ROOT))
                        labelObj.put("ovr_latitude", overlayMarkerList[i].overlayLatLng!!.latitude.toString() + "")
                        labelObj.put("ovr_longitude", overlayMarkerList[i].overlayLatLng!!.longitude.toString() + "")
                        labelObj.put("ovr_height", overlayMarkerList[i].height.toString() + "")
                        labelObj.put("ovr_fontfamily", overlayMarkerList[i].overlayFontName)
                        labelObj.put("ovr_angle", overlayMarkerList[i].angle.toDouble())
                        labelObj.put("ovrbounds", cornerCoordinates)
                        labelObj.put("ovr_shadowcolor", "")
                        labelObj.put("ispoint", overlayMarkerList[i].isPoint)
                        val point = overlayMarkerList[i].overlayLatLng!!.latitude.toString() + " " + overlayMarkerList[i].overlayLatLng!!.longitude
                        labelObj.put("point", point)

                        val fieldImageName = overlayMarkerList[i].fieldImageName
                        val symbolImageName = overlayMarkerList[i].symbolImageName
                        // pinname is "overlay" only when neither image is set. When both are set,
                        // the field image wins over the symbol image.
                        if (fieldImageName == null && symbolImageName == null)
                        {
                            println("overlay :::")
                            labelObj.put("pinname", "overlay")
                        } else {
                            var imageName = ""

                            if (fieldImageName != null) {
                                println("field :::")
                                imageName = Utility.getImageName(fieldImageName)
                            } else {

                                println("symbol :::")
                                imageName = Utility.getImageName(symbolImageName!!)
                            }
                            labelObj.put("pinname", imageName)
                        }


                        // A null title is written as an empty string, so ovr_title is always
                        // present; the carry-over below reads it without a has() check.
                        if (overlayMarkerList[i].ovr_title == null) {
                            labelObj.put("ovr_title", "")
                        } else {
                            labelObj.put("ovr_title", overlayMarkerList[i].ovr_title)
                        }

                        // org.json removes a key when it is put with a null value, so pinurl is
                        // absent when no url is set. The carry-over below checks has("pinurl") for
                        // the same reason.
                        val pinUrl: String? = overlayMarkerList[i].pinurl
                        labelObj.put("pinurl", pinUrl)
                        overlayArray.put(labelObj)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }
            }
        }

        // Rectangle json object
        if (boxMarkerList.size > 0) {
            for (i in boxMarkerList.indices) {
                // Box colours are taken as packed colour values directly; no resource lookup is
                // done.
                val backgroundColor = Utility.getHexColorWithAlpha(
                    boxMarkerList[i].color, boxMarkerList[i].alpha
                ).toString()
                val polygonObject = StringBuilder()
                for (j in 0 until boxMarkerList[i].polygonList!!.size) {
                    polygonObject.append(boxMarkerList[i].polygonList!![j].latitude)
                    polygonObject.append(" ")
                    polygonObject.append(boxMarkerList[i].polygonList!![j].longitude)
                    polygonObject.append(",")
                }
                val boxObj = JSONObject()
                try {
                    boxObj.put("rct_color", backgroundColor.toUpperCase(Locale.ROOT))
                    boxObj.put("rct_angle", boxMarkerList[i].angle.toString() + "")
                    boxObj.put("rct_bounds", Utility.removeLastChar(polygonObject.toString()))
                    rectangleArray.put(boxObj)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Location marker json object
        if (addLocationMarkerList.size > 0) {
            for (i in addLocationMarkerList.indices) {
                val location =
                    addLocationMarkerList[i].locationMarker.position.latitude.toString() + " " + addLocationMarkerList[i].locationMarker.position.longitude.toString()
                val locationObject = JSONObject()
                try {
                    locationObject.put("point", location)
                    locationObject.put("pinname", "rally_silver")
                    locationObject.put("type", "")
                    locationObject.put("point_title", "")
                    locationObject.put("locationid", addLocationMarkerList[i].locationId)
                    locationObject.put("locationname", addLocationMarkerList[i].locationName)
                    fieldNumberArray.put(locationObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

        // Carry over the previously loaded components
        if (!isMyMAp) {
            if (oldAreaArray.length() > 0) {
                // Area entries are rebuilt one key at a time inside a try that catches Exception.
                // An old area with a missing key or a non-string value is skipped and the rest are
                // kept.
                for (i in 0 until oldAreaArray.length()) {
                    val areaObj = JSONObject()
                    val oldArea = oldAreaArray.getJSONObject(i)
                    try {
                        areaObj.put("areacolor", oldArea.get("areacolor") as String)
                        areaObj.put("transparency", oldArea.get("transparency") as String)
                        areaObj.put("area", oldArea.get("area") as String)
                        areaObj.put("isback", oldArea.get("isback") as String)
                        // zindex goes through toString(), so a numeric value is accepted and
                        // stored as a string.
                        areaObj.put("zindex", oldArea.get("zindex").toString() + "")
                        areaArray.put(areaObj)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            if (oldPolyLineArray.length() > 0) {
                // Unlike areas, the remaining carry-over loops have no try. A missing key
                // (JSONException) or a non-string value (ClassCastException from "as String") ends
                // the conversion.
                for (i in 0 until oldPolyLineArray.length()) {
                    val oldLine = oldPolyLineArray.getJSONObject(i)
                    val lineObj = JSONObject()
                    lineObj.put("polylines", oldLine.get("polylines") as String)
                    lineObj.put("color", oldLine.get("color") as String)
                    lineObj.put("linetype", oldLine.get("linetype") as String)
                    lineObj.put("width", oldLine.get("width") as String)
                    lineArray.put(lineObj)
                }
            }
            if (oldLabelArray.length() > 0) {
                for (i in 0 until oldLabelArray.length()) {
                    val labelObj = JSONObject()
                    val oldLabel = oldLabelArray.getJSONObject(i)
                    labelObj.put("lbl_text", oldLabel.get("lbl_text") as String)
                    labelObj.put("lbl_width", oldLabel.get("lbl_width") as String)
                    labelObj.put("lbl_fontsize", oldLabel.get("lbl_fontsize") as String)
                    labelObj.put("lbl_bgcolor", oldLabel.get("lbl_bgcolor") as String)
                    labelObj.put("lbl_textcolor", oldLabel.get("lbl_textcolor") as String)
                    labelObj.put("lbl_latitude", oldLabel.get("lbl_latitude") as String)
                    labelObj.put("lbl_longitude", oldLabel.get("lbl_longitude") as String)
                    labelObj.put("lbl_height", oldLabel.get("lbl_height") as String)
                    labelObj.put("lbl_fontfamily", oldLabel.get("lbl_fontfamily") as String)
                    labelObj.put("lbl_shadowcolor", oldLabel.get("lbl_shadowcolor") as String)
                    labelObj.put("pinname", oldLabel.get("pinname") as String)
                    labelObj.put("point", oldLabel.get("point") as String)
                    labelArray.put(labelObj)
                }
            }
            if (oldOverlayArray.length() > 0) {
                for (i in 0 until oldOverlayArray.length()) {
                    val oldOverlay = oldOverlayArray.getJSONObject(i)
                    val labelObj = JSONObject()
                    labelObj.put("ovr_text", oldOverlay.get("ovr_text") as String)
                    labelObj.put("ovr_width", oldOverlay.get("ovr_width") as String)
                    labelObj.put("ovr_fontsize", oldOverlay.get("ovr_fontsize") as String)
                    labelObj.put("ovr_bgcolor", oldOverlay.get("ovr_bgcolor") as String)
                    labelObj.put("ovr_textcolor", oldOverlay.get("ovr_textcolor") as String)
                    labelObj.put("ovr_latitude", oldOverlay.get("ovr_latitude") as String)
                    labelObj.put("ovr_longitude", oldOverlay.get("ovr_longitude") as String)
                    labelObj.put("ovr_height", oldOverlay.get("ovr_height") as String)
                    labelObj.put("ovr_fontfamily", oldOverlay.get("ovr_fontfamily") as String)
                    // ovr_angle may be stored as a number, so it is converted with toString()
                    // instead of cast.
                    labelObj.put("ovr_angle", oldOverlay.get("ovr_angle").toString() + "")
                    labelObj.put("ovrbounds", oldOverlay.get("ovrbounds") as String)
                    labelObj.put("ovr_shadowcolor", oldOverlay.get("ovr_shadowcolor") as String)
                    // ispoint and pinurl are optional in stored overlays and are copied only when
                    // present.
                    if (oldOverlay.has("ispoint")) {
                        labelObj.put("ispoint", oldOverlay.get("ispoint") as String)
                    }
                    labelObj.put("point", oldOverlay.get("point") as String)
                    labelObj.put("pinname", oldOverlay.get("pinname") as String)
                    labelObj.put("ovr_title", oldOverlay.get("ovr_title") as String)
                    if (oldOverlay.has("pinurl")) {
                        labelObj.put("pinurl", oldOverlay.get("pinurl") as String)
                    }

                    overlayArray.put(labelObj)
                }
            }
            if (oldRectangleArray.length() > 0) {
                for (i in 0 until oldRectangleArray.length()) {
                    val oldRectangle = oldRectangleArray.getJSONObject(i)
                    val rectangleObj = JSONObject()
                    rectangleObj.put("rct_color", oldRectangle.get("rct_color") as String)
                    rectangleObj.put("rct_angle", oldRectangle.get("rct_angle") as String)
                    rectangleObj.put("rct_bounds", oldRectangle.get("rct_bounds") as String)
                    rectangleArray.put(oldRectangle)
                }
            }

            if (oldPolygonArray.length() > 0) {
                for (i in 0 until oldPolygonArray.length()) {
                    // The stored object is updated in place and then appended, so fieldArray and
                    // oldPolygonArray share the same JSONObject; degree is rewritten in string
                    // form.
                    val oldRectangle = oldPolygonArray.getJSONObject(i)
                    oldRectangle.put("sportid", oldRectangle.get("sportid") as String)
                    oldRectangle.put("sizeid", oldRectangle.get("sizeid") as String)
                    oldRectangle.put("polygon", oldRectangle.get("polygon") as String)
                    oldRectangle.put("degree", oldRectangle.get("degree").toString() + "")
                    oldRectangle.put("zindex", oldRectangle.get("zindex") as String)
                    fieldArray.put(oldRectangle)

                }
            }

            if (oldCircleArray.length() > 0) {
                for (i in 0 until oldCircleArray.length()) {
                    val oldCircle = oldCircleArray.getJSONObject(i)

                    val  circleObj = JSONObject()
                    circleObj.put("circlecolor", oldCircle.get("circlecolor") as String)
                    circleObj.put("transparency", oldCircle.get("transparency") as String)
                    // lat, lng, radius and zindex may arrive as numbers and are stored back as
                    // strings, while freshly drawn circles write them as raw numbers.
                    circleObj.put("lat", oldCircle.get("lat").toString() + "")
                    circleObj.put("lng", oldCircle.get("lng").toString() + "")
                    circleObj.put("radius", oldCircle.get("radius").toString() + "")
                    circleObj.put("zindex", oldCircle.get("zindex").toString() + "")
                    circleArray.put(circleObj)
                }
            }
        }

    }


}
