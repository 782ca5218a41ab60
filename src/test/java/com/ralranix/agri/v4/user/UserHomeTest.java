/*
 * Seeds the signed-in user's work totals on the server and opens the home's "Me" page. It then
 * checks the area and hours text and the page head's layout. The layout is checked through each
 * view's on-screen rectangle.
 */
package com.ralranix.agri.v4.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/** The home's "Me" page shows the totals of the user's work from the statistics server, its head (avatar, then name and phone beside it) under no action bar. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest {

    @Test
    public void mePageShowsTheWorkTotals() throws Exception {
        StubServer.shared().user.addWork(FieldsFlow.me(), null, 1334, 7320);
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        TextView area = home.findViewById(R.id.work_total_area_tv);
        // The text only contains "2" once the statistics reply has been bound, so the test waits
        // for that before it asserts.
        HomeFlow.await(() -> area.getText().toString().contains("2"));

        assertEquals(home.getString(R.string.user_area_mu, "2.0"), area.getText().toString());
        // The format takes hours and then minutes, and both are expected to be 2 for the seeded
        // 7320.
        assertEquals(home.getString(R.string.user_work_time_hh_mm, 2, 2L), ((TextView) home.findViewById(R.id.work_total_hour_tv)).getText().toString());
        assertNull(home.getSupportActionBar()); // it covered the avatar, name and phone
        // Each `getGlobalVisibleRect` fills its rectangle with the view's visible bounds in window
        // coordinates, so views in different parents can be compared.
        Rect avatar = new Rect(), name = new Rect(), phone = new Rect();
        home.findViewById(R.id.user_head_image).getGlobalVisibleRect(avatar);
        home.findViewById(R.id.user_name).getGlobalVisibleRect(name);
        home.findViewById(R.id.user_phone_number).getGlobalVisibleRect(phone);
        // A name with an empty rectangle is not drawn at all, which is why the left-edge check
        // alone is not enough.
        assertTrue("name " + name + " beside the avatar " + avatar, name.left >= avatar.right && !name.isEmpty());
        assertTrue("phone " + phone + " under the name " + name, phone.top >= name.bottom && phone.left >= avatar.right);
    }
}
