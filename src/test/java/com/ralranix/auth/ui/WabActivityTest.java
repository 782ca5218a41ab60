package com.ralranix.auth.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralranix.agri.operation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S8: a web page opens with its title in the top bar and its URL loaded into the web view. */
@RunWith(RobolectricTestRunner.class)
public class WabActivityTest {

    @Test
    public void loadsTheGivenPageUnderItsTitle() {
        String url = "http://127.0.0.1/policy.html";
        WabActivity activity = Robolectric.buildActivity(WabActivity.class,
                WabActivity.createIntent(RuntimeEnvironment.getApplication(), url, "Policy")).setup().get();
        assertEquals("Policy", ((TextView) activity.findViewById(R.id.topBar_title)).getText().toString());
        assertEquals(url, activity.webFragment.getXWebView().getUrl());
    }
}
