package com.ralranix.agri.v4.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** H2: the home's "Me" page shows the totals of the user's work from the statistics server, its top under no action bar. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    @Test
    public void mePageShowsTheWorkTotals() throws Exception {
        StubServer.shared().user.addWork(FieldsFlow.me(), null, 1334, 7320);
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        TextView area = home.findViewById(R.id.work_total_area_tv);
        HomeFlow.await(() -> area.getText().toString().contains("2"));

        assertEquals(home.getString(R.string.user_area_mu, "2.0"), area.getText().toString());
        assertEquals(home.getString(R.string.user_work_time_hh_mm, 2, 2L), ((TextView) home.findViewById(R.id.work_total_hour_tv)).getText().toString());
        assertNull(home.getSupportActionBar()); // it covered the avatar, name and phone
    }
}
