/*
 * Runs a callback on the main thread, optionally only while a Fragment or Activity target is still
 * usable. Any other target, including null, skips the liveness check and goes straight to
 * runOnMainThread.
 */
package app.ui.helper;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UiThreadKt {

    /**
    在指定可选的组件存活时，在UI线程执行任务action
     @param  target  可选的组件，适用 Fragment、Activity，其他则在主线程执行action
     @param  action  任务
     */
    public static final <T> void runIfAlive(T target, Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            // A Fragment must be added and have an activity that is not finishing, or the action
            // is dropped without notice.
            if (!fragment.isAdded()) {
                return;
            }
            Activity activity = fragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(() -> action.invoke());
        } else if (target instanceof Activity) {
            Activity activity = (Activity) target;
            if (activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(() -> action.invoke());
        } else {
            runOnMainThread(action);
        }
    }


    /**
     在UI线程执行任务
     @param  action  任务
     */
    public static final void runOnMainThread(Function0<Unit> action) {
        // On the main looper the action runs synchronously before returning. From any other thread
        // it is posted to the AppKit handler and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.invoke();
        } else {
            AppKit.instance.getHandler().post(() -> action.invoke());
        }
    }

}
