/*
 * Stores the latest cellular gateway readings as plain ints, written by
 * UavStatusMapper.updateGateway and stamped with the local receive time.
 */
package app.uav.telemetry.detail;

import app.survey.device.TimestampedBase;

public final class GatewayState extends TimestampedBase {
    public int mcc;
    public int mnc;
    /**
     * Filled from the message's getCSQ value with no conversion.
     */
    public int csq;
    public int netMode;
    public int netStatus;

    public final void setCsq(int v) { this.csq = v; }

    public final void setMcc(int v) { this.mcc = v; }

    public final void setMnc(int v) { this.mnc = v; }

    public final void setNetMode(int v) { this.netMode = v; }

    public final void setNetStatus(int v) { this.netStatus = v; }
}
