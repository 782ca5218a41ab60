package com.ralranix.agri.v4.operation.componats.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The debug menu opens the options list with the operation switches, and leaving it stores
 * the debug config. Not from the home: the operation map shows its debug buttons only while
 * FeatureToggle.enabled, which nothing in the app sets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DebugDialogTest {

    @Test
    public void optionsAreListedAndStoredWhenTheListCloses() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DebugDialog debug = new DebugDialog();
        debug.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        debug.requireView().findViewById(R.id.btn_debug_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DebugConfigDialog options = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DebugConfigDialog) {
                options = (DebugConfigDialog) f;
            }
        }
        // The operation switches, each a row with its name and its stored value.
        RecyclerView list = options.requireView().findViewById(R.id.rv_options);
        assertEquals(6, list.getAdapter().getItemCount());
        options.requireView().findViewById(R.id.btn_debug_option_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File stored = activity.getFileStreamPath("operation.debug.config");
        for (int i = 0; i < 100 && !stored.exists(); i++) {
            Thread.sleep(50);
        }
        assertTrue(stored.exists());
    }
}
