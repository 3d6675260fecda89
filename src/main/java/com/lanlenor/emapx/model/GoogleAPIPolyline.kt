package com.lanlenor.emapx.model

import java.io.Serializable

/**
 * Holds a step's encoded points string, nullable, in a Serializable wrapper.
 */
class GoogleAPIPolyline : Serializable {
    var points: String? = null
}
