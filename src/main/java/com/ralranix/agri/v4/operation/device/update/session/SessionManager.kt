/*
 * Keeps one current IoT session, opened on a background task over an emulated or real link chosen
 * by a feature flag. It reports the outcome to the single listener that setListener last set, and
 * stop closes and clears the session on another task.
 */
package com.ralranix.agri.v4.operation.device.update.session

import android.content.Context
import com.ralranix.session.link.iot.IotEmuLink
import com.ralranix.session.link.iot.IotLink
import app.flag.FeatureFlags.INSTANCE as FeatureFlags
import f.n.j.session.IotSession
import f.n.j.transport.Session
import app.task.Tasks

object SessionManager {

    interface SessionListener {
        fun onSuccess(session: Session)
        fun onError(error: Throwable)
    }

    private var listener: SessionListener? = null
    fun setListener(listener: SessionListener) {
        this.listener = listener
    }


    private var session: Session? = null

    fun getCurrentSession(): Session? {
        return session
    }

    fun start(context: Context) {
        Tasks.single {
            IotSession(if (FeatureFlags.emulator.value) IotEmuLink() else IotLink()).apply {
                open()
                // The old session is closed only after the new one has opened and been stored, so
                // an open that throws leaves the previous session current.
                val previous = session
                session = this
                previous?.close()
            }
        }.setSuccessAction {
            listener?.onSuccess(this)
        }.setErrorAction {
            listener?.onError(this)
        }.start()
    }

    fun stop(context: Context) {
        Tasks.single {
            session?.close()
            session = null
        }.start()
    }
}
