/*
 * Holds one boundary point as nullable alt, lat and lng values.
 */
package com.ralranix.agri.v4.records.network.bean.records

data class BorderGisData(
    val alt: Double?,
    val lat: Double?,
    val lng: Double?
)
