/*
 * Coroutine helpers tied to the Android main thread and lifecycle. One builds an error-handling
 * scope on the main dispatcher; the other ties a Job to a LifecycleOwner so that destroying the
 * owner cancels the job. The two can be combined: create the scope, then register its job with
 * cancelOnDestroy.
 */
package com.ralranix.agri.v4.land.common.coroutine;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.cache.scope.ErrorCallback;
import app.cache.scope.ErrorScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.util.concurrent.CancellationException;

/**
 * 协程作用域工具
 */

public  final class MainScopeKt {
    /**
     * Builds an ErrorScope on the dispatcher from Dispatchers.getMain(). Its uncaught errors go to
     * onError, and when onError is null the stack trace is printed instead.
     */
    public static final  ErrorScope createScopeWithErrorHandler(Function1<? super Throwable, Unit> onError){
       return new ErrorScope(Dispatchers.getMain(), new ErrorCallback() {
            @Override
            public void onError(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");

                Intrinsics.stringPlus("onError: ", throwable.getMessage());

                if (onError == null) {
                    throwable.printStackTrace();
                } else {
                    onError.invoke(throwable);
                }

            }
        });
    }




    public static final void cancelOnDestroy(Job scope, LifecycleOwner lifecycleOwner){
        Intrinsics.checkNotNullParameter(scope, "<this>");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        lifecycleOwner.getLifecycle().addObserver(new LifecycleObserver() {
            // The ON_DESTROY annotation makes the lifecycle call this method with the owner it is
            // observing.
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public final void onDestroy(LifecycleOwner activity){
                Intrinsics.checkNotNullParameter(activity, "activity");
                // A null cause makes the coroutine library cancel with its default
                // CancellationException.
                scope.cancel((CancellationException) null);
                // Removing itself lets the lifecycle drop its reference to this observer and,
                // through it, to the Job.
                activity.getLifecycle().removeObserver((LifecycleObserver)this);
            }
        });



    }
}
