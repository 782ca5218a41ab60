/*
 * Declares fragment navigation in two styles: adding a fragment onto the back stack, or replacing
 * the fragment in a container, each with explicit animations or with defaults. The two-argument
 * default methods call the matching static helper with all four animations as 0 and mask 60. The
 * helper swaps in default resources before it calls the six-argument method that the
 * implementation provides. The plain variants default to the platform fade animations and the
 * Slide variants to the slide resources.
 */
package f.n.b.c.c.fragment;

import androidx.fragment.app.Fragment;

import app.market.res.AnimRes;

public interface FragmentRouter {

    // Fills in the default animations for every argument whose bit is set in the mask.
    final class FragmentRouterDefaults {
        /**
         * The mask follows Kotlin's default-argument convention: bit 4 picks enter, 8 exit, 16
         * popEnter and 32 popExit. Bits 1 and 2, for the container and fragment, are never read,
         * and a non-null marker throws.
         */
        public static void addFragmentToStack$default(FragmentRouter fragmentRouter, int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragmentToStack");
            }
            // With mask 60 (4+8+16+32) every bit is set, so the call becomes fade_in, fade_out,
            // fade_in, fade_out and the passed zeros are ignored. With mask 4 only enter defaults,
            // and a passed exit of 0 reaches the implementation.
            fragmentRouter.addFragmentToStack(containerViewId, fragment, (mask & 4) != 0 ? android.R.anim.fade_in : enter, (mask & 8) != 0 ? android.R.anim.fade_out : exit, (mask & 16) != 0 ? android.R.anim.fade_in : popEnter, (mask & 32) != 0 ? android.R.anim.fade_out : popExit);
        }

        public static void addFragmentToStackSlide$default(FragmentRouter fragmentRouter, int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragmentToStackSlide");
            }
            // Same mask scheme, but the defaults are the slide-in-right, slide-out-left,
            // slide-in-left and slide-out-right resources.
            fragmentRouter.addFragmentToStackSlide(containerViewId, fragment, (mask & 4) != 0 ? AnimRes.coupon_slide_in_right : enter, (mask & 8) != 0 ? AnimRes.coupon_slide_out_left : exit, (mask & 16) != 0 ? AnimRes.coupon_slide_in_left : popEnter, (mask & 32) != 0 ? AnimRes.coupon_slide_out_right : popExit);
        }

        public static void replaceFragment$default(FragmentRouter fragmentRouter, int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
            }
            fragmentRouter.replaceFragment(containerViewId, fragment, (mask & 4) != 0 ? android.R.anim.fade_in : enter, (mask & 8) != 0 ? android.R.anim.fade_out : exit, (mask & 16) != 0 ? android.R.anim.fade_in : popEnter, (mask & 32) != 0 ? android.R.anim.fade_out : popExit);
        }

        public static void replaceFragmentSlide$default(FragmentRouter fragmentRouter, int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragmentSlide");
            }
            fragmentRouter.replaceFragmentSlide(containerViewId, fragment, (mask & 4) != 0 ? AnimRes.coupon_slide_in_right : enter, (mask & 8) != 0 ? AnimRes.coupon_slide_out_left : exit, (mask & 16) != 0 ? AnimRes.coupon_slide_in_left : popEnter, (mask & 32) != 0 ? AnimRes.coupon_slide_out_right : popExit);
        }
    }

    void addFragmentToStack(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit);

    default void addFragmentToStack(int containerViewId, Fragment fragment) {
        // Mask 60 defaults all four animations, so the zeros passed here never reach the
        // implementation.
        FragmentRouterDefaults.addFragmentToStack$default(this, containerViewId, fragment, 0, 0, 0, 0, 60, null);
    }

    void addFragmentToStackSlide(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit);

    default void addFragmentToStackSlide(int containerViewId, Fragment fragment) {
        // Same as above but routed to the Slide helper, so the defaults are the slide resources.
        FragmentRouterDefaults.addFragmentToStackSlide$default(this, containerViewId, fragment, 0, 0, 0, 0, 60, null);
    }

    void popBackStack();

    void replaceFragment(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit);

    default void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentRouterDefaults.replaceFragment$default(this, containerViewId, fragment, 0, 0, 0, 0, 60, null);
    }

    void replaceFragmentSlide(int containerViewId, Fragment fragment, int enter, int exit, int popEnter, int popExit);

    default void replaceFragmentSlide(int containerViewId, Fragment fragment) {
        FragmentRouterDefaults.replaceFragmentSlide$default(this, containerViewId, fragment, 0, 0, 0, 0, 60, null);
    }
}
