/*
 * Keeps the latest gateway network readings: country and network codes, signal quality, network
 * mode and status. setResult copies them from the protocol's own GateWayStatus model, which shares
 * this simple name and so appears by its full name, and then refreshes the inherited update time.
 */
package com.ralranix.agri.v4.survey.air.detail.status;

import kotlin.jvm.internal.Intrinsics;

public final class GateWayStatus extends ModuleStatus {
    private int CSQ;
    private int mcc;
    private int mnc;
    private int netMode;
    private int netStatus;

    public final int getMcc() {
        return this.mcc;
    }

    public final int getCSQ() {
        return this.CSQ;
    }

    public final int getNetMode() {
        return this.netMode;
    }

    public final int getNetStatus() {
        return this.netStatus;
    }

    public final int getMnc() {
        return this.mnc;
    }

    public final void setCSQ(int csq) {
        this.CSQ = csq;
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public final void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public final void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }

    /**
     * Copies all five fields before calling updateTime, so the timestamp marks a full refresh. A
     * null result is rejected by Intrinsics before any field changes.
     */
    public final void setResult(com.ralranix.session.protocol.dls.model.GateWayStatus result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.mcc = result.getMcc();
        this.mnc = result.getMnc();
        this.CSQ = result.getCSQ();
        this.netMode = result.getNetMode();
        this.netStatus = result.getNetStatus();
        updateTime();
    }

    @Override
    public String toString() {
        return "GateWayStatus(mcc=" + this.mcc + ", mnc=" + this.mnc + ", CSQ=" + this.CSQ + ", netMode=" + this.netMode + ", netStatus=" + this.netStatus + ")";
    }
}
