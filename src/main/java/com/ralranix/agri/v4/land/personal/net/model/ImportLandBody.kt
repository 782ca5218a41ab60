/*
 * Request body holding the list of land GUIDs to import.
 */
package com.ralranix.agri.v4.land.personal.net.model

data class ImportLandBody(val land_guids:List<String>) {
}
