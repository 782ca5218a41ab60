/*
 * Holds one device alert as a mutable record that fulfils the AlertItem contract. Its fields are
 * exposed to Java through @JvmField, and the overridden getters return them directly. Equality and
 * hashing rest on id alone.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model

import app.survey.status2.AlertAction
import app.survey.status2.AlertItem

class DeviceProblem : AlertItem {
    @JvmField var id: String = ""
    @JvmField var category: Int = 0
    @JvmField var message = ""

    @JvmField var action: AlertAction = EventAction()

    @JvmField var level: Int = 0
    @JvmField var deviceId: String = ""
    @JvmField var deviceName: String = ""
    /**
     * Defaults to the creation time in epoch milliseconds, and setUpdateAt lets callers refresh
     * it.
     */
    @JvmField var updateAt: Long = System.currentTimeMillis()

    override fun getId() = id
    override fun getCategory() = category
    override fun getMessage() = message
    override fun getAction() = action
    override fun getLevel() = level
    override fun getDeviceId() = deviceId
    override fun getDeviceName() = deviceName
    override fun getUpdateAt() = updateAt
    fun setUpdateAt(value: Long) { updateAt = value }
    fun setDeviceId(value: String) { deviceId = value }
    fun setDeviceName(value: String) { deviceName = value }

    /**
     * These are the three level values. A problem built with the no-argument constructor keeps
     * level 0, which matches none of them.
     */
    companion object {
        const val LEVEL_NORMAL = 1
        const val LEVEL_WARMING = 2
        const val LEVEL_DANGEROUS = 3
    }

    constructor(id: String, category: Int, message: String, level: Int) {
        this.id = id
        this.category = category
        this.message = message
        this.level = level
    }

    constructor()


    /**
     * Only id decides equality, so two problems with the same id but a different message or level
     * count as equal. hashCode uses id alone so it stays consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return id == (other as DeviceProblem).id
    }

    override fun hashCode(): Int = id.hashCode()


}
