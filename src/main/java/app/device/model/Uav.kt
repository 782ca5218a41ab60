/*
 * Models one drone as a mutable DeviceProfile record: setters fill identity fields, and subsystem
 * status objects sit in a string-keyed map built at construction and read through casting getters.
 * Derived flags such as landing mode, mission activity and sensor state compare fields of those
 * status objects against fixed values on each read. Link states live in a SparseArray keyed by two
 * StatusCodes values and drive isDeployed and isOnline, while endpoints are kept in an
 * AddressBook. Equality and hashing use the id only.
 */
package app.device.model

import android.util.SparseArray
import app.device.manager.AppInfoCache
import app.device.manager.DeviceProblemRepository
import app.device.manager.ModuleRegistry
import app.device.manager.XNetNodeRegistry
import app.mission.api.MissionSnapshot
import app.telemetry.vehicle.CacheEntry
import app.telemetry.vehicle.FlightTelemetry
import app.telemetry.vehicle.LinkStatus
import app.telemetry.vehicle.LinkStatus2
import app.telemetry.vehicle.LongCounters
import app.telemetry.vehicle.MissionProgress
import app.telemetry.vehicle.RadarStatus
import app.telemetry.vehicle.RcChannels
import app.telemetry.vehicle.ScanData
import app.telemetry.vehicle.SensorReadings
import app.telemetry.vehicle.SprayStatus
import app.telemetry.vehicle.UavStatus
import app.telemetry.vehicle.VehicleState
import com.ralranix.support.geo.LatLng
import f.n.b.c.d.callback.constants.StatusCodes
import f.n.b.c.d.o.contracts.CategoryRegistry
import f.n.b.c.d.o.contracts.CategoryStore
import f.n.b.c.d.o.contracts.DeviceProfile
import f.n.b.c.d.o.contracts.Marker
import app.drone.occurrence.PointConverter
import f.n.b.c.d.o.contracts.OperationLogStore
import f.n.b.c.d.o.contracts.RecordStore
import f.n.j.endpoint.AddressBook
import f.n.j.transport.Address

/**
 * Drone device model holding the per-subsystem status objects and the local/remote link states.
 */
class Uav : DeviceProfile {

    /**
     * Public, and it backs getModel and setModel; toString prints it as sn.
     */
    var sn = ""
    private var id: String = ""
    private var type: Int = 0
    private var name: String = ""
    private var model: String = ""
    private var isLock: Boolean = false
    /**
     * Separate from the link-based isDeployed(); only isDeployed2 and toString read it.
     */
    private var isDeployed: Boolean = false
    private var ownerGuid: String = ""
    private var deviceId = ""
    private var pairDeviceId = ""
    private var createAt: Long = 0
    private var isShare: Boolean = false
    private var location: Marker = PointConverter()
    private val categoryStore: CategoryStore = ModuleRegistry()
    private val categoryRegistry: CategoryRegistry = XNetNodeRegistry()
    private val recordStore: RecordStore = AppInfoCache()
    private val operationLog: OperationLogStore = DeviceProblemRepository()

    /**
     * Filled once here and never written again in this class, so every casting getter finds the
     * type put under its key and returns the same instance each time.
     */
    private val statusMap = HashMap<String, Any>().apply {
        put("UAV_STATUS_BATTERY", UavStatus())
        put("UAV_STATUS_CONTROLLER", FlightTelemetry())
        put("UAV_STATUS_RTK", VehicleState())
        put("UAV_STATUS_SYSTEM", LinkStatus2())

        put("UAV_STATUS_GATEWAY", RcChannels())
        //接受飞机任务状态
        put("UAV_STATUS_MISSION", MissionProgress())

        put("UAV_STATUS_POWER", ScanData())

        put("UAV_STATUS_RADAR", RadarStatus())

        put("UAV_STATUS_SENSE", LongCounters())

        put("UAV_STATUS_OPTICAL_FLOW", SensorReadings())

        put("UAV_STATUS_SPRAY", SprayStatus())

        put("UAV_STATUS_TRAFFIC", CacheEntry())
    }


    /**
     * Builds a new LatLng on each read, with controllerStatus.groundSpeed as the first argument
     * and verticalSpeed as the second.
     */
    val latLng: LatLng
        get() = LatLng(controllerStatus.groundSpeed, controllerStatus.verticalSpeed)


    val powerStatus: ScanData
        get() = statusMap["UAV_STATUS_POWER"] as ScanData

    val rtkStatus: VehicleState
        get() = statusMap["UAV_STATUS_RTK"] as VehicleState

    val radarStatus: RadarStatus
        get() = statusMap["UAV_STATUS_RADAR"] as RadarStatus

    val alertQueue: CategoryRegistry
        get() = categoryRegistry

    val deviceId3: String
        get() = deviceId

    /** The owning user's guid, which setPairDeviceId stores. */
    val userGuid: String
        get() = pairDeviceId

    val senseStatus: LongCounters
        get() = statusMap["UAV_STATUS_SENSE"] as LongCounters

    val sprayStatus: SprayStatus
        get() = statusMap["UAV_STATUS_SPRAY"] as SprayStatus

    val systemStatus: LinkStatus2
        get() = statusMap["UAV_STATUS_SYSTEM"] as LinkStatus2

    val trafficStatus: CacheEntry
        get() = statusMap["UAV_STATUS_TRAFFIC"] as CacheEntry

    val isDeployed2: Boolean
        get() = isDeployed

    val hasSession: Boolean
        get() = session != null

    /**
     * This flag and isControllerConnected read the same errorCode: 9 makes both true, 1 makes both
     * false, and 2 makes only isControllerConnected true.
     */
    val isLandingMode: Boolean
        get() = controllerStatus.errorCode == 9

    val isSensorOk: Boolean
        get() = senseStatus.lastSeq.toInt() == 1

    /**
     * Both bounds are strict: a startTime of 1 or 10 gives false, while 5 gives true.
     */
    val isMissionActive: Boolean
        get() {
            return missionStatus.startTime.let {
                it > 1 && it < 10
            }
        }

    /** Height comes from the drone's own ground distance while terrain following is on (bit 2 of the sense functions). */
    fun useDeviceDistance() = (senseStatus.bytesWritten.toInt() and 2) == 2

    val isControllerConnected: Boolean
        get() = controllerStatus.errorCode > 1

    val hasDeviceId: Boolean
        get() = deviceId.isNotEmpty()

    val isSenseErrorSet: Boolean
        get() = senseStatus.errorCount == 1L

    private val cacheMap = HashMap<String, Any>()
    private val accessMap = AddressBook()
    /**
     * Holds the two links keyed by StatusCodes.firstValue and secondValue; getLinkStatus and
     * isDeployed read them.
     */
    private var linkMap = SparseArray<LinkStatus>().apply {
        put(StatusCodes.firstValue, LinkStatus("local_link"))
        put(StatusCodes.secondValue, LinkStatus("remote_link"))
    }

    /**
     * Null until assigned from outside; hasSession reports whether one is set.
     */
    var session: MissionSnapshot? = null

    /** Reply timeout (ms) of a command the operator sends to this drone. */
    val operationTimeout = 1500L

    /** Online while either link is. */
    val isOnline: Boolean
        get() = isDeployed()

    fun isLinkActive(link: Int): Boolean {
        return getLinkStatus(link).isOnline
    }

    fun setId(value: String) {
        id = value
    }

    /**
     * Read back through deviceId3 and hasDeviceId; it is distinct from the getDeviceId() override,
     * which returns the value passed to setUserGuid.
     */
    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    override fun getModel(): String {
        return sn
    }

    override fun setModel(value: String) {
        sn = value
    }

    /**
     * Returns the value given to setOwnerGuid.
     */
    override fun getSerialNumber(): String {
        return ownerGuid
    }

    override fun getId() = id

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

    override fun setUserGuid(value: String) {
        model = value
    }

    override fun setOwnerGuid(value: String) {
        ownerGuid = value
    }

    /**
     * Derived on each call: true when at least one of the two links is online, so local offline
     * and remote online still counts as deployed.
     */
    override fun isDeployed(): Boolean {
        val localLink = getLinkStatus(StatusCodes.firstValue)
        val remoteLink = getLinkStatus(StatusCodes.secondValue)
        return localLink.isOnline || remoteLink.isOnline
    }

    override fun getDeviceId() = model

    override fun isShare() = isShare

    override fun isLocked() = isLock

    /**
     * Returns the value set by setPairDeviceId, the same field that userGuid reads.
     */
    override fun getAddress(): String {
        return pairDeviceId
    }

    /**
     * Returns the single AppInfoCache created with this object, so every call sees the same store.
     */
    fun getControlState(): RecordStore {
        return recordStore
    }

    val batteryStatus: UavStatus
        get() = statusMap["UAV_STATUS_BATTERY"] as UavStatus

    val controllerStatus: FlightTelemetry
        get() = statusMap["UAV_STATUS_CONTROLLER"] as FlightTelemetry

    val gatewayStatus: RcChannels
        get() = statusMap["UAV_STATUS_GATEWAY"] as RcChannels

    val missionStatus: MissionProgress
        get() = statusMap["UAV_STATUS_MISSION"] as MissionProgress

    val opticalFlowStatus: SensorReadings
        get() = statusMap["UAV_STATUS_OPTICAL_FLOW"] as SensorReadings

    fun setLocalEndpoint(endPoint: Address) {
        accessMap.register("endpoint_local", endPoint)
    }

    fun setRemoteEndpoint(endPoint: Address) {
        accessMap.register("endpoint_remote", endPoint)
    }

    override fun setPairDeviceId(value: String) {
        pairDeviceId = value
    }

    fun setType(type: Int) {
        this.type = type
    }

    override fun getType() = type

    fun getLocalEndpoint(): Address? {
        return accessMap.lookup("endpoint_local")
    }

    /**
     * Reads the address registered by setRemoteEndpoint; getLocalEndpoint reads the one from
     * setLocalEndpoint, and both come back nullable from AddressBook.lookup.
     */
    override fun getLicense(): Address? {
        return accessMap.lookup("endpoint_remote")
    }

    override fun getOperationLog(): OperationLogStore {
        return operationLog
    }

    override fun getCategoryStore(): CategoryStore {
        return categoryStore
    }

    /**
     * SparseArray.get returns null for any key other than the two put in linkMap, and the non-null
     * return type then makes this call throw.
     */
    fun getLinkStatus(link: Int): LinkStatus {
        return linkMap.get(link)
    }

    /**
     * Two drones are equal when their classes and ids match, whatever their serial, name or
     * status; changing id while the drone is stored in a hash-based collection loses the entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        val uav = other as Uav
        if (getId() != uav.getId()) return false
        return true
    }

    override fun hashCode(): Int {
        return getId().hashCode()
    }

    /**
     * Labels follow the getters: sn is getModel, model is getDeviceId, and isDeployed is the
     * stored field rather than the link-based check.
     */
    override fun toString(): String {
        return "UAV(sn='${getModel()}', id='${getId()}', type=${getType()}, name='${getName()}', model='${getDeviceId()}', isLock=${isLocked()}, isDeployed=${isDeployed2})"
    }

    companion object
}
