/*
 * Keeps a device's data-traffic figures from the latest rate report, along with when they were
 * last set.
 */
package xnet.device.state;

import com.ralranix.session.protocol.iot.api.model.DeviceTrafficBean;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTrafficState extends TimestampedState {

    public long used;

    public long total;

    public long expireTime;

    public long remaining;


    public final long getRemaining() {
        return this.remaining;
    }


    public final void reset() {
        this.used = 0L;
        this.total = 0L;
        this.expireTime = 0L;
        this.remaining = 0L;
    }

    /**
     * Copies remaining, used and expiry and restamps; total is not set here, so it keeps its value
     * until reset.
     */
    public final void updateFromRate(DeviceTrafficBean.Rate deviceTraffic) {
        Intrinsics.checkNotNullParameter(deviceTraffic, "deviceTraffic");
        this.remaining = deviceTraffic.getRemain();
        this.used = deviceTraffic.getUsed();
        this.expireTime = deviceTraffic.getExpire_time();
        this.updateTimestamp();
    }
}
