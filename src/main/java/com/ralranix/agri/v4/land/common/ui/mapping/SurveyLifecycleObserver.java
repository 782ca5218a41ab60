/*
 * Lifecycle observer that, on each resume, points the shared no-fly manager at the signed-in user
 * and starts its two tasks. The other lifecycle callbacks do nothing. Because the work runs on
 * every ON_RESUME, each return to the foreground starts the tasks again.
 */
package com.ralranix.agri.v4.land.common.ui.mapping;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.account.session.SessionManager2;
import app.nofly.NoFlyChecker;
import app.nofly.NoFlyManager;

import kotlin.jvm.internal.Intrinsics;

public final class SurveyLifecycleObserver implements LifecycleObserver {
    /**
     * Stored from the constructor and required to be non-null.
     */
    public final Context context;

    public SurveyLifecycleObserver(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        this.context = context2;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // The access id is set to the current user's guid before the tasks are created, so both
        // tasks are created after it is set.
        NoFlyManager.INSTANCE.getManager().setAccessId(SessionManager2.Companion.getInstance().getUser().getGuid());
        // Start both tasks with their default arguments
        NoFlyChecker.createTask$default(NoFlyManager.INSTANCE.getManager(), 0L, 1, null).start();
        NoFlyChecker.createAccessTask$default(NoFlyManager.INSTANCE.getManager(), null, 1, null).start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
    }
}
