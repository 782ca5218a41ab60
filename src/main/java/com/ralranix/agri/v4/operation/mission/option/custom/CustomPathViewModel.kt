package com.ralranix.agri.v4.operation.mission.option.custom

import androidx.lifecycle.ViewModel
import com.ralranix.operation.land.model.Route

/**
 * Activity-scoped cache of the route lines picked in CustomPathSelectFragment, so the selection
 * outlives the fragment. Empty means nothing was picked: every line of the route is used.
 */
class CustomPathViewModel : ViewModel() {

    var routeReferences: List<Route.Reference> = ArrayList()
        private set

    fun cacheReferences(references: List<Route.Reference>) {
        routeReferences = references
    }

    /** Another route was chosen: the lines picked on the old one no longer apply. */
    fun resetRoutes() {
        routeReferences = ArrayList()
    }
}
