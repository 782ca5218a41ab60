/*
 * Carries out FragmentRouter on one FragmentManager. Each navigation method builds a single
 * FragmentTransaction, sets animations when both ids are positive, and commits it. The fade
 * methods pass the platform fade_in and fade_out ids to replace, addToBackStack or removeFragment.
 * Fragments are tagged with their class's simple name, and that is the tag findByTag should be
 * given. Of the transactions made here, only adds are recorded on the back stack, so popBackStack
 * can reverse an add but not a replace or a remove.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.contract.FragmentRouter;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigator implements FragmentRouter {
    public final FragmentManager fragmentManager;

    public FragmentNavigator(@NonNull FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void popBackStack() {
        fragmentManager.popBackStack();
    }

    @Override
    public void replaceWithFade(int containerViewId, @NonNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // A replace is not recorded on the back stack, so popBackStack cannot bring back the
        // fragment it displaced.
        replace(containerViewId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void pushWithFade(int containerViewId, @NonNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Same path as addWithFade: the fragment is added over the container's current content and
        // a back-stack entry is recorded.
        addToBackStack(containerViewId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void removeWithFade(@NonNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        removeFragment(fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void replace(int containerViewId, @NonNull Fragment fragment, int enterAnim, int exitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Two instances of one class get the same tag, so findByTag with that simple name can find
        // only one of them.
        String fragmentTag = fragment.getClass().getSimpleName();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // If either id is 0 or negative, no animation is set at all. Otherwise the same pair
        // serves for enter/exit and for pop enter/pop exit.
        if (enterAnim > 0 && exitAnim > 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }

        // commit() is asynchronous, so findByTag right after this may not see the fragment yet.
        // FragmentManager also throws IllegalStateException if commit() is called after the host's
        // state has been saved.
        fragmentTransaction.replace(containerViewId, fragment, fragmentTag).commit();
    }

    @Override
    public Fragment findByTag(@NonNull String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void addWithFade(int containerViewId, @NonNull Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Identical to pushWithFade: both call addToBackStack with the platform fade animations.
        addToBackStack(containerViewId, fragment, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void addToBackStack(int containerViewId, @NonNull Fragment fragment, int enterAnim, int exitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        String fragmentTag = fragment.getClass().getSimpleName();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (enterAnim > 0 && exitAnim > 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }

        // Every add uses the same back-stack name "XAG", so entries cannot be told apart by name
        // when popping.
        fragmentTransaction.add(containerViewId, fragment, fragmentTag).
                addToBackStack("XAG").
                commit();
    }

    public void removeFragment(@NonNull Fragment fragment, int enterAnim, int exitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (enterAnim > 0 && exitAnim > 0) {
            fragmentTransaction.setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim);
        }
        // Removal is not recorded on the back stack, so the removed fragment cannot be restored
        // with popBackStack.
        fragmentTransaction.remove(fragment).commit();
    }

}
