/*
 * Represents one device problem entry for an OperationLogStore: constructors and setters fill id,
 * category, message, level and device fields, and identity rests on the id alone.
 */
package app.device.model

import f.n.b.c.d.o.contracts.ActionWarmer
import f.n.b.c.d.o.contracts.OperationLogEntry

class DeviceProblem2() : OperationLogEntry {

    private var id: String = ""
    private var deviceId : String = ""
    private var deviceName : String = ""
    private var category : Int = 0
    private var message: String = ""
    private var level: Int = 0
    private var action: ActionWarmer = WarmLogger()
    /**
     * Defaults to the construction time in epoch milliseconds until setUpdateAt replaces it.
     */
    private var updateAt: Long = System.currentTimeMillis()

    /**
     * Leaves deviceId and deviceName empty; set them afterwards if the entry needs them.
     */
    constructor(id : String, category : Int, message:String, level:Int) : this() {
        setId(id)
        setCategory(category)
        setMessage(message)
        setLevel(level)
    }

    override fun getCategory(): Int {
        return category
    }

    override fun getDeviceId(): String {
        return deviceId
    }

    override fun getDeviceName(): String {
        return deviceName
    }

    override fun getId(): String {
        return id
    }

    override fun getLevel(): Int {
        return level
    }

    override fun getMessage(): String {
        return message
    }

    override fun getUpdateAt(): Long {
        return updateAt
    }

    fun setCategory(value: Int) {
        category = value
    }

    fun setDeviceId(value: String) {
        deviceId = value
    }

    fun setDeviceName(value: String) {
        deviceName = value
    }

    fun setId(value: String) {
        id = value
    }

    fun setLevel(value: Int) {
        level = value
    }

    fun setMessage(value: String) {
        message = value
    }

    fun setUpdateAt(value: Long) {
        updateAt = value
    }

    /**
     * Hash and equality both use only id, so two entries with the same id but different messages
     * or levels are equal; changing id while the entry sits in a hash-based collection loses it
     * there.
     */
    override fun hashCode(): Int {
        return getId().hashCode()
    }

    override fun getAction(): ActionWarmer {
        return action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val problem = other as DeviceProblem2
        if (getId() != problem.getId()) return false
        return true
    }

    companion object
}
