/*
 * Adds SurveySelfCheckFragment alone to a bare activity, where no flight controller answers, and
 * waits for the check to report that as a communication timeout in its tv_warn_error view.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The self-check screen runs the pre-flight check and shows why the UAV may not take off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveySelfCheckTest {
    @Test
    public void silentFlightControllerIsShownAsTheCheckError() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SurveySelfCheckFragment check = new SurveySelfCheckFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, check).commitNow();
        // The error view is looked up again on each round because it is null until the check's
        // result puts it in the view.
        TextView error = null;
        // Up to 100 rounds, each moving the main looper 20 ms and sleeping 10 ms, so the check's
        // background work can post its result.
        for (int i = 0; i < 100 && error == null; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            error = check.requireView().findViewById(R.id.tv_warn_error);
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.air_survey_fly_communication_timeout), error.getText().toString());
    }
}
