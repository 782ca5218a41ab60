/*
 * Task body that reloads a land from LandManager by the guid of the land it was built with.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.operation.land.core.LandManager.INSTANCE as LandManager
import com.ralranix.operation.land.model.Land
import com.ralranix.support.executor.SingleTask

class ShowSelectItemQueryAction(private val item: Land) : (SingleTask<*>) -> Land? {
    /**
     * The task argument is ignored, and a nullable Land is returned.
     */
    override fun invoke(it: SingleTask<*>) = LandManager.query(item.guid)
}
