/*
 * Starts one ServiceServer on a port and starts its socket server. Each start call also sets
 * MessageRouter's static session key, which later routers copy as their initial key. Devices are
 * bound to whichever server is current. release stops that server and clears it so a later start
 * can build a new one.
 */
package f.n.d.server;

import f.n.d.protocol.MessageRouter;
import app.link.handler.SocketServer;

import com.ralranix.emulator.base.BaseDevice;
import com.ralranix.emulator.server.bytes.ServiceServer;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Owns the emulator's service server and the devices bound to it.
 */
public final class ServerManager {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ServiceServer server;
    public static Map<Integer, byte[]> frameCache = new LinkedHashMap<>();
    /**
     * Call after start: before it, the device gets a null sender and is not added to any server.
     */
    public final void bindDevice(BaseDevice device) {
        device.setSender(server);
        ServiceServer runningServer = server;
        if (runningServer != null) {
            runningServer.addDevice(device.getDeviceId(), device);
        }
    }

    public final void release() {
        ServiceServer runningServer = server;
        if (runningServer != null) {
            runningServer.stop();
        }
        // Clearing the field lets the next start create a fresh server.
        server = null;
    }

    public final void start(int port, String sessionKey) {
        // If a server already exists, a repeated start keeps it even with another port, and only
        // the session key changes.
        if (server == null) {
            ServiceServer newServer = new ServiceServer(port);
            server = newServer;
            if (newServer != null) {
                SocketServer socketServer = newServer.getSocketServer();
                if (socketServer != null) {
                    socketServer.start();
                }
            }
        }
        // This runs on every call. Routers created afterwards start with this key, while existing
        // ones keep the key they already hold.
        MessageRouter.companion.setSessionKey(sessionKey);
    }
}
