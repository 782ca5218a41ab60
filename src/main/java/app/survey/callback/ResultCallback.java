/*
 * Declares a single callback that receives an integer code and an untyped result value.
 */
package app.survey.callback;

public interface ResultCallback {
    void onResult(int code, Object value);
}
