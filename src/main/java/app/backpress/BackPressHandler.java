/*
 * Lets a fragment consume a back press by returning true instead of passing it on.
 */
package app.backpress;

public interface BackPressHandler {

    boolean onBackPressed();

}
