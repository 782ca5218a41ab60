/*
 * Coroutine scope that runs its children under a supervisor job and reports their uncaught
 * failures through ErrorHandler; closing it cancels that job and with it every coroutine still
 * running in the scope.
 */
package app.survey.coroutine;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorScope implements CoroutineScope, Closeable {
    private final CoroutineContext context;

    public ErrorScope(CoroutineContext context, ErrorListener errorCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        // New job, then the given context, then a handler that reports uncaught errors
        this.context = SupervisorKt.SupervisorJob(null).plus(context).plus(new ErrorHandler(errorCallback));
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        JobKt.cancel(getCoroutineContext(), null);
    }
}
