/*
 * Runs a background SingleTask that repeatedly rebuilds a local copy of the device manager's
 * device list and passes each device to a UavDataLooper2 session check, with a 50 ms pause between
 * passes. start replaces and cancels any earlier task and raises looping; stop cancels the task
 * and clears looping, and either ends the loop at its next condition check. The static accessors
 * take the instance explicitly, and the inner task reaches the outer state through them. LooperLog
 * output depends on the static running flag.
 */
package app.device.manager;

import com.ralranix.support.executor.SingleTask;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.resource.ServiceRegistry;
import app.telemetry.vehicle.UavDataLooper2;
import app.util5.Logger;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DeviceDataLooper {
    /**
     * Shared logger; the null argument selects the marker constructor, which only delegates to the
     * no-argument one.
     */
    public static final DeviceDataLooper.LooperLog log = new LooperLog(null);
    public SingleTask<?> task;
    /**
     * Static, so it applies to every DeviceDataLooper; it gates only LooperLog output, not the
     * loop.
     */
    public static boolean running = true;
    public boolean looping;
    /**
     * The task clears and refills this list on every pass and holds its monitor while doing so, so
     * any other reader must synchronize on it to avoid seeing the list half rebuilt.
     */
    public final ArrayList<DeviceProfile> devices = new ArrayList();
    public static String tag = "DeviceDataLooper";
    public final UavDataLooper2 pusher = new UavDataLooper2();

    public DeviceDataLooper() {
    }

    public static final boolean isLooping(DeviceDataLooper self) {
        return self.looping;
    }


    public static final boolean isRunning() {
        return running;
    }

    public static final ArrayList<DeviceProfile> getDevices(DeviceDataLooper self) {
        return self.devices;
    }

    public static final String getTag() {
        return tag;
    }

    public static final UavDataLooper2 getPusher(DeviceDataLooper self) {
        return self.pusher;
    }

    /**
     * Cancels the earlier task, which shares the device list, and creates a new one. The loop runs
     * only while the task is active and looping is true.
     */
    public final void start() {
        if (this.task != null) {
            this.task.cancel();
        }
        this.task = (SingleTask)(new DeviceDataLooper.DataUpdateTask());
        SingleTask current = this.task;
        // Set before the task starts: its loop may run its first check before start() returns.
        this.looping = true;
        if (current != null) {
            current.start();
        }
    }

    /**
     * With no task running, only the looping flag changes.
     */
    public final void stop() {
        SingleTask current = this.task;
        if (current != null) {
            current.cancel();
        }

        this.task = null;
        this.looping = false;
    }

    /**
     * Writes debug lines under the class tag, but only while the static running flag is true.
     */
    public static final class LooperLog {
        public static final void logMessage(DeviceDataLooper.LooperLog self, String msg) {
            self.log(msg);
        }

        public final boolean isLogEnabled() {
            return DeviceDataLooper.isRunning();
        }

        public final String getTag() {
            return DeviceDataLooper.getTag();
        }

        public final void log(String msg) {
            if (this.isLogEnabled()) {
                Logger.instance.logLongDebug(this.getTag(), msg);
            }

        }

        public LooperLog() {
        }

        public LooperLog(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class DataUpdateTask extends SingleTask {
        @Override
        public Object execute3() throws InterruptedException {
            this.loop();
            return Unit.INSTANCE;
        }

        public void loop() throws InterruptedException {
            // Poll every known device roughly every 50 ms until the task or the looper stops
            while(!this.isCancelled() && DeviceDataLooper.isLooping(DeviceDataLooper.this)) {
                // The monitor is held across the rebuild and the iteration and released before the
                // sleep, so other threads can take it between passes.
                synchronized (DeviceDataLooper.getDevices(DeviceDataLooper.this)) {
                this.refreshDevices();

                try {
                    for (DeviceProfile superXDevice : DeviceDataLooper.getDevices(DeviceDataLooper.this)) {
                        UavDataLooper2 pusher = DeviceDataLooper.getPusher(DeviceDataLooper.this);
                        Intrinsics.checkNotNullExpressionValue(superXDevice, "superXDevice");
                        pusher.checkSession(superXDevice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }

                // An InterruptedException here leaves loop() and execute3, so the "over" log line
                // is not written.
                this.sleepFor(50L);
            }

            DeviceDataLooper.LooperLog.logMessage(DeviceDataLooper.log, "data update thread over");
        }

        public final void sleepFor(long ms) throws InterruptedException {
            Thread.sleep(ms);
        }

        public final void refreshDevices() {
            // The list is rebuilt on every pass, so a device removed from the manager drops out on
            // the next pass.
            DeviceDataLooper.getDevices(DeviceDataLooper.this).clear();
            for (DeviceProfile device : ServiceRegistry.instance.getDeviceManager().getAll()) {
                DeviceDataLooper.getDevices(DeviceDataLooper.this).add(device);
            }

        }

        public DataUpdateTask() {
        }
    }
}
