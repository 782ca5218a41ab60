/*
 * Empty final class exposing one shared INSTANCE created when it loads.
 */
package app.update.util;

public final class ReservedSingletonA {
    public static final ReservedSingletonA INSTANCE = new ReservedSingletonA();
}
