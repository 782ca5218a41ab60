/*
 * Wraps a single nullable Rate holding three long counters, expire_time, remain and used, each a
 * plain field with a getter and setter and a default of 0. Nothing here relates the three values
 * or checks their ranges, so any consistency between used and remain depends on whoever fills the
 * bean.
 */
package com.ralranix.agri.v4.operation.device.api.model;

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
