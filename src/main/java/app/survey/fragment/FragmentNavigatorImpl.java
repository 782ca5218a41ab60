/*
 * Carries out the navigator operations on the one FragmentManager supplied at construction, and
 * each call builds and commits its own transaction. Every method that shows a fragment tags it
 * with its class's simple name, so findFragmentByTag can find it by that name later. The stack
 * variants record a back stack entry named XAG, which popBackStack unwinds. Custom animations are
 * applied only when both the enter and exit ids are positive.
 */
package app.survey.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentNavigatorImpl implements FragmentNavigator {
    public final FragmentManager fragmentManager;

    public FragmentNavigatorImpl(FragmentManager fragmentManager2) {
        // A null manager fails here with NullPointerException, so the later methods can use the
        // field without checking it.
        Intrinsics.checkNotNullParameter(fragmentManager2, "fragmentManager");
        this.fragmentManager = fragmentManager2;
    }

    @Override
    public void addFragment(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The tag is the class's simple name, so two instances of one class added to this manager
        // share a tag, and a lookup by that tag cannot tell them apart.
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        // If the enter or exit id is zero or negative, setCustomAnimations is skipped and the pop
        // ids are ignored even when they are positive. For example, a positive enterAnim with
        // exitAnim 0 gives a transaction with no custom animations.
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        // commit() schedules the transaction instead of running it at once, so the fragment is not
        // yet attached when this returns. No back stack entry is recorded, so popBackStack cannot
        // undo this add.
        transaction.add(containerId, fragment, simpleName).commit();
    }

    @Override
    public void removeFragment(Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        // The removal is not recorded on the back stack, so popBackStack cannot bring the fragment
        // back.
        transaction.remove(fragment).commit();
    }

    @Override
    public void replaceFragmentSlide(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        // replace takes out the fragments currently in containerId before adding this one. This
        // body matches replaceFragment; the two differ only in the defaults their helpers fill in.
        transaction.replace(containerId, fragment, simpleName).commit();
    }

    @Override
    public void addFragmentToStackSlide(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        // The add is recorded under the name XAG, so a later popBackStack removes the fragment and
        // plays the pop animations if they were set.
        transaction.add(containerId, fragment, simpleName).addToBackStack("XAG").commit();
    }

    @Override
    public void addFragmentToStack(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        transaction.add(containerId, fragment, simpleName).addToBackStack("XAG").commit();
    }

    @Override
    public void replaceFragment(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        if (enterAnim > 0 && exitAnim > 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
        transaction.replace(containerId, fragment, simpleName).commit();
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        return this.fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void popBackStack() {
        // Pops only the top back stack entry, and it is scheduled rather than applied at once.
        this.fragmentManager.popBackStack();
    }
}
