/*
 * Wraps a list of uuid strings in a single object.
 */
package com.ralranix.agri.v4.land.common.net.model

data class ImportAerialBean(
    val uuidList: List<String>
)
