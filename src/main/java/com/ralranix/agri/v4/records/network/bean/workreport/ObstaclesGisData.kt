/*
 * Stores one obstacle point as an integer alt with double lat and lng.
 */
package com.ralranix.agri.v4.records.network.bean.workreport

data class ObstaclesGisData(
    val alt: Int,
    val lat: Double,
    val lng: Double
)
