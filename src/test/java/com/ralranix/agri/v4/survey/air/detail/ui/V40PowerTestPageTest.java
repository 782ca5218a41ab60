package com.ralranix.agri.v4.survey.air.detail.ui;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.module.registry.SurveyDeviceStore;
import app.survey.work.EmptyLooper;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.survey.air.detail.adapter.ItemValueAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The V40 branch (model UAV15; the emulated UAV is another, so the test from the home opens the P-series page): the V40 power test page shows the four motors of the power status on each UI tick. */
@RunWith(RobolectricTestRunner.class)
public class V40PowerTestPageTest {
    @Test
    public void tableShowsFourMotorsFromThePowerStatus() {
        SurveyDeviceStore.device.getPowerStatus().getOutputCurr()[2] = 37;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        V40PowerTestFragment page = new V40PowerTestFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        EventBus.getDefault().post(new EmptyLooper());
        ShadowLooper.idleMainLooper();

        RecyclerView table = page.requireView().findViewById(R.id.rv_table);
        ItemValueAdapter adapter = (ItemValueAdapter) table.getAdapter();
        assertEquals(4, adapter.getItemCount());
        assertEquals(37, adapter.data.get(2).getMotor().getCurr());
        assertEquals("M3", adapter.data.get(2).getName());
    }
}
