package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.ui.common.SelectWorkDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.operation.provider.DeviceProviderLocator;
import f.n.b.c.d.operation.OperationDataSource;

/** L15/L16: the UAV picker of the work and survey hand-offs, on the operation routes the start registers. */
@RunWith(RobolectricTestRunner.class)
public class LandHandOffTest {
    /** The start initialises ARouter and registers the device provider the picker's registry reads. */
    @Test
    public void startRegistersTheOperationDeviceProvider() {
        assertTrue(DeviceProviderLocator.INSTANCE.getDeviceProvider() instanceof OperationDataSource);
    }

    /** With no UAV the picker says so and keeps OK disabled; cancel reaches the hand-off's listener. */
    @Test
    public void pickerWithoutUavShowsEmptyAndCancels() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectWorkDeviceFragment picker = new SelectWorkDeviceFragment();
        boolean[] cancelled = {false};
        picker.setListener(new SelectWorkDeviceFragment.Listener() {
            @Override
            public void onCancel() {
                cancelled[0] = true;
            }

            @Override
            public void onDeviceSelected(app.survey.device.Uav uav) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_list_empty).getVisibility());
        assertTrue(!activity.findViewById(R.id.btn_ok).isEnabled());
        activity.findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancelled[0]);
    }
}
