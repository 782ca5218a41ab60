/*
 * Carries one land-group project summary: its identity, who created and last modified it and when,
 * total versus worked geo-object counts and areas, and a min/max latitude and longitude bounding
 * box.
 */
package com.ralranix.agri.v4.land.team.net.model

/**
 * As a data class, equals, hashCode and copy use all twenty constructor properties; only the five
 * nullable people and organisation fields default to null and may be omitted.
 */
data class LandGroupBean(
    val id: String,    // 地理对象项目拥有的guid,群组id
    val createTime: Long,   // 项目创建时间
    val projectName: String,    // 项目名称
    val creator: String? = null,    // 项目创建人名字
    val creatorId: String? = null,  // 项目创建人id
    val deleted: Boolean, // 是否删除
    val geoObjectAreaSum: Double, // 地理对象面积
    val geoObjectMarkAreaSum: Int,  // 地理对象已作业面积
    val geoObjectMarkSum: Int,  // 已作业地理对象数量
    val geoObjectSum: Int,  // 地理对象数量
    val maxLat: Double,  //最大坐标纬度
    val maxLng: Double,  //最大坐标经度
    val minLat: Double,  //最小坐标纬度
    val minLng: Double,  //最小坐标经度
    val modifiedTime: Long,   // 修改时间
    val modifier: String? = null,   // 修改人
    val modifierId: String? = null, // 修改人id
    val orgId: String? = null,  // 所属项目组织id
    val projectStatus: Int, // 项目状态
    val projectType: Int    // 地理对象项目类型
) {
    /**
     * Replaces the generated toString: only id and projectName appear in single quotes, so a null
     * creator or orgId prints as bare null.
     */
    override fun toString(): String {
        return "LandGroupBean(id='$id', createTime=$createTime, projectName='$projectName', creator=$creator, creatorId=$creatorId, deleted=$deleted, geoObjectAreaSum=$geoObjectAreaSum, geoObjectMarkAreaSum=$geoObjectMarkAreaSum, geoObjectMarkSum=$geoObjectMarkSum, geoObjectSum=$geoObjectSum, maxLat=$maxLat, maxLng=$maxLng, minLat=$minLat, minLng=$minLng, modifiedTime=$modifiedTime, modifier=$modifier, modifierId=$modifierId, orgId=$orgId, projectStatus=$projectStatus, projectType=$projectType)"
    }
}
