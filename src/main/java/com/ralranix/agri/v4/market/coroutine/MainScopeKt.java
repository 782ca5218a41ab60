/*
 * Helpers that tie coroutine work to Android lifecycles and to the main thread.
 * cancelScopeOnDestroy attaches a one-shot lifecycle observer that cancels the given Job when its
 * owner is destroyed. createMainScope builds a CloseableScope on the main dispatcher and sends its
 * errors to an optional callback. The two helpers are independent of each other.
 */
package com.ralranix.agri.v4.market.coroutine;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import f.n.b.c.c.coroutine.CloseableScope;
import f.n.b.c.c.coroutine.ErrorHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class MainScopeKt {

    /**
     * The Job arrives as the receiver, which is why it is checked under the name "<this>". The
     * observer removes itself after cancelling, so each call handles exactly one ON_DESTROY.
     */
    public static final void cancelScopeOnDestroy(final Job job,
                                                  LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(job, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy(LifecycleOwner activity) {
                Intrinsics.checkNotNullParameter(activity, "activity");
                job.cancel(null);
                activity.getLifecycle().removeObserver(this);
            }
        });
    }

    public static final CloseableScope createMainScope(final Function1<? super Throwable, Unit> onErrorCallback) {
        return new CloseableScope(Dispatchers.getMain(), new ErrorHandler() {
            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                Intrinsics.stringPlus("onError: ",
                        throwable.getMessage());
                // With no callback the error is only printed; the handler does not rethrow it in
                // either branch.
                if (onErrorCallback == null) {
                    throwable.printStackTrace();
                } else {
                    onErrorCallback.invoke(throwable);
                }
            }
        });
    }
}
