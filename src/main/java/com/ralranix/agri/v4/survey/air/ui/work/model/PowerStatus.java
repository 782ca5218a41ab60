/*
 * Stores power readings: four int motor codes plus per-motor arrays of speed, version, output
 * current, CPU temperature, MOS board temperature and status. setPowerStatus takes every value
 * from an FcPowerStatus and then calls updateTime(). The individual setters change one field
 * without that call. Arrays are stored and returned by reference, with no copying in either
 * direction.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.FcPowerStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PowerStatus extends ModuleStatus {

    private int motorMode;
    private int motorState;
    private int motorWorkState;
    private int motorStatusBit;
    /**
     * Each array starts with eight zero elements. After setPowerStatus or a setter, its length is
     * whatever the source supplied, so readers should use the array's length rather than assume
     * eight.
     */
    private int[] speed = new int[8];
    private short[] version = new short[8];
    private short[] outputCurr = new short[8];
    private short[] cpuTemp = new short[8];
    private short[] mosBoardTemp = new short[8];
    private short[] status = new short[8];


    public final short[] getCpuTemp() {
        return this.cpuTemp;
    }

    public final short[] getMosBoardTemp() {
        return this.mosBoardTemp;
    }

    public final int getMotorMode() {
        return this.motorMode;
    }

    public final int getMotorState() {
        return this.motorState;
    }

    public final int getMotorStatusBit() {
        return this.motorStatusBit;
    }

    public final int getMotorWorkState() {
        return this.motorWorkState;
    }

    public final short[] getOutputCurr() {
        return this.outputCurr;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's state.
     */
    public final int[] getSpeed() {
        return this.speed;
    }

    public final short[] getStatus() {
        return this.status;
    }

    public final short[] getVersion() {
        return this.version;
    }

    public final void setCpuTemp(short[] cpuTemp) {
        Intrinsics.checkNotNullParameter(cpuTemp, "<set-?>");
        this.cpuTemp = cpuTemp;
    }

    public final void setMosBoardTemp(short[] mosBoardTemp) {
        Intrinsics.checkNotNullParameter(mosBoardTemp, "<set-?>");
        this.mosBoardTemp = mosBoardTemp;
    }

    public final void setMotorMode(int motorMode) {
        this.motorMode = motorMode;
    }

    public final void setMotorState(int motorState) {
        this.motorState = motorState;
    }

    public final void setMotorStatusBit(int motorStatusBit) {
        this.motorStatusBit = motorStatusBit;
    }

    public final void setMotorWorkState(int motorWorkState) {
        this.motorWorkState = motorWorkState;
    }

    public final void setOutputCurr(short[] outputCurr) {
        Intrinsics.checkNotNullParameter(outputCurr, "<set-?>");
        this.outputCurr = outputCurr;
    }

    /**
     * A null argument throws before any field changes.
     */
    public final void setPowerStatus(FcPowerStatus fcPowerStatus) {
        Intrinsics.checkNotNullParameter(fcPowerStatus, "data");
        this.motorMode = fcPowerStatus.getMotorMode();
        this.motorState = fcPowerStatus.getMotorState();
        this.motorWorkState = fcPowerStatus.getMotorWorkState();
        this.motorStatusBit = fcPowerStatus.getMotorStatusBit();
        // The arrays from the FcPowerStatus getters are stored without copying here.
        this.speed = fcPowerStatus.getSpeed();
        this.version = fcPowerStatus.getVersion();
        this.outputCurr = fcPowerStatus.getOutputCurr();
        this.cpuTemp = fcPowerStatus.getCpuTemp();
        this.mosBoardTemp = fcPowerStatus.getMosBoardTemp();
        this.status = fcPowerStatus.getStatus();
        // updateTime() runs only after all ten fields are assigned.
        updateTime();
    }

    public final void setSpeed(int[] speed) {
        Intrinsics.checkNotNullParameter(speed, "<set-?>");
        this.speed = speed;
    }

    public final void setStatus(short[] status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.status = status;
    }

    public final void setVersion(short[] version) {
        Intrinsics.checkNotNullParameter(version, "<set-?>");
        this.version = version;
    }
}
