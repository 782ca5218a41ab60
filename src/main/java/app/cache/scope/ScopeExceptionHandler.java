/*
 * Serves as the exception handler element of a coroutine context: each uncaught exception it
 * receives goes to the ErrorCallback, or is printed as a stack trace when the callback is null.
 */
package app.cache.scope;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ScopeExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public final ErrorCallback callback;

   public ScopeExceptionHandler(ErrorCallback callback) {
      // Registering under CoroutineExceptionHandler.Key lets coroutines find this element in their
      // context.
      super(CoroutineExceptionHandler.Key);
      this.callback = callback;
   }

   public void handleException(CoroutineContext context, Throwable exception) {
      ErrorCallback errorCallback = this.callback;
      if (errorCallback == null) {
         exception.printStackTrace();
      } else {
         errorCallback.onError(exception);
      }
   }
}
