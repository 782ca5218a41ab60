/*
 * Polls a connected survey device in the background for its bottom radar status and gateway
 * status, and stores each result in the shared device record from SurveyDeviceStore. startPolling
 * launches a PollingTask whose loop waits for a session and then fetches both statuses repeatedly
 * until stopPolling cancels the task. A failed fetch leaves the previously stored status in place.
 */
package app.survey.status;

import com.ralranix.agri.v4.survey.air.exception.DeviceAuthFailException;
import com.ralranix.agri.v4.survey.air.session.SessionManager;
import com.ralranix.agri.v4.survey.air.session.SurveyCommandManager;
import com.ralranix.agri.v4.survey.air.session.UtilsKt;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.BottomRadarStatus;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;
import com.ralranix.session.exception.CommandTimeoutException;
import com.ralranix.session.protocol.dls.model.GateWayStatus;

import app.task.BackgroundTask;
import app.xap.core.XapRequest;
import f.n.j.transport.Session;
import survey.protocol.f8.F8Api;
import app.module.registry.SurveyDeviceStore;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SurveyStatusPoller {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it applies to every poller; while it is true the polling loop idles in 200 ms
     * steps instead of fetching.
     */
    private static boolean sessionActive;
    private BackgroundTask<String, ?> pollingTask;
    /**
     * Built once per poller and reused for every gateway query.
     */
    private final XapRequest<GateWayStatus> gateWayStatusFlow = SurveyCommandManager.INSTANCE.getDlsCommands().queryGateWayStatus();

    public final void fetchGateWayStatus() {
        try {
            GateWayStatus gateWayStatus = (GateWayStatus) UtilsKt.requestToHead(this.gateWayStatusFlow, SurveyDeviceStore.INSTANCE.getDevice().getDeviceId(), 600L, 3);
            if (gateWayStatus != null) {
                SurveyDeviceStore.INSTANCE.getDevice().getGateWayStatus().setResult(gateWayStatus);
                return;
            }
            // A null reply is turned into an exception so that it reaches the generic catch and is
            // printed, while auth failures and command timeouts are dropped without any output.
            throw new Exception("gateWayStatus is null");
        } catch (DeviceAuthFailException | CommandTimeoutException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchBottomRadarStatus() {
        try {
            BottomRadarStatus bottomRadarStatus = (BottomRadarStatus) UtilsKt.requestToRouter(F8Api.BottomRadarDefaults.getBottomRadarStatus(SurveyCommandManager.INSTANCE.getF8Command(), null, 1, null), SurveyDeviceStore.INSTANCE.getDevice().getDeviceId(), 600L, 3);
            if (bottomRadarStatus != null) {
                SurveyDeviceStore.INSTANCE.getDevice().getBottomRadarStatus().setData(bottomRadarStatus);
                return;
            }
            throw new Exception("bottomRadarStatus is null");
        } catch (DeviceAuthFailException | CommandTimeoutException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startPolling() {
        BackgroundTask<String, ?> backgroundTask = this.pollingTask;
        boolean running = false;
        // A task that is null or not running is replaced, and a running one is kept, so repeated
        // calls start at most one loop.
        if (backgroundTask != null && backgroundTask.isRunning()) {
            running = true;
        }
        if (!running) {
            this.pollingTask = new PollingTask().start();
        }
    }

    public final void stopPolling() {
        BackgroundTask<String, ?> backgroundTask = this.pollingTask;
        if (backgroundTask != null) {
            // The field keeps the cancelled task, and startPolling checks its isRunning to decide
            // whether to start a fresh one.
            backgroundTask.cancel();
        }
    }

    public static final boolean isSessionActive() {
        return sessionActive;
    }

    public final class PollingTask extends BackgroundTask<String, Unit> {
        public PollingTask() {
        }

        @Override
        public Unit compute() {
            pollLoop();
            return Unit.INSTANCE;
        }

        // Waits for a session, then polls radar and gateway status while it is connected
        public void pollLoop() {
            try {
                SurveyDevice device = SurveyDeviceStore.INSTANCE.getDevice();
                while (true) {
                    // The session is looked up only here; once one exists, the inner loop keeps
                    // using that object and never looks it up again.
                    Session currentSession = SessionManager.INSTANCE.getCurrentSession();
                    if (currentSession != null) {
                        // While connected, the two fetches run back to back with no pause between
                        // rounds; only the idle branches sleep.
                        while (isRunning()) {
                            if (SurveyStatusPoller.Companion.isActive()) {
                                Thread.sleep(200);
                            } else if (!currentSession.isConnected()) {
                                Thread.sleep(200);
                            } else {
                                SurveyStatusPoller.this.fetchBottomRadarStatus();
                                SurveyStatusPoller.this.fetchGateWayStatus();
                            }
                        }
                        // Once the task stops running, the method returns rather than waiting for
                        // another session.
                        return;
                    }
                    // Without a session the device is marked offline again every second until one
                    // appears.
                    device.getDeviceLinkStatus().offline();
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final boolean isActive() {
            return SurveyStatusPoller.isSessionActive();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
