/*
 * Holds five int mode and status codes with a timestamp; mode and code have setters but no
 * getters, so they are read through the public fields.
 */
package app.uav.telemetry.state;

import app.survey.device.TimestampedBase;

public final class ModeState extends TimestampedBase {
    public int mode;
    public int status;
    public int phase;
    public int level;
    public int code;

    public final int getPhase() { return this.phase; }

    public final int getStatus() { return this.status; }

    public final int getLevel() { return this.level; }

    public final void setPhase(int i) { this.phase = i; }

    public final void setMode(int i) { this.mode = i; }

    public final void setStatus(int i) { this.status = i; }

    public final void setLevel(int i) { this.level = i; }

    public final void setCode(int i) { this.code = i; }
}
