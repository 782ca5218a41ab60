/*
 * Immutable pair of ints fixed at construction, with no check that user_used stays within
 * pool_total.
 */
package com.ralranix.session.protocol.iot.api.model;

public final class UserTrafficBean {
    private final int pool_total;
    private final int user_used;

    public UserTrafficBean(int pool_total, int user_used) {
        this.pool_total = pool_total;
        this.user_used = user_used;
    }

    public final int getPool_total() {
        return this.pool_total;
    }

    public final int getUser_used() {
        return this.user_used;
    }
}
