package app.activity.result;

/**
 * Marker interface passed to {@link ActivityResultListener#attachSink(ResultSink)}.
 */
public interface ResultSink {
}
