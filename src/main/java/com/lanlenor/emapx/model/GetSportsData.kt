/*
 * Describes one sport by color, id, image, name and sizes; every field is lateinit, so reading one
 * before it is set throws.
 */
package com.lanlenor.emapx.model

class GetSportsData {
    lateinit var sportcolor: String
    lateinit var sportid: String
    lateinit var sportimage: String
    lateinit var sportname: String
    lateinit var sizes: List<GetSportsSize>

    // Copies every field from the given instance
    fun GetSportsData(sportsData: GetSportsData){
        // This is an ordinary method, not a constructor, so it needs an existing instance to copy
        // into.
        sportid = sportsData.sportid
        sportname = sportsData.sportname
        sportcolor  = sportsData.sportcolor
        sportimage = sportsData.sportimage
        // Shares the same sizes list reference rather than copying it.
        sizes = sportsData.sizes
    }
}
