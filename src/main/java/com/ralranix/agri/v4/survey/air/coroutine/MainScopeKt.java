/*
 * Creates coroutine scopes on the main dispatcher that report failures to an error listener, and
 * ties a Job's lifetime to an Android lifecycle owner. The default-handler and callback variants
 * fall back to printing the stack trace when no handler is supplied.
 */
package com.ralranix.agri.v4.survey.air.coroutine;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.survey.coroutine.ErrorListener;
import app.survey.coroutine.ErrorScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class MainScopeKt {
  public static final void cancelOnDestroy(final Job job, LifecycleOwner lifecycleOwner) {
    // The observer cancels the job once the owner reaches ON_DESTROY and then unregisters itself,
    // so it acts once and the lifecycle no longer holds it.
    lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
      @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
      public final void onDestroy(LifecycleOwner activity) {
        job.cancel(null);
        activity.getLifecycle().removeObserver(this);
      }
    });
  }

  /**
   * Each call makes a new scope; nothing here cancels it.
   */
  public static final ErrorScope createScope(ErrorListener errorHandler) {
    return new ErrorScope(Dispatchers.getMain(), errorHandler);
  }

  public static ErrorScope createScopeDefault(ErrorListener errorHandler, int mask, Object marker) {
    // Bit 0 of the mask means no handler was passed; fall back to printing the stack trace.
    if ((1 & mask) != 0) {
      errorHandler = new ErrorListener() {
        @Override // app.survey.coroutine.ErrorListener
        public void onError(Throwable throwable) {
          String message = "onError: " + throwable.getMessage();
          throwable.printStackTrace();
        }
      };
    }
    // Without bit 0 the given handler passes through unchanged, even if it is null.
    return MainScopeKt.createScope(errorHandler);
  }

  /**
   * A null onError is allowed: the check runs on each error, so such a scope prints stack traces
   * instead of invoking a callback.
   */
  public static final ErrorScope createScopeWithErrorCallback(final Function1<? super Throwable, Unit> onError) {
    return new ErrorScope(Dispatchers.getMain(), new ErrorListener() {
      @Override // app.survey.coroutine.ErrorListener
      public void onError(Throwable throwable) {
        String message = "onError: " + throwable.getMessage();
        Function1<? super Throwable, Unit> callback = onError;
        if (callback == null) {
          throwable.printStackTrace();
        } else {
          callback.invoke(throwable);
        }
      }
    });
  }
}
