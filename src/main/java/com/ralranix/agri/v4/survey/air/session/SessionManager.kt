/*
 * Keeps one process-wide IoT session and hands it out through getCurrentSession. start builds a
 * link on a background task (the emulated link when the emulator flag is on, the real one
 * otherwise), opens a new session on it, then swaps it in for the old one. The single listener is
 * told of the new session or of the error. stop clears the stored session first and then closes
 * it.
 */
package com.ralranix.agri.v4.survey.air.session

import android.content.Context
import com.ralranix.session.link.iot.IotEmuLink
import com.ralranix.session.link.iot.IotLink
import app.airplane.AirPlane
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import app.module.registry.SurveyDeviceStore
import app.net.packet.IotSessionManager
import com.ralranix.agri.v4.operation.session.SessionManager.Companion.EMULATOR
import f.n.j.session.IotSession
import f.n.j.transport.Session
import app.task.Tasks

object SessionManager {

    private var session: Session? = null

    /**
     * Only one listener is held: setListener replaces any earlier one, and if none is set when the
     * task ends, the result is not reported.
     */
    private var listener: SessionListener? = null

    fun getCurrentSession(): Session? {
        return session
    }

    fun setListener(listener: SessionListener) {
        this.listener = listener
    }

    fun start(context: Context) {
        Tasks.create {
            // Like the operation session: with the emulator flag on, the app's emulator answers
            // for this UAV on localhost.
            val link = if (FeatureFlags.emulator.value) {
                EMULATOR.start(8037, IotSessionManager.INSTANCE.session)
                // The aircraft outlives a session, as in the operation session: one already flying is kept.
                val address = "A" + SurveyDeviceStore.device.deviceId
                // The address is "A" plus the device id, so device id 12 gives "A12". The `!=
                // true` check also binds the aircraft when the emulator has no server.
                if (EMULATOR.server?.hasDevice(address) != true) EMULATOR.bindDevice(AirPlane(address))
                IotEmuLink()
            } else {
                IotLink()
            }
            val session = IotSession(link)
            // The new session is opened before the old one is closed, so if open throws, the
            // previous session stays current and only onError runs.
            session.open()
            this.session?.close()
            this.session = session
            session
        }.setSuccessAction {
            // The receiver here is the session returned by the task block; in the error action
            // below it is the thrown error.
            listener?.onSession(this)
        }.setErrorAction {
            listener?.onError(this)
        }.start()
    }

    fun stop(context: Context) {
        Tasks.create {
            val current = session
            // The field is cleared before close runs, so getCurrentSession returns null at once
            // and a second stop finds nothing to close.
            session = null
            current?.close()
        }.start()
    }

    interface SessionListener {

        fun onSession(session: Session)

        fun onError(error: Throwable)

    }

}
