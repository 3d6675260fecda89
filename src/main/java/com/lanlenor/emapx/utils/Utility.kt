/*
 * Gathers map, unit, color, bitmap and dialog helpers in one companion object, plus a few global
 * mutable fields. The geometry helpers convert between meters and other units and build rectangle
 * corners and bearings with SphericalUtil. They also measure polygon areas and polyline lengths,
 * and measureArea and getLineDistance turn those meter totals into text picked by an integer unit
 * code. The color helpers write and reorder hex codes between #RRGGBBAA and #AARRGGBB order. The
 * dialog helpers build windows from dialog_confirm or dialog_message and report through click
 * listeners and callbacks.
 */
package com.lanlenor.emapx.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Window
import android.view.animation.AlphaAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.lanlenor.emapx.R
import com.lanlenor.emapx.database.DatabaseHelper
import com.lanlenor.emapx.ui.groups.MyDialogCloseListener
import com.lanlenor.libs.Utils.MySharedPref
import com.lanlenor.libs.Utils.Utils
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.SphericalUtil

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Utility {

    /**
     * Instance-side entry point that forwards to the companion's getBitmapFromURL, so both call
     * styles share one download and decode path.
     */
    fun getBitmapFromURL(src: String?): Bitmap? = Companion.getBitmapFromURL(src)

    companion object {
        var isMapUpdate = false
        var scoreKeepingPage: String = "25"
        var scoreKeepingLength: String = "25"
        // @JvmField exposes these as plain static fields to Java callers instead of through getter
        // methods.
        @JvmField
        val getsportsAPICounter = 20
        @JvmField
        var apiDateFormate: String = "MM/dd/yyyy"
        // deg2rad, rad2deg and the longitude wrap in locationForAngle all read this var, so
        // reassigning it skews every angle conversion.
        var M_PI = Math.PI
        // Global state overwritten by each getImageFromPinName call, so it reflects only the most
        // recently resolved pin name.
        var pinType = 0
        var routeLatitude: Double = 0.0
        var routeLongitude: Double = 0.0
        var updateScoreDialogStatus: Int = 0

        @SuppressLint("HardwareIds")
        fun getDeviceUniqueId(context: Context): String {
            // Returns the ANDROID_ID secure setting as a string; the lint suppression covers the
            // hardware-id warning for this read.
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        // Input is square meters; the unit name picks the multiplier, and any other name,
        // including null, yields 0.0. Example: 100 m² with "Feet" gives 1076.39, and with
        // "Kilometers" gives 0.0001.
        fun unitConversionArea(amount: Double, unit: String?): Double {
            var unitConversion = 0.0
            when (unit) {
                "Feet" -> unitConversion = amount * 10.7639
                "Yards" -> unitConversion = amount * 1.19599
                "Miles" -> unitConversion = amount * 3.861e-07
                "Kilometers" -> unitConversion = amount / 1000000
                "Meters" -> unitConversion = amount
            }
            return unitConversion
        }

        // Input is meters; an unrecognized or null unit returns 0.0. Example: 1000 m with "Miles"
        // gives 0.621371, and with "Yards" gives 1093.61.
        fun unitConversionLength(amount: Double, unit: String?): Double {
            var unitConversion = 0.0
            when (unit) {
                "Feet" -> unitConversion = amount * 3.28084
                "Yards" -> unitConversion = amount * 1.09361
                "Miles" -> unitConversion = amount * 0.000621371
                "Kilometers" -> unitConversion = amount / 1000
                "Meters" -> unitConversion = amount
            }
            return unitConversion
        }

        // check for "Double" and cut it, convert to Int
        fun getInt(doubleAsString: String): Int {
            var doubleAsString = doubleAsString
            // Truncates toward zero instead of rounding: "-3.9" becomes "-3" and then -3, and
            // "3.2.1" is cut at the first dot to 3. A leading dot such as ".5" leaves no digits,
            // and toInt then throws NumberFormatException, as it does for any non-integer text.
            if (doubleAsString.contains(".")) {
                val indexOf = doubleAsString.indexOf(".")
                // These println calls write to standard output on every call whose input contains
                // a dot.
                println("Double Number: $doubleAsString")
                println("Integer Part: " + doubleAsString.substring(0, indexOf))
                println("Decimal Part: " + doubleAsString.substring(indexOf))
                doubleAsString = doubleAsString.substring(0, indexOf)
            }
            return doubleAsString.toInt()
        }

        //--------------------------get Lat Long in List From Mtr-----------------------------//
        fun getLatLongListFromMeters(center: LatLng, height: String, width: String, space: Double): ArrayList<LatLng> {
            val listLatLng = ArrayList<LatLng>()

            val northmiddle = SphericalUtil.computeOffset(center, (height.toDouble() + space) / 2, 0.0)
            val southmiddle = SphericalUtil.computeOffset(center, (height.toDouble() + space) / 2, 180.0)

            val northeast = SphericalUtil.computeOffset(northmiddle, (width.toDouble() + space) / 2, 90.0)
            val northwest = SphericalUtil.computeOffset(northmiddle, (width.toDouble() + space) / 2, -90.0)
            val southeast = SphericalUtil.computeOffset(southmiddle, (width.toDouble() + space) / 2, 90.0)
            val southwest = SphericalUtil.computeOffset(southmiddle, (width.toDouble() + space) / 2, -90.0)
            listLatLng.add(northeast)
            listLatLng.add(northwest)
            listLatLng.add(southwest)
            listLatLng.add(southeast)
            return listLatLng
        }

        // Formats a radius in meters for a unit code: 0 kilometers, 1 meters, 2 miles, 3 yards, 4
        // feet, 5 inches, 10 nautical miles; any other code gives an empty string. String.format
        // uses the default locale, so the decimal separator can be a comma. Example: 1609.344 with
        // code 2 gives "1.00 Miles".
        fun getCircleRadius(radius: Float, measureType: Int): String {
            if (radius.toString().isNotEmpty()) {
                val radiusInDouble = radius.toDouble()
                try {
                    when (measureType) {
                        0 -> {
                            return String.format("%.2f", (radiusInDouble * 0.001).toFloat()) + " Killometers"
                        }
                        1 -> {
                            return String.format("%.2f", radius) + " Meters"
                        }
                        2 -> {
                            return String.format("%.2f", (radiusInDouble / 1609.344).toFloat()) + " Miles"
                        }
                        3 -> {
                            return String.format("%.2f", (radiusInDouble / 0.9144).toFloat()) + " Yards"
                        }
                        4 -> {
                            return String.format("%.2f", (radiusInDouble / 0.3048).toFloat()) + " Feet"
                        }
                        5 -> {
                            return String.format("%.2f", (radiusInDouble / 0.0254).toFloat()) + " Inches"
                        }
                        10 -> {
                            return String.format("%.2f", (radiusInDouble / 1852).toFloat()) + " Nauticalmile"
                        }
                        else -> return ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return ""
        }

        fun deg2rad(degrees: Double): Double {
            return degrees * (M_PI / 180)
        }

        fun rad2deg(radians: Double): Double {
            return radians * (180 / M_PI)
        }

        // Initial great-circle bearing from fromLoc to toLoc in degrees clockwise from north. The
        // radian values pass through Float, which trims them to about seven significant digits
        // before the trig calls. atan2 yields −180..180, so negatives are shifted into 0..360: a
        // target due west on the equator first comes out as −90 and is returned as 270.
        fun angleFromLocation(fromLoc: LatLng, toLoc: LatLng): Double {
            val lat1 = deg2rad(fromLoc.latitude).toFloat()
            val lon1 = deg2rad(fromLoc.longitude).toFloat()
            val lat2 = deg2rad(toLoc.latitude).toFloat()
            val lon2 = deg2rad(toLoc.longitude).toFloat()
            val dLon = (lon2 - lon1).toDouble()
            val y = sin(dLon) * cos(lat2.toDouble())
            val x = cos(lat1.toDouble()) * sin(lat2.toDouble()) - sin(lat1.toDouble()) * cos(lat2.toDouble()) * cos(dLon)
            var degree = rad2deg(atan2(y, x))
            if (degree < 0) {
                degree += 360
            }
            return degree
        }

        //----------------------------find Location by angle--------------------------//
        fun locationForAngle(angle: Double, center: Location, distances: Double): Location {
            // convert dist to angular distance in radians
            val dist = distances / 6.96741E6
            val brng = deg2rad(angle)
            val lat1 = deg2rad(center.latitude)
            val lon1 = deg2rad(center.longitude)
            val lat2 = asin(sin(lat1) * cos(dist) + cos(lat1) * sin(dist) * cos(brng))
            val lon2 = lon1 + atan2(sin(brng) * sin(dist) * cos(lat1), cos(dist) - sin(lat1) * sin(lat2))
            // Wraps longitude into [−π, π]. For lon2 = 3.3 rad, 3.3 + 3π = 12.7248; its IEEE
            // remainder by 2π is 0.1584; subtracting π gives −2.9832, the same meridian as 3.3 −
            // 2π.
            val lon2_1 = Math.IEEEremainder(lon2 + 3 * M_PI, 2 * M_PI) - M_PI
            val loc = Location("")
            loc.latitude = rad2deg(lat2)
            loc.longitude = rad2deg(lon2_1)
            return loc
        }

        // Replaces, rather than scales, the alpha byte with a new 0–255 value, so alpha 128 on
        // opaque red yields 0x80FF0000.
        fun adjustAlpha(@ColorInt color: Int, alpha: Int): Int {
            return ColorUtils.setAlphaComponent(color, alpha)
        }

        //-----------------------------------------AREA OF A GPS POLYGON--------------------------------------------------------------------------
        private fun calculateAreaInSquareMeters(x1: Double, x2: Double, y1: Double, y2: Double): Double {
            // Signed area of the triangle formed by the reference vertex and two offsets, half the
            // cross product y1·x2 − x1·y2. Example: offsets (10, 0) then (0, 10) give (0·0 −
            // 10·10)/2 = −50; the sign follows winding and the caller's abs drops it.
            return ((y1 * x2) - (x1 * y2)) / 2
        }

        // Fan triangulation around the first location. Every other vertex becomes planar meters
        // relative to it through the segment helpers, and each consecutive pair of offsets forms
        // one signed triangle. n locations give n − 1 offsets and n − 2 triangles, so a
        // four-corner field is summed from two. Fewer than three locations return 0.0. The
        // variable diameter holds 2πr, which the helpers receive as circumference.
        private fun calculateAreaOfGPSPolygonOnSphereInSquareMeters(locations: List<Location>, radius: Double): Double {
            if (locations.size < 3) {
                return 0.0
            }
            val diameter = 2 * radius * Math.PI
            val latitudes = arrayListOf<Double>()
            val longitudes = arrayListOf<Double>()
            val areas = arrayListOf<Double>()
            val refLat = locations[0].latitude
            val refLong = locations[0].longitude

            for (i in 1 until locations.size) {
                latitudes.add(calculateYSegment(refLat, locations[i].latitude, diameter))
                longitudes.add(
                        calculateXSegment(
                                refLong, locations[i].longitude,
                                locations[i].latitude, diameter
                        )
                )
            }

            for (i in 1 until longitudes.size) {
                areas.add(calculateAreaInSquareMeters(longitudes[i - 1], longitudes[i], latitudes[i - 1], latitudes[i]))
            }
            var area = 0.0
            for (areaPart in areas) {
                area += areaPart
            }
            // Summing the signed parts before abs lets clockwise and counter-clockwise input give
            // the same positive area.
            return abs(area)
        }

        private fun calculateYSegment(latitudeRef: Double, latitude: Double, circumference: Double): Double {
            // North–south offset in meters: the latitude difference times the length of one
            // degree, about 111,195 m on the 6.371E6 m radius.
            return (latitude - latitudeRef) * circumference / 360.0
        }

        private fun calculateXSegment(longitudeRef: Double, longitude: Double, latitude: Double, circumference: Double): Double {
            // East–west offset in meters, shrunk by the cosine of this vertex's own latitude: at
            // 60° one degree of longitude is about 55,597 m.
            return (longitude - longitudeRef) * circumference * cos(Math.toRadians(latitude)) / 360.0
        }

        private fun calculateAreaOfGPSPolygonOnEarthInSquareMeters(locations: List<Location>): Double {
            // Fixes the sphere radius at 6.371E6 m for every area this class measures.
            return calculateAreaOfGPSPolygonOnSphereInSquareMeters(locations, 6.371E6)
        }

        //-------------------------------------------------mtr to  feet-------------------------------//
        fun mtrToFt(dist: Double): Double {
            return dist * 3.28084
            //The number of feet in meter is 3.28084
        }

        fun ftToMtr(dist: Int): Double {
            return dist * 0.3048
            //The number of meter in feet  is 0.3048
        }

        fun ftDToMtr(dist: Double): Double {
            return dist * 0.3048
            //The number of meter in feet  is 0.3048
        }

        //-------------------------------------------------mtr to  feet-------------------------------//
        //--------------------------------------mtr to y --------------------------------------------//
        fun mtrToYd(dist: Double): Int {
            // toInt truncates: 10 m gives 10.9361 and returns 10.
            return (dist * 1.09361).toInt()
            //The number of Yards in meter is 1.09361
        }

        fun mtrToYdD(dist: Double): Double {
            return dist * 1.09361
            //The number of Yards in meter is 1.09361
        }

        fun ydToMtr(dist: Int): Double {
            return dist * 0.9144
            //The number of meter   in yard is 0.9144
        }

        fun ydToMtrD(dist: Double): Double {
            return dist * 0.9144
            //The number of meter   in yard is 0.9144
        }

        //--------------------------------------mtr to y --------------------------------------------//
        //--------------------------------------inch to mtr --------------------------------------------//
        fun inToMtr(dist: Int): Double {
            return dist * 0.0254
            //The number of meter   in inch is 0.0254
        }

        fun inDToMtr(dist: Double): Double {
            return dist * 0.0254
            //The number of meter   in inch is 0.0254
        }

        //--------------------------------------inch to mtr --------------------------------------------//
        fun MetersToAcre(square_meters: Float): Float {
            // Divides by 4046.85642 m² per acre and narrows to Float: 10,000 m² gives about 2.471.
            return (square_meters / 4046.85642).toFloat()
        }

        fun meterToMiles(kilometer: Double): Double {
            // Divides by 1.609344, the kilometer-to-mile ratio, so 16.09344 returns 10.0.
            return kilometer / 1.609344
        }

        // Area of the polygon listArea as text for a unit code: 0 km², 1 m², 2 mi², 3 yd², 4 ft²,
        // 5 in², 6 hectares, 7 acres. The points become Locations for
        // calculateAreaOfGPSPolygonOnEarthInSquareMeters, so fewer than three points measure 0.00.
        // An empty list returns an empty string, and an exception returns whatever text was built
        // before it. Example: 10,000 m² with code 6 formats as "1.00 Hectors" followed by the
        // superscript text.
        fun measureArea(context: Context, listArea: ArrayList<LatLng>, measurementType: Int): String {
            var areaLong = ""
            if (listArea.size > 0) {
                try {
                    val locations = arrayListOf<Location>()
                    for (i in listArea.indices) {
                        var getLocation = Location("")
                        getLocation!!.latitude = listArea.get(i).latitude
                        getLocation!!.longitude = listArea.get(i).longitude
                        locations.add(getLocation)
                        var point = "" + listArea.get(i).latitude + " , " + listArea.get(i).longitude + " / "
                    }
                    val squareMeters = calculateAreaOfGPSPolygonOnEarthInSquareMeters(locations)
                    val area = squareMeters.toFloat()
                    // Each branch converts the same square-meter total; code 1 formats the Double
                    // directly, while the others work from the Float copy.
                    when (measurementType) {
                        1 //--m
                        -> areaLong = String.format("%.2f", squareMeters) + " Meters"
                        0 //--k
                        -> areaLong = String.format("%.2f", area / 1000000) + " Killometers"
                        2 //--mi
                        -> areaLong = String.format("%.2f", (area / (1609.344 * 1609.344)).toFloat()) + " Miles"
                        3 //--Y
                        -> areaLong = String.format("%.2f", (area / (0.9144 * 0.9144)).toFloat()) + " Yards"
                        4  //--F
                        -> areaLong = String.format("%.2f", (area * 10.764).toFloat()) + " Feets"
                        5 //--I
                        -> areaLong = String.format("%.2f", (area / (0.0254 * 0.0254)).toFloat()) + " Inches"
                        6 //--Ha
                        -> areaLong = String.format("%.2f", area / 10000) + " Hectors"
                        7 //--Ac
                        -> areaLong = String.format("%.2f", MetersToAcre(area)) + " Acres"
                    }
                    // Appends the R.string.superscript_sq text after the unit, unless the built
                    // text already contains it.
                    if (!areaLong.contains(context.getString(R.string.superscript_sq))) {
                        areaLong += context.getString(R.string.superscript_sq)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return areaLong
        }

        // Total length of the polyline listLine in meters, summed pair by pair with
        // Location.distanceBetween and then formatted by unit code as in getCircleRadius. Each
        // call overwrites the shared one-element array, so only meters[0] is read. A single point
        // gives 0.00; an empty list or an unknown code gives an empty string. Example: two points
        // 1852 m apart with code 10 give "1.00 Nauticalmile".
        fun getLineDistance(listLine: ArrayList<LatLng>, measureType: Int): String {
            if (listLine.size > 0) {
                try {
                    var circum = 0.0
                    val meters = FloatArray(1)
                    for (i in 0 until listLine.size - 1) {
                        Location.distanceBetween(listLine.get(i).latitude, listLine.get(i).longitude,
                                listLine.get(i + 1).latitude, listLine.get(i + 1).longitude,
                                meters)
                        circum += meters[0]
                    }

                    return when (measureType) {
                        1 //--m
                        -> String.format("%.2f", circum) + " Meters"
                        0 //--k
                        -> String.format("%.2f", (circum.toFloat() * 0.001).toFloat()).toString() + " Killometers"
                        2 //--mi
                        -> String.format("%.2f", (circum.toFloat() / 1609.344).toFloat()).toString() + " Miles"
                        3 //--Y
                        -> String.format("%.2f", (circum.toFloat() / 0.9144).toFloat()).toString() + " Yards"
                        4  //--F
                        -> String.format("%.2f", (circum.toFloat() / 0.3048).toFloat()).toString() + " Feet"
                        5 //--I
                        -> String.format("%.2f", (circum.toFloat() / 0.0254).toFloat()).toString() + " Inches"
                        10
                        -> String.format("%.2f", (circum.toFloat() / 1852.0).toFloat()).toString() + " Nauticalmile"
                        else -> ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return ""
        }

        //----------------------------sort field data----------------------------//
        fun sortDataFieldMap(listNumberPoints: ArrayList<String>?) {
            // Sorts the list in place with DataFieldComparator, so ["10", "9", "2a"] becomes
            // ["2a", "9", "10"]; a null list throws at the !! before sorting.
            Collections.sort(listNumberPoints!!, DataFieldComparator())
        }

        //----------------------------sort field data----------------------------//
        fun removeDuplicateRecords(tempListNumberPoints: ArrayList<String>) {
            // When any entry contains "_white", the list is replaced by only those entries, with
            // "_white", "_round" and "_hexagon" removed, and every other entry is dropped.
            // Duplicates are then removed through a HashSet, which does not keep the list's order.
            // Example: ["3_white_round", "3_white", "x"] becomes ["3"].
            val tempList = arrayListOf<String>()
            for (num in tempListNumberPoints) {
                if (num.contains("_white")) {
                    val name = num.replace("_white", "").replace("_round", "").replace("_hexagon", "")
                    tempList.add(name)
                }
            }
            if (tempList.size > 0) {
                tempListNumberPoints.clear()
                for (num in tempList)
                    tempListNumberPoints.add(num)
            }
            // Create a new HashSet
            val set: MutableSet<String> = HashSet()

            // Add the elements to set
            set.addAll(tempListNumberPoints)

            // Clear the list
            tempListNumberPoints.clear()

            // add the elements of set
            // with no duplicates to the list
            tempListNumberPoints.addAll(set)

        }

        // Shows a two-button confirmation from dialog_confirm with message in txtDialogMsg; the
        // yes and no views each set the captured flag and dismiss the dialog.
        fun isConfirm(mContext: Context, message: String): Boolean {
            var isConfirm = false
            val dialog = Dialog(mContext)

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // setBackgroundDrawableResource replaces the transparent drawable set just above, so
            // the rounded drawable is the background that shows.
            dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
            // requestWindowFeature must run before setContentView; Android throws once content has
            // been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_confirm)

            // Hook up clicks
            val dialogMsg: TextView = dialog.findViewById(R.id.txtDialogMsg)
            dialogMsg.text = message

            val yes: TextView = dialog.findViewById(R.id.yes)
            val no: TextView = dialog.findViewById(R.id.no)

            no.setOnClickListener {
                isConfirm = false
                dialog.dismiss()
            }

            yes.setOnClickListener {
                isConfirm = true
                dialog.dismiss()
            }

            dialog.show()
            return isConfirm
        }

        // Downloads and decodes an image in one blocking call. use closes the stream, and the
        // finally block disconnects even when decoding throws. An IOException returns null, and
        // decodeStream also returns null when the bytes are not an image. Android forbids network
        // access on the main thread, so callers must run this on a background thread.
        fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                val url = URL(src)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }

        }


        // Returns a two-element array holding locationTrack.f at index 0 and locationTrack.g at
        // index 1 when canGetLocation is true; otherwise both are 0.0.
        fun getCurrentLocationInAPI(context: Context): DoubleArray {
            var getGPS = DoubleArray(2)

            val locationTrack = LocationTrack(context)

            // check if GPS enabled
            if (locationTrack.canGetLocation()) {
                getGPS[0] = locationTrack.f
                getGPS[1] = locationTrack.g
            } else {
                getGPS[0] = 0.0
                getGPS[1] = 0.0
            }

            return getGPS
        }

        fun getWidthHeight(locFirst: LatLng, locSecond: LatLng, locThird: LatLng, locFour: LatLng): String {
            /* Side lengths in yards, formatted as "first x second" */
            val strWidth: String

            // Both sides keep their fraction: 100 m by 50 m gives about "109.361x54.6805".
            val w = SphericalUtil.computeDistanceBetween(locSecond, locThird)
            // The first number measures locFirst to locSecond, and the second measures locSecond
            // to locThird.
            strWidth = mtrToYdD(SphericalUtil.computeDistanceBetween(locFirst, locSecond)).toString() + "x" + mtrToYdD(w)

            return strWidth
        }

        // Returns the first geocoder match as [latitude, longitude] from a blocking
        // getFromLocationName call. An empty address shows the please_enter_address toast instead
        // of a lookup, and with no match the array keeps its initial zeros.
        fun getLatLng(context: Context, address: String): DoubleArray? {
            var sLatLong = DoubleArray(2)
            var sLatitude: Double
            var sLogitude: Double
            if (address.isNotEmpty()) {
                val coder = Geocoder(context)
                val addressList: List<Address>
                var addressF: Address?

                try {
                    // May throw an IOException
                    addressList = coder.getFromLocationName(address, 1)!!
                    if (addressList.size > 0) {
                        addressF = addressList[0]
                        sLatitude = addressF.latitude
                        sLogitude = addressF.longitude
                        sLatLong[0] = sLatitude
                        sLatLong[1] = sLogitude
                    }
                } catch (ex: IOException) {
                    // lookup failed; the coordinates stay 0.0
                }

            } else {
                Toast.makeText(context, context.resources.getString(R.string.please_enter_address), Toast.LENGTH_SHORT).show()
            }
            return sLatLong
        }

        //---------------------------------hide Key Board----------------------------//

        fun hideSoftKeyboard(activity: Activity) {
            // Hides the keyboard only while the input method reports it is accepting text; the
            // activity must then have a focused view, or currentFocus!! throws.
            val inputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isAcceptingText) {
                inputMethodManager.hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken,
                        0
                )
            }
        }

        // Returns a bitmap filled with bgColor. Positive width and height give exactly that size;
        // otherwise the branches pick a fallback size. Example: (0, 50) and (40, 0) give 1×1, and
        // (40, −5) gives 40×1.
        fun colorAsBitmap(width: Int, height: Int, bgColor: Int): Bitmap? {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textAlign = Paint.Align.LEFT
            val baseline = -paint.ascent().toInt() // ascent() is negative
            val paint_bgFill = Paint(Paint.LINEAR_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            paint_bgFill.style = Paint.Style.FILL
            paint_bgFill.color = bgColor
            paint_bgFill.isAntiAlias = true
            paint_bgFill.isSubpixelText = true

            Utils.e("colorAsBitmap", "width:" + width + " height:" + height)
            var image: Bitmap
            if (width > 0 && height > 0 || width < 0) {
                image = Bitmap.createBitmap(width, height,
                        Bitmap.Config.ARGB_8888)
            } else {
                if (height < 0) {
                    image = Bitmap.createBitmap(width, 1,
                            Bitmap.Config.ARGB_8888)
                } else {
                    image = Bitmap.createBitmap(1, 1,
                            Bitmap.Config.ARGB_8888)
                }
            }
            val canvas = Canvas(image)
            canvas.drawPaint(paint_bgFill)
            return image
        }

        // Looks up a sport's color by reading every row of DatabaseHelper.allSportsData, with the
        // sport id in column 1 and the color in column 4. The search does not stop at a match, so
        // the last row with that id wins. An empty table returns "#7f00FF00", and rows with no
        // match return an empty string. The cursor is closed before the lists are searched.
        fun getPolygonColor(sportId: String, mcontext: Context): String? {
            var polygoncolor = ""
            val sportIdsArraylist = arrayListOf<String>()
            val sportIdColorHashMap = arrayListOf<String>()
            // get the data collection from db
            val dbHandler = DatabaseHelper(mcontext)
            val res = dbHandler.allSportsData

            if (res != null && res.count > 0) {
                res.moveToFirst()
                do {
                    val sp = res.getString(1)
                    val colorCode = res.getString(4)
                    sportIdsArraylist.add(sp)
                    sportIdColorHashMap.add(colorCode)
                } while (res.moveToNext())
            }
            if (!res!!.isClosed) {
                res.close()
            }
            // get color
            if (sportIdsArraylist.size > 0) {
                for (i in sportIdsArraylist.indices) {
                    if (sportIdsArraylist[i] == sportId) {
                        polygoncolor = sportIdColorHashMap[i]
                    }
                }
            } else {
                polygoncolor = "#7f00FF00"
            }

            return polygoncolor
        }

        // Shows dialog_confirm with the logout question. Yes clears the login response, token,
        // login flag, user id and image in MySharedPref, resets the profile image if one was
        // passed, shows a toast, runs onLogout and then dismisses. The dismiss listener calls
        // closeListener.handleDialogClose(null) after any dismissal, by yes, by no or otherwise,
        // and on the yes path onLogout runs before it.
        fun logoutUser(mContext: Context, profile: CircleImageView?, isDisplay: Boolean, closeListener: MyDialogCloseListener?, onLogout: () -> Unit = {}): Boolean {
            var isLogout = false
            var isDisplayMsg = true
            val dialog = Dialog(mContext)

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_confirm)

            // Hook up clicks
            val dialogMsg: TextView = dialog.findViewById(R.id.txtDialogMsg)
            dialogMsg.text = mContext.resources.getString(R.string.logout_confirm)

            val yes: TextView = dialog.findViewById(R.id.yes)
            val no: TextView = dialog.findViewById(R.id.no)

            no.setOnClickListener {
                isLogout = false
                dialog.dismiss()
            }

            yes.setOnClickListener {
                MySharedPref.setString(mContext, MyConstant.LOGIN_RESPONSE, null)
                // TOKEN is reset to the same default that getDefaultPrm reads, so later parameter
                // maps carry an empty token.
                MySharedPref.setString(mContext, MyConstant.TOKEN, "")
                MySharedPref.setBoolean(mContext, MyConstant.IS_LOGIN, false)
                MySharedPref.setString(mContext, MyConstant.USER_ID, "")
                MySharedPref.setString(mContext, MyConstant.USER_IMAGE, "")

                if (profile != null) {
                    Glide.with(mContext).load(mContext.resources.getDrawable(R.drawable.ic_profile_user)).placeholder(R.drawable.ic_profile_user).into(profile)
                }

                isDisplayMsg = false
                Utils.showToast(mContext, "User Sign Out Successfully")
                isLogout = true
                onLogout()
                dialog.dismiss()
            }

            dialog.show()
            // The listener is attached after show; it still takes effect because it only fires on
            // a later dismiss.
            dialog.setOnDismissListener { dialogInterface ->
                if (closeListener != null) {
                    closeListener!!.handleDialogClose(null)
                }
            }

            return isLogout
        }

        // Renders text onto a bgColor bitmap with 20 px added to each dimension, and draws the
        // text 5 px from the left and 5 px below its ascent. Width and height are rounded by
        // adding 0.5 and truncating: a measured width of 100.3 gives 100, so the bitmap is 120
        // wide. text must be non-null for measuring and drawing.
        fun textAsBitmap(text: String?, textSize: Float, textColor: Int, typeface: Typeface?, bgColor: Int): Bitmap? {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.textSize = textSize
            paint.color = textColor
            paint.typeface = typeface
            paint.textAlign = Paint.Align.LEFT
            val baseline = -paint.ascent() // ascent() is negative
            val width = (paint.measureText(text) + 0.5f).toInt() // round
            val height = (baseline + paint.descent() + 0.5f).toInt()
            val paint_bgFill = Paint(Paint.LINEAR_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
            paint_bgFill.style = Paint.Style.FILL
            paint_bgFill.color = bgColor
            paint_bgFill.isAntiAlias = true
            paint_bgFill.isSubpixelText = true
            val image = Bitmap.createBitmap(width + 20, height + 20, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(image)

            canvas.drawPaint(paint_bgFill)
            canvas.drawText(text!!, 5f, baseline + 5, paint)
            return image
        }

        // change color opacity
        fun getColorWithFloatAlpha(color: Int, ratio: Float): Int {
            var newColor = 0
            // Scales the existing alpha by ratio and rounds: alpha 255 with ratio 0.5 gives 127.5,
            // which roundToInt makes 128; the RGB channels are kept.
            val alpha = (Color.alpha(color) * ratio).roundToInt()
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            newColor = Color.argb(alpha, r, g, b)
            return newColor
        }

        fun getHexColorWithAlpha(color: Int, alpha: Float): String? {
            // Produces lowercase #rrggbbaa with alpha last, truncating alpha·255: Color.RED with
            // 0.5 gives "#ff00007f". getHexColor(String) and getHexColor2 move that trailing pair
            // to the front, giving "#7fff0000" in the #AARRGGBB order Color.parseColor accepts.
            return String.format("#%02x%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color), (alpha * 255).toInt())
        }

        fun getHexColor(color: Int): String? {
            // Drops alpha entirely: Color.RED gives "#ff0000".
            return String.format("#%02x%02x%02x", Color.red(color), Color.green(color), Color.blue(color))
        }

        // Moves a trailing alpha pair to the front, or pads short codes with "F"
        fun getHexColor(color: String): String {
            var hexColor: String
            try {
                // A 9-character code is read as #RRGGBBAA, and a 7-character #RRGGBB gets the
                // fixed alpha pair "9f" in front. Codes shorter than 6 lose any '#' and gain
                // "FFF", and the loop below pads anything still under 6 characters up to 7, so
                // "#1" becomes "#1FFF" and then "#1FFFFF".
                hexColor = if (color.length == 9) {
                    val parts = color.split("#").toTypedArray()
                    "#" + parts[1].substring(6, 8) + parts[1].substring(0, 6)
                } else if (color.length == 7) {
                    val parts = color.split("#").toTypedArray()
                    "#9f" + parts[1].substring(0, 6)
                } else if (color.length < 6) {
                    "#" + color.replace("#", "") + "FFF"
                } else {
                    "#" + color.replace("#", "")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If splitting fails, for example on a 9-character code without '#', the result is
                // cleared, and the padding loop below turns it into seven F characters with no
                // '#'.
                hexColor = ""
            }
            if (hexColor.length < 6) {
                var length = hexColor.length
                while (length < 7) {
                    length++
                    hexColor += "F"
                }
            }
            return hexColor
        }

        // Handles 9- and 7-character codes as getHexColor(String) does. Other codes keep or lack
        // their '#' exactly as given, and short ones only gain "FFF" ("#12" becomes "#12FFF").
        // There is no padding loop, so a failed split returns an empty string.
        fun getHexColor2(color: String): String {
            var hexColor: String
            try {
                hexColor = if (color.length == 9) {
                    val parts = color.split("#").toTypedArray()
                    "#" + parts[1].substring(6, 8) + parts[1].substring(0, 6)
                } else if (color.length == 7) {
                    val parts = color.split("#").toTypedArray()
                    "#9f" + parts[1].substring(0, 6)
                } else {
                    if (color.length < 6) color + "FFF" else color
                }
            } catch (e: Exception) {
                e.printStackTrace()
                hexColor = ""
            }
            return hexColor
        }

        fun getImageFromPinName(image_name: String?): Int {
            // Maps a pin name to its drawable; null and every unlisted name fall through to
            // pin_white.
            when (image_name) {
                "rally" -> {
                    // pinType is set as a side effect: 1 for the rally pin, 11 for parking, 0 for
                    // everything else (a rally_silver pin is a location).
                    pinType = 1
                    return R.drawable.rally
                }
                "rally_silver" -> {
                    pinType = 0
                    return R.drawable.rally_silver
                }
                "parkingpoint" -> {
                    pinType = 11
                    return R.drawable.parking_icon
                }
            }
            pinType = 0
            return R.drawable.pin_white
        }

        // file name after the last '/' without the ".png" extension
        fun getImageName(url: String): String {
            // Keeps the text after the last '/', or the whole string when there is none, and
            // removes every ".png" in it: "icons/flag.png" gives "flag".
            return url.substring(url.lastIndexOf('/') + 1).replace(".png", "")
        }

        // Center of the bounding box of the given points
        fun getCenterPointFromList(latLng: ArrayList<LatLng>): Location {
            val points = arrayListOf<LatLng>()

            var x1 = 0.0
            var y1 = 0.0
            var x2 = 0.0
            var y2 = 0.0
            var centerLat = 0.0
            var centerLng = 0.0

            for (i in latLng.indices) {
                points.add(latLng[i])

                val currentLatLng = Location("clicked")
                currentLatLng.latitude = points[i].latitude
                currentLatLng.longitude = points[i].longitude

                // Creating 4 corner locations to find center
                if (x1 == 0.0 && y1 == 0.0 && x2 == 0.0 && y2 == 0.0) {
                    x1 = currentLatLng.latitude
                    y1 = currentLatLng.longitude
                    x2 = x1
                    y2 = y1
                }

                if (x1 > currentLatLng.latitude) {
                    x1 = currentLatLng.latitude
                }

                if (x2 < currentLatLng.latitude) {
                    x2 = currentLatLng.latitude
                }

                if (y1 > currentLatLng.longitude) {
                    y1 = currentLatLng.longitude
                }

                if (y2 < currentLatLng.longitude) {
                    y2 = currentLatLng.longitude
                }

                // The center is recomputed after every point, so the value left after the last
                // point is the one returned.
                centerLng = y1 + (y2 - y1) / 2
                centerLat = x1 + (x2 - x1) / 2

            }

            val center = Location("clicked")
            center.latitude = centerLat
            center.longitude = centerLng
            return center
        }

        // Haversine great-circle distance in kilometers on a 6371 km sphere; points one degree of
        // latitude apart return about 111.19.
        fun CalculationByDistance(StartP: LatLng, EndP: LatLng): Double {
            val Radius = 6371// radius of earth in Km
            val lat1 = StartP.latitude
            val lat2 = EndP.latitude
            val lon1 = StartP.longitude
            val lon2 = EndP.longitude
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2) * sin(dLat / 2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                    sin(dLon / 2) * sin(dLon / 2)
            val c = 2 * asin(sqrt(a))
            val valueResult = Radius * c
            val km = valueResult / 1
            val newFormat = DecimalFormat("####")
            val kmInDec: Int = newFormat.format(km).toInt()
            val meter = valueResult % 1000
            val meterInDec: Int = newFormat.format(meter).toInt()
            return Radius * c
        }

        // Pushes every line point outward from the center marker by the center-to-dragged-marker
        // distance, each along the heading from the center to that point. The offset direction
        // ignores which way the marker moved, so the shape grows by a fixed margin. Example: a
        // point 100 m north of center with the marker 20 m from center moves to 120 m north. A
        // null line throws at the !!.
        fun getDragLatLongList(marker: Marker, line: ArrayList<LatLng>?, centerMarker: Marker): ArrayList<LatLng>? {
            //distance between dragged marker and center marker
            val distance = SphericalUtil.computeDistanceBetween(centerMarker.position, marker.position)
            val dragLatLongList = arrayListOf<LatLng>()
            for (i in line!!.indices) {
                val heading = SphericalUtil.computeHeading(centerMarker.position, line[i])
                dragLatLongList.add(SphericalUtil.computeOffset(line[i], distance, heading))
            }
            return dragLatLongList
        }

        // Builds the same rectangle as the north-aligned overload, rotated clockwise by angle
        // degrees: the midpoints lie along angle and angle + 180, and the corners lie ±90 from
        // them. With angle 0 it yields the same four points in the same NE, NW, SW, SE order.
        fun getLatLongListFromMeters(center: LatLng?, height: String, width: String, space: Double, angle: Int): ArrayList<LatLng>? {
            val listLatLng = arrayListOf<LatLng>()
            val northmiddle = SphericalUtil.computeOffset(center, (height.toDouble() + space) / 2, (angle + 0).toDouble())
            val southmiddle = SphericalUtil.computeOffset(center, (height.toDouble() + space) / 2, (angle + 180).toDouble())
            val northeast = SphericalUtil.computeOffset(northmiddle, (width.toDouble() + space) / 2, (angle + 90).toDouble())
            val northwest = SphericalUtil.computeOffset(northmiddle, (width.toDouble() + space) / 2, (angle - 90).toDouble())
            val southeast = SphericalUtil.computeOffset(southmiddle, (width.toDouble() + space) / 2, (angle + 90).toDouble())
            val southwest = SphericalUtil.computeOffset(southmiddle, (width.toDouble() + space) / 2, (angle - 90).toDouble())
            listLatLng.add(northeast)
            listLatLng.add(northwest)
            listLatLng.add(southwest)
            listLatLng.add(southeast)
            return listLatLng
        }

        fun showPermissionDeniedDialog(msg: String?, context: Context) {
            // Shows msg with one Ok button, which dismisses the dialog and opens this app's
            // details screen in system settings through a package: URI built from
            // context.packageName.
            AlertDialog.Builder(context)
                    .setMessage(msg)
                    .setPositiveButton("Ok") { dialog, which ->
                        dialog.dismiss()
                        var intent: Intent = Intent().apply {
                            action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            data = Uri.fromParts("package", context.packageName, null)
                        }
                        context.startActivity(intent)
                    }.show()
        }

        // Decodes an encoded polyline string into a list of points
        fun decodePolyLine(encoded: String): List<LatLng> {
            val poly = ArrayList<LatLng>()
            var index = 0
            val len = encoded.length
            var lat = 0
            var lng = 0
            while (index < len) {
                var b: Int
                var shift = 0
                var result = 0
                do {
                    // Each value is a run of 5-bit chunks, least significant first, each stored as
                    // a character code minus 63. A chunk of 0x20 or more has its continuation bit
                    // set, so the loop reads until a chunk falls below 0x20.
                    b = encoded[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                // The low bit carries the sign: an odd result is negated through inv of its half,
                // so 3 becomes (3 shr 1).inv() = −2, and an even 4 becomes 2.
                val dlat = if ((result and 1) != 0) (result shr 1).inv() else result shr 1
                // Values are deltas from the previous point, so lat and lng accumulate across the
                // whole string.
                lat += dlat
                shift = 0
                result = 0
                do {
                    b = encoded[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                val dlng = if ((result and 1) != 0) (result shr 1).inv() else result shr 1
                lng += dlng
                // Coordinates are integers scaled by 100000, so an accumulated 3850000 becomes
                // 38.5.
                poly.add(LatLng(lat / 100000.0, lng / 100000.0))
            }
            return poly
        }

        fun rotateImage(img: Bitmap, degree: Int): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(degree.toFloat())
            // Returns a new bitmap sized to the rotated bounds, with filtering on: a 100×50 image
            // rotated 90 gives 50×100, and other angles widen it to hold the tilted corners.
            val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
            return rotatedImg
        }

        // Loads a Typeface from assets/fonts for a display name, with null or any unlisted name
        // ending up with Cowboy.ttf. Each call reads the asset again, and a missing file makes
        // createFromAsset throw.
        fun setFonts(font: String?, context: Context): Typeface? {
            var typeface: Typeface? = Typeface.createFromAsset(context.assets, "fonts/Arial.ttf")
            typeface = when (font) {
                "Arial" -> Typeface.createFromAsset(context.assets, "fonts/Arial.ttf")
                "Arial Bold" -> Typeface.createFromAsset(context.assets, "fonts/ArialBold.ttf")
                "Arial Bold Italic" -> Typeface.createFromAsset(context.assets, "fonts/ArialBold.ttf")
                "Arial Italic" -> Typeface.createFromAsset(context.assets, "fonts/ArialNarrowItalic.ttf")
                "Arial Narrow" -> Typeface.createFromAsset(context.assets, "fonts/ArialNarrow.ttf")
                "Arial Narrow Italic" -> Typeface.createFromAsset(context.assets, "fonts/ArialNarrowItalic.ttf")
                "Impact" -> Typeface.createFromAsset(context.assets, "fonts/Impact.ttf")
                "Cowboys" -> Typeface.createFromAsset(context.assets, "fonts/Cowboy.ttf")
                "Eras Medium" -> Typeface.createFromAsset(context.assets, "fonts/ErasMedium.ttf")
                "Eras Bold" -> Typeface.createFromAsset(context.assets, "fonts/ErasBold.ttf")
                "Eras Demi" -> Typeface.createFromAsset(context.assets, "fonts/ErasDemi.ttf")
                "Eras Light" -> Typeface.createFromAsset(context.assets, "fonts/ErasLight.ttf")
                "DearlyLovedOne" -> Typeface.createFromAsset(context.assets, "fonts/DearlyLovedOne.ttf")
                else -> Typeface.createFromAsset(context.assets, "fonts/Cowboy.ttf")
            }
            return typeface
        }

        // Produces a rounded-corner copy with a colored border. The PNG round trip only supplies
        // the decoded size, and PNG ignores the quality value of 80; the original bitmap is what
        // gets drawn. Dip sizes become pixels through the display density and are truncated, so 4
        // dp at density 2.0 is 8 px.
        fun setRoundedCornerBitmap(bitmap: Bitmap, color: Int, cornerDips: Int, borderDips: Int, context: Context): Bitmap? {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            val decoded = BitmapFactory.decodeStream(ByteArrayInputStream(stream.toByteArray()))
            val output = Bitmap.createBitmap(decoded.width, decoded.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val borderSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderDips.toFloat(),
                    context.resources.displayMetrics).toInt()
            val cornerSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, cornerDips.toFloat(),
                    context.resources.displayMetrics).toInt()
            val paint = Paint()
            val rect = Rect(0, 0, decoded.width, decoded.height)
            val rectF = RectF(rect)

            // draw the rounded mask, then the image through it
            paint.isAntiAlias = true
            paint.color = Color.WHITE
            paint.style = Paint.Style.FILL
            canvas.drawARGB(0, 0, 0, 0)
            // The white rounded rectangle is the mask; with SRC_IN set next, the bitmap is kept
            // only where that mask is opaque, which cuts off the corners.
            canvas.drawRoundRect(rectF, cornerSizePx.toFloat(), cornerSizePx.toFloat(), paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvas.drawBitmap(bitmap, rect, rect, paint)

            // draw the border
            paint.color = color
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = borderSizePx.toFloat()
            // The stroke is centered on the rectangle edge, so about half the border width lies
            // outside the bitmap.
            canvas.drawRoundRect(rectF, cornerSizePx.toFloat(), cornerSizePx.toFloat(), paint)
            return output
        }

        // Shows message in the dialog_message layout with a single OK view; context must be
        // non-null because of the !!. OK starts a one-second fade from 0.3 alpha on the button and
        // dismisses the dialog in the same click.
        fun dialogMessage(context: Context?, message: String?) {

            val dialog = Dialog(context!!)

            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setBackgroundDrawableResource(R.drawable.btn_rounded_transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_message)

            val dialogMsg: TextView = dialog.findViewById(R.id.txtDialogMsg)
            dialogMsg.text = message

            val ok: TextView = dialog.findViewById(R.id.txtDialogOk)
            ok.setOnClickListener {
                val anim = AlphaAnimation(0.3f, 1.0f)
                // set animation duration 1 sec
                anim.duration = 1000
                ok.startAnimation(anim)
                dialog.dismiss()
            }
            dialog.show()
        }

        // Builds a fresh map of common request parameters on each call, so callers may add their
        // own keys. deviceName and devicemodel both hold Build.MODEL, while companyname holds
        // Build.BRAND. devicedatetime is the local time as yyyy-MM-dd HH:mm:ss in the default
        // locale and zone. token is the stored TOKEN, which defaults to the same empty value
        // logoutUser writes.
        fun getDefaultPrm(mContext : Context): HashMap<String, String> {
            val prm = HashMap<String, String>()

            prm["brand"] = "emap"
            prm["appid"] = "YOUR_APP_ID"
            prm["deviceType"] = "Android"
            val mydevicename = Build.MODEL
            prm["deviceName"] = mydevicename
            val osname = Build.BRAND
            prm["companyname"] = osname
            val devicemodel = Build.MODEL
            prm["devicemodel"] = devicemodel
            val osversion = Build.VERSION.RELEASE
            prm["osversion"] = osversion
            val now = Date()
            val mydate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now)
            prm["devicedatetime"] = mydate
            val token = MySharedPref.getString(mContext, MyConstant.TOKEN, "")
            prm["token"] = token

            return prm
        }

        // Reparses a date string from one SimpleDateFormat pattern into another, and returns the
        // input unchanged when parsing fails. Example: ("M", "MM", "3") gives "03". Both patterns
        // use the default locale.
        fun getDateFormat(input: String?, output: String?, mydate: String?): String? {
            var mydate = mydate
            val actualDate = SimpleDateFormat(input)
            try {
                val d = actualDate.parse(mydate)
                mydate = SimpleDateFormat(output).format(d)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return mydate
        }

        // Drops one trailing character: "abc" gives "ab"; null and empty strings come back as they
        // are.
        fun removeLastChar(s: String?): String? {
            var s = s
            if (s != null && !s.isEmpty()) {
                s = s.substring(0, s.length - 1)
            }
            return s
        }

        // Opens a date picker on today's date and writes the pick into edtDate as year-MM-dd.
        // minimumDate, when given as yyyy-MM-dd, becomes the earliest selectable day; an
        // unparsable value is logged and sets no limit.
        fun generateDatePicker(context: Context?, edtDate: EditText, minimumDate: String?) {
            val mCommonDate = Calendar.getInstance()
            val mYear = mCommonDate.get(Calendar.YEAR)
            val mMonth = mCommonDate.get(Calendar.MONTH)
            val mDay = mCommonDate.get(Calendar.DAY_OF_MONTH)


            val dpd = DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { datepicker, year, month, day ->
                var selectedmonth = month + 1
                var selectedday = day

                val changedMonth = selectedmonth.toString()
                val newSelectedDay = selectedday.toString()
                edtDate.setText("" + year + "-" + getDateFormat("M", "MM", changedMonth) + "-" + getDateFormat("d", "dd", newSelectedDay))

            }, mYear, mMonth, mDay)

            dpd.show()
            if (!TextUtils.isEmpty(minimumDate)) {
                var df = SimpleDateFormat("yyyy-MM-dd")
                try {
                    val mDate = df.parse(minimumDate)
                    val calendarMinDate = Calendar.getInstance()
                    calendarMinDate.setTime(mDate)
                    dpd.getDatePicker().setMinDate(calendarMinDate.getTimeInMillis())
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
        }

        //-----------end dialog date Picker-----//

    }

}
