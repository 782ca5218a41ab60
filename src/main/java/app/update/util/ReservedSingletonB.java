/*
 * Empty final class whose only member is a shared INSTANCE.
 */
package app.update.util;

public final class ReservedSingletonB {
    public static final ReservedSingletonB INSTANCE = new ReservedSingletonB();
}
