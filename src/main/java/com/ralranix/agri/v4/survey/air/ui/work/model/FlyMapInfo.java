/*
 * Tracks the identity, version strings and state codes reported for a module, as a ModuleStatus
 * subclass with a reset flag. setFlyMapInfo copies a protocol-layer object of the same simple
 * name, calls the inherited updateTime and clears the flag. reset restores the declared initial
 * values and sets the flag. isReset and isNoReset always return opposite answers.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;

public final class FlyMapInfo extends ModuleStatus {
    private String sn = "";
    private String flymapversion = "";
    private String cameraversion = "";
    private String algorithmversion = "";
    /**
     * setFlyMapInfo does not fill HWversion; only setHWversion and reset change it, so it keeps
     * its value across a fresh protocol copy.
     */
    private String HWversion = "";
    private int xnetstate;
    private int camerastate;
    private int algorithmState;
    private int flymapinstallstate;
    /**
     * Starts false, so a new instance reports isNoReset as true before any data arrives.
     */
    private boolean isReset;

    public final int getAlgorithmState() {
        return this.algorithmState;
    }

    public final String getAlgorithmversion() {
        return this.algorithmversion;
    }

    public final int getCamerastate() {
        return this.camerastate;
    }

    public final String getCameraversion() {
        return this.cameraversion;
    }

    public final int getFlymapinstallstate() {
        return this.flymapinstallstate;
    }

    public final String getFlymapversion() {
        return this.flymapversion;
    }

    public final String getHWversion() {
        return this.HWversion;
    }

    public final String getSn() {
        return this.sn;
    }

    public final int getXnetstate() {
        return this.xnetstate;
    }

    public final boolean isNoReset() {
        return !this.isReset;
    }

    public final boolean isReset() {
        return this.isReset;
    }

    /**
     * Restores every field to its declared starting value and sets the flag to true; updateTime is
     * not called here.
     */
    public final void reset() {
        this.isReset = true;
        this.sn = "";
        this.flymapversion = "";
        this.cameraversion = "";
        this.algorithmversion = "";
        this.HWversion = "";
        this.xnetstate = 0;
        this.camerastate = 0;
        this.algorithmState = 0;
        this.flymapinstallstate = 0;
    }

    public final void setAlgorithmState(int algorithmState) {
        this.algorithmState = algorithmState;
    }

    public final void setAlgorithmversion(String algorithmversion) {
        this.algorithmversion = algorithmversion;
    }

    public final void setCamerastate(int camerastate) {
        this.camerastate = camerastate;
    }

    public final void setCameraversion(String cameraversion) {
        this.cameraversion = cameraversion;
    }

    /**
     * The protocol class is fully qualified because its simple name clashes with this class.
     * Copies eight fields, everything except HWversion; the state getter is spelled
     * getAlgorithmstate. A null argument throws before sn is written.
     */
    public final void setFlyMapInfo(com.ralranix.agri.v4.survey.air.session.protocol.flymap.model.FlyMapInfo flyMapInfo) {
        this.sn = flyMapInfo.getSn();
        this.flymapversion = flyMapInfo.getFlymapversion();
        this.cameraversion = flyMapInfo.getCameraversion();
        this.algorithmversion = flyMapInfo.getAlgorithmversion();
        this.xnetstate = flyMapInfo.getXnetstate();
        this.camerastate = flyMapInfo.getCamerastate();
        this.algorithmState = flyMapInfo.getAlgorithmstate();
        this.flymapinstallstate = flyMapInfo.getFlymapinstallstate();
        updateTime();
        // The flag is cleared only after all fields and updateTime, so isReset stays true if any
        // earlier step throws.
        this.isReset = false;
    }

    public final void setFlymapinstallstate(int flymapinstallstate) {
        this.flymapinstallstate = flymapinstallstate;
    }

    public final void setFlymapversion(String flymapversion) {
        this.flymapversion = flymapversion;
    }

    public final void setHWversion(String hwVersion) {
        this.HWversion = hwVersion;
    }

    /**
     * Changes only the flag and leaves the fields as they are.
     */
    public final void setReset(boolean isReset) {
        this.isReset = isReset;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setXnetstate(int xnetstate) {
        this.xnetstate = xnetstate;
    }
}
