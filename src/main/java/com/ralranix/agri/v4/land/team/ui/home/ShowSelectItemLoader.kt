/*
 * Task body that looks up the HD map whose uuid equals the land's guid.
 */
package com.ralranix.agri.v4.land.team.ui.home

import com.ralranix.operation.land.model.Land
import com.ralranix.support.executor.SingleTask
import app.cache.model.HdMapEntity
import app.land.convert.HDMapRepository.INSTANCE as HDMapRepository

class ShowSelectItemLoader(
    private val item: Land
) : (SingleTask<*>) -> HdMapEntity? {
    /**
     * The SingleTask argument is not used. The result is whatever findByUuid returns, including
     * null when nothing matches.
     */
    override fun invoke(it: SingleTask<*>) = HDMapRepository.findByUuid(item.guid)
}
