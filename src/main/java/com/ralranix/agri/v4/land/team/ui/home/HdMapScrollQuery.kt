/*
 * Finds the HD maps inside a map bound and converts each one to a Land. Because it is a suspend
 * function, it must be called from a coroutine.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository
import app.land.convert.LandConverter.instance as LandConverter
import app.map.api.model.Bound
import com.ralranix.operation.land.model.Land

internal suspend fun queryHdMapsInBounds(bounds: Bound): List<Land> {
    // The latitude range is passed first, followed by the west and then the east longitude.
    return HDMapRepository.queryInBounds(
        bounds.minLatitude, bounds.maxLatitude, bounds.lngWest, bounds.lngEast
    ).map { hdMap ->
        LandConverter.hdMapToLand(hdMap)
    }
}
