/*
 * Holds one UAV's identity fields, two link states and five telemetry state objects. During init
 * the state objects go into a string-keyed map and the links into a SparseArray. Typed getters
 * cast map entries back to their classes, and getPosition and isMissionValid derive values from
 * the controller and mission entries. Identity for equals and hashCode is the id field alone, so
 * two instances with equal id count as the same UAV in sets and maps.
 */
package app.survey.device

import app.survey.device.LinkModes.INSTANCE as LinkModes
import android.util.SparseArray
import app.uav.telemetry.detail.DeviceStatusState
import app.uav.telemetry.detail.GatewayState
import app.uav.telemetry.detail.MissionState
import app.uav.telemetry.detail.RouteList
import app.uav.telemetry.detail.XNetState
import com.ralranix.support.geo.LatLng
import f.n.j.endpoint.AddressBook
import f.n.j.transport.Address

class Uav {
    var sn: String  = ""
    var id: String = ""
    var type: Int = 0
    var name: String = ""
    var model: String = ""
    var locked: Boolean = false
    var description: String = ""
    var address: String = ""
    var alias: String = ""
    val statusMap = HashMap<String, Any>()
    val extras = HashMap<String, Any>()
    val endpoints = AddressBook()
    var linkStatus = SparseArray<LinkStatus>()

    /**
     * Each getter and isConnected relies on its entry being created here. Replacing a map value
     * with another type makes the matching cast throw.
     */
    init {
        statusMap.put(UAV_STATUS_BATTERY, RouteList())
        statusMap.put(UAV_STATUS_CONTROLLER, DeviceStatusState())
        statusMap.put(UAV_STATUS_SYSTEM, XNetState())
        statusMap.put(UAV_STATUS_GATEWAY, GatewayState())
        statusMap.put(UAV_STATUS_MISSION, MissionState())

        linkStatus.put(LinkModes.getPrimaryValue(), LinkStatus("local_link"))
        linkStatus.put(LinkModes.getSecondaryValue(), LinkStatus("remote_link"))
    }

    fun setLocalEndpoint(endPoint: Address) {
        endpoints.register("endpoint_local", endPoint)
    }

    fun setRemoteEndpoint(endPoint: Address) {
        endpoints.register("endpoint_remote", endPoint)
    }

    fun getRemoteEndpoint(): Address {
        return endpoints.lookup("endpoint_remote")
    }

    /**
     * Only the primary and secondary mode values have entries.
     */
    fun getLinkStatus(type: Int): LinkStatus {
        return linkStatus.get(type)
    }

    fun getSystemStatus(): XNetState {
        return statusMap[UAV_STATUS_SYSTEM] as XNetState
    }

    fun getControllerStatus(): DeviceStatusState {
        return statusMap[UAV_STATUS_CONTROLLER] as DeviceStatusState
    }

    fun getGatewayStatus(): GatewayState {
        return statusMap[UAV_STATUS_GATEWAY] as GatewayState
    }

    fun  getMissionStatus(): MissionState {
        return statusMap[UAV_STATUS_MISSION] as MissionState
    }

    /**
     * Builds a new LatLng on each call from the controller status latitude and longitude.
     */
    fun getPosition(): LatLng {
        val status = getControllerStatus()
        return LatLng(status.latitude, status.longitude)
    }

    fun isConnected(): Boolean {
        val primaryLink = getLinkStatus(LinkModes.getPrimaryValue())
        val secondaryLink = getLinkStatus(LinkModes.getSecondaryValue())
        return primaryLink.isOnline || secondaryLink.isOnline
    }

    /**
     * Accepts only missionState values 2 through 9. For example, 1 gives false, 2 gives true, 9
     * gives true and 10 gives false.
     */
    fun isMissionValid(): Boolean {
        val state = getMissionStatus().missionState
        return state > 1 && state < 10
    }


    /**
     * The exact class match rejects subclasses and null. After that only id is compared, so sn,
     * name and the state objects are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Uav::class.java != other?.javaClass) return false
        if (id != (other as Uav).id) return false
        return true
    }

    /**
     * Must stay consistent with equals. Changing id while the instance sits in a HashSet or is a
     * HashMap key leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Lists identity fields only; description, address, alias and the state objects are left out.
     */
    override fun toString(): String {
        return "UAV(sn='$sn', id='$id', type=$type, name='$name', model='$model', isLock=$locked)"
    }

    companion object {
        const val UAV_STATUS_BATTERY = "UAV_STATUS_BATTERY"
        const val UAV_STATUS_CONTROLLER = "UAV_STATUS_CONTROLLER"
        const val UAV_STATUS_SYSTEM = "UAV_STATUS_SYSTEM"
        const val UAV_STATUS_MISSION = "UAV_STATUS_MISSION"
        const val UAV_STATUS_GATEWAY = "UAV_STATUS_GATEWAY"

    }
}
