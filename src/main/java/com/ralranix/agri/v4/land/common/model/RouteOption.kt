/*
 * Mutable route settings. All four values default to 0.0 and can be reassigned later.
 */
package com.ralranix.agri.v4.land.common.model

data class RouteOption(
    var routeDirection: Double = 0.0,
    var routeSpace: Double = 0.0,
    var boundSpace: Double = 0.0,
    var obsSpace: Double = 0.0
)
