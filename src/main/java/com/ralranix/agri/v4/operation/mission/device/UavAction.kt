/*
 * Sends mission control commands (start, stop, pause, resume) to one UAV over a session and turns
 * each reply into either a normal return or an XAException. Each method builds a TPS command
 * through Commands.tps, wraps it with IotCommands.send("TPS", ...) in a CommandRequest, and sends
 * it to the endpoint uav.license with a 1000 ms timeout. A call returns normally when the result
 * is successful and its data is a TpsMissionControlResult with status 1. Any other outcome throws.
 * Pause and resume also hand the command to sendWithCallback before the blocking request.
 */
package com.ralranix.agri.v4.operation.mission.device

import app.resource.ServiceRegistry
import app.resource.StringResources
import app.device.model.Uav
import app.operation.geometry.StringResProvider
import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import f.n.j.transport.Session
import app.net.codec.HexUtil
import app.util5.Logger
import com.ralranix.agri.v4.operation.mission.Commands
import com.ralranix.session.exception.CommandTimeoutException
import com.ralranix.session.protocol.tps.model.TpsMissionControlResult
import com.ralranix.session.protocol.tps.model.TpsMissionResumeParam
import com.ralranix.session.protocol.tps.model.TpsMissionStartParam
import com.ralranix.support.basecompat.exception.XAException

class UavAction(private val uav: Uav) {
    /**
     * Read once when the object is created, so this instance does not see a session that becomes
     * available later. While it is null, every method throws operation_session_error.
     */
    private val session: Session? = ServiceRegistry.sessionManager.getSession()

    @Throws(XAException::class)
    fun startMission() {
        try {
            if (session == null) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            // Start uses a default TpsMissionStartParam with no fields set here.
            val tpsMissionStart = Commands.tps.startMission(TpsMissionStartParam())
            val commandRequest = CommandRequest(IotCommands.send("TPS", tpsMissionStart))
            val r = session
                .request(commandRequest)
                .withTimeout(1000L)
                .withEndpoint(uav.license)
                .execute()
            // There are three failure cases. A failed result keeps its own code and message, a
            // reply without status 1 or without data becomes operation_op_fail, and a timeout is
            // mapped in the catch below.
            if (r.isSuccess) {
                // This is a nullable cast. Null data yields null and falls through to the op_fail
                // throw, while data of another type throws ClassCastException, which the catch
                // rethrows unchanged.
                val info: TpsMissionControlResult? = r.data as TpsMissionControlResult?
                if (info != null && info.status == 1) {
                    return
                }
                throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
            } else {
                throw XAException(r.code, r.message)
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_cmd_timeout))
            }
            throw e
        }
    }

    @Throws(XAException::class)
    fun stopMission() {
        try {
            // The flow matches startMission, except the null-session case is the else branch
            // rather than an early throw.
            if (session != null) {
                val tpsMissionStart = Commands.tps.stopMission()
                val commandRequest = CommandRequest(IotCommands.send("TPS", tpsMissionStart))
                val r = session
                    .request(commandRequest)
                    .withTimeout(1000L)
                    .withEndpoint(uav.license)
                    .execute()
                /* check command operation status */
                if (r.isSuccess) {
                    val info: TpsMissionControlResult? = r.data as TpsMissionControlResult?
                    if (info != null && info.status == 1) {
                        return
                    }
                    throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
                } else {
                    throw XAException(r.code, r.message)
                }
            } else {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_cmd_timeout))
            }
            throw e
        }
    }

    /**
     * pause mission
     */
    @Throws(XAException::class)
    fun pauseMission() {
        try {
            Logger.instance.logLongDebug("UavAction", "pauseMission ")
            if (session == null) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            val tpsMissionPause = Commands.tps.pauseMission()
            val commandRequest = CommandRequest(IotCommands.send("TPS", tpsMissionPause))
            // The callback only logs the response and does not decide the outcome. The returned
            // value comes from the request below.
            session.sendWithCallback<TpsMissionControlResult>(tpsMissionPause,uav.license) { response, endPoint ->
                Logger.instance.logLongDebug("UavAction", "pauseMission :$response")
            }
            // Unlike start and stop, this request sets priority 0 and enables retry.
            val r = session
                .request(commandRequest)
                .withTimeout(1000L)
                .withPriority(0)
                .withRetry(true)
                .withEndpoint(uav.license)
                .execute()
            if (r.isSuccess) {
                val info: TpsMissionControlResult? = r.data as TpsMissionControlResult?
                if (info != null && info.status == 1) {
                    return
                }
                throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
            } else {
                throw XAException(r.code, r.message)
            }
        } catch (e: Exception) {
            if (e is CommandTimeoutException) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_cmd_timeout))
            }
            throw e
        }
    }

    fun resumeMission() {
        try {
            Logger.instance.logLongDebug("UavAction", "resumeMission ")
            if (session == null) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_session_error))
            }
            // The mission id is the UAV's current mission status label, read as a hex string and
            // split into bytes for the resume parameter.
            val missionId = uav.missionStatus.label
            val tpsMissionResumeParam = TpsMissionResumeParam()
            // Mode is set to 1, and no other mode is used in this class.
            tpsMissionResumeParam.mode = 1
            val id = HexUtil.splitHexToBytes(missionId, "")
            tpsMissionResumeParam.missionId = id
            val tpsResumeMissionCmd = Commands.tps.resumeMission(tpsMissionResumeParam)
            val commandRequest = CommandRequest(IotCommands.send("TPS", tpsResumeMissionCmd))
            // As in pauseMission, the callback only logs, and success is decided by the request
            // result.
            session.sendWithCallback<TpsMissionControlResult>(tpsResumeMissionCmd,uav.license) { response, endPoint ->
                Logger.instance.logLongDebug("UavAction", "resumeMission :$response")
            }
            val r = session
                .request(commandRequest)
                .withTimeout(1000L)
                .withRetry(true)
                .withPriority(0)
                .withEndpoint(uav.license)
                .execute()
            // This uses the same status-1 check and error mapping as the other methods.
            if (r.isSuccess) {
                val info: TpsMissionControlResult? = r.data as TpsMissionControlResult?
                if (info != null && info.status == 1) {
                    return
                }
                throw XAException(0, StringResProvider.getString(StringResources.operation_op_fail))
            } else {
                throw XAException(r.code, r.message)
            }
        } catch (e: Exception) {
            // Timeouts get the localized message, and every other exception propagates unchanged.
            if (e is CommandTimeoutException) {
                throw XAException(0, StringResProvider.getString(StringResources.operation_cmd_timeout))
            }
            throw e
        }
    }
}
