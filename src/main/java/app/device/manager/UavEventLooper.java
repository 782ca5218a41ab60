/*
 * Runs a background task that repeatedly checks each UAV profile through one DeviceStatusChecker.
 * start creates a task and starts it, and stop cancels the most recent one. On each pass the task
 * refills the devices list with the device manager's UAVs. While a session is connected it checks
 * them and waits a second; otherwise it waits 100 ms and tries again.
 */
package app.device.manager;

import com.ralranix.support.executor.SingleTask;

import app.resource.ServiceRegistry;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.uav.device.state.DeviceStatusChecker;
import f.n.j.transport.Session;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class UavEventLooper {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public static boolean loopEnabled = true;
    public static String loopTag = "UavEventLooperTask";
    public final ArrayList<DeviceProfile> devices = new ArrayList<>();
    public DeviceStatusChecker deviceProcessor = new DeviceStatusChecker();
    public SingleTask<?> task;

    public final void start() {
        LooperTask looperTask = new LooperTask();
        // Each call makes a new task and overwrites this field, so stop cancels only the last one
        // started.
        this.task = looperTask;
        if (looperTask != null) {
            looperTask.start();
        }
    }

    public final void stop() {
        SingleTask<?> singleTask = this.task;
        if (singleTask != null) {
            singleTask.cancel();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class LooperTask extends SingleTask {
        public LooperTask() {
            super();
        }

        @Override
        public Object execute3() throws InterruptedException {
            runLoop();
            return Unit.INSTANCE;
        }

        // Checks every known UAV once per second while a session is connected
        public void runLoop() throws InterruptedException {
            while (isRunning()) {
                // The session is fetched again on each pass, so a session opened or replaced later
                // is picked up.
                Session session = ServiceRegistry.getSessionManager().getSession();
                // The list is refreshed before the connection test, so it is current even on
                // passes that check nothing.
                refreshDevices();
                if (session != null) {
                    if (session.isConnected()) {
                        for (DeviceProfile uav : UavEventLooper.this.devices) {
                            // A check that throws is printed and the loop moves on to the next
                            // UAV, so one failing device does not end the task.
                            try {
                                UavEventLooper.this.deviceProcessor.checkDevice(uav);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        sleepMillis(1000);
                    } else {
                        sleepMillis(100);
                    }
                } else {
                    sleepMillis(100);
                }
            }
        }

        public final void sleepMillis(long millis) throws InterruptedException {
            Thread.sleep(millis);
        }

        public final void refreshDevices() {
            // The list is emptied and rebuilt, so a UAV removed from the device manager drops out
            // on the next pass.
            UavEventLooper.this.devices.clear();
            for (DeviceProfile uav : ServiceRegistry.getDeviceManager().getAll()) {
                // Profiles that are not UAVs, such as ACS2 poles, are skipped.
                if (!(uav instanceof Uav)) {
                    uav = null;
                }
                if (uav != null) {
                    UavEventLooper.this.devices.add(uav);
                }
            }
        }
    }
}
