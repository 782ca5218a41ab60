/*
 * Five int counters that share one timestamp; only tertiary can be read back through a getter, and
 * the others are read from the public fields.
 */
package app.uav.telemetry.state;

import app.survey.device.TimestampedBase;

public final class CounterSet extends TimestampedBase {
    public int primary;
    public int secondary;
    public int tertiary;
    public int quaternary;
    public int quinary;

    public final int getTertiary() { return this.tertiary; }

    public final void setTertiary(int i) { this.tertiary = i; }

    public final void setQuaternary(int i) { this.quaternary = i; }

    public final void setSecondary(int i) { this.secondary = i; }

    public final void setQuinary(int i) { this.quinary = i; }

    public final void setPrimary(int i) { this.primary = i; }
}
