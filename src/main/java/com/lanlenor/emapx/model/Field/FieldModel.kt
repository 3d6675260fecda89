/*
 * Aggregates one field on a map: a nullable sub-model per sport, the centre Marker, inner and
 * outer Polygon objects with their LatLng point lists, colours, size strings and rotation. The
 * secondary constructor and the method named FieldModel both copy the same nine shared properties,
 * plus soccerModel and tennisModel, from another instance.
 */
package com.lanlenor.emapx.model.Field

import android.graphics.Color
import com.lanlenor.emapx.model.Field.Soccer.SoccerModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

import java.io.Serializable
import java.util.ArrayList

class FieldModel: Serializable {
    var soccerModel: SoccerModel? = null
    var tennisModel: TennisModel? = null
    var baseBallModel: BaseBallModel? = null
    var softBallModel: SoftBallModel? = null
    var volleyBallModel:VolleyBallModel?= null
    var basketBallModel:BasketBallModel?= null
    var footBallModel:FootBallModel?= null
    var runningTracksModel:RunningTracksModel?= null
    var discGolfModel:DiscGolfModel?= null
    var centerMarker: Marker?= null
    var color:Int=Color.WHITE
    var bgColor:Int=Color.GREEN
    var width:String=""
    var height:String=""
    /**
     * Both point lists stay null until assigned, so readers must handle null.
     */
    var innerPolygonList:ArrayList<LatLng>?=null
    var outerPolygonList:ArrayList<LatLng>?=null
    var innerPolygon: Polygon?= null
    var outerPolyGon: Polygon?= null
    var fieldSize:String?= null
    var isSetRotation:Boolean=false
    var angle = 0
    var fieldSizeId:String? = null

    constructor()
    /**
     * Fields are assigned by reference, so both instances share the same lists, Marker and Polygon
     * objects; bgColor, width, height, isSetRotation and the other seven sport models keep their
     * defaults.
     */
    constructor(fieldModel: FieldModel){
        centerMarker=fieldModel.centerMarker
        innerPolygonList=fieldModel.innerPolygonList
        outerPolygonList=fieldModel.outerPolygonList
        innerPolygon=fieldModel.innerPolygon
        outerPolyGon=fieldModel.outerPolyGon
        fieldSize=fieldModel.fieldSize
        color=fieldModel.color
        angle=fieldModel.angle
        fieldSizeId=fieldModel.fieldSizeId

        soccerModel=fieldModel.soccerModel
        tennisModel=fieldModel.tennisModel
    }

    // Copies the shared field properties from another model into this one
    fun FieldModel(fieldModel: FieldModel){
        // Unlike the constructor, this ordinary method overwrites the fields of an instance that
        // already exists.
        centerMarker=fieldModel.centerMarker
        innerPolygonList=fieldModel.innerPolygonList
        outerPolygonList=fieldModel.outerPolygonList
        innerPolygon=fieldModel.innerPolygon
        outerPolyGon=fieldModel.outerPolyGon
        fieldSize=fieldModel.fieldSize
        color=fieldModel.color
        angle=fieldModel.angle
        fieldSizeId=fieldModel.fieldSizeId

        soccerModel=fieldModel.soccerModel
        tennisModel=fieldModel.tennisModel
    }
}
