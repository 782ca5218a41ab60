/*
 * Receives errors that a coroutine scope's exception handler passes on.
 */
package app.cache.scope;

public interface ErrorCallback {
    void onError(Throwable throwable);
}
