package com.ralranix.agri.operation;

import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Home opens on the devices tab, under no action bar (it covered the tab strip and top buttons); each tab shows its own fragment (the "me" tab UserHomeFragment) and hides the others. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchTheShownFragment() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        RadioGroup tabs = home.findViewById(R.id.rg_page);
        assertTrue(tabs.getChildCount() == 3 && tabs.getCheckedRadioButtonId() == R.id.btn_operation);
        assertTrue(shown(home.operationHomeFragment));
        assertNull(home.getSupportActionBar());
        assertFalse(shown(home.userHomeFragment));

        tabs.check(R.id.btn_user);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home.userHomeFragment) && home.userHomeFragment.getView() != null);
        assertFalse(shown(home.operationHomeFragment));

        tabs.check(R.id.btn_field);
        ShadowLooper.idleMainLooper();
        assertTrue(shown(home.landPersonalFragment) != shown(home.landTeamHomeFragment));
        assertFalse(shown(home.userHomeFragment));
    }

    /** A show that cancels a running hide brings the tab bar back to full height, and the hide's callback runs once. */
    @Test
    public void showCancellingAHideRestoresTheTabBar() throws Exception {
        MainActivity home = HomeFlow.signInToHome();
        RadioGroup tabs = home.findViewById(R.id.rg_page);
        ShadowLooper.idleMainLooper();
        int full = tabs.getHeight();
        assertTrue(full > 0);
        int[] hidden = {0};
        home.setLoadingAnimated(false, () -> { hidden[0]++; return kotlin.Unit.INSTANCE; });
        // Held halfway, as a show arriving mid-hide finds it.
        home.heightAnimator.pause();
        home.heightAnimator.setCurrentFraction(0.5f);
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getHeight() > 0 && tabs.getHeight() < full);

        home.setLoadingAnimated(true, null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(full, tabs.getHeight());
        assertEquals(1, hidden[0]);
    }

    private static boolean shown(Fragment fragment) {
        return fragment.isAdded() && !fragment.isHidden();
    }
}
