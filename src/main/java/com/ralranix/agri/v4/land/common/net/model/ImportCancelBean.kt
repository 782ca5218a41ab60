/*
 * Holds only a read-only list of uuid strings, and the type allows the list to be empty.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ImportCancelBean(
    val uuidList: List<String>
)
