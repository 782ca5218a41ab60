/*
 * A suspend loader that returns the lands inside a bounding box as a mutable list.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.map.api.model.Bound
import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager

/**
 * Uses the same argument order as loadHdMapsInBounds: min and max latitude, then west and east
 * longitude.
 */
internal suspend fun loadLandsInBounds(bounds: Bound) =
    LandManager.queryLandsInRect(
        bounds.minLatitude,
        bounds.maxLatitude,
        bounds.lngWest,
        bounds.lngEast
    ).toMutableList()
