/*
 * Declares the fragment navigation operations the survey screens use, and the nested helper
 * supplies default transition animations for them. Each helper takes its interface method's
 * arguments plus a bit mask and a trailing object. It overwrites every animation argument whose
 * bit is set, then forwards to that method on the navigator it was given, so the transaction work
 * stays in whichever implementation is passed. The two default interface methods are shortcuts
 * that go through the helper with every animation bit set.
 */
package app.survey.fragment;

import androidx.fragment.app.Fragment;

import app.resources.drawable.AnimIds;

public interface FragmentNavigator {
    void addFragment(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);

    Fragment findFragmentByTag(String tag);

    void replaceFragmentSlide(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);

    void replaceFragment(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);

    void addFragmentToStackSlide(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);

    void addFragmentToStack(int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);

    void removeFragment(Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim);

    void popBackStack();

    /** replaceFragmentSlide with the default slide animations. */
    default void replaceFragmentWithAnim(int containerId, Fragment fragment) {
        // Mask 60 is 4+8+16+32, so all four animation bits are set and each zero passed here is
        // replaced: enter becomes slide_in_right, exit slide_out_left, pop enter slide_in_left and
        // pop exit slide_out_right. Passing null as the last argument keeps the helper from
        // throwing.
        FragmentNavigatorDefaults.replaceFragmentSlide$default(this, containerId, fragment, 0, 0, 0, 0, 60, null);
    }

    /** addFragmentToStackSlide with the default slide animations. */
    default void addFragmentToStackWithAnim(int containerId, Fragment fragment) {
        // Uses the same mask 60 as above, so the zeros never reach addFragmentToStackSlide; every
        // animation arrives as its slide default.
        FragmentNavigatorDefaults.addFragmentToStackSlide$default(this, containerId, fragment, 0, 0, 0, 0, 60, null);
    }

    // Fills in default animations for every argument whose bit is set in the mask.
    final class FragmentNavigatorDefaults {

        /**
         * Bit 4 maps to enterAnim, 8 to exitAnim, 16 to popEnterAnim and 32 to popExitAnim; the
         * lower bits, which line up with containerId and fragment, are never read. Example: mask
         * 12 replaces only enter and exit, so the caller's popEnterAnim and popExitAnim pass
         * through unchanged.
         */
        public static void replaceFragmentSlide$default(FragmentNavigator fragmentNavigator, int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, int mask, Object superCall) {
            // Any non-null superCall aborts with UnsupportedOperationException before any argument
            // is changed or the navigator is called.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragmentSlide");
            } else if ((mask & 4) != 0) {
                enterAnim = AnimIds.air_survey_slide_in_right;
            }
            if ((mask & 8) != 0) {
                exitAnim = AnimIds.air_survey_slide_out_left;
            }
            if ((mask & 16) != 0) {
                popEnterAnim = AnimIds.air_survey_slide_in_left;
            }
            if ((mask & 32) != 0) {
                popExitAnim = AnimIds.air_survey_slide_out_right;
            }
            fragmentNavigator.replaceFragmentSlide(containerId, fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        /**
         * Same bit layout as the slide helper, but the defaults are the fixed ids 17432576 for
         * enter and pop enter and 17432577 for exit and pop exit, not the survey slide resources.
         */
        public static void replaceFragment$default(FragmentNavigator fragmentNavigator, int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: replaceFragment");
            } else if ((mask & 4) != 0) {
                enterAnim = 17432576;
            }
            if ((mask & 8) != 0) {
                exitAnim = 17432577;
            }
            if ((mask & 16) != 0) {
                popEnterAnim = 17432576;
            }
            if ((mask & 32) != 0) {
                popExitAnim = 17432577;
            }
            fragmentNavigator.replaceFragment(containerId, fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        /**
         * Same bits and slide defaults as replaceFragmentSlide$default; only the forwarded call
         * differs.
         */
        public static void addFragmentToStackSlide$default(FragmentNavigator fragmentNavigator, int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragmentToStackSlide");
            } else if ((mask & 4) != 0) {
                enterAnim = AnimIds.air_survey_slide_in_right;
            }
            if ((mask & 8) != 0) {
                exitAnim = AnimIds.air_survey_slide_out_left;
            }
            if ((mask & 16) != 0) {
                popEnterAnim = AnimIds.air_survey_slide_in_left;
            }
            if ((mask & 32) != 0) {
                popExitAnim = AnimIds.air_survey_slide_out_right;
            }
            fragmentNavigator.addFragmentToStackSlide(containerId, fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        /**
         * Fills in the 17432576/17432577 defaults, like replaceFragment$default, then forwards to
         * addFragmentToStack.
         */
        public static void addFragmentToStack$default(FragmentNavigator fragmentNavigator, int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragmentToStack");
            } else if ((mask & 4) != 0) {
                enterAnim = 17432576;
            }
            if ((mask & 8) != 0) {
                exitAnim = 17432577;
            }
            if ((mask & 16) != 0) {
                popEnterAnim = 17432576;
            }
            if ((mask & 32) != 0) {
                popExitAnim = 17432577;
            }
            fragmentNavigator.addFragmentToStack(containerId, fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        public static void addFragment$default(FragmentNavigator fragmentNavigator, int containerId, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addFragment");
            } else if ((mask & 4) != 0) {
                enterAnim = 17432576;
            }
            if ((mask & 8) != 0) {
                exitAnim = 17432577;
            }
            if ((mask & 16) != 0) {
                popEnterAnim = 17432576;
            }
            if ((mask & 32) != 0) {
                popExitAnim = 17432577;
            }
            fragmentNavigator.addFragment(containerId, fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }

        /**
         * removeFragment has no containerId, so each bit sits one place lower: 2 is enterAnim, 4
         * exitAnim, 8 popEnterAnim, 16 popExitAnim. Passing mask 60 here would leave enterAnim as
         * given and also set bit 32, which is never read.
         */
        public static void removeFragment$default(FragmentNavigator fragmentNavigator, Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeFragment");
            } else if ((mask & 2) != 0) {
                enterAnim = 17432576;
            }
            if ((mask & 4) != 0) {
                exitAnim = 17432577;
            }
            if ((mask & 8) != 0) {
                popEnterAnim = 17432576;
            }
            if ((mask & 16) != 0) {
                popExitAnim = 17432577;
            }
            fragmentNavigator.removeFragment(fragment, enterAnim, exitAnim, popEnterAnim, popExitAnim);
        }
    }
}
