/*
 * A callback that starts work on a land by sending the chosen drone and the land to the operation
 * router.
 */
package com.ralranix.agri.v4.land.personal.ui.home

import app.survey.device.Uav
import app.operation.provider.OperationRouterLocator
import com.ralranix.operation.land.model.Land

/** 地块详情开始作业 */
internal class LandDetailWorkAction(
    private val fragment: LandPersonalFragment,
    private val land: Land
) : (Uav) -> Unit {
    override fun invoke(uav: Uav) {
        // Sends the drone id and the land guid with the fragment's context. requireContext throws
        // if the fragment is not attached.
        OperationRouterLocator.operationRouter.send(
            fragment.requireContext(),
            uav.id,
            land.guid
        )
    }
}
