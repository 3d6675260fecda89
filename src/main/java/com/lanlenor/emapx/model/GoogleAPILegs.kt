package com.lanlenor.emapx.model

import java.util.ArrayList

/**
 * One route leg, holding nullable distance and duration and a steps list that starts empty, never
 * null.
 */
class GoogleAPILegs {
    var distance: GoogleAPIDistance? = null
    var duration: GoogleAPIDuration? = null
    var steps: ArrayList<GoogleAPISteps> = ArrayList()
}
