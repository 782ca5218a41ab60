/*
 * Request body naming a user uuid and the aerial uuids to import.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ReqImportAerialBody(
    val userUuid: String,
    val aerialUuids: List<String>
)
