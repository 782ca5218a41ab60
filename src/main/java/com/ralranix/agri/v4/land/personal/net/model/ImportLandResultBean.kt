/*
 * Import outcome with success, fail and unImport counts plus the GUIDs that succeeded.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class ImportLandResultBean(val result:Result) {

    data class Result(val success: Int, val fail: Int, val unImport: Int,val success_land_guids:List<String>)
}
