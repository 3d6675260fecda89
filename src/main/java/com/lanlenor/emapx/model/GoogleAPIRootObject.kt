package com.lanlenor.emapx.model

import java.util.ArrayList

/**
 * Top of the parsed route tree, which nests routes, then legs, then steps, then polyline points.
 */
class GoogleAPIRootObject {

     var routes: ArrayList<GoogleAPIRoutes>?  = null
}
