/*
 * Sends the chosen UAV's id and the land group id through the operation router. requireContext
 * throws if the fragment is not attached.
 */
package com.ralranix.agri.v4.land.team.ui.home

import app.survey.device.Uav
import app.operation.provider.OperationRouterLocator

internal class LandGroupWorkAction(private val fragment: LandTeamHomeFragment, private val landGroupId: String) : Function1<Uav, Unit> {
    override fun invoke(uav: Uav) {
        OperationRouterLocator.operationRouter.send(
            fragment.requireContext(), uav.id, landGroupId
        )
    }
}
