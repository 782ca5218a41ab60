/*
 * Sends the chosen UAV's id and a single land's guid through the operation router. requireContext
 * throws if the fragment is not attached.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.survey.device.Uav
import app.operation.provider.OperationRouterLocator
import com.ralranix.operation.land.model.Land

internal class LandWorkAction(private val fragment: LandTeamHomeFragment, private val land: Land) : Function1<Uav, Unit> {
    override fun invoke(uav: Uav) {
        OperationRouterLocator.operationRouter.send(
            fragment.requireContext(), uav.id, land.guid
        )
    }
}
