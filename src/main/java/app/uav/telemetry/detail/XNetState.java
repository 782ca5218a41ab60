/*
 * Holds the latest XNet system status as plain fields, written by UavStatusMapper.updateXNet and
 * stamped with the local receive time.
 */
package app.uav.telemetry.detail;

import app.survey.device.TimestampedBase;

public final class XNetState extends TimestampedBase {
    public long version;
    public long sysTime;
    public int platform;
    /**
     * cpu, cpuTemp and memory hold the message value divided by 10 and truncated, for example 457
     * stored as 45.
     */
    public int cpu;
    public int cpuTemp;
    public int memory;

    public final void setCpu(int v) { this.cpu = v; }

    public final void setCpuTemp(int v) { this.cpuTemp = v; }

    public final void setMemory(int v) { this.memory = v; }

    public final void setPlatform(int v) { this.platform = v; }

    public final void setSysTime(long v) { this.sysTime = v; }

    public final void setVersion(long v) { this.version = v; }
}
