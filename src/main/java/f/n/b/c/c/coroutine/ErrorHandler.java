/*
 * Callback that receives the throwables the coroutine exception handler passes on.
 */
package f.n.b.c.c.coroutine;

public interface ErrorHandler {
    void onError(Throwable throwable);
}
