/*
 * Callback that receives a loaded land and opens its detail panel on the fragment.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.operation.land.model.Land

class ShowSelectItemDetailAction(
    private val item: Land,
    val that: LandTeamHomeFragment,
) : (Land?) -> Unit {
    override fun invoke(land: Land?) {
        "showLandDetailPanel item.guid: ${item.guid}"
        // A null land opens nothing.
        land?.let(that::showLandDetailPanel)
    }
}
