/*
 * Captures the system time in milliseconds at which each instance was constructed.
 */
package app.survey.device;

public final class CreationMarker {
    public final long createdAt = System.currentTimeMillis();
}
