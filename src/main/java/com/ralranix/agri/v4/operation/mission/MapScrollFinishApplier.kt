/*
 * Puts loaded lands on the activity's land overlay, if one exists, and always redraws the map.
 */
package com.ralranix.agri.v4.operation.mission

import com.ralranix.operation.land.model.Land

class MapScrollFinishApplier(private val activity: OperationActivity) : (List<Land>) -> Unit {
    override fun invoke(lands: List<Land>) {
        activity.landOverlay?.setLands(lands)
        activity.mapView.invalidate()
    }
}
