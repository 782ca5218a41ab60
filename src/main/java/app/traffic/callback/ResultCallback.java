/*
 * Callback pair: onResult receives the success value, and onError receives an integer code and a
 * message.
 */
package app.traffic.callback;

/**
 * 处理API请求回调
 */
public interface ResultCallback<T> {
    void onResult(T t);

    void onError(int code, String error);
}
