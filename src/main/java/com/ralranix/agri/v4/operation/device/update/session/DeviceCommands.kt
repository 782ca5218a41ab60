package com.ralranix.agri.v4.operation.device.update.session

import app.iot.session.CommandRequest
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.xap.core.XapRequest
import f.n.j.command.f8.F8Request
import f.n.j.endpoint.device.DeviceAddress
import f.n.j.transport.ResponseFrame
import f.n.j.transport.Session
import protocol.rc.RcRequest

/**
 * Sends one command to the device `deviceId` through the relay under `subject` and waits for the
 * reply: its data, or null when the device answered without success. A device that never answers
 * ends in CommandTimeoutException after `retryCount` more tries.
 */
fun <T> Session.sendSync(
    deviceId: String,
    command: ResponseFrame<T>,
    subject: String,
    timeout: Long = 1000L,
    retryCount: Int = 3
): T? {
    val result = request(CommandRequest(IotCommands.send(subject, command)))
        .withEndpoint(DeviceAddress(deviceId))
        .withTimeout(timeout)
        .withPriority(retryCount)
        .execute()
    return if (result.isSuccess) result.data else null
}

fun <T> Session.sendXapRequest(deviceId: String, request: XapRequest<T>, timeout: Long = 1000L, retryCount: Int = 3): T? =
    sendSync(deviceId, request, "XNET", timeout, retryCount)

fun <T> Session.sendF8Command(deviceId: String, request: F8Request<T>, timeout: Long = 1000L, retryCount: Int = 3): T? =
    sendSync(deviceId, request, "ROUTER", timeout, retryCount)

fun <T> Session.sendRemoteControl(
    deviceId: String,
    request: RcRequest<T>,
    deviceType: String = "ACS2",
    timeout: Long = 1000L,
    retryCount: Int = 3
): T? = sendSync(deviceId, request, deviceType, timeout, retryCount)

fun <T> Session.sendRcUpdateStatus(deviceId: String, request: RcRequest<T>, timeout: Long = 1000L, retryCount: Int = 3): T? =
    sendSync(deviceId, request, "ACS2", timeout, retryCount)
