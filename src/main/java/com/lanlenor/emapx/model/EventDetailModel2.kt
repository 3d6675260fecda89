/*
 * Holds one event's details as mutable properties, almost all of them strings that default to
 * empty, so a new instance has no null fields. Implementing Serializable lets a whole instance be
 * written to a byte stream and read back. That only succeeds if every field value is itself
 * serializable.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

class EventDetailModel2 : Serializable {

    /**
     * Numeric id that starts at 0. It is separate from the string eventid field further down.
     */
    var id: Int = 0
    var eventname: String = ""
    var eventimage: String = ""
    var eventsportid: String = ""
    var eventlogo: String = ""
    var domain: String = ""
    var organization: String = ""
    var eventregisterlink: String = ""
    var isgroup: String = ""
    var startdate: String = ""
    var enddate: String = ""
    var eventdesc: String = ""
    var website: String = ""
    var director: String = ""
    var location: String = ""
    var address: String = ""
    var eventstate: String = ""
    var eventcity: String = ""
    var eventcountry: String = ""
    var eventzip: String = ""
    var phone: String = ""
    var ispublic: String = ""
    var attends: String = ""
    var isplayOffcreated: String = ""
    var eventid: String = ""
    var maptype: String = ""
    var defaultzoom: String = ""
    var mapimage: String = ""
    var price: String = ""
    var eventmethod: String = ""
    var teams: String = ""
    var domainat: String = ""
    var pinstatus: String = ""
    var registrationfee: String = ""
    var comissions: String = ""
    var eventnotes: String = ""
    /**
     * Declared as Any, so it accepts a value of any type, with an empty string as the default.
     * Assigning a non-serializable value makes serialization of the whole object fail at runtime.
     */
    var logicno: Any = ""
    /**
     * This is the only string field with a non-empty default: a hex color string that stays in
     * place until another value is assigned.
     */
    var themecolor: String =  "#47AF55"
    var sponsslider: String = ""
    var rules: String = ""
    var facility: String = ""
    var adprice: String = ""
    var eventaltitude: String = ""
    /**
     * Also typed Any, with the same serialization rule as logicno.
     */
    var mapimage_thumbnail: Any = ""
    /**
     * The only Boolean field, false by default.
     */
    var favorite: Boolean = false
    var sportname: String = ""
    var sportcolor: String = ""
    var domainstatus: String = ""
    var username: String = ""
    var updatedon: String = ""
    var coverimg: String = ""
    var embedcolor: String = ""
    var embedborder: String = ""
    var email: String = ""
    var scoretype: String = ""
    /**
     * The coordinates are kept as strings, so callers must parse them before using them as
     * numbers.
     */
    var venuelat: String = ""
    var venuelng: String = ""
    var venueplaceid: String = ""
    var areas: String = ""
    var circles: String = ""
    var points: String = ""
    var polygons: String = ""
    var overlays: String = ""
    var rectangles: String = ""
    var labels: String = ""
    var polylines: String = ""
    var ewmarker: String = ""

}
