/*
 * Callback that receives either an error code with a message or a typed result.
 */
package net.melsatia;

public interface ResultCallback<T> {
    void onError(int code, String message);

    void onResult(T result);
}
