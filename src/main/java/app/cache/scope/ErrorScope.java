/*
 * Wraps a coroutine context in a scope whose children fail independently under a supervisor job,
 * with uncaught errors sent to an ErrorCallback; close cancels that job and the coroutines under
 * it.
 */
package app.cache.scope;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

public final class ErrorScope  implements CoroutineScope, Closeable {
   public final CoroutineContext context;

   /**
    * Later elements win in plus: a Job inside context replaces the supervisor job, while the
    * handler added last overrides any handler in context.
    */
   public ErrorScope(CoroutineContext context, final ErrorCallback callback) {
      // A new job plus the given context; uncaught errors are routed to the callback
      this.context = SupervisorKt.SupervisorJob(null).plus(context).plus(new ScopeExceptionHandler(callback));
   }

   public void close() {
      JobKt.cancel(this.getCoroutineContext(), null);
   }

   public CoroutineContext getCoroutineContext() {
      return this.context;
   }
}
