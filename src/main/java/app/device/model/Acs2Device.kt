/*
 * Models one ACS2 device as a mutable DeviceProfile record: setters fill identity fields, while
 * status objects, link states and endpoints live in keyed containers built at construction.
 * Controller, gateway and RTK status come from a string-keyed map through casting getters. Link
 * states come from a SparseArray keyed by two StatusCodes values, and endpoints from an
 * AddressBook. Online state is derived from the two links on each read rather than stored.
 */
package app.device.model

import android.util.SparseArray
import app.device.manager.DeviceProblemRepository
import app.device.manager.ModuleRegistry
import app.drone.occurrence.PointConverter
import app.geometry.FlightState
import app.geometry.RegionExtents
import app.telemetry.vehicle.LinkStatus
import f.n.b.c.d.callback.constants.StatusCodes
import f.n.b.c.d.o.contracts.CategoryStore
import f.n.b.c.d.o.contracts.DeviceProfile
import f.n.b.c.d.o.contracts.Marker
import f.n.b.c.d.o.contracts.OperationLogStore
import f.n.j.endpoint.AddressBook
import f.n.j.transport.Address

/**
 * ACS2 device model holding controller, gateway and RTK status and the local/remote link states.
 */
class Acs2Device : DeviceProfile {

    private var id: String = ""
    private var serialNumber: String = ""
    private var name: String = ""
    private var type: Int = 0
    private var model: String = ""
    private var createAt: Long = 0
    private var isLock: Boolean = false
    private var isShare: Boolean = false
    private var ownerGuid: String = ""
    private var pairDeviceId = ""
    private var location : Marker = PointConverter()
    private val categoryStore: CategoryStore = ModuleRegistry()
    private val operationLog: OperationLogStore = DeviceProblemRepository()
    /**
     * Filled once here and never written again in this class, so each casting getter below finds
     * the type put under its key and returns that same instance every time.
     */
    private val statusMap = java.util.HashMap<String, Any>().apply {
        put("ACS2_STATUS_CONTROLLER", RegionExtents())
        put("ACS2_STATUS_GATEWAY", RegionExtents())
        put("ACS2_STATUS_RTK", FlightState())
    }
    private val cacheMap = HashMap<String, Any>()
    private val accessMap = AddressBook()
    /**
     * Holds the two links keyed by StatusCodes.firstValue and secondValue; isDeployed reads both
     * of them.
     */
    private var linkMap = SparseArray<LinkStatus>().apply {
        put(StatusCodes.firstValue, LinkStatus("local_link"))
        put(StatusCodes.secondValue, LinkStatus("remote_link"))
    }

    /**
     * Written by setDeviceId and read by deviceId2 and hasDeviceId; it is a different value from
     * the getDeviceId() override, which returns model.
     */
    private var deviceId = ""

    val deviceId2: String
        get() = deviceId

    val controllerStatus: RegionExtents
        get() = statusMap["ACS2_STATUS_CONTROLLER"] as RegionExtents

    val gatewayStatus: RegionExtents
        get() = statusMap["ACS2_STATUS_GATEWAY"] as RegionExtents

    val rtkStatus: FlightState
        get() = statusMap["ACS2_STATUS_RTK"] as FlightState

    /**
     * SparseArray.get returns null for any key other than the two put in linkMap, and the non-null
     * return type then makes this call throw.
     */
    fun getLinkStatus(link: Int): LinkStatus {
        return linkMap.get(link)
    }

    val hasDeviceId: Boolean
        get() = deviceId.isNotEmpty()

    /** Online while either link is. */
    val isOnline: Boolean
        get() = isDeployed()

    fun isLinkActive(link: Int): Boolean {
        return getLinkStatus(link).isOnline
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    /**
     * getModel and setModel read and write serialNumber, while getSerialNumber returns the value
     * given to setOwnerGuid.
     */
    override fun getModel(): String {
        return serialNumber
    }

    override fun setModel(value: String) {
        serialNumber = value
    }

    override fun getSerialNumber(): String {
        return ownerGuid
    }

    override fun getId() = id

    fun setId(value: String) {
        id = value
    }

    override fun getName() = name

    override fun setName(name: String) {
        this.name = name
    }

    override fun setCreateAt(createAt: Long) {
        this.createAt = createAt
    }

    override fun setLocked(value: Boolean) {
        isLock = value
    }

    override fun setShare(value: Boolean) {
        isShare = value
    }

    /**
     * Stores into model, which getDeviceId returns.
     */
    override fun setUserGuid(value: String) {
        model = value
    }

    override fun setOwnerGuid(value: String) {
        ownerGuid = value
    }

    /**
     * Derived on every call from both links: local offline and remote online gives true, and only
     * both offline gives false.
     */
    override fun isDeployed(): Boolean {
        val localLink = getLinkStatus(StatusCodes.firstValue)
        val remoteLink = getLinkStatus(StatusCodes.secondValue)
        return localLink.isOnline || remoteLink.isOnline
    }

    override fun getDeviceId() = model

    override fun isShare() = isShare

    override fun isLocked() = isLock

    override fun getAddress(): String {
        return pairDeviceId
    }

    fun setLocalEndpoint(endPoint: Address){
        accessMap.register("endpoint_local", endPoint)
    }

    fun setRemoteEndpoint(endPoint: Address){
        accessMap.register("endpoint_remote", endPoint)
    }

    override fun setPairDeviceId(value: String) {
        pairDeviceId = value
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun getType()=type

    /**
     * Reads the address that setRemoteEndpoint registered; the result is nullable as
     * AddressBook.lookup returns it.
     */
    override fun getLicense() : Address? {
        return accessMap.lookup("endpoint_remote")
    }

    override fun getOperationLog(): OperationLogStore {
        return operationLog
    }

    override fun getCategoryStore(): CategoryStore {
        return categoryStore
    }

    companion object
}
