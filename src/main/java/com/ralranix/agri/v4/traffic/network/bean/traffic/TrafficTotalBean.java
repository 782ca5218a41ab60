/*
 * Immutable pair of ints, a pool total and a user-used amount, both fixed at construction and
 * exposed only through getters.
 */
package com.ralranix.agri.v4.traffic.network.bean.traffic;

public final class TrafficTotalBean {
    private final int pool_total;
    private final int user_used;

    public TrafficTotalBean(int pool_total, int user_used) {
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
