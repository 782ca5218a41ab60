/*
 * Coroutine exception handler that hands each uncaught coroutine exception to an ErrorHandler, or
 * prints its stack trace when none was given.
 */
package f.n.b.c.c.coroutine;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorReportingHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ErrorHandler errorHandler;

    public ErrorReportingHandler(ErrorHandler errorHandler) {
        // Registering under CoroutineExceptionHandler.Key is what lets the coroutine machinery
        // find this element in a context.
        super(CoroutineExceptionHandler.Key);
        this.errorHandler = errorHandler;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(exception, "exception");
        ErrorHandler errorHandler = this.errorHandler;
        // A null handler is allowed, and failures are then only printed.
        if (errorHandler == null) {
            exception.printStackTrace();
        } else {
            errorHandler.onError(exception);
        }
    }
}
