/*
 * Single-method callback that ErrorHandler calls with each uncaught coroutine exception.
 */
package app.survey.coroutine;

public interface ErrorListener {
    void onError(Throwable tr);
}
