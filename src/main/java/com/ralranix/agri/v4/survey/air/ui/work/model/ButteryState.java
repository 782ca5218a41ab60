/*
 * Holds one snapshot of battery readings and turns its version code into a model name.
 * setButteryStateReply overwrites every reading from a BatteryStatus reply at once, while the
 * single setters change one field each. updateAt changes only through setUpdateAt, never through a
 * reply. getModelString depends only on version, so it reflects the latest reply or setVersion
 * call.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.session.protocol.f8.model.BatteryStatus;

import app.util5.HexUtils;

public final class ButteryState {
    private int batteryType;
    /**
     * These default arrays hold 4 temperatures and 16 cell voltages until a reply or a setter
     * replaces them. After that, the length follows whatever array was stored.
     */
    private int[] cellTemps = new int[4];
    private int[] cellVoltage = new int[16];
    private int current;
    private int cycleTimes;
    private long designCapacity;
    private int moduleStatus;
    private int mosTemp;
    private int overDsgCount;
    private int pcbTemp;
    private long realCapacity;
    private int remainTime;
    private int soc;
    private long status;
    private long updateAt;
    private int version;
    private int voltage;

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final int getModuleStatus() {
        return this.moduleStatus;
    }

    public final void setModuleStatus(int moduleStatus) {
        this.moduleStatus = moduleStatus;
    }

    public final int getVoltage() {
        return this.voltage;
    }

    public final void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public final int getCurrent() {
        return this.current;
    }

    public final void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's readings.
     */
    public final int[] getCellVoltage() {
        return this.cellVoltage;
    }

    public final void setCellVoltage(int[] cellVoltage) {
        this.cellVoltage = cellVoltage;
    }

    public final int getCycleTimes() {
        return this.cycleTimes;
    }

    public final void setCycleTimes(int cycleTimes) {
        this.cycleTimes = cycleTimes;
    }

    public final long getDesignCapacity() {
        return this.designCapacity;
    }

    public final void setDesignCapacity(long designCapacity) {
        this.designCapacity = designCapacity;
    }

    public final long getRealCapacity() {
        return this.realCapacity;
    }

    public final void setRealCapacity(long realCapacity) {
        this.realCapacity = realCapacity;
    }

    public final int getRemainTime() {
        return this.remainTime;
    }

    public final void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public final long getStatus() {
        return this.status;
    }

    public final void setStatus(long status) {
        this.status = status;
    }

    public final int getSoc() {
        return this.soc;
    }

    public final void setSoc(int soc) {
        this.soc = soc;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final int getBatteryType() {
        return this.batteryType;
    }

    public final void setBatteryType(int batteryType) {
        this.batteryType = batteryType;
    }

    public final int getPcbTemp() {
        return this.pcbTemp;
    }

    public final void setPcbTemp(int pcbTemp) {
        this.pcbTemp = pcbTemp;
    }

    public final int getMosTemp() {
        return this.mosTemp;
    }

    public final void setMosTemp(int mosTemp) {
        this.mosTemp = mosTemp;
    }

    public final int getOverDsgCount() {
        return this.overDsgCount;
    }

    public final void setOverDsgCount(int overDsgCount) {
        this.overDsgCount = overDsgCount;
    }

    /**
     * Returns the stored array itself, so writing into it changes this object's readings.
     */
    public final int[] getCellTemps() {
        return this.cellTemps;
    }

    public final void setCellTemps(int[] cellTemps) {
        this.cellTemps = cellTemps;
    }

    /**
     * Overwrites all sixteen readings from data in one call and leaves updateAt unchanged. The two
     * arrays become whatever references the getters return, so their lengths follow the reply
     * rather than the defaults. A null data throws NullPointerException at the first getter,
     * before any field changes.
     */
    public final void setButteryStateReply(BatteryStatus data) {
        this.moduleStatus = data.getModuleStatus();
        this.batteryType = data.getBatteryType();
        this.voltage = data.getVoltage();
        this.version = data.getVersion();
        this.remainTime = data.getRemainTime();
        this.designCapacity = data.getDesignCapacity();
        this.realCapacity = data.getRealCapacity();
        this.status = data.getStatus();
        this.current = data.getCurrent();
        this.cellVoltage = data.getCellVoltage();
        this.soc = data.getSoc();
        this.cycleTimes = data.getCycleTimes();
        this.cellTemps = data.getCellTemps();
        this.pcbTemp = data.getPcbTemp();
        this.mosTemp = data.getMosTemp();
        this.overDsgCount = data.getOverDsgCount();
    }

    /**
     * Maps each known version code to a fixed model name through nested inequality tests: 1537
     * gives B6360, 3073 gives B12710, 3074 gives B12440, 3075 gives B12620, 3076 gives B12800,
     * 3091 gives B12620Q, 3092 gives B12800Q and 3429 gives B13860S. For example, 3091 passes the
     * first five tests and returns B12620Q at the sixth. Any other code, including the initial 0,
     * returns "(Unknown" followed by the text HexUtils.toHexStringWithPrefix makes from the code.
     */
    public final String getModelString() {
        int version = this.version;
        if (version != 1537) {
            if (version != 3073) {
                if (version != 3074) {
                    if (version != 3075) {
                        if (version != 3076) {
                            if (version != 3091) {
                                if (version != 3092) {
                                    if (version == 3429) {
                                        return "B13860S";
                                    }
                                    return "(Unknown" + HexUtils.toHexStringWithPrefix(this.version) + ")";
                                }
                                return "B12800Q";
                            }
                            return "B12620Q";
                        }
                        return "B12800";
                    }
                    return "B12620";
                }
                return "B12440";
            }
            return "B12710";
        }
        return "B6360";
    }
}
