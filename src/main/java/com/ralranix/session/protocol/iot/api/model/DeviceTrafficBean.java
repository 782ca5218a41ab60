/*
 * Holds one nested Rate with three long counters, expire_time, remain and used. The rate is null
 * until setRate is called, so callers must check getRate() before reading the counters.
 */
package com.ralranix.session.protocol.iot.api.model;

public final class DeviceTrafficBean {
    private Rate rate;

    public final Rate getRate() {
        return rate;
    }

    public final void setRate(Rate rate) {
        this.rate = rate;
    }

    /**
     * All three values default to 0 and are set independently. Nothing here keeps remain and used
     * consistent with each other or with expire_time.
     */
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
