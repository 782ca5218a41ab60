/*
 * Integer codes for mission states, kept as constants in a class whose private constructor leaves
 * INSTANCE as its only object. Each transitional code sits one below its settled state: PAUSING 3
 * and PAUSED 4, SUSPENDING 5 and SUSPENDED 6, RESUMING 7 and RESUMED 8, TERMINATING 9 and
 * TERMINATED 10.
 */
package com.ralranix.session.protocol.tps.model;

public final class TpsMissionState {
    public static final int COMPLETED = 11;
    public static final int FAILURE = 12;
    public static final int IDLE = 0;
    public static final int PAUSED = 4;
    public static final int PAUSING = 3;
    public static final int READY = 1;
    public static final int RESUMED = 8;
    public static final int RESUMING = 7;
    public static final int RUNNING = 2;
    public static final TpsMissionState INSTANCE = new TpsMissionState();
    public static final int SUSPENDED = 6;
    public static final int SUSPENDING = 5;
    public static final int TERMINATED = 10;
    public static final int TERMINATING = 9;

    private TpsMissionState() {
    }
}
