/*
 * Pairs a line value with its id. Both stay null until they are assigned.
 */
package com.lanlenor.emapx.model

import java.io.Serializable

class EventDetail_Eventlines : Serializable{
    var eventlines: String? = null
    var lineid: String? = null
}
