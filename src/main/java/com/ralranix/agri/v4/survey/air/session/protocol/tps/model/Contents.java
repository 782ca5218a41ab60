/*
 * Holds mission event codes and mission state codes as long constants. They can be read statically
 * or through getters on the single INSTANCE. State codes run from 0 to 12 and event codes from
 * 4096 (0x1000) to 4105, so apart from the idle value 0 the two sets never share a number. Nothing
 * here changes at runtime.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.tps.model;

public final class Contents {
    /**
     * Built once in the static block; the private constructor prevents any other instance from
     * being made outside this class.
     */
    public static final Contents INSTANCE;
    /**
     * Shares the value 0 with Mission_State_Idle, so a bare 0 cannot tell an event from a state.
     */
    public static final long MISSION_EVENT_IDLE = 0;
    /**
     * Event codes are not declared in numeric order. Sorted, they run TakingOff 4096, Entering,
     * Returning, Executing, Moving, Protecting, Avoiding, Landing, Hovering, and Self_Checking
     * 4105.
     */
    public static final long Mission_Event_Avoiding = 4102;
    public static final long Mission_Event_Entering = 4097;
    public static final long Mission_Event_Executing = 4099;
    public static final long Mission_Event_Hovering = 4104;
    public static final long Mission_Event_Landing = 4103;
    public static final long Mission_Event_Moving = 4100;
    public static final long Mission_Event_Protecting = 4101;
    public static final long Mission_Event_Returning = 4098;
    public static final long Mission_Event_Self_Checking = 4105;
    public static final long Mission_Event_TakingOff = 4096;
    /**
     * In the numbering, each -ing state sits one below its -ed state: Pausing 3 and Paused 4,
     * Suspending 5 and Suspended 6, Resuming 7 and Resumed 8, Terminating 9 and Terminated 10.
     */
    public static final long Mission_State_Completed = 11;
    public static final long Mission_State_Failure = 12;
    public static final long Mission_State_Idle = 0;
    public static final long Mission_State_Paused = 4;
    public static final long Mission_State_Pausing = 3;
    public static final long Mission_State_Ready = 1;
    public static final long Mission_State_Resumed = 8;
    public static final long Mission_State_Resuming = 7;
    public static final long Mission_State_Running = 2;
    public static final long Mission_State_Suspended = 6;
    public static final long Mission_State_Suspending = 5;
    public static final long Mission_State_Terminated = 10;
    public static final long Mission_State_Terminating = 9;

    static {
        Contents contents = new Contents();
        INSTANCE = contents;
    }

    private Contents() {
    }

    /**
     * The getters return the same compile-time constants, which lets callers holding INSTANCE read
     * them without a static reference.
     */
    public final long getMISSION_EVENT_IDLE() {
        return MISSION_EVENT_IDLE;
    }

    public final long getMission_Event_Avoiding() {
        return Mission_Event_Avoiding;
    }

    public final long getMission_Event_Entering() {
        return Mission_Event_Entering;
    }

    public final long getMission_Event_Executing() {
        return Mission_Event_Executing;
    }

    public final long getMission_Event_Hovering() {
        return Mission_Event_Hovering;
    }

    public final long getMission_Event_Landing() {
        return Mission_Event_Landing;
    }

    public final long getMission_Event_Moving() {
        return Mission_Event_Moving;
    }

    public final long getMission_Event_Protecting() {
        return Mission_Event_Protecting;
    }

    public final long getMission_Event_Returning() {
        return Mission_Event_Returning;
    }

    public final long getMission_Event_Self_Checking() {
        return Mission_Event_Self_Checking;
    }

    public final long getMission_Event_TakingOff() {
        return Mission_Event_TakingOff;
    }

    public final long getMission_State_Completed() {
        return Mission_State_Completed;
    }

    public final long getMission_State_Failure() {
        return Mission_State_Failure;
    }

    public final long getMission_State_Idle() {
        return Mission_State_Idle;
    }

    public final long getMission_State_Paused() {
        return Mission_State_Paused;
    }

    public final long getMission_State_Pausing() {
        return Mission_State_Pausing;
    }

    public final long getMission_State_Ready() {
        return Mission_State_Ready;
    }

    public final long getMission_State_Resumed() {
        return Mission_State_Resumed;
    }

    public final long getMission_State_Resuming() {
        return Mission_State_Resuming;
    }

    public final long getMission_State_Running() {
        return Mission_State_Running;
    }

    public final long getMission_State_Suspended() {
        return Mission_State_Suspended;
    }

    public final long getMission_State_Suspending() {
        return Mission_State_Suspending;
    }

    public final long getMission_State_Terminated() {
        return Mission_State_Terminated;
    }

    public final long getMission_State_Terminating() {
        return Mission_State_Terminating;
    }
}
