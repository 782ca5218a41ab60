/*
 * Caches seven terrain and protection values as longs on a ModuleStatus. Two setData overloads
 * fill all seven fields, one from a FunctionStatus and one from a TpsStatus, and each ends with
 * updateTime(). The per-field setters change one value and do not make that call. Fields start at
 * zero and keep their last values until the next setData. toString labels each field with escaped
 * non-ASCII text and appends getUpdateAt().
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.session.protocol.tps.model.FunctionStatus;
import com.ralranix.session.protocol.tps.model.TpsStatus;

import kotlin.jvm.internal.Intrinsics;

public final class FunStatus extends ModuleStatus {

    /**
     * All seven fields default to 0 until a setData call or a setter assigns them.
     */
    private long terrainEnabled;
    private long terrainFunctions;
    private long terrainDevice;
    private long terrainUsed;
    private long terrainHeight;
    private long terrainLevel;
    private long protectEnabled;

    public final long getProtectEnabled() {
        return this.protectEnabled;
    }

    public final long getTerrainDevice() {
        return this.terrainDevice;
    }

    public final long getTerrainEnabled() {
        return this.terrainEnabled;
    }

    public final long getTerrainFunctions() {
        return this.terrainFunctions;
    }

    public final long getTerrainHeight() {
        return this.terrainHeight;
    }

    public final long getTerrainLevel() {
        return this.terrainLevel;
    }

    public final long getTerrainUsed() {
        return this.terrainUsed;
    }

    /**
     * Copies each value straight across with no range or consistency check. A null status throws
     * before any field changes, and updateTime() comes last so it follows a complete update.
     */
    public final void setData(FunctionStatus functionStatus) {
        Intrinsics.checkNotNullParameter(functionStatus, "status");
        this.terrainEnabled = functionStatus.getTerrainEnabled();
        this.terrainFunctions = functionStatus.getTerrainFunctions();
        this.terrainDevice = functionStatus.getTerrainDevice();
        this.terrainUsed = functionStatus.getTerrainUsed();
        this.terrainHeight = functionStatus.getTerrainHeight();
        this.terrainLevel = functionStatus.getTerrainLevel();
        this.protectEnabled = functionStatus.getProtectEnabled();
        updateTime();
    }

    public final void setProtectEnabled(long protectEnabled) {
        this.protectEnabled = protectEnabled;
    }

    public final void setTerrainDevice(long terrainDevice) {
        this.terrainDevice = terrainDevice;
    }

    public final void setTerrainEnabled(long terrainEnabled) {
        this.terrainEnabled = terrainEnabled;
    }

    public final void setTerrainFunctions(long terrainFunctions) {
        this.terrainFunctions = terrainFunctions;
    }

    public final void setTerrainHeight(long terrainHeight) {
        this.terrainHeight = terrainHeight;
    }

    public final void setTerrainLevel(long terrainLevel) {
        this.terrainLevel = terrainLevel;
    }

    public final void setTerrainUsed(long terrainUsed) {
        this.terrainUsed = terrainUsed;
    }

    @Override
    public String toString() {
        // A newline is embedded before the fourth field, so the string spans two lines in logs.
        // The trailing value comes from getUpdateAt() on ModuleStatus.
        return "FunStatus(\u4eff\u5730\u5f00\u5173=" + this.terrainEnabled + ", \u4eff\u5730\u529f\u80fd\u4f7f\u80fd=" + this.terrainFunctions + ", \u4eff\u5730\u8bbe\u5907\u72b6\u6001=" + this.terrainDevice + ", \n\u4eff\u5730\u4f7f\u7528\u60c5\u51b5=" + this.terrainUsed + ", \u5bf9\u5730\u9ad8\u5ea6=" + this.terrainHeight + ", \u4eff\u5730\u7b49\u7ea7=" + this.terrainLevel + ", \u907f\u969c\u5f00\u5173=" + this.protectEnabled + ",updateTime = " + getUpdateAt() + ')';
    }

    /**
     * Mirrors the FunctionStatus overload field for field and in the same order. A change to one
     * overload needs the same change in the other, or the two sources will fill this object
     * differently.
     */
    public final void setData(TpsStatus tpsStatus) {
        Intrinsics.checkNotNullParameter(tpsStatus, "status");
        this.terrainEnabled = tpsStatus.getTerrainEnabled();
        this.terrainFunctions = tpsStatus.getTerrainFunctions();
        this.terrainDevice = tpsStatus.getTerrainDevice();
        this.terrainUsed = tpsStatus.getTerrainUsed();
        this.terrainHeight = tpsStatus.getTerrainHeight();
        this.terrainLevel = tpsStatus.getTerrainLevel();
        this.protectEnabled = tpsStatus.getProtectEnabled();
        updateTime();
    }
}
