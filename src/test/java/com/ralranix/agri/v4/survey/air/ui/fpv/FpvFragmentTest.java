package com.ralranix.agri.v4.survey.air.ui.fpv;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

/** A5: the live view asks the UAV for its video settings first; with no device link it shows why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class FpvFragmentTest {
    @Test
    public void withoutDeviceLinkTheVideoShowsTheBitRateError() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FpvFragmentIjk fpv = new FpvFragmentIjk();
        fpv.deviceId = "uav-1";
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fpv).commitNow();
        TextView error = fpv.requireView().findViewById(R.id.tv_fpv_error);
        for (int i = 0; i < 100 && error.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.air_survey_bit_rate_fail), error.getText().toString());
    }
}
