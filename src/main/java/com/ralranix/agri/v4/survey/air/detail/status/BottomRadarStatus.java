/*
 * Keeps the latest bottom-radar reading for display: four-slot speed, angle and distance arrays, a
 * peak value and a 16-byte block. It is filled either field by field or all at once from the
 * protocol model through setData, which also refreshes the inherited update time.
 */
package com.ralranix.agri.v4.survey.air.detail.status;

import kotlin.jvm.internal.Intrinsics;

public final class BottomRadarStatus extends ModuleStatus {
    private byte[] speed = new byte[4];

    private byte[] angle = new byte[4];

    private int[] distance = new int[4];

    private float peakValue;

    private byte[] rev = new byte[16];

    public final byte[] getAngle() {
        return this.angle;
    }

    public final int[] getDistance() {
        return this.distance;
    }

    public final float getPeakValue() {
        return this.peakValue;
    }

    public final byte[] getRev() {
        return this.rev;
    }

    public final byte[] getSpeed() {
        return this.speed;
    }

    public final void setAngle(byte[] angle) {
        Intrinsics.checkNotNullParameter(angle, "<set-?>");
        this.angle = angle;
    }

    /**
     * Copies speed, angle and distance with clone, so later changes to the protocol object's
     * arrays do not reach them, but stores rev as the same array. updateTime runs last, so the
     * timestamp follows a complete set of fields.
     */
    public final void setData(com.ralranix.agri.v4.survey.air.session.protocol.f8.model.BottomRadarStatus radarStatus) {
        Intrinsics.checkNotNullParameter(radarStatus, "radarStatus");
        byte[] speedCopy = radarStatus.getSpeed().clone();
        this.speed = speedCopy;
        byte[] angleCopy = radarStatus.getAngle().clone();
        this.angle = angleCopy;
        int[] distanceCopy = radarStatus.getDistance().clone();
        this.distance = distanceCopy;
        this.peakValue = radarStatus.getPeakValue();
        this.rev = radarStatus.getRev();
        updateTime();
    }

    public final void setDistance(int[] distance) {
        Intrinsics.checkNotNullParameter(distance, "<set-?>");
        this.distance = distance;
    }

    public final void setPeakValue(float peakValue) {
        this.peakValue = peakValue;
    }

    public final void setRev(byte[] rev) {
        Intrinsics.checkNotNullParameter(rev, "<set-?>");
        this.rev = rev;
    }

    /**
     * Like the other array setters, this keeps the caller's array itself, so its length need not
     * stay at the default of four.
     */
    public final void setSpeed(byte[] speed) {
        Intrinsics.checkNotNullParameter(speed, "<set-?>");
        this.speed = speed;
    }
}
