/*
 * Routes a back press through an activity's fragments before falling back to the back stack.
 * handleActivityBack hands the activity's support fragment manager to handleManagerBack. That
 * method asks each fragment through handleFragmentBack, starting from the last in the list, and
 * the first true answer ends the walk. If no fragment takes the press, one back stack entry is
 * popped when any exist.
 */
package app.backpress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BackPressHelper {

    public static final BackPressHelper INSTANCE = new BackPressHelper();

    public final boolean handleActivityBack(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "fragmentActivity.supportFragmentManager");
        return handleManagerBack(supportFragmentManager);
    }

    public final boolean handleManagerBack(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return false;
        }
        // Walk the fragments from the topmost one down
        int size = fragments.size() - 1;
        if (size >= 0) {
            int index = size;
            while (true) {
                // next is worked out before the call so that the loop can stop right after index
                // 0; an empty list skips the loop entirely.
                int next = index - 1;
                if (handleFragmentBack(fragments.get(index))) {
                    return true;
                }
                if (next < 0) {
                    break;
                }
                index = next;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack only queues the pop, so true here means the press was taken, not that
            // the pop has already run.
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public final boolean handleFragmentBack(Fragment fragment) {
        // Only a fragment that is visible, has a true user-visible hint and implements
        // BackPressHandler is asked; any other fragment counts as not handling the press.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint() && (fragment instanceof BackPressHandler) && ((BackPressHandler) fragment).onBackPressed();
    }
}
