/*
 * Coroutine exception handler that passes each uncaught coroutine failure to an ErrorListener, or
 * prints the stack trace when no listener was given; ErrorScope puts it in its context.
 */
package app.survey.coroutine;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private final ErrorListener errorCallback;

    public ErrorHandler(ErrorListener errorCallback) {
        // Registering under CoroutineExceptionHandler.Key is what makes coroutines use it as the
        // context's handler, and adding it after another handler replaces that one.
        super(CoroutineExceptionHandler.Key);
        this.errorCallback = errorCallback;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public void handleException(CoroutineContext context, Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        ErrorListener errorListener = this.errorCallback;
        if (errorListener == null) {
            exception.printStackTrace();
        } else {
            errorListener.onError(exception);
        }
    }
}
