/*
 * Callback that ApiBuilder.create2 passes to Kit's converter factory; it takes the result as a
 * plain Object.
 */
package app.net.api2;

public interface ResultCallback {

    void onResult(Object data);

}
