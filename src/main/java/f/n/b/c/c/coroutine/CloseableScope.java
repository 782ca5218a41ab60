package f.n.b.c.c.coroutine;

import i.n.c.Intrinsics;

import j.a.CoroutineScope;
import j.a.k1;
import j.a.z1;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

public final class CloseableScope implements CoroutineScope, Closeable {
    public final CoroutineContext scopeContext;

    public CloseableScope(CoroutineContext context, ErrorHandler errorHandler) {
        Intrinsics.e(context, "context");
        // A later plus() element replaces an earlier one with the same key, so the reporting
        // handler overrides any exception handler passed in context.
        this.scopeContext = z1.b(null, 1, null).plus(context).plus(new ErrorReportingHandler(errorHandler));
    }

    @Override
    public void close() {
        k1.f(getCoroutineContext(), null, 1, null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scopeContext;
    }
}
