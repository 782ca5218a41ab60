/*
 * Carries a land project group record: creator and modifier details, aggregate counts and areas of
 * its geo objects, status and type codes, and a bounding box from min and max latitude and
 * longitude. Creator, modifier and org fields are nullable and default to null when omitted.
 */
package com.ralranix.operation.land.net.team

data class LandGroupBean(val id: String,val createTime:Long,val projectName:String,val creator:String?=null,val creatorId:String?=null,
                         val deleted:Boolean,val geoObjectAreaSum:Double,val geoObjectMarkAreaSum:Int,val geoObjectMarkSum:Int,val geoObjectSum:Int,
                         val maxLat:Double,val maxLng:Double,val minLat:Double,val minLng:Double,val modifiedTime:Long,val modifier:String?=null,
                         val modifierId:String?=null,val orgId:String?=null,val projectStatus:Int,val projectType:Int) {
    /**
     * Prints every field in constructor order; only id and projectName are quoted.
     */
    override fun toString(): String {
        return "LandGroupBean(id='$id', createTime=$createTime, projectName='$projectName', creator=$creator, creatorId=$creatorId, deleted=$deleted, geoObjectAreaSum=$geoObjectAreaSum, geoObjectMarkAreaSum=$geoObjectMarkAreaSum, geoObjectMarkSum=$geoObjectMarkSum, geoObjectSum=$geoObjectSum, maxLat=$maxLat, maxLng=$maxLng, minLat=$minLat, minLng=$minLng, modifiedTime=$modifiedTime, modifier=$modifier, modifierId=$modifierId, orgId=$orgId, projectStatus=$projectStatus, projectType=$projectType)"
    }
}
