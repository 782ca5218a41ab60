/*
 * Records when a module's data last changed, so callers can tell stale, fresh and never-filled
 * status apart.
 */
package com.ralranix.agri.v4.survey.air.detail.status

abstract class ModuleStatus {
    var updateAt: Long = 0

    fun isDirty(timeout: Long = 30_000): Boolean =
        System.currentTimeMillis() - updateAt > timeout

    fun isNoUpdate(): Boolean = updateAt == 0L

    fun updateTime() {
        updateAt = System.currentTimeMillis()
    }
}
