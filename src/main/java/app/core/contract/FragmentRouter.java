/*
 * Declares fragment navigation over container views: swapping, stacking and removing fragments
 * with fade or given animations, popping the back stack, and finding a fragment by tag.
 */
package app.core.contract;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public interface FragmentRouter {
    void popBackStack();

    void replaceWithFade(int containerViewId, @NonNull Fragment fragment);

    void pushWithFade(int containerViewId, @NonNull Fragment fragment);

    void removeWithFade(@NonNull Fragment fragment);

    void replace(int containerViewId, @NonNull Fragment fragment, int enterAnim, int exitAnim);

    Fragment findByTag(@NonNull String tag);

    void addWithFade(int containerViewId, @NonNull Fragment fragment);
}
