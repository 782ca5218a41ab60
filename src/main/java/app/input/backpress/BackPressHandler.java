/*
 * Lets a fragment claim a back press; true means it was handled.
 */
package app.input.backpress;

public interface BackPressHandler {
    boolean onBackPressed();
}
