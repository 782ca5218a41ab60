/*
 * Defines a callback that receives either a typed result or an integer error code with its
 * message.
 */
package team.records.network.callback;

public interface ApiCallback<T> {
    void onResult(T result);

    void onError(int code, String error);
}
