/*
 * Holds mission event codes as int constants, nine consecutive values from 4096 to 4104. The
 * private constructor leaves INSTANCE as the only object.
 */
package com.ralranix.session.protocol.tps.model;

public final class TpsMissionEvent {
    public static final TpsMissionEvent INSTANCE = new TpsMissionEvent();

    public static final int TAKING_OFF = 4096;
    public static final int ENTERING = 4097;
    public static final int RETURNING = 4098;

    public static final int EXECUTING = 4099;
    public static final int MOVING = 4100;
    public static final int PROTECTING = 4101;

    public static final int AVOIDING = 4102;
    public static final int LANDING = 4103;
    public static final int HOVERING = 4104;

    private TpsMissionEvent() {
    }
}
