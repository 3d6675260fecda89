/*
 * Holds one event's details as mutable properties that all start with non-null defaults. Text
 * fields start as empty strings, and the map geometry, image and use-case lists start as empty
 * ArrayLists. The class is Serializable, so an instance can go through Java serialization as a
 * whole.
 */
package com.lanlenor.emapx.model

import com.lanlenor.emapx.model.useCases.UseCaseData
import java.io.Serializable

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a property makes instances serialized before the change fail to deserialize.
 */
class EventDetailModel : Serializable {

    var eventname: String = ""
    var eventdesc: String = ""
    var eventnotes: String = ""
    var eventlogo: String = ""
    var eventcountry: String = ""
    var eventstate: String = ""
    var eventcity: String = ""
    var eventaltitude: String = ""
    var eventzip: String = ""
    var eventsportid: String = ""
    var username: String = ""
    /**
     * Typed Any, so it can hold a non-String value; check its runtime type before casting.
     */
    var logicno: Any = ""
    var maptype: String = ""
    var defaultzoom: String = ""
    var embedcolor: String = ""
    var embedborder: String = ""
    var price: String = ""
    var isgroup: String = ""
    var email: String = ""
    var phone: String = ""
    var startdate: String = ""
    var enddate: String = ""
    var teams: String = ""
    var registrationfee: String = ""
    var adprice: String = ""
    var comissions: String = ""
    var sponsslider: String = ""
    var website: String = ""
    var rules: String = ""
    var scoretype: String = ""
    var isplayOffcreated: String = ""
    var id: Int = 0
    var eventid: String = ""
    var location: String = ""
    var mapimage: String = ""
    /**
     * Also Any with an empty-string default; check its runtime type before use.
     */
    var mapimage_thumbnail: Any = ""
    var pinstatus: String = ""
    var venueplaceid: String = ""
    var coverimg: String = ""
    var venuelat: String = ""
    var venuelng: String = ""
    var domain: String = ""
    var domainstatus: String = ""
    var domainat: String = ""
    var attends: String = ""
    var organization: String = ""
    var address: String = ""
    var eventregisterlink: String = ""
    var director: String = ""
    var updatedon: String = ""
    var facility: String = ""
    var sportcolor: String = ""
    var sportname: String = ""
    var ispublic: String = ""
    var eventmethod: String = ""
    var favorite = false
    /**
     * This hex color string stays in effect until another value is assigned.
     */
    var themecolor: String = "#47AF55"
    var areas = ArrayList<EventAreaModel>()
    var circles = ArrayList<EventCircleModel>()
    var points = ArrayList<EventPointsModel>()
    var polygons = ArrayList<EventPolygonModel>()
    var overlays = ArrayList<EventOverlayModel>()
    var rectangles = ArrayList<EventRectangleModel>()
    var labels = ArrayList<EventLabelModel>()
    var polylines = ArrayList<EventPolylineModel>()

    /**
     * Holds the same EventPointsModel type as points, but in a separate list.
     */
    var ewmarker = ArrayList<EventPointsModel>()
    var eventimage = ArrayList<EventImageModel>()

    var usecases = ArrayList<UseCaseData>()

}
