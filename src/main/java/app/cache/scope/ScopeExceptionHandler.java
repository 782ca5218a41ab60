package app.cache.scope;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ScopeExceptionHandler extends i.k.a_2 implements CoroutineExceptionHandler {
   public final ErrorCallback callback;

   public ScopeExceptionHandler(ErrorCallback callback) {
      super(CoroutineExceptionHandler.b0);
      this.callback = callback;
   }

   /**
    * A null callback is allowed: the error's stack trace is printed, so it is never dropped
    * silently.
    */
   public void handleException(CoroutineContext context, Throwable exception) {
      ErrorCallback errorCallback = this.callback;
      if (errorCallback == null) {
         exception.printStackTrace();
      } else {
         errorCallback.onError(exception);
      }
   }
}
