package com.lanlenor.emapx.model

/**
 * One step of a leg, holding its nullable polyline.
 */
class GoogleAPISteps {
    var polyline: GoogleAPIPolyline? = null
}
