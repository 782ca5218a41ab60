/*
 * Routes a back press through the activity's fragments. The topmost visible handler fragment that
 * accepts it ends dispatch. Otherwise one back stack entry is popped, and false leaves the press
 * to the caller.
 */
package app.input.backpress;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BackPressHelper {

    public final static BackPressHelper instance = new BackPressHelper();

    public final boolean dispatchBackPressed(FragmentActivity fragmentActivity) {
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "fragmentActivity.supportFragmentManager");
        return dispatchToFragments(supportFragmentManager);
    }

    public final boolean dispatchToFragments(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // Only this manager's own list is walked; child fragment managers are not visited here.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // Offer the back press to fragments from the topmost down.
            int size = fragments.size() - 1;
            if (size >= 0) {
                while (true) {
                    // With three fragments the indices tried are 2, 1, then 0; an empty list skips
                    // the loop.
                    int previous = size - 1;
                    if (fragmentConsumesBack(fragments.get(size))) {
                        return true;
                    }
                    if (previous < 0) {
                        break;
                    }
                    size = previous;
                }
            }
            // No fragment took the press and the back stack is empty, so the caller has to handle
            // it.
            if (fragmentManager.getBackStackEntryCount() <= 0) {
                return false;
            }
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public final boolean fragmentConsumesBack(Fragment fragment) {
        // The checks short-circuit, so onBackPressed runs only on visible fragments whose
        // user-visible hint is true.
        return fragment != null && fragment.isVisible() && fragment.getUserVisibleHint() && (fragment instanceof BackPressHandler) && ((BackPressHandler) fragment).onBackPressed();
    }
}
