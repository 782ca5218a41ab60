package app.iot.session

import android.content.Context
import app.net.packet.IotSessionManager.INSTANCE as PacketSessionManager

/**
 * Readies the IoT link for the home screen: the session token stored by the last fetch is the
 * remote session until a fresh one comes.
 */
object LinkInitializer {

    fun initialize(context: Context) {
        val stored = PacketSessionManager.getStoredSession(context)
        if (!stored.isNullOrEmpty() && PacketSessionManager.session.isEmpty()) {
            PacketSessionManager.setRemoteSession(stored)
        }
    }
}
