/*
 * Records the wall-clock time in milliseconds at which each instance is constructed.
 */
package app.timer;

/**
 * 记录创建时的时间戳
 */
public final class StartupTimer {

    public final long startTime = System.currentTimeMillis();

}
