/*
 * Snapshot of a device's system report. applyEvent copies one status message into the fields and
 * restamps it, and the predicates classify sysStatus against fixed codes.
 */
package xnet.device.state;

import app.update.xnet.model.XNetStatus2;
import kotlin.jvm.internal.Intrinsics;

public final class XNetState extends TimestampedState {

    public long version;
    public long sysTime;
    public int platform;
    public int cpu;
    public int cpuTemp;
    public int memory;
    public long sysStatus;
    public long storage;

    public final long getSysStatus() {
        return this.sysStatus;
    }

    public final long getVersion() {
        return this.version;
    }

    /**
     * Alert covers exactly 3003 and 3006.
     */
    public final boolean isSysStatusAlert() {
        return this.isSysStatus3003() || this.isSysStatus3006();
    }

    public final boolean isSysStatus3003() {
        return this.sysStatus == 3003L;
    }


    public final boolean isSysStatus3002() {
        return this.sysStatus == 3002L;
    }

    public final boolean isSysStatus3006() {
        return this.sysStatus == 3006L;
    }

    /**
     * Normal means 101 through 3004 inclusive, except 3003. So 3002 and 3004 are normal, while
     * 3006, 100 and the 0 left by reset are not.
     */
    public final boolean isSysStatusNormal() {
        long status = this.sysStatus;
        return 101L <= status && status <= 3004L && status != 3003L;
    }

    /**
     * Zeroes the readings but keeps version and the timestamp.
     */
    public final void reset() {
        this.sysTime = 0L;
        this.platform = 0;
        this.cpu = 0;
        this.cpuTemp = 0;
        this.memory = 0;
        this.sysStatus = 0L;
        this.storage = 0L;
    }

    /**
     * All eight fields, version included, are overwritten, and the state is restamped.
     */
    public final void applyEvent(XNetStatus2 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.version = it.getVersion();
        this.sysTime = it.getSysTime();
        this.platform = it.getCpuCount();
        this.cpu = it.getCpu();
        this.cpuTemp = it.getMemory();
        this.memory = it.getStorage();
        this.sysStatus = it.getSysStatus();
        this.storage = it.getUptime();
        this.updateTimestamp();
    }

    @Override
    public String toString() {
        return "XNetState(version=" + this.version + ", systime=" + this.sysTime + ", platform=" + this.platform + ", cpu=" + this.cpu + ", cpuTemp=" + this.cpuTemp + ", memory=" + this.memory + ", sysStatus=" + this.sysStatus + ", storage=" + this.storage + ")";
    }
}
