package com.ralranix.agri.operation;

import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** H1: home opens on the devices tab, under no action bar (it covered the tab strip and top buttons); each tab shows its own fragment (the "me" tab UserHomeFragment) and hides the others. */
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

    private static boolean shown(Fragment fragment) {
        return fragment.isAdded() && !fragment.isHidden();
    }
}
