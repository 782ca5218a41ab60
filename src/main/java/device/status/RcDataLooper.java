/*
 * Drives periodic polling for one Acs2Device per loopDevice call over the session held by the
 * session manager. The status request is sent on every call, and the gateway and RTK requests only
 * while the device is deployed. Each kind is throttled per device id by its own map of last-send
 * times, and is sent without waiting for a reply. The sleeps set the pace of the loop, and a
 * shared lastCheck time lowers link quality about once a second. StatusSync accepts the same reply
 * types these requests name.
 */
package device.status;

import app.resource.ServiceRegistry;
import f.n.b.c.d.callback.constants.StatusCodes;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.telemetry.vehicle.LinkStatus;
import app.device.model.Acs2Device;
import app.iot.session.CommandRequest;
import app.net.packet.IotCommands;
import protocol.rc.RcRequest;
import f.n.j.n.xrtk.XrtkCommand;
import f.n.j.transport.ResponseFrame;
import f.n.j.transport.Session;
import app.util5.Logger;
import com.ralranix.agri.v4.operation.mission.Commands;
import com.ralranix.session.protocol.rc.model.RCStatusData;
import com.ralranix.session.protocol.rc.model.RcGateWayStatus;
import com.ralranix.session.protocol.xrtk.model.XRTKDeviceStatus;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class RcDataLooper {
    /**
     * This one value is shared by all devices. Because it starts at construction time, the first
     * quality decrease comes only after more than 1 s.
     */
    public long lastCheck = System.currentTimeMillis();
    /**
     * Keyed by device id, and entries are never removed; the three maps throttle independently of
     * each other.
     */
    public HashMap<String, Long> statusTimes = new HashMap<>();
    public HashMap<String, Long> gateWayTimes = new HashMap<>();
    public HashMap<String, Long> rtkTimes = new HashMap<>();
    public static final Companion COMPANION = new Companion(null);
    public static boolean enabled = true;
    public static String tag = "RcDataLooper";

    // Each request is sent at most once every 500 ms per device.
    public final void pollRcStatus(Session session, Acs2Device device) {
        Long lastTime = this.statusTimes.get(device.getId());
        if (lastTime == null) {
            // A device with no entry counts as last sent at 0, so its first request goes out at
            // once.
            lastTime = 0L;
        }
        if (System.currentTimeMillis() - lastTime < 500) {
            return;
        }
        // The time is recorded before sending, so a send that throws still blocks the next 500 ms.
        this.statusTimes.put(device.getId(), Long.valueOf(System.currentTimeMillis()));
        RcRequest<RCStatusData> status = Commands.INSTANCE.getRc().getStatusData();
        ResponseFrame send = IotCommands.INSTANCE.send("ACS2", status);
        CommandRequest commandRequest = new CommandRequest(send);
        Logger.instance.logLongDebug("RCCommand", "getStatus " + commandRequest.cacheKey());
        // Attaches the device's license and marks the request as needing no response; this poll
        // call itself gets no result back.
        session.request(commandRequest).withLicense(device.getLicense()).setNeedResponse(false).execute();
    }

    public final void pollGateWayStatus(Session session, Acs2Device device) {
        Long lastTime = this.gateWayTimes.get(device.getId());
        if (lastTime == null) {
            lastTime = 0L;
        }
        if (System.currentTimeMillis() - lastTime < 500) {
            return;
        }
        // Same throttle pattern as pollRcStatus, but on gateWayTimes, so a recent status request
        // does not hold back a gateway request.
        this.gateWayTimes.put(device.getId(), Long.valueOf(System.currentTimeMillis()));
        RcRequest<RcGateWayStatus> gateWayStatus = Commands.INSTANCE.getRc().getGatewayStatus();
        ResponseFrame send = IotCommands.INSTANCE.send("CLP", gateWayStatus);
        CommandRequest commandRequest = new CommandRequest(send);
        Logger.instance.logLongDebug("RCCommand", "getGateWayStatus " + commandRequest.cacheKey());
        session.request(commandRequest).withLicense(device.getLicense()).setNeedResponse(false).execute();
    }

    public final void pollRtkStatus(Session session, Acs2Device device) {
        Long lastTime = this.rtkTimes.get(device.getId());
        if (lastTime == null) {
            lastTime = 0L;
        }
        if (System.currentTimeMillis() - lastTime < 500) {
            return;
        }
        // Throttled on rtkTimes; the request is built from the XRTK command set rather than the RC
        // one.
        this.rtkTimes.put(device.getId(), Long.valueOf(System.currentTimeMillis()));
        XrtkCommand<XRTKDeviceStatus> rtkStatus = Commands.INSTANCE.getXrtk().getDeviceStatus();
        ResponseFrame send = IotCommands.INSTANCE.send("XRTKCMD", rtkStatus);
        CommandRequest commandRequest = new CommandRequest(send);
        Logger.instance.logLongDebug("RCCommand", "getRTKStatus " + commandRequest.cacheKey());
        session.request(commandRequest).withLicense(device.getLicense()).setNeedResponse(false).execute();
    }

    public final void sleepMs(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    public final void log(String msg) {
        if (!enabled) {
        }
    }

    public void loopDevice(DeviceProfile device) throws InterruptedException {
        // Other device types return at once without sleeping, so the caller's pace then depends
        // only on its own loop.
        if (!(device instanceof Acs2Device)) {
            return;
        }
        Session currentSession = ServiceRegistry.INSTANCE.getSessionManager().getSession();
        // With no session or a closed one, the call waits 200 ms and returns, so no requests are
        // sent and link quality is not lowered.
        if (currentSession == null || !currentSession.isConnected()) {
            log("No Session or Session is Closed, " + (currentSession == null ? null : Boolean.valueOf(currentSession.isConnected())));
            sleepMs(200L);
            return;
        }
        try {
            // Captured before polling, for the offline-duration check further down.
            LinkStatus linkStatus = ((Acs2Device) device).getLinkStatus(StatusCodes.INSTANCE.getSecondValue());
            pollRcStatus(currentSession, (Acs2Device) device);
            if (device.isDeployed()) {
                pollGateWayStatus(currentSession, (Acs2Device) device);
                // Spaces the gateway and RTK requests 200 ms apart. A deployed call sleeps about
                // 500 ms in all and an undeployed one about 300 ms, so undeployed status requests
                // go out roughly every second call.
                sleepMs(200L);
                pollRtkStatus(currentSession, (Acs2Device) device);
            }
            sleepMs(200L);
            // The quality decrease happens at most once per second across all devices, not once
            // per device.
            if (System.currentTimeMillis() - this.lastCheck > 1000) {
                ((Acs2Device) device).getLinkStatus(StatusCodes.INSTANCE.getSecondValue()).decreaseQuality();
                this.lastCheck = System.currentTimeMillis();
            }
            // Both this path and the normal end sleep 100 ms; this one also logs and skips the
            // trailing sleep.
            if (!device.isDeployed() && linkStatus.getOfflineDuration() < 2000) {
                log(device.getName() + "离线了切换中");
                sleepMs(100L);
                return;
            }
        } catch (InterruptedException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        sleepMs(100L);
    }

    /**
     * Has no members; the marker constructor only delegates.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
