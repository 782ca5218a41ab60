/*
 * Wraps a single non-null mergedWkt string; no parsing or validation happens here.
 */
package com.ralranix.agri.v4.land.common.net.model

data class MergedWktBean(
    val mergedWkt: String
)
