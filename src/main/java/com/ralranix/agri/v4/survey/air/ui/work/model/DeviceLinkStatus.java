/*
 * Tracks link health as a score from 0 to 20 that rises by 5 on each success and falls by 2 on
 * each failure. The link counts as online while the score is above 0. Each online or offline
 * transition is stamped, and getOfflineTime measures from the last drop.
 */
package com.ralranix.agri.v4.survey.air.ui.work.model;

public final class DeviceLinkStatus {
    private final int decreaseValue = 2;
    private final int increaseValue = 5;
    private boolean lastOnline;
    private final int maxQuality = 20;
    private long offlineAt;
    private boolean online;
    private long onlineAt;
    private int quality;

    /**
     * Clamps the score to 0..20. For example, 18 + 5 = 23 becomes 20, and 1 - 2 = -1 becomes 0.
     */
    private final int range(int value) {
        if (value <= 0) {
            return 0;
        }
        int maxQuality = this.maxQuality;
        if (value >= maxQuality) {
            return maxQuality;
        }
        return value;
    }

    /**
     * Starting from 0, one ok gives 5 and the link is online. Three fails then give 3, 1 and 0,
     * and the link goes offline only on the third.
     */
    public final void doActivate(boolean data) {
        if (data) {
            ok();
        } else {
            fail();
        }
    }

    private final void setOnline(boolean flag) {
        this.online = flag;
        boolean lastOnline = this.lastOnline;
        // The time is stamped only when the state changes, so repeated failures while offline keep
        // the first offlineAt.
        if (lastOnline && !flag) {
            this.offlineAt = System.currentTimeMillis();
        } else if (!lastOnline && flag) {
            this.onlineAt = System.currentTimeMillis();
        }
        this.lastOnline = flag;
    }

    public final int getQuality() {
        return this.quality;
    }

    public final long getOfflineTime() {
        return System.currentTimeMillis() - this.offlineAt;
    }

    public final boolean isOnLine() {
        return this.online;
    }

    public final void offline() {
        this.quality = range(0);
        setOnline(this.quality > 0);
    }

    public final void fail() {
        this.quality = range(this.quality - this.decreaseValue);
        setOnline(this.quality > 0);
    }

    public final void ok() {
        this.quality = range(this.quality + this.increaseValue);
        setOnline(this.quality > 0);
    }
}
