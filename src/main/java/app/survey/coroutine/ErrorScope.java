package app.survey.coroutine;

import j.a.k1;
import j.a.z1;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

/**
 * Scope whose context always carries an ErrorHandler, so failures in coroutines it starts reach
 * the listener rather than a default handler.
 */
public final class ErrorScope implements CoroutineScope, Closeable {
    private final CoroutineContext context;

    public ErrorScope(CoroutineContext context, ErrorListener errorCallback) {
        Intrinsics.e(context, "context");
        // New job, then the given context, then a handler that reports uncaught errors
        this.context = z1.b(null, 1, null).plus(context).plus(new ErrorHandler(errorCallback));
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public void close() {
        k1.f(getCoroutineContext(), null, 1, null);
    }
}
