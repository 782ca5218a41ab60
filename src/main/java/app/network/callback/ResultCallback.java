/*
 * Callback contract that delivers either a typed result or an error code with its message.
 */
package app.network.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback<T> {

    void onResult(T data);

    void onError(int errorCode, String errorMessage);
}
