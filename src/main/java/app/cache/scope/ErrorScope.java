package app.cache.scope;

import j.a.e0;
import j.a.k1;
import j.a.z1;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;

/**
 * Closeable holder of a coroutine context whose uncaught errors reach the callback, or are printed
 * when the callback is null.
 */
public final class ErrorScope  implements e0, Closeable {
   public final CoroutineContext context;

   public ErrorScope(CoroutineContext context, final ErrorCallback callback) {
      // A new job plus the given context; uncaught errors are routed to the callback
      this.context = z1.b(null, 1, null).plus(context).plus(new ScopeExceptionHandler(callback));
   }

   public void close() {
      k1.f(this.getCoroutineContext(), null, 1, null);
   }

   public CoroutineContext getCoroutineContext() {
      return this.context;
   }
}
