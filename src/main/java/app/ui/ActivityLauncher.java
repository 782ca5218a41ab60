/*
 * Launches an activity for a result by attaching an ActivityResultFragment that carries the Intent
 * and a three-argument callback; the fragment is added with only a tag and no view container.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.v4.operation.componats.util.ActivityResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityLauncher {
    /**
     * Launch an activity for result using the given FragmentActivity.
     */
    public void launchForResult(FragmentActivity activity, Intent intent, Function3<? super Integer, ? super Integer, ? super Intent, Unit> callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(intent, "intent");
        ActivityResultFragment fragment = new ActivityResultFragment();
        fragment.setIntent(intent);
        fragment.setCallback(callback);
        // commit() is asynchronous, so the fragment attaches on a later main-thread pass; the
        // intent and callback are set beforehand so that they are in place then.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, ActivityResultFragment.class.getSimpleName()).commit();
    }
}
