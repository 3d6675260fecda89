package com.lanlenor.emapx.utils

import com.lanlenor.emapx.model.AreaModel
import com.lanlenor.emapx.model.Field.FieldModel
import com.lanlenor.libs.Utils.Constant

/**
 * Keys of the stored settings (MySharedPref) and of request parameters, formats, and state shared across screens.
 * USER_ID, GROUP_ID, MEMBER_ID and EMAIL_USER_NAME are also parameter names the backend reads.
 */
class MyConstant {
    companion object {
        // Settings, and with USER_ID also a request parameter
        const val USER_ID = "user_id"
        const val TOKEN = "token"
        const val IS_LOGIN = Constant.IS_LOGIN
        const val USER_IMAGE = "user_image"
        const val LOGIN_RESPONSE = "login_response"
        const val FIREBASE_TOKEN = "firebase_token"
        const val DESTINATION_LAT_LONG = "destination_lat_long"
        const val SELECTED_COLOR = "selected_color"
        const val SHOW_FIELD_NUMBER_DIALOG = "show_field_number_dialog"
        const val MAP_ZOOM_LEVEL = "map_zoom_level"
        const val MAP_TILT = "map_tilt"
        const val MAP_BEARING = "map_bearing"
        const val TARGET_LATITUDE = "target_latitude"
        const val TARGET_LONGITUDE = "target_longitude"

        // Request parameters
        const val GROUP_ID = "groupid"
        const val MEMBER_ID = "memberid"
        const val EMAIL_USER_NAME = "emailorusername"

        // Formats: dates as typed in the event form, and as sent; coordinates
        const val DATETIME_FORMAT_1 = "yyyy-MM-dd"
        const val DATETIME_FORMAT_2 = "MM/dd/yyyy"
        const val LAT_LNG_FORMAT = "0.000000"
        const val LATLNG_FORMAT_ENGLISH_LANGUAGE = "en"

        // The device and its last location fix, as strings for requests
        var latitude = ""
        var longitude = ""
        var deviceName = ""
        var companyname = ""
        var devicemodel = ""
        var osversion = ""
        var devicedatetime = ""

        var defaultEventFlag = false
        var IS_PROFILE_DIALOG = false
        var IS_GROUP_LIST_DIALOG = false
        var fieldList = ArrayList<FieldModel>()
        var areaMarkerList = ArrayList<AreaModel>()
    }
}
