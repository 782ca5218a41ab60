/*
 * Runs device checks from a background task while a session is connected. start creates a LoopTask
 * only when no worker is running. Each connected pass hands the device read at startup to the
 * shared SurveyDeviceUpdater, then waits 500 ms; without a connection, a pass waits 800 ms. The
 * static runFlag pauses checking without ending the task, and stop requests cancellation.
 */
package app.survey.work;

import com.ralranix.agri.v4.survey.air.session.SessionManager;
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice;

import app.module.registry.SurveyDeviceStore;
import app.task.BackgroundTask;
import f.n.j.transport.Session;

import kotlin.Unit;

public final class FcLooper {
    public static final Companion Companion = new Companion();
    // While set, the loop idles instead of polling the device.
    public static boolean runFlag = false;
    /**
     * One updater per looper, reused on every pass, so the same checker instances see every
     * refresh.
     */
    public final SurveyDeviceUpdater updater = new SurveyDeviceUpdater();
    public BackgroundTask<String, ?> worker;

    public static final class Companion {
        public Companion() {
        }

        public final boolean isRunning() {
            return FcLooper.isRunning();
        }
    }

    public final class LoopTask extends BackgroundTask<String, Object> {
        public LoopTask() {
        }

        public void runLoop() {
            try {
                // The device is read once, so later device replacements are not seen by this
                // loop. The session is looked up again on every pass.
                SurveyDevice device = SurveyDeviceStore.INSTANCE.getDevice();
                Session session = null;
                // Loops while the task reports running. runFlag only decides whether a pass idles.
                while (isRunning()) {
                    if (FcLooper.Companion.isRunning()) {
                        Thread.sleep(200);
                    } else {
                        Session currentSession = SessionManager.INSTANCE.getCurrentSession();
                        // Falls back to the last session seen. Before any session appears, the
                        // pass restarts at once without sleeping, so past this point session is
                        // never null.
                        if (currentSession != null) {
                            session = currentSession;
                        } else if (session == null) {
                            continue;
                        }
                        if (session.isConnected()) {
                            // An exception from any checker is printed, and the loop carries on
                            // with the next pass.
                            try {
                                access$getUpdater(FcLooper.this).refresh(device);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Thread.sleep(500);
                        } else {
                            Thread.sleep(800);
                        }
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt or any other exception ends the loop, and compute then returns.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Object compute() {
            runLoop();
            return Unit.INSTANCE;
        }
    }

    public static final SurveyDeviceUpdater access$getUpdater(FcLooper fcLooper) {
        return fcLooper.updater;
    }

    public static final boolean isRunning() {
        return runFlag;
    }

    /**
     * Repeated calls while a worker is running do nothing.
     */
    public final void start() {
        BackgroundTask<String, ?> backgroundTask = this.worker;
        if (!(backgroundTask != null && backgroundTask.isRunning())) {
            this.worker = new LoopTask().start();
        }
    }

    public final void stop() {
        BackgroundTask<String, ?> backgroundTask = this.worker;
        if (backgroundTask != null) {
            backgroundTask.cancel();
        }
    }
}
