/*
 * Holds one Acs2 device's identity fields, its two link states and four telemetry state objects,
 * all created in init so the typed getters can cast without checking. Link states live in a
 * SparseArray keyed by the LinkModes primary and secondary values. Telemetry objects live in a
 * string-keyed map under the companion constants. Endpoints go into an AddressBook under fixed
 * keys, and isConnected reads both link entries.
 */
package app.survey.device

import app.survey.device.LinkModes.INSTANCE as LinkModes
import android.util.SparseArray
import app.uav.telemetry.state.CounterSet
import app.uav.telemetry.state.FlightRouteState
import app.uav.telemetry.state.ModeState
import app.uav.telemetry.state.PositionState
import f.n.j.endpoint.AddressBook
import f.n.j.transport.Address

class Acs2 {
    var sn: String = ""
    var id: String = ""
    var type: Int = 0
    var name: String = ""
    var model: String = ""
    var locked: Boolean = false
    var description: String = ""
    var address: String = ""
    val statusMap: HashMap<String, Any> = HashMap()
    val extras = HashMap<String, Any>()
    val endpoints = AddressBook()
    var linkStatus = SparseArray<LinkStatus>()
    var alias = ""


    /**
     * Both link entries and all four status entries must exist before any getter or isConnected
     * runs. Removing or retyping one makes the matching access or cast fail at run time.
     */
    init {
        linkStatus.put(LinkModes.getPrimaryValue(), LinkStatus("local_link"))
        linkStatus.put(LinkModes.getSecondaryValue(), LinkStatus("remote_link"))

        statusMap.put(UAV_STATUS_CONTROLLER, CounterSet())
        statusMap.put(UAV_STATUS_GATEWAY, ModeState())
        statusMap.put(UAV_STATUS_RTK, FlightRouteState())
        statusMap.put(UAV_STATUS_STATION, PositionState())
    }

    fun setLocalEndpoint(endPoint: Address) {
        endpoints.register("endpoint_local", endPoint)
    }

    /**
     * Writes the same key that getRemoteEndpoint reads back.
     */
    fun setRemoteEndpoint(endPoint: Address) {
        endpoints.register("endpoint_remote", endPoint)
    }

    fun getRemoteEndpoint(): Address {
        return endpoints.lookup("endpoint_remote")
    }

    /**
     * Only the primary and secondary mode values are filled in init, so any other type value finds
     * no entry.
     */
    fun getLinkStatus(type: Int): LinkStatus {
        return linkStatus.get(type)
    }

    fun getControllerStatus(): CounterSet {
        return statusMap[UAV_STATUS_CONTROLLER] as CounterSet
    }

    fun getGatewayStatus(): ModeState {
        return statusMap[UAV_STATUS_GATEWAY] as ModeState
    }

    fun getRtkStatus(): FlightRouteState {
        return statusMap[UAV_STATUS_RTK] as FlightRouteState
    }

    fun getStationInfo(): PositionState {
        return statusMap[UAV_STATUS_STATION] as PositionState
    }

    /**
     * True when either link reports online. For example, local offline and remote online still
     * counts as connected.
     */
    fun isConnected(): Boolean {
        val primaryLink = getLinkStatus(LinkModes.getPrimaryValue())
        val secondaryLink = getLinkStatus(LinkModes.getSecondaryValue())
        return primaryLink.isOnline || secondaryLink.isOnline
    }


    /**
     * Keys for statusMap. Each getter must use the same constant that init used to store that
     * type.
     */
    companion object {
        const val UAV_STATUS_CONTROLLER = "ACS2_STATUS_CONTROLLER"
        const val UAV_STATUS_GATEWAY = "ACS2_STATUS_GATEWAY"
        const val UAV_STATUS_RTK = "ACS2_STATUS_RTK"
        const val UAV_STATUS_STATION = "ACS2_STATUS_STATION"
    }
}
