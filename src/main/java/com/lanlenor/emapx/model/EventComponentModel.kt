/*
 * Pairs an icon id with a name and a display flag.
 */
package com.lanlenor.emapx.model

data class EventComponentModel(var image_icon: Int,
                               var name: String,
                               var isDisplay: Boolean)
