package com.lanlenor.emapx.utilities

/**
 * Where the backend is. base_url (ending in "/") is a setting: the system property emapx.base_url, else port 8080
 * of this machine; a test or the start points it at the stand-in server it runs. The other addresses follow it.
 */
object Config {
    var base_url: String = System.getProperty("emapx.base_url", "http://localhost:8080/")

    val getsports_url: String get() = base_url + "sports"
    val getRectangle_url: String get() = base_url + "rectangles"
    val get_symbol_number_url: String get() = base_url + "symbols"
    /** The route service the map viewer asks (routes, legs and steps with encoded polylines). */
    val directions_url: String get() = base_url + "directions"
}
