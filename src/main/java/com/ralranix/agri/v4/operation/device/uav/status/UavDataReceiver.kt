/*
 * Subscribes every registered drone to a set of telemetry streams over the current session and
 * applies each reply to that drone's state. subscribeAll and cancelAll both rebuild the shared
 * uavs list from the device registry, then loop over it, sending one command per stream per drone,
 * addressed by the drone's license. Each subscribe callback follows the same steps: drop replies
 * with null data, log the payload, look the drone up again by id, raise the link quality for
 * StatusCodes.secondValue, then hand the payload to the matching UavStatusMapper update. Cancel
 * helpers send the same command builders through sendFrame, with no callback.
 */
package com.ralranix.agri.v4.operation.device.uav.status

import android.content.Context
import app.resource.ServiceRegistry
import f.n.b.c.d.callback.constants.StatusCodes
import app.uav.device.state.UavStatusMapper.INSTANCE as UavStatusMapper
import app.device.model.Uav
import app.iot.session.CommandResponse
import f.n.j.transport.Address
import f.n.j.transport.Session
import app.util5.Logger.instance as Logger
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.protocol.dls.model.GateWayStatus
import com.ralranix.session.protocol.f8.model.F8BatteryInfoStatus
import com.ralranix.session.protocol.f8.model.F8BatteryParam
import com.ralranix.session.protocol.f8.model.F8FCStatus
import com.ralranix.session.protocol.f8.model.F8OpticalFlowResult
import com.ralranix.session.protocol.f8.model.F8RTKStatus
import com.ralranix.session.protocol.nav.model.NavRadarInfo
import com.ralranix.session.protocol.nav.model.NavRadarStatus
import com.ralranix.session.protocol.spray.model.AtomizerForm
import com.ralranix.session.protocol.spray.model.SprayErrorsMessage
import com.ralranix.session.protocol.spray.model.SprayStatusMessage
import com.ralranix.session.protocol.spray.model.SpraySystemConfig
import com.ralranix.session.protocol.spray.model.SpraySystemParam
import com.ralranix.session.protocol.tps.model.TpsDeviceStatus
import com.ralranix.session.protocol.tps.model.TpsFunctionStatus
import com.ralranix.session.protocol.tps.model.TpsMissionRouteStatus
import com.ralranix.session.protocol.tps.model.TpsSegmentStatus
import com.ralranix.session.protocol.tps.model.TpsStatus
import com.ralranix.session.protocol.xnet.model.XNetAppList
import com.ralranix.session.protocol.xnet.model.XNetNodeResult
import com.ralranix.session.protocol.xnet.model.XNetStatus

/**
 * Keeps no session of its own; each public call reads ServiceRegistry.sessionManager.session
 * afresh, so an instance created before a session exists works once one is set.
 */
class UavDataReceiver {

    /**
     * Snapshot of Uav devices, rebuilt by refreshUavList at the start of subscribeAll and
     * cancelAll. It is not kept in step with the registry between those calls, and no callback
     * reads it.
     */
    private val uavs = ArrayList<Uav>()

    /**
     * 刷新uav列表
     */
    private fun refreshUavList() {
        // getAll can return devices of any kind; the as? cast below keeps only Uav instances.
        val allDevice = ServiceRegistry.deviceManager.getAll()
        // Clearing first drops drones that have left the registry since the last call. If getAll
        // returns nothing, the list stays empty and the callers send no commands.
        uavs.clear()
        for (device in allDevice) {
            // A non-Uav device makes as? yield null, and continue skips it. For example, a
            // registry holding two Uavs and one other device gives a list of two.
            var uav = device as? Uav ?: continue

            uavs.add(uav)
        }
    }

    /**
     * Sends twenty subscribe commands per drone, so three drones mean sixty sendWithCallback
     * calls. The context argument is not read.
     */
    fun subscribeAll(context: Context) {
        val session = ServiceRegistry.sessionManager.session
        // With no session nothing is sent, and uavs keeps its previous contents, because the
        // refresh only happens after this check.
        if (session == null) {
            return
        }

        // The refresh has to come before the loop so that drones registered since the last call
        // are included.
        refreshUavList()
        // The order here only sets the send order. Each subscription registers its own callback,
        // and no callback reads the result of another.
        for (uav in uavs) {
            subscribeXNetStatus(session, uav)
            subscribeControllerStatus(session, uav)
            subscribeXNetNode(session, uav)
            subscribeDeviceFunctionStatus(session, uav)
            subscribeTaskStatus(session, uav)
            subscribeTspStatus(session, uav)
            subscribeFlightSegmentStatus(session, uav)
            subscribeRtkStatus(session,uav)
            subscribeBatteryStatus(session, uav)
            subscribeGateWayStatus(session, uav)
            subscribeRadarStatus(session, uav)
            subscribeRadarInfo(session, uav)
            subscribeOpticalFlowStatus(session, uav)
            subscribeAppInfo(session, uav)
            subscribeSprayStatus(session, uav)
            subscribeSprayError(session, uav)
            subscribeSpraySystemConfig(session, uav)
            subscribeSpraySystemParam(session, uav)
            subscribeAtomizerForm(session, uav)
            subscribeTpsDeviceStatus(session, uav)
        }
    }

    /**
     * Works like subscribeAll but sends plain frames through sendFrame. It recomputes the drone
     * list, so a drone removed from the registry after it was subscribed gets no cancel frame from
     * here.
     */
    fun cancelAll(context: Context) {

        val session = ServiceRegistry.sessionManager.session
        // Same early exit as subscribeAll: with no session no frames are sent and the list is not
        // refreshed.
        if (session == null) {
            return
        }

        refreshUavList()

        // Each cancel helper is a one-line sendFrame that uses a command builder and the drone's
        // license, sent per drone in this fixed order.
        for (uav in uavs) {
            cancelXNetStatus(session, uav)
            cancelControllerStatus(session, uav)
            cancelXNetNode(session, uav)
            cancelDeviceFunctionStatus(session, uav)
            cancelTaskStatus(session, uav)
            cancelFlightTspStatus(session, uav)
            cancelFlightSegmentStatus(session, uav)
            cancelRtkStatus(session, uav)
            cancelFcInfo(session, uav)
            cancelBatteryStatus(session, uav)
            cancelGateWayStatus(session, uav)
            cancelRadarStatus(session, uav)
            cancelGateWayLink(session, uav)
            cancelOpticalFlowStatus(session, uav)
            cancelAppInfo(session, uav)
            cancelSprayStatus(session, uav)
            cancelSprayError(session, uav)
            cancelSpraySystemConfig(session, uav)
            cancelAtomizerForm(session, uav)
            cancelTpsDeviceStatus(session, uav)
        }
    }

    /**
     * 订阅盾板状态
     */
    private fun subscribeXNetStatus(session: Session, uav: Uav) {
        // The license addresses the command to this drone. The lambda receives the decoded
        // CommandResponse and the sender Address, which is not used here.
        session.sendWithCallback(
            Commands.xNet.getStatus(),
            uav.license
        ) { callback: CommandResponse<XNetStatus>, endPoint: Address ->
            val xNetStatus: XNetStatus = callback.data ?: return@sendWithCallback
            // Here uav still refers to the captured parameter, because the shadowing val is
            // declared below. The logged name is therefore the one from subscribe time.
            logMessage("subscribe uav:${uav.name} xNetStatus:$xNetStatus")


            // Looking the drone up again by id applies the payload to the registry's current
            // object rather than the one captured at subscribe time. If the device was removed or
            // is no longer a Uav, the reply is dropped.
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }

            // Every response that carries data refreshes the remote link status, whatever its
            // status type, and this happens before the mapper applies the payload. A response with
            // null data returns earlier and neither refreshes the link nor updates state.
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateXNetStatus(xNetStatus, uav)

        }
    }

    /**
     * 盾板
     * 取消订阅盾板状态
     */
    private fun cancelXNetStatus(session: Session, uav: Uav) {
        // Sends the same getStatus command as the subscription, this time with no callback
        // attached.
        session.sendFrame(Commands.xNet.getStatus(), uav.license)
    }


    /**
     * 订阅控制器状态
     */
    private fun subscribeControllerStatus(session: Session, uav: Uav) {
        // Flight-controller status uses the common callback steps, ending in
        // updateFlightControlStatus.
        session.sendWithCallback(
            Commands.f8.getFcStatus(),
            uav.license
        ) { callback: CommandResponse<F8FCStatus>, endPoint: Address ->
            val fcStatus: F8FCStatus = callback.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name} fcStatus:$fcStatus")

            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateFlightControlStatus(fcStatus, uav)
        }
    }

    /**
     * Counterpart of subscribeControllerStatus; it sends getFcStatus with no callback.
     */
    private fun cancelControllerStatus(session: Session, uav: Uav) {
        session.sendFrame(Commands.f8.getFcStatus(), uav.license)
    }

    /**
     * 订阅节点列表
     */
    private fun subscribeXNetNode(session: Session, uav: Uav) {
        // The node list reply is mapped with updateNodeList after the remote link refresh.
        session.sendWithCallback(Commands.xNet.getNodes(), uav.license) { callback: CommandResponse<XNetNodeResult>, endPoint: Address ->
            val xNetNode: XNetNodeResult = callback.data ?: return@sendWithCallback
            // The prefix order differs from the other log lines, which is worth knowing when
            // searching logs for this stream.
            logMessage("xNetNode subscribe uav:${uav.name} xNetNode:$xNetNode")

            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }

            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateNodeList(xNetNode, uav)
        }
    }

    /**
     * 取消订阅节点列表
     */
    private fun cancelXNetNode(session: Session, uav: Uav) {
        // Sends getNodes with no callback, using the same license addressing as the subscription.
        session.sendFrame(Commands.xNet.getNodes(), uav.license)
    }

    /**
     * 订阅飞行器功能状态
     */
    private fun subscribeDeviceFunctionStatus(session: Session, uav: Uav) {
        // The function-status payload goes only to updateTerrainFromFunctions. The TPS status
        // stream below also calls a terrain method, updateTerrainFromStatus, so two streams reach
        // terrain-related mapper calls.
        session.sendWithCallback(
            Commands.tps.getFunctionStatus(),
            uav.license
        ) { callback: CommandResponse<TpsFunctionStatus>, endPoint: Address ->
            val tpsFunctionStatus: TpsFunctionStatus = callback.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name} tpsFunctionStatus:$tpsFunctionStatus")

            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateTerrainFromFunctions(tpsFunctionStatus, uav)

        }
    }

    /**
     * 取消订阅飞行器功能状态
     */
    private fun cancelDeviceFunctionStatus(session: Session, uav: Uav) {
        // Cancel frame for getFunctionStatus.
        session.sendFrame(Commands.tps.getFunctionStatus(), uav.license)
    }


    /**
     * 订阅TPS任务状态
     */
    private fun subscribeTaskStatus(session: Session, uav: Uav) {
        // The response parameter is named missionRouteStatus; its data is passed to
        // updateMissionRoute.
        session.sendWithCallback(
            Commands.tps.getRouteStatus(),
            uav.license
        ) { missionRouteStatus: CommandResponse<TpsMissionRouteStatus>, endPoint: Address ->
            val status = missionRouteStatus.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name} " + " missionStatus:${status}")

            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }

            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateMissionRoute(status, uav)
        }
    }

    /**
     * 取消订阅TPS任务状态
     */
    private fun cancelTaskStatus(session: Session, uav: Uav) {
        // Cancel frame for getRouteStatus.
        session.sendFrame(Commands.tps.getRouteStatus(), uav.license)
    }

    /**
     * 订阅TPS状态
     */
    private fun subscribeTspStatus(session: Session, uav: Uav) {
        // A single TpsStatus reply drives three mapper calls, and each receives the same status
        // object and the same re-fetched uav.
        session.sendWithCallback(
            Commands.tps.getTpsStatus(),
            uav.license
        ) { tpsStatus: CommandResponse<TpsStatus>, endPoint: Address ->
            val status = tpsStatus.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name} " + " tpsStatus:${status}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }

            // The link refresh runs once per reply, not once per mapper call, so a reply that
            // feeds three updates still raises the quality by one step.
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            // The calls run in sequence: updateTpsMission, then updateTerrainFromStatus, then
            // updateTpsRouteStatus.
            UavStatusMapper.updateTpsMission(status, uav)
            UavStatusMapper.updateTerrainFromStatus(status, uav)
            UavStatusMapper.updateTpsRouteStatus(status, uav)

        }
    }

    /**
     * 取消订阅TPS状态
     */
    private fun cancelFlightTspStatus(session: Session, uav: Uav) {
        // Cancel counterpart of subscribeTspStatus despite the different name; it sends
        // getTpsStatus.
        session.sendFrame(Commands.tps.getTpsStatus(), uav.license)
    }

    /**
     * 订阅飞行段号
     */
    private fun subscribeFlightSegmentStatus(session: Session, uav: Uav) {
        // Segment-status replies go to updateMissionSegments after the usual null check, re-fetch
        // and link refresh.
        session.sendWithCallback(
            Commands.tps.getSegmentStatus(),
            uav.license
        ) { segmentStatus: CommandResponse<TpsSegmentStatus>, endPoint: Address ->
            val segStatus = segmentStatus.data ?: return@sendWithCallback

            logMessage("subscribe uav:${uav.name}" + " segmentStatus:${segStatus}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateMissionSegments(segStatus, uav)
        }
    }

    /**
     * 取消订阅飞行段号
     */
    private fun cancelFlightSegmentStatus(session: Session, uav: Uav) {
        // Cancel frame for getSegmentStatus.
        session.sendFrame(Commands.tps.getSegmentStatus(), uav.license)
    }

    /**
     * The RTK callback ignores the sender through an underscore parameter and otherwise follows
     * the common steps, ending in updateRtkStatus.
     */
    private fun subscribeRtkStatus(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.f8.getRtkStatus(), uav.license) { rtkStatus: CommandResponse<F8RTKStatus>, _: Address ->
            val status = rtkStatus.data ?: return@sendWithCallback
            logMessage("rtkStatus subscribe uav:${uav.name}" + " rtkStatus:${status}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateRtkStatus(status, uav)
        }
    }

    private fun cancelRtkStatus(session: Session, uav: Uav) {
        // Cancel frame for getRtkStatus.
        session.sendFrame(Commands.f8.getRtkStatus(), uav.license)
    }

    /**
     * 取消订阅飞行器信息
     */
    private fun cancelFcInfo(session: Session, uav: Uav) {
        // Sent only from cancelAll. No method in this class subscribes with getCommand0x19 or
        // handles replies to it.
        session.sendFrame(Commands.f8.getCommand0x19(), uav.license)
    }

    /**
     * 订阅电池信息
     */
    private fun subscribeBatteryStatus(session: Session, uav: Uav) {
        // The request carries a default-constructed F8BatteryParam. cancelBatteryStatus builds its
        // own default instance for the matching frame.
        session.sendWithCallback(
            Commands.f8.getBatteryInfo(F8BatteryParam()),
            uav.license
        ) { callback: CommandResponse<F8BatteryInfoStatus>, endPoint: Address ->
            val batInfoStatus: F8BatteryInfoStatus = callback.data ?: return@sendWithCallback
            logMessage("batteryInfoStatus subscribe uav:${uav.name} " + "batteryInfoStatus:$batInfoStatus")

            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav
            if (uav == null) {
                return@sendWithCallback
            }
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()

            // Receives the re-fetched uav, so the battery payload lands on the registry's current
            // object.
            UavStatusMapper.updateBatteryStatus(batInfoStatus,uav)
        }
    }

    /**
     * 取消订阅电池信息
     */
    private fun cancelBatteryStatus(session: Session, uav: Uav) {
        // Builds a fresh F8BatteryParam instead of reusing the one from the subscribe call.
        session.sendFrame(Commands.f8.getBatteryInfo(F8BatteryParam()), uav.license)
    }

    /**
     * 订阅网关信息
     */
    private fun subscribeGateWayStatus(session: Session, uav: Uav) {
        // From here on, the null lookup is folded into an elvis on the cast. A missing or non-Uav
        // device still returns before the link refresh, just as with the if-null form above.
        session.sendWithCallback(Commands.dls.queryGateWayStatus(),uav.license){
                gateWayStatus: CommandResponse<GateWayStatus>, endPoint: Address ->
            val gwStatus = gateWayStatus.data ?: return@sendWithCallback
            logMessage("gateWayStatus subscribe uav:${uav.name}" + " gateWayStatus:${gwStatus}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateGatewayNetwork(gwStatus,uav)
        }
    }

    /**
     * 取消订阅网关信息
     */
    private fun cancelGateWayStatus(session: Session, uav: Uav) {
        // Cancel frame for queryGateWayStatus.
        session.sendFrame(Commands.dls.queryGateWayStatus(), uav.license)
    }

    /**
     * 订阅雷达信息
     */
    private fun subscribeRadarStatus(session: Session, uav: Uav) {
        // Radar state replies go to updateRadarStatus.
        session.sendWithCallback(
            Commands.nav.getRadarState(),
            uav.license
        ) { callback: CommandResponse<NavRadarStatus>, endPoint: Address ->
            val navRadarStatus: NavRadarStatus = callback.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name} radarStatus:$navRadarStatus")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateRadarStatus(navRadarStatus,uav)
        }
    }

    /**
     * 取消订阅雷达信息
     */
    private fun cancelRadarStatus(session: Session, uav: Uav) {
        // Cancel frame for getRadarState.
        session.sendFrame(Commands.nav.getRadarState(), uav.license)
    }

    /**
     * 订阅雷达信息
     */
    private fun subscribeRadarInfo(session: Session, uav: Uav) {
        // A second radar stream with its own command, payload type and mapper method
        // (getRadarInfo, NavRadarInfo, updateRadarInfo), although its KDoc title matches
        // subscribeRadarStatus.
        session.sendWithCallback(
            Commands.nav.getRadarInfo(),
            uav.license
        ) { callback: CommandResponse<NavRadarInfo>, endPoint: Address ->
            val navRadarInfo: NavRadarInfo = callback.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name} getRadarInfo:$navRadarInfo")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateRadarInfo(navRadarInfo,uav)
        }
    }

    /**
     * 取消订阅跨阻连接状态信息
     */
    private fun cancelGateWayLink(session: Session, uav: Uav) {
        // Sends the same queryGateWayStatus frame as cancelGateWayStatus. cancelAll calls both
        // helpers, so each drone receives that frame twice per cancelAll.
        session.sendFrame(Commands.dls.queryGateWayStatus(), uav.license)
    }

    /**
     * 订阅光流状态信息
     */
    private fun subscribeOpticalFlowStatus(session: Session, uav: Uav) {
        // Optical-flow results go to updateOpticalFlow; the data line is split, but the null
        // return works as in the other callbacks.
        session.sendWithCallback(
            Commands.f8.getOpticalFlow(),
            uav.license
        ) { callback: CommandResponse<F8OpticalFlowResult>, endPoint: Address ->
            val opticalFlowResult: F8OpticalFlowResult =
                callback.data ?: return@sendWithCallback
            logMessage("opticalFlowResult subscribe uav:${uav.name} opticalFlowResult:$opticalFlowResult")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateOpticalFlow(opticalFlowResult,uav)
        }
    }

    /**
     * 取消订阅光流状态信息
     */
    private fun cancelOpticalFlowStatus(session: Session, uav: Uav) {
        // Cancel frame for getOpticalFlow.
        session.sendFrame(Commands.f8.getOpticalFlow(), uav.license)
    }

    /**
     * The app list from the xNet command group is handed to updateAppList after the common steps.
     */
    private fun subscribeAppInfo(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.xNet.getAppList(),uav.license){
                xNetAppList: CommandResponse<XNetAppList>, _: Address ->
            val appList = xNetAppList.data ?: return@sendWithCallback
            logMessage("appList subscribe uav:${uav.name}" + " appList:${appList}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateAppList(appList,uav)
        }
    }

    private fun cancelAppInfo(session: Session, uav: Uav) {
        // Cancel frame for getAppList.
        session.sendFrame(Commands.xNet.getAppList(), uav.license)
    }

    /**
     * Spray status replies go to updateSprayStatus.
     */
    private fun subscribeSprayStatus(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.spray.getSprayStatus(),uav.license){
            sprayStatusMessage: CommandResponse<SprayStatusMessage>, _: Address ->
            val sprayStatus = sprayStatusMessage.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name}" + " sprayStatusMessage:${sprayStatus}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateSprayStatus(sprayStatus,uav)
        }
    }

    private fun cancelSprayStatus(session: Session, uav: Uav) {
        // Cancel frame for getSprayStatus.
        session.sendFrame(Commands.spray.getSprayStatus(), uav.license)
    }

    /**
     * Spray error reports go to updateSprayErrors, raising link quality like every other stream.
     */
    private fun subscribeSprayError(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.spray.getSprayErrors(),uav.license){
                sprayErrorsMessage: CommandResponse<SprayErrorsMessage>, _: Address ->
            val sprayErrors = sprayErrorsMessage.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name}" + " sprayErrorsMessage:${sprayErrors}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateSprayErrors(sprayErrors,uav)
        }
    }

    private fun cancelSprayError(session: Session, uav: Uav) {
        // Cancel frame for getSprayErrors.
        session.sendFrame(Commands.spray.getSprayErrors(), uav.license)
    }

    /**
     * The spray system configuration goes to updateSprayConfig; the endPoint parameter is named
     * but not read.
     */
    private fun subscribeSpraySystemConfig(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.spray.getSystemConfig(), uav.license){
                spraySystemConfig: CommandResponse<SpraySystemConfig>, endPoint: Address ->
            val config = spraySystemConfig.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name}" + " spraySystemConfig:${config}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateSprayConfig(config,uav)
        }
    }

    private fun cancelSpraySystemConfig(session: Session, uav: Uav) {
        // Cancel frame for getSystemConfig.
        session.sendFrame(Commands.spray.getSystemConfig(), uav.license)
    }

    /**
     * Spray system parameters go to updateSprayParam. No method in this class sends getSystemParam
     * through sendFrame.
     */
    private fun subscribeSpraySystemParam(session: Session, uav: Uav) {
        session.sendWithCallback(
            Commands.spray.getSystemParam(),
            uav.license
        ) { spraySystemParam: CommandResponse<SpraySystemParam>, _: Address ->
            val param = spraySystemParam.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name}" + " spraySystemParam:${param}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateSprayParam(param, uav)
        }
    }

    /**
     * Atomizer form replies go to updateAtomizerForm.
     */
    private fun subscribeAtomizerForm(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.spray.getAtomizerForm(),uav.license){
                atomizerForm: CommandResponse<AtomizerForm>, _: Address ->
            val form = atomizerForm.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name}" + " atomizerForm:${form}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateAtomizerForm(form,uav)
        }
    }

    private fun cancelAtomizerForm(session: Session, uav: Uav) {
        // Cancel frame for getAtomizerForm.
        session.sendFrame(Commands.spray.getAtomizerForm(), uav.license)
    }

    /**
     * TPS device status is the last subscription in the subscribeAll loop and goes to
     * updateTpsDeviceStatus.
     */
    private fun subscribeTpsDeviceStatus(session: Session, uav: Uav) {
        session.sendWithCallback(Commands.tps.getDeviceStatus(),uav.license){
                tpsDeviceStatus: CommandResponse<TpsDeviceStatus>, _: Address ->
            val status = tpsDeviceStatus.data ?: return@sendWithCallback
            logMessage("subscribe uav:${uav.name}" + " deviceStatusMessage:${status}")
            val uav = ServiceRegistry.deviceManager
                .get(uav.id) as? Uav ?: return@sendWithCallback
            uav.getLinkStatus(StatusCodes.secondValue).increaseQuality()
            UavStatusMapper.updateTpsDeviceStatus(status,uav)
        }
    }

    private fun cancelTpsDeviceStatus(session: Session, uav: Uav) {
        // Cancel frame for getTpsDeviceStatus, the last call in the cancelAll loop.
        session.sendFrame(Commands.tps.getDeviceStatus(), uav.license)
    }


    /**
     * Logging switch and tag shared by all instances. The callbacks reach logMessage through the
     * companion, so this one flag governs every payload log line in the class.
     */
    companion object {
        /**
         * It is private and never reassigned in this class, so it stays true and isEnabled always
         * returns true.
         */
        private var enabled = true
        /**
         * Passed as the tag for every log line written by logMessage.
         */
        private var tag = "UavDataReceiver"

        fun isEnabled(): Boolean {
            return enabled
        }

        /**
         * Callers build the message string before this check, so payload interpolation such as
         * toString of a status object happens even when logging is off.
         */
        private fun logMessage(msg: String) {
            if (!isEnabled()) {
                return
            }
            Logger.logLongDebug(tag, msg)
        }
    }

}
