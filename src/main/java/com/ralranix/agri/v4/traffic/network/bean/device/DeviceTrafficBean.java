/*
 * Holds a device's traffic figures in a nested Rate: an expiry time, a remaining amount and a used
 * amount, all longs. The outer bean carries only the Rate reference, which stays null until set,
 * so readers have to check it before use, as the purchase fragment does before showing traffic.
 */
package com.ralranix.agri.v4.traffic.network.bean.device;

public final class DeviceTrafficBean {
    private Rate rate;

    public final Rate getRate() {
        return this.rate;
    }

    public final void setRate(Rate rate) {
        this.rate = rate;
    }

    public static final class Rate {
        private long expire_time;
        private long remain;
        private long used;

        public final long getExpire_time() {
            return this.expire_time;
        }

        public final long getRemain() {
            return this.remain;
        }

        public final long getUsed() {
            return this.used;
        }

        public final void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public final void setRemain(long remain) {
            this.remain = remain;
        }

        public final void setUsed(long used) {
            this.used = used;
        }
    }
}
