/*
 * Holds one land record as an immutable data class; only id is required, and every other field is
 * nullable and defaults to null, so a record can be built from partial data.
 */
package com.ralranix.operation.land.net.team

/**
 * Since this is a data class, equals and hashCode compare every constructor field, not just id.
 */
data class TeamLandBean(
    val id: String,
    val area: Double? = null,
    val businessType: Int? = null,
    val centerLat: Double? = null,
    val centerLng: Double? = null,
    val createTime: Long? = null,
    val creator: String? = null,
    val creatorId: String? = null,
    val deleted: Boolean? = null,
    val extent: String? = null,
    val geoGuid: String? = null,
    val geoInfoUrl: String? = null,
    val groupId: String? = null,
    val length: Double? = null,
    val modifiedTime: Long? = null,
    val modifier: String? = null,
    val modifierId: String? = null,
    val name: String? = null,
    val orgId: String? = null,
    val projectId: String? = null,
    val type: Int? = null
)
