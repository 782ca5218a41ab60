/*
 * Keeps a device's traffic figures for total, used, remaining and time, fills them from one of two
 * response types, and then marks the change through the inherited updateTime. The two setData
 * overloads write different fields: the DeviceTrafficInfoBean one sets total and leaves remain
 * alone, while the Rate one sets remain and leaves total alone. The figures held can therefore
 * come from different responses. tipSurplus turns remain into a warning level.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

import com.ralranix.agri.v4.survey.air.detail.status.ModuleStatus;
import com.ralranix.agri.v4.survey.air.http.agri.bean.DeviceTrafficBean;
import com.ralranix.session.protocol.iot.api.model.DeviceTrafficInfoBean;

import app.module.registry.SurveyDeviceStore;

import kotlin.jvm.internal.Intrinsics;

public final class TrafficPool extends ModuleStatus {
    private long total;
    private long used;
    private long remain;
    private long time;

    public final long getRemain() {
        return remain;
    }

    /**
     * Returns the same value as getRemain, and tipSurplus reads it through this name.
     */
    public final long getSurplus() {
        return remain;
    }

    public final long getTime() {
        return time;
    }

    public final long getTotal() {
        return total;
    }

    public final long getUsed() {
        return used;
    }

    public final void setData(DeviceTrafficInfoBean deviceTrafficInfoBean) {
        Intrinsics.checkNotNullParameter(deviceTrafficInfoBean, "trafficPool");
        total = deviceTrafficInfoBean.getTotal();
        used = deviceTrafficInfoBean.getDeviceUsed();
        time = deviceTrafficInfoBean.getTime();
        // Called after the copy, so the update is recorded only once the new values are in place.
        updateTime();
    }

    public final void setRemain(long remain) {
        this.remain = remain;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setUsed(long used) {
        this.used = used;
    }

    // Tip level for the remaining traffic: 2 when very low, 1 when low, 0 otherwise or when the check is off.
    public final int tipSurplus() {
        if (!SurveyDeviceStore.INSTANCE.getDevice().getCheckTrafficPool()) {
            return 0;
        }
        // For example, a remain of 100000 is not below 51200 but is below 307200, so the result is
        // 1, while a remain of 0 gives 2.
        if (getSurplus() < 51200) {
            return 2;
        }
        return getSurplus() < 307200 ? 1 : 0;
    }

    public final void setData(DeviceTrafficBean.Rate rate) {
        Intrinsics.checkNotNullParameter(rate, "trafficPool");
        remain = rate.getRemain();
        used = rate.getUsed();
        time = rate.getExpire_time();
        updateTime();
    }
}
