/*
 * Declares a callback with a single method that takes no arguments and returns nothing.
 */
package app.basecompat.action;

public interface ActionCallback {
    void execute();
}
