/*
 * Groups task-command and resume-parameter codes as mutable static ints, reached through getters
 * and setters on the single INSTANCE. Because the fields are static, a setter changes the value
 * for the whole process, not for one object.
 */
package com.ralranix.session.protocol.f8.model;

public final class FlightCMD {
    /**
     * The private constructor makes this the only instance; it carries no state of its own, since
     * every field is static.
     */
    public static final FlightCMD INSTANCE = new FlightCMD();
    /**
     * With no initializer the idle code is 0. The task codes are 0, 1, 2, 3, 6, 7 and 8, leaving 4
     * and 5 unnamed.
     */
    private static int TASK_CMD_IDLE;
    private static int TASK_CMD_TAKEOFF = 1;
    private static int TASK_CMD_LAND = 2;
    private static int TASK_CMD_GOHOME = 3;
    private static int TASK_CMD_HOVER = 6;
    private static int TASK_CMD_START = 7;
    private static int TASK_CMD_RESUME = 8;
    /**
     * Also defaults to 0; the resume parameters run from 0 to 5, then 16 for
     * RESUME_PARAM_KEEP_HEIGHT.
     */
    private static int RESUME_PARAM_DEFAULT;
    private static int RESUME_PARAM_TO_RECORD = 1;
    private static int RESUME_PARAM_SHIFT = 2;
    private static int RESUME_PARAM_TO_TARGET = 3;
    private static int RESUME_PARAM_TO_LAST_POINT = 4;
    private static int RESUME_PARAM_AVOID_OBSTACLE = 5;
    private static int RESUME_PARAM_KEEP_HEIGHT = 16;

    /**
     * Each getter returns the current static value, which differs from the initializer once the
     * matching setter has run.
     */
    public final int getRESUME_PARAM_AVOID_OBSTACLE() {
        return RESUME_PARAM_AVOID_OBSTACLE;
    }

    public final int getRESUME_PARAM_DEFAULT() {
        return RESUME_PARAM_DEFAULT;
    }

    public final int getRESUME_PARAM_KEEP_HEIGHT() {
        return RESUME_PARAM_KEEP_HEIGHT;
    }

    public final int getRESUME_PARAM_SHIFT() {
        return RESUME_PARAM_SHIFT;
    }

    public final int getRESUME_PARAM_TO_LAST_POINT() {
        return RESUME_PARAM_TO_LAST_POINT;
    }

    public final int getRESUME_PARAM_TO_RECORD() {
        return RESUME_PARAM_TO_RECORD;
    }

    public final int getRESUME_PARAM_TO_TARGET() {
        return RESUME_PARAM_TO_TARGET;
    }

    public final int getTASK_CMD_GOHOME() {
        return TASK_CMD_GOHOME;
    }

    public final int getTASK_CMD_HOVER() {
        return TASK_CMD_HOVER;
    }

    public final int getTASK_CMD_IDLE() {
        return TASK_CMD_IDLE;
    }

    public final int getTASK_CMD_LAND() {
        return TASK_CMD_LAND;
    }

    public final int getTASK_CMD_RESUME() {
        return TASK_CMD_RESUME;
    }

    public final int getTASK_CMD_START() {
        return TASK_CMD_START;
    }

    public final int getTASK_CMD_TAKEOFF() {
        return TASK_CMD_TAKEOFF;
    }

    /**
     * Setters accept any int without checks, so two names can end up sharing one value. A change
     * stays in effect for all later reads until it is set again.
     */
    public final void setRESUME_PARAM_AVOID_OBSTACLE(int value) {
        RESUME_PARAM_AVOID_OBSTACLE = value;
    }

    public final void setRESUME_PARAM_DEFAULT(int value) {
        RESUME_PARAM_DEFAULT = value;
    }

    public final void setRESUME_PARAM_KEEP_HEIGHT(int value) {
        RESUME_PARAM_KEEP_HEIGHT = value;
    }

    public final void setRESUME_PARAM_SHIFT(int value) {
        RESUME_PARAM_SHIFT = value;
    }

    public final void setRESUME_PARAM_TO_LAST_POINT(int value) {
        RESUME_PARAM_TO_LAST_POINT = value;
    }

    public final void setRESUME_PARAM_TO_RECORD(int value) {
        RESUME_PARAM_TO_RECORD = value;
    }

    public final void setRESUME_PARAM_TO_TARGET(int value) {
        RESUME_PARAM_TO_TARGET = value;
    }

    public final void setTASK_CMD_GOHOME(int value) {
        TASK_CMD_GOHOME = value;
    }

    public final void setTASK_CMD_HOVER(int value) {
        TASK_CMD_HOVER = value;
    }

    public final void setTASK_CMD_IDLE(int value) {
        TASK_CMD_IDLE = value;
    }

    public final void setTASK_CMD_LAND(int value) {
        TASK_CMD_LAND = value;
    }

    public final void setTASK_CMD_RESUME(int value) {
        TASK_CMD_RESUME = value;
    }

    public final void setTASK_CMD_START(int value) {
        TASK_CMD_START = value;
    }

    public final void setTASK_CMD_TAKEOFF(int value) {
        TASK_CMD_TAKEOFF = value;
    }

    private FlightCMD() {
    }
}
