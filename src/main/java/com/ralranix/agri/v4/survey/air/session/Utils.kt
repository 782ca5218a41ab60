/*
 * Sends F8 and XAP commands to a survey device through the current session. Each command is
 * wrapped in a CommandRequest and aimed at the endpoint of the device looked up by id.
 * Fire-and-forget helpers throw when there is no session, while request helpers return null
 * instead. Both request paths raise DeviceAuthFailException when the reply code is 411, and the
 * suspending variants run the blocking request on the IO dispatcher.
 */
package com.ralranix.agri.v4.survey.air.session

import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.iot.session.CommandRequest
import f.n.j.command.f8.F8Request
import app.net.packet.IotCommands.INSTANCE as IotCommands
import app.xap.core.XapRequest
import f.n.j.transport.ResponseFrame
import f.n.j.transport.Session

/**
 * Gives the same result as headName; for example, a request with head 4100 yields "NAV".
 */
fun subjectOf(request: XapRequest<*>): String {
    return headName(request)
}

// Maps the numeric head id of a XAP request to the subject used for routing.
fun <T> headName(request: XapRequest<T>): String {
    // Any head not listed, such as 0, throws RuntimeException, so callers that derive the subject
    // this way fail before anything is sent.
    return when (request.head) {
        4097 -> "ROUTER"
        4100 -> "NAV"
        4101 -> "DLS"
        4098 -> "TPS"
        1 -> "XNET"
        8196 -> "FPV"
        8193 -> "SPRAY_APP"
        8194 -> "FLYMAPPER"
        8195 -> "MS"
        else -> throw RuntimeException("no support this head ：${request.head}")
    }
}

fun <T> Session.sendWithSubject(cmd: ResponseFrame<T>, subject: String, deviceId: String, timeout: Long, retry: Int) {
    val request = CommandRequest(IotCommands.send(subject, cmd))
    // Because of waitResponse(false), the result of execute() is ignored, so no reply code is
    // checked and nothing is returned.
    request(request)
            .timeout(timeout)
            .target(SurveyDeviceStore.getDeviceById(deviceId).endPoint)
            .retry(retry)
            .waitResponse(false).execute()
}

fun <T> F8Request<T>.sendToRouter(
        deviceId: String = SurveyDeviceStore.device.deviceId,
        timeout: Long = 600,
        retry: Int = 0
) {
    // Unlike the request helpers, a missing session is an error here rather than a null result.
    val session = SessionManager.getCurrentSession() ?: throw RuntimeException("session is null！")
    session.sendWithSubject(this, "ROUTER", deviceId, timeout, retry)
}

fun <T> XapRequest<T>.sendToHead(deviceId: String = SurveyDeviceStore.device.deviceId, timeout: Long = 600, retry: Int = 0) {
    val session = SessionManager.getCurrentSession() ?: throw RuntimeException("session is null！")
    session.sendWithSubject(this, headName(this), deviceId, timeout, retry)
}

fun <T> F8Request<T>.requestToRouter(
        deviceId: String = SurveyDeviceStore.device.deviceId,
        timeout: Long = 600,
        retry: Int = 3
): T? {
    // With no session this returns null, which callers cannot tell apart from a reply that carried
    // no data.
    val session = SessionManager.getCurrentSession() ?: return null
    return session.requestRouter(deviceId, this, timeout, retry)
}

fun <T> XapRequest<T>.requestToHead(deviceId: String = SurveyDeviceStore.device.deviceId, timeout: Long = 600, retry: Int = 3): T? {
    val session = SessionManager.getCurrentSession() ?: return null
    return session.requestWithSubject(deviceId, this, headName(this), timeout, retry)
}

@Throws(DeviceAuthFailException::class)
fun <T> Session.requestRouter(
        deviceId: String,
        cmd: F8Request<T>,
        timeout: Long = 1000,
        retry: Int = 2
): T? {
    val request = CommandRequest(IotCommands.send("ROUTER", cmd))
    // The defaults of timeout 1000 and retry 2 apply only to direct callers, because the extension
    // wrappers pass their own values (600 and 3 unless overridden).
    val result = request(request).timeout(timeout).target(SurveyDeviceStore.getDeviceById(deviceId).endPoint).retry(retry).execute()
    // Only 411 is treated as failed device authentication; any other code falls through and
    // returns whatever data the result holds.
    if (result.code == 411) {
        throw DeviceAuthFailException(411, "sendFC: $result")
    }
    return result.data
}

fun <T> Session.requestFpv(
        deviceId: String,
        cmd: XapRequest<T>
): T? {
    // Uses the requestWithSubject defaults of timeout 600 and 3 retries.
    return requestWithSubject(deviceId, cmd, "FPV")
}

fun <T> Session.requestWithSubject(
        deviceId: String,
        cmd: XapRequest<T>,
        subject: String,
        timeout: Long = 600,
        retry: Int = 3
): T? {
    val request = CommandRequest(IotCommands.send(subject, cmd))
    val result = request(request).timeout(timeout).target(SurveyDeviceStore.getDeviceById(deviceId).endPoint).retry(retry).execute()
    if (result.code == 411) {
        throw DeviceAuthFailException(411, "sendXAP: $result")
    }
    return result.data
}

/**
 * The exception from a 411 reply propagates out of withContext to the suspending caller.
 */
suspend fun <T> F8Request<T>.sendSuspending(deviceId: String = SurveyDeviceStore.device.deviceId, timeout: Long = 600, retry: Int = 3): T? = withContext(Dispatchers.IO) {
    SessionManager.getCurrentSession()?.let {
        it.requestRouter(deviceId, this@sendSuspending, timeout, retry)
    }
}

suspend fun <T> XapRequest<T>.sendSuspendingToHead(deviceId: String = SurveyDeviceStore.device.deviceId, timeout: Long = 600, retry: Int = 3): T? = withContext(Dispatchers.IO) {
    SessionManager.getCurrentSession()?.let {
        // If subjectOf throws for an unknown head, the exception rises out of the IO context to
        // the caller of this suspend function.
        val subject = subjectOf(this@sendSuspendingToHead)
        it.requestWithSubject(deviceId, this@sendSuspendingToHead, subject, timeout, retry)
    }
}
