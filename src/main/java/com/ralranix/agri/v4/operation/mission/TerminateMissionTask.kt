/*
 * Clears the active drone's mission. It checks the IoT session, requires the active device to be a
 * Uav and sends a TPS clear-mission command addressed to its license. Only after the device
 * confirms does it update the stored mission. Every failure throws: XAException for setup,
 * MissionException for the command. In each of those cases the repository is left untouched.
 */
package com.ralranix.agri.v4.operation.mission

import app.resource.ServiceRegistry
import app.resource.StringResources
import f.n.b.c.d.o.contracts.ProfileRegistry
import app.device.model.Uav
import app.mission.repo.MissionRepository
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.util5.HexUtils
import app.util5.Logger.instance as Logger
import com.ralranix.agri.v4.operation.mission.launcher.exception.MissionException
import com.ralranix.session.protocol.tps.model.TpsMissionClearParam
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.support.basecompat.exception.XAException
import com.ralranix.support.executor.SingleTask

class TerminateMissionTask(private val deviceManager: ProfileRegistry) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        // 1) 检查会话
        val session = ServiceRegistry.sessionManager.session
        if (session == null || !session.isConnected()) {
            // Code 1000 covers both a missing session and a disconnected one; this check comes
            // before the device check.
            throw XAException(1000, StringResProvider.getString(StringResources.operation_session_error))
        }

        // 2) 检查设备
        val dev = deviceManager.active
        val uav = dev as? Uav
        if (uav == null) {
            throw XAException(1002, StringResProvider.getString(StringResources.operation_device_error))
        }

        // 3) 构造请求参数
        val missionId = uav.missionStatus.label
        val seq = uav.missionStatus.missionId
        val param = TpsMissionClearParam()
        // The label, not missionId, is converted to bytes and later used as the repository guid;
        // missionId becomes the sequence.
        val bs = HexUtils.hexToBytesWithSeparator(missionId, "")
        param.missionId = bs
        param.missionSeq = seq
        param.missionSource = 1
        param.missionType = 1

        // 4) 发起清除指令请求
        val cmd = com.ralranix.agri.v4.operation.mission.Commands.tps.clearMission(param)
        val frame = IotCommands.send("TPS", cmd)
        val commandRequest = CommandRequest(frame)
        val result = session.request(commandRequest).target(uav.getLicense()).execute()

        if (!result.isSuccess()) {
            // An unsuccessful result keeps its own code; the later checks use fixed codes 1003 for
            // missing data and 1004 for a status other than 1.
            throw MissionException(result.getCode(), StringResProvider.getString(StringResources.operation_work_end_failed))
        }

        val rsp = result.getData() as TpsMissionControlResult?
        if (rsp == null) {
            throw MissionException(1003, StringResProvider.getString(StringResources.operation_work_end_failed))
        }
        // 调试日志
        Logger.logLongDebug("MissionLauncher", "clearMission:$result")

        if (rsp.status != 1) {
            throw MissionException(1004, StringResProvider.getString(StringResources.operation_work_end_failed))
        }

        // 5) 更新本地状态
        val repo = MissionRepository.getInstance()
        val mission = repo.findByGuid(missionId)
        // Reached only after status 1. A mission not found or already at status 6 is left as is;
        // otherwise status and plan.count become 4 and the mission is written back with insert.
        if (mission != null && mission.status != 6) {
            mission.status = 4
            mission.plan.count = 4
            repo.insert(mission)
        }
    }
}
