/*
 * Holds one Rate whose expire_time, remain and used are long values, each set and read through
 * plain accessors. The rate stays null until it is set.
 */
package com.ralranix.agri.v4.survey.air.http.agri.bean;

public final class DeviceTrafficBean {
    private Rate rate;

    /**
     * Value holder whose three fields read 0 until they are set.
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

    public final Rate getRate() {
        return this.rate;
    }

    public final void setRate(Rate rate) {
        this.rate = rate;
    }
}
