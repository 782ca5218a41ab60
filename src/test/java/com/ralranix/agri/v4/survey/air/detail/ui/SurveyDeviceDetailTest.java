package com.ralranix.agri.v4.survey.air.detail.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.survey.work.EmptyLooper;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A6: the device detail screen pages through the six status pages and marks an offline UAV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyDeviceDetailTest {
    @Test
    public void detailShowsSixPagesAndTheOfflineTip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SurveyDeviceDetailFragment detail = new SurveyDeviceDetailFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();

        EventBus.getDefault().post(new EmptyLooper());
        ShadowLooper.idleMainLooper();

        ViewPager pager = detail.requireView().findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.requireView().findViewById(R.id.tv_tips).getVisibility());
    }
}
