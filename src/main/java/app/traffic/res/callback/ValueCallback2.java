package app.traffic.res.callback;

/**
 * Receives a value together with an int.
 */
public interface ValueCallback2<T> {
    /**
     * The int is passed through as the caller gives it; no range is enforced here.
     */
    void onResult(T object, int index);
}
