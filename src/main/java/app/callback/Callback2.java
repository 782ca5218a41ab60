/*
 * Receives onTick from CallbackDispatcher, about every 200 ms, on its thread.
 */
package app.callback;

public interface Callback2 {

    void onTick();

}
