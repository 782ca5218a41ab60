/*
 * A suspend loader that queries the HD map repository for a bounding box and converts each map it
 * returns into a Land.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.map.api.model.Bound
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import app.land.convert.LandConverter.instance as LandConverter
import com.ralranix.operation.land.model.Land

internal suspend fun loadHdMapsInBounds(bounds: Bound): List<Land> {
    return mutableListOf<Land>().apply {
        // Arguments go in the order min latitude, max latitude, west longitude, east longitude.
        // The results are converted one by one and appended in query order, so an empty query
        // gives an empty list.
        HDMapRepository.queryInBounds(
            bounds.minLatitude,
            bounds.maxLatitude,
            bounds.lngWest,
            bounds.lngEast
        ).forEach { add(LandConverter.hdMapToLand(it)) }
    }
}
