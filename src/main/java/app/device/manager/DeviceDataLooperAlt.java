/*
 * Polls every device known to the device manager on a background SingleTask, about every 50 ms. On
 * each pass every device goes first to RcDataLooper.loopDevice and then to
 * UavDataLooper2.pollDevice. start only overwrites the task reference. An earlier task keeps
 * running until it sees looping false, and every task of this instance reads the same looping
 * field, so stop ends them at their next check. stop also calls clearTrafficTimes on the pusher.
 * An interrupt is rethrown rather than printed, so it ends the task.
 */
package app.device.manager;

import com.ralranix.support.executor.SingleTask;

import f.n.b.c.d.o.contracts.DeviceProfile;
import app.resource.ServiceRegistry;
import app.telemetry.vehicle.UavDataLooper2;
import app.util5.Logger;
import device.status.RcDataLooper;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DeviceDataLooperAlt {
    public static final DeviceDataLooperAlt.LooperLog log = new LooperLog(null);
    public SingleTask<?> task;
    /**
     * Static, so it applies to every instance; it gates only LooperLog output.
     */
    public static boolean running = true;
    public boolean looping;
    /**
     * Cleared and refilled on every pass while the task holds its monitor; other readers must
     * synchronize on it.
     */
    public final ArrayList<DeviceProfile> devices = new ArrayList();
    /**
     * Receives each device on every pass before the pusher does.
     */
    public final RcDataLooper deviceStore = new RcDataLooper();
    public static String tag = "DeviceDataLooper";
    public final UavDataLooper2 pusher = new UavDataLooper2();

    public DeviceDataLooperAlt() {
    }

    public static final boolean isLooping(DeviceDataLooperAlt self) {
        return self.looping;
    }

    public static final boolean isRunning() {
        return running;
    }

    public static final ArrayList<DeviceProfile> getDevices(DeviceDataLooperAlt self) {
        return self.devices;
    }

    public static final RcDataLooper getDeviceStore(DeviceDataLooperAlt self) {
        return self.deviceStore;
    }

    public static final String getTag() {
        return tag;
    }

    public static final UavDataLooper2 getPusher(DeviceDataLooperAlt self) {
        return self.pusher;
    }

    public final void start() {
        // No earlier task is cancelled here, so call stop first if a previous loop must end before
        // the new one begins.
        this.task = (SingleTask)(new DeviceDataLooperAlt.DataUpdateTask());
        SingleTask current = this.task;
        // Set before the task starts: its loop may run its first check before start() returns.
        this.looping = true;
        if (current != null) {
            current.start();
        }
    }

    public final void stop() {
        SingleTask current = this.task;
        if (current != null) {
            current.cancel();
        }

        // clearTrafficTimes is called on the pusher before the looping flag is cleared.
        this.pusher.clearTrafficTimes();
        this.looping = false;
        this.task = null;
    }

    public static final class LooperLog {
        public static final void logMessage(DeviceDataLooperAlt.LooperLog self, String msg) {
            self.log(msg);
        }

        public final boolean isLogEnabled() {
            return DeviceDataLooperAlt.isRunning();
        }

        public final String getTag() {
            return DeviceDataLooperAlt.getTag();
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
            // Logged once for each task, before its first pass.
            DeviceDataLooperAlt.LooperLog.logMessage(DeviceDataLooperAlt.log, "start data looper");

            // Poll every known device roughly every 50 ms until the task or the looper stops
            while(!this.isCancelled() && DeviceDataLooperAlt.isLooping(DeviceDataLooperAlt.this)) {
                synchronized (DeviceDataLooperAlt.getDevices(DeviceDataLooperAlt.this)) {
                this.refreshDevices();

                try {
                    for (DeviceProfile superXDevice : DeviceDataLooperAlt.getDevices(DeviceDataLooperAlt.this)) {
                        RcDataLooper deviceStore = DeviceDataLooperAlt.getDeviceStore(DeviceDataLooperAlt.this);
                        Intrinsics.checkNotNullExpressionValue(superXDevice, "superXDevice");
                        // For each device, the RcDataLooper call comes before the pusher poll. An
                        // exception from either skips the remaining devices for this pass.
                        deviceStore.loopDevice(superXDevice);
                        DeviceDataLooperAlt.getPusher(DeviceDataLooperAlt.this).pollDevice(superXDevice);
                    }
                } catch (InterruptedException e) {
                    throw e;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }

                // The sleep is outside the synchronized block, so the device list is unlocked
                // while the task waits.
                this.sleepFor(50L);
            }

            DeviceDataLooperAlt.LooperLog.logMessage(DeviceDataLooperAlt.log, "data update thread over");
        }

        public final void sleepFor(long ms) throws InterruptedException {
            Thread.sleep(ms);
        }

        public final void refreshDevices() {
            // The list is rebuilt from the manager each time, so removed devices stop being polled
            // on the next pass.
            DeviceDataLooperAlt.getDevices(DeviceDataLooperAlt.this).clear();
            for (DeviceProfile device : ServiceRegistry.instance.getDeviceManager().getAll()) {
                DeviceDataLooperAlt.getDevices(DeviceDataLooperAlt.this).add(device);
            }

        }

        public DataUpdateTask() {
        }
    }
}
