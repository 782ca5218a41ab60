/*
 * Keeps the app's one transport session to the IoT link. init builds a link on a background task,
 * opens a new session, swaps it in and then notifies each listener of success or error. When the
 * emulator flag is on, the link is the emulated one. release drops and closes the session on a
 * task, and getSession returns whatever is stored at that moment.
 */
package com.ralranix.agri.v4.operation.session

import android.content.Context
import com.ralranix.session.link.iot.IotEmuLink
import com.ralranix.session.link.iot.IotLink
import f.n.b.c.d.callback.DeviceController
import f.n.b.c.d.callback.ResultCallback
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import f.n.j.session.IotSession
import f.n.j.transport.Session
import app.task.Tasks
import app.airplane.AirPlane
import app.device.model.Acs2Device
import app.device.model.Uav
import com.ralranix.emulator.devices.RtkPole
import app.net.packet.IotSessionManager
import app.resource.ServiceRegistry
import f.n.d.server.ServerManager

class SessionManager : DeviceController {
    private var session: Session? = null
    private val listeners = mutableListOf<ResultCallback>()

    override fun init(context: Context) {
        Tasks.create<IotSession> {
            val link = if (FeatureFlags.emulator.value) {
                // The emulator is started before any device is bound to it; if its server is still
                // null, hasDevice yields null, which is not true, so the device is bound anyway.
                EMULATOR.start(8037, IotSessionManager.INSTANCE.session)
                // Every UAV is answered by an emulated aircraft, which outlives a session: a second
                // init keeps the one already flying.
                ServiceRegistry.deviceManager.all.forEach { if (it is Uav && EMULATOR.server?.hasDevice("A" + it.id) != true) EMULATOR.bindDevice(AirPlane("A" + it.id)) }
                // Every ACS2 the device pollers reach is answered by an emulated pole.
                ServiceRegistry.deviceManager.all.forEach { if (it is Acs2Device && EMULATOR.server?.hasDevice("A" + it.id) != true) EMULATOR.bindDevice(RtkPole("A" + it.id)) }
                IotEmuLink()
            } else {
                IotLink()
            }
            // The new session is opened before the old one is closed, so if open throws, the field
            // still holds the old session and it stays open.
            val newSession = IotSession(link).apply { open() }
            session?.close()
            session = newSession
            newSession
        }.setSuccessAction {
            for (listener in listeners) {
                listener.onSuccess(this)
            }
        }.setErrorAction {
            for (listener in listeners) {
                listener.onError(this)
            }
        }.start()
    }

    override fun release(context: Context) {
        Tasks.create {
            // The field is cleared before closing, so getSession stops returning the session being
            // closed; with no session stored, nothing is closed.
            val current = session
            session = null
            current?.close()
        }.start()
    }

    override fun getSession(): Session? {
        return session
    }

    override fun addListener(listener: ResultCallback) {
        // A listener added twice is kept once, so it is told of each result only one time.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: ResultCallback) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    companion object {
        /** The app's one emulator of relay and aircraft; start again only replaces its key. */
        val EMULATOR = ServerManager()
    }
}
