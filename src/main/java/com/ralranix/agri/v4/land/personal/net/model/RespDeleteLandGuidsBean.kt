/*
 * Carries a non-null list of land GUIDs under delete_land_guids.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class RespDeleteLandGuidsBean(val delete_land_guids:List<String>)
