/*
 * Ties an update manager to an activity's lifecycle: on resume it checks the installed version
 * against the activity, and on pause it runs the update check, cancels any download and
 * unregisters itself, so later resumes trigger no check. Both fields must be set before the
 * observer is added.
 */
package com.ralranix.agri.v4.user.app;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.resources.update.AppUpdateManager2;

public final class AppUpdateObserver implements LifecycleObserver {
    public AppUpdateManager2 updateManager;
    public FragmentActivity activity;

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        updateManager.checkForUpdate();
        updateManager.cancelDownload();

        activity.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public final void onResume() throws PackageManager.NameNotFoundException {
        updateManager.checkCurrentVersion(activity);
    }

}
