/*
 * Holds the single process-wide IoT session and the IotSessionManager bound to it. start, on a
 * background task, builds either an emulator-backed link (binding any registered pole or UAV the
 * emulator lacks) or a real link, opens a session on it, swaps it in for any previous one, then
 * subscribes the listed channels and tells every registered ResultCallback of success or failure.
 * stop clears and closes the session and resets the session manager. Other classes read
 * currentSession, which is null before the first start and after stop.
 */
package com.ralranix.agri.v4.land.common.mapper

import android.content.Context
import com.ralranix.session.link.iot.IotLink
import com.ralranix.session.link.iot.IotEmuLink
import com.ralranix.emulator.devices.RtkPole
import app.airplane.AirPlane
import com.ralranix.agri.v4.operation.session.SessionManager.Companion.EMULATOR
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import app.survey.device.DeviceRegistry.INSTANCE as DeviceRegistry
import f.n.j.endpoint.device.DeviceAddress
import app.iot.session.IotSessionManager
import f.n.j.session.IotSession
import f.n.j.transport.Session
import app.task.Tasks as TaskRunner
import app.util5.Logger.instance as Logger
import app.survey.device.ResultCallback
import f.n.b.c.b.a.feedback.Toaster
import com.ralranix.agri.operation.R

object SessionManager {
    /**
     * Passed as the subjects of each new IotSessionManager in start.
     */
    private val channelNames = arrayListOf("ACS2", "XRTKCMD", "rc_app", "TPS", "XNET", "DLS", "CLP")
    private var session: Session? = null
    private var listeners = mutableListOf<ResultCallback>()
    private var sessionListener: IotSessionManager? = null
    val currentSession: Session? get() = session
    /**
     * Duplicates are skipped, so each callback is told once per start outcome.
     */
    fun addListener(listener: ResultCallback) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ResultCallback) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    /**
     * Does nothing until a start has created the session manager. After stop it still forwards to
     * the last one, since stop does not clear it.
     */
    fun updateDevices(devices: List<IotSessionManager.Device>) {
        sessionListener?.setDevices(devices)
        sessionListener?.setLoggedOut(true)
    }

    fun start(context: Context) {
        TaskRunner.execute {
            val link = if (FeatureFlags.emulator.value) {
                // The app's emulator answers for each registered pole and UAV, as the operation session does.
                EMULATOR.start(8037, app.net.packet.IotSessionManager.INSTANCE.session)
                // A null emulator server makes the check fail, so the device is bound. A device
                // the server already has is not bound twice when start repeats.
                DeviceRegistry.getDevices().forEach { if (EMULATOR.server?.hasDevice(DeviceAddress(it.sn).deviceId) != true) EMULATOR.bindDevice(RtkPole(DeviceAddress(it.sn).deviceId)) }
                DeviceRegistry.getUavDevices().forEach { if (EMULATOR.server?.hasDevice(DeviceAddress(it.id).deviceId) != true) EMULATOR.bindDevice(AirPlane(DeviceAddress(it.id).deviceId)) }
                IotEmuLink()
            } else {
                IotLink()
            }
            // The new session is opened before the old one is closed, so currentSession never
            // reads null during a restart.
            val newSession = IotSession(link).also { it.open() }
            session?.close()
            session = newSession
            sessionListener = IotSessionManager(newSession).also {
                // Subjects are set before start(context) runs on the manager.
                it.setSubjects(channelNames)
            }
            sessionListener?.start(context)
            Logger.logLongDebug("ABC", "open session=${newSession.isConnected}")
            // The opened session is the task's result.
            newSession
        }.setSuccessAction {
            listeners.forEach { call -> call.onSuccess(this) }
        }.setErrorAction {
            listeners.forEach { call -> call.onFailure(this) }
            // On failure, the callbacks run first, then a localized toast is shown.
            Toaster.showToast(context.getString(R.string.survey_str_commun_initialize_fail))
        }.start()
    }

    fun stop(context: Context) {
        // The session is cleared before it is closed, so currentSession returns null until the next
        // start, and a start that finishes meanwhile keeps its new session.
        TaskRunner.execute {
            val current = session
            session = null
            current?.close()
            sessionListener?.reset(context)
            Logger.logLongDebug("ABC", "close session=${current?.isConnected}")
        }.start()
    }
}
