/*
 * Carries out FragmentRouter's navigation on one FragmentManager, with one transaction per call,
 * committed at once. Each fragment is tagged with its class's simple name. The add methods put the
 * transaction on the back stack so popBackStack can undo it, while the replace methods do not, so
 * a replace leaves no entry to pop. The Slide and plain version of each operation have identical
 * bodies and differ only in the defaults FragmentRouter supplies.
 */
package f.n.b.c.c.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentRouterImpl implements FragmentRouter {
    public final FragmentManager fragmentManager;

    public FragmentRouterImpl(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void popBackStack() {
        // Pops the top back-stack entry asynchronously, and does nothing when the back stack is
        // empty.
        this.fragmentManager.popBackStack();
    }

    @Override
    public void replaceFragmentSlide(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Because the tag is the simple class name, two instances of one class get the same tag.
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentManager.beginTransaction()");
        // Animations are set only when both enter and exit are positive. If either is 0, all four
        // are skipped, popEnter and popExit included; for example, enter R with exit 0 gives no
        // animation at all.
        if (enter > 0 && exit > 0) {
            beginTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        // commit() schedules the transaction rather than running it, and it throws if the
        // activity's state has already been saved.
        beginTransaction.replace(containerViewId, fragment, simpleName).commit();
    }

    @Override
    public void addFragmentToStackSlide(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentManager.beginTransaction()");
        if (enter > 0 && exit > 0) {
            beginTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        // Adding keeps the current fragment underneath in the container, and every back-stack
        // entry gets the same fixed name.
        beginTransaction.add(containerViewId, fragment, simpleName).addToBackStack("XAG").commit();
    }

    @Override
    public void addFragmentToStack(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentManager.beginTransaction()");
        if (enter > 0 && exit > 0) {
            beginTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        beginTransaction.add(containerViewId, fragment, simpleName).addToBackStack("XAG").commit();
    }

    @Override
    public void replaceFragment(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        String simpleName = fragment.getClass().getSimpleName();
        FragmentTransaction beginTransaction = this.fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "fragmentManager.beginTransaction()");
        if (enter > 0 && exit > 0) {
            beginTransaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        beginTransaction.replace(containerViewId, fragment, simpleName).commit();
    }
}
