/*
 * Keeps two slots of steer readings (temperature, current, angle, voltage and state) as five
 * parallel int arrays indexed by the same slot. setSteerStatus writes one message into one slot
 * across all five arrays, then calls updateTime. The array setters swap whole arrays without
 * calling it.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.session.protocol.f8.model.F8SteerStatus;

public final class SteerStatus extends ModuleStatus {
    private int[] angles = new int[2];
    private int[] currents = new int[2];
    private int[] statees = new int[2];
    private int[] temps = new int[2];
    private int[] voltages = new int[2];

    public final int[] getAngles() {
        return this.angles;
    }

    public final int[] getCurrents() {
        return this.currents;
    }

    public final int[] getStatees() {
        return this.statees;
    }

    public final int[] getTemps() {
        return this.temps;
    }

    public final int[] getVoltages() {
        return this.voltages;
    }

    /**
     * Stores the caller's array itself, so later setSteerStatus writes also show up in the
     * caller's array.
     */
    public final void setAngles(int[] angles) {
        this.angles = angles;
    }

    public final void setCurrents(int[] currents) {
        this.currents = currents;
    }

    public final void setStatees(int[] statees) {
        this.statees = statees;
    }

    /**
     * index must be valid for all five arrays, which means 0 or 1 with the default length-2
     * arrays. For example, index 1 updates only the second element of each array and leaves slot 0
     * untouched. An out-of-range index throws ArrayIndexOutOfBoundsException, and if the arrays
     * were replaced with different lengths, writes made before the failing one remain.
     */
    public final void setSteerStatus(F8SteerStatus f8SteerStatus, int index) {
        this.temps[index] = f8SteerStatus.getTemp();
        this.currents[index] = f8SteerStatus.getCurrent();
        this.angles[index] = f8SteerStatus.getAngle();
        this.voltages[index] = f8SteerStatus.getVoltage();
        this.statees[index] = f8SteerStatus.getState();
        updateTime();
    }

    public final void setTemps(int[] temps) {
        this.temps = temps;
    }

    public final void setVoltages(int[] voltages) {
        this.voltages = voltages;
    }
}
