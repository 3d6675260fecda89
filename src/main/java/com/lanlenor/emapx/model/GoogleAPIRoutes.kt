package com.lanlenor.emapx.model

import java.util.ArrayList

/**
 * One route, holding a nullable list of its legs.
 */
class GoogleAPIRoutes {
    var legs: ArrayList<GoogleAPILegs>? = null
}
