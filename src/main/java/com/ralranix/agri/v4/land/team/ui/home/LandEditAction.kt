/*
 * Refreshes the detail of the group that a surveyed land belongs to, and returns Unit when the
 * fetch was started.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.executor.SingleTask

internal class LandEditAction(private val surveyLand: Land) : Function1<SingleTask<*>, Unit?> {
    override fun invoke(task: SingleTask<*>): Unit? {
        // Returns null, so that no fetch happens, when the manager no longer knows the land or the
        // land has no project id.
        val land = LandManager.query(surveyLand.guid) ?: return null
        val groupId = land.projectId ?: return null

        LandManager.fetchLandGroupDetail(groupId, 1)
        return Unit
    }
}
