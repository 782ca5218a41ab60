/*
 * Gives callers a coroutine scope that reports uncaught failures to an ErrorHandler and that
 * close() cancels along with the coroutines launched in it.
 */
package f.n.b.c.c.coroutine;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

public final class CloseableScope implements CoroutineScope, Closeable {
    public final CoroutineContext scopeContext;

    public CloseableScope(CoroutineContext context, ErrorHandler errorHandler) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Later elements win in plus, so a Job inside context replaces the supervisor, while the
        // reporting handler, added last, overrides any handler in context.
        this.scopeContext = SupervisorKt.SupervisorJob(null).plus(context).plus(new ErrorReportingHandler(errorHandler));
    }

    @Override
    public void close() {
        JobKt.cancel(getCoroutineContext(), null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scopeContext;
    }
}
