/*
 * Polls one survey device from a background task and keeps its link status up to date. start
 * creates a LoopTask only when none is running. Each pass reads the current session, sends a
 * throttled heartbeat, requests FC data and marks the link ok or failed. The static runFlag pauses
 * polling without ending the task, and stop asks the task to cancel. After the loop returns,
 * compute invokes the stopped callback if one is set.
 */
package app.survey.work;

import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException;
import com.ralranix.agri.v4.survey.air.session.SessionManager;
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager;
import com.ralranix.agri.v4.survey.air.session.UtilsKt;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FCDataReply;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.session.protocol.xnet.model.XNetHeartbeat;

import app.module.registry.SurveyDeviceStore;
import app.util5.Logger;
import app.task.BackgroundTask;
import f.n.j.transport.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class DeviceLinkLooper {
    public static final Companion Companion = new Companion();
    // While set, the loop idles instead of polling the device.
    public static boolean runFlag;
    /**
     * Last heartbeat send time in ms per device id. A missing entry counts as 0, so the first
     * heartbeat for a device is always sent.
     */
    public HashMap<String, Long> heartbeatTimes = new HashMap<>();
    /**
     * Invoked by compute after runLoop returns. runLoop catches every Exception, so a failure
     * inside the loop still leads here.
     */
    public Function0<Unit> stoppedCallback;
    /**
     * Most recent task from start. stop cancels it but keeps the reference, and start replaces it
     * only once it no longer reports running.
     */
    public BackgroundTask<String, ?> worker;

    /**
     * Static forwarder through which LoopTask calls fetchFcData, letting its auth failure
     * propagate.
     */
    public static final void access$fetchFcData(DeviceLinkLooper deviceLinkLooper, Session session, SurveyDevice surveyDevice) throws DeviceAuthFailException {
        deviceLinkLooper.fetchFcData(session, surveyDevice);
    }

    /**
     * Static forwarder for sendHeartbeat, which catches every Exception itself.
     */
    public static final void access$sendHeartbeat(DeviceLinkLooper deviceLinkLooper, Session session, SurveyDevice surveyDevice) {
        deviceLinkLooper.sendHeartbeat(session, surveyDevice);
    }

    public static final class Companion {
        public Companion() {
        }

        public final boolean isRunning() {
            return DeviceLinkLooper.runFlag;
        }
    }

    public final class LoopTask extends BackgroundTask<String, Object> {
        public LoopTask() {
        }

        public void runLoop() {
            try {
                // The device is read once, so later device replacements are not picked up. The
                // session is looked up again on every pass.
                SurveyDevice device = SurveyDeviceStore.INSTANCE.getDevice();
                Session session = null;
                // Loops while the task itself reports running, which is separate from the static
                // runFlag checked next.
                while (isRunning()) {
                    if (DeviceLinkLooper.Companion.isRunning()) {
                        Thread.sleep(200);
                    } else {
                        boolean connected = false;
                        Session currentSession = SessionManager.INSTANCE.getCurrentSession();
                        // Without a current session, the last one seen is reused. With none seen
                        // yet, the pass restarts at once without sleeping.
                        if (currentSession != null) {
                            session = currentSession;
                        } else if (session == null) {
                            continue;
                        }
                        if (session != null && session.isConnected()) {
                            connected = true;
                        }
                        if (connected) {
                            // Heartbeat, a 500 ms pause, then the FC data request, so a connected
                            // pass sleeps 500 + 300 = 800 ms plus the time the requests take.
                            try {
                                DeviceLinkLooper.access$sendHeartbeat(DeviceLinkLooper.this, session, device);
                                Thread.sleep(500);
                                DeviceLinkLooper.access$fetchFcData(DeviceLinkLooper.this, session, device);
                                // Also reached when no reply came back, since fetchFcData throws
                                // nothing in that case.
                                device.getDeviceLinkStatus().ok();
                            } catch (DeviceAuthFailException e) {
                                device.getDeviceLinkStatus().fail();
                            } catch (Exception e) {
                                String message = "Exception: " + e.getMessage();
                                device.getDeviceLinkStatus().fail();
                            }
                            Thread.sleep(300);
                            device.getDeviceLinkStatus().isOnLine();
                        } else {
                            // Without a connected session, each pass waits 800 ms and records a
                            // failure.
                            Thread.sleep(800);
                            device.getDeviceLinkStatus().fail();
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt ends the loop, and compute then still runs the stopped callback.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object compute() {
            runLoop();
            Function0<Unit> callback = DeviceLinkLooper.this.stoppedCallback;
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }

    public static final boolean isRunning() {
        return runFlag;
    }

    /**
     * Requests an FC data reply for the device through the router. A non-null reply is stored, and
     * a null one leaves the previous data in place.
     */
    public final void fetchFcData(Session session, SurveyDevice surveyDevice) throws DeviceAuthFailException {
        SurveyCommandManager surveyCommandManager = SurveyCommandManager.INSTANCE;
        Object reply = UtilsKt.requestRouter(session, surveyDevice.getDeviceId(), surveyCommandManager.getF8Command().getFcDataReply(), 1000L, 0);
        if (reply != null) {
            surveyDevice.getFcData().setFcDataReply((FCDataReply) reply);
            // updateAt moves at most once per second. With updateAt at 5,000, a reply at 5,800
            // leaves it unchanged, and one at 6,200 sets it to 6,200.
            if (System.currentTimeMillis() - surveyDevice.getFcData().getUpdateAt() > 1000) {
                surveyDevice.getFcData().setUpdateAt(System.currentTimeMillis());
            }
        }
    }

    /**
     * Any exception is printed and swallowed, so a failed heartbeat never keeps the caller from
     * its FC data request.
     */
    public final void sendHeartbeat(Session session, SurveyDevice surveyDevice) {
        try {
            Long lastTime = this.heartbeatTimes.get(surveyDevice.getDeviceId());
            if (lastTime == null) {
                lastTime = 0L;
            }
            // Example: with the last send at 10,000 ms and now at 12,000, the gap is 2,000, below
            // the limit, so nothing is sent. From 12,500 on, it sends.
            long longValue = lastTime.longValue();
            // At most one heartbeat per device every 2.5 s
            if (System.currentTimeMillis() - longValue < 2500) {
                return;
            }
            // The time is recorded before sending, so a send that throws still holds off the next
            // attempt for 2.5 s.
            this.heartbeatTimes.put(surveyDevice.getDeviceId(), Long.valueOf(System.currentTimeMillis()));
            // The heartbeat is addressed to the id of SurveyDeviceStore.device, not to the id of
            // the surveyDevice argument.
            UtilsKt.sendToHead(SurveyCommandManager.INSTANCE.getXNetCommands().heartbeat(new XNetHeartbeat()), SurveyDeviceStore.device.getDeviceId(), 600L, 0);
            Thread.sleep(20);
            Logger.instance.logLongDebug("FCLooper", "<<<<<<<<<<<<<<<<<<<<<<session heartbeat");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setStoppedCallback(Function0<Unit> action) {
        this.stoppedCallback = action;
    }

    /**
     * Starts a new LoopTask only when there is no worker or the previous one no longer reports
     * running, so repeated calls while running do nothing.
     */
    public final void start() {
        BackgroundTask<String, ?> backgroundTask = this.worker;
        if (!(backgroundTask != null && backgroundTask.isRunning())) {
            this.worker = new LoopTask().start();
        }
    }

    /**
     * Only requests cancellation of the current worker. It neither changes runFlag nor clears the
     * worker field.
     */
    public final void stop() {
        BackgroundTask<String, ?> backgroundTask = this.worker;
        if (backgroundTask != null) {
            backgroundTask.cancel();
        }
    }
}
