/*
 * Holds one menu entry's string fields; sorting is typed Any, accepting any value.
 */
package com.lanlenor.emapx.model.MapDetailData

data class Menu(
    val haslink: String,
    val menuid: String,
    val menulink: String,
    val menuname: String,
    val menutype: String,
    val sorting: Any
)
