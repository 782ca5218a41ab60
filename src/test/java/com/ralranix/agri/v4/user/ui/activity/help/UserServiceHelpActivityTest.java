/*
 * Seeds three help documents and starts the help screen directly. It waits for the list to fill,
 * then checks which documents appear and in what order. Tapping the first row must start the
 * document web screen with that row's URL.
 */
package com.ralranix.agri.v4.user.ui.activity.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The help screen lists the server's documents of the default query; a tap opens the document's page. Not from the
 * home: no screen of the first commit opens the help screens (the Me page and the settings have no help row).
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceHelpActivityTest {

    @Test
    public void listsDocumentsAndOpensTappedOne() throws Exception {
        StubServer server = StubServer.shared();
        server.user.addDoc(Map.of("title", "Spraying", "url", "http://127.0.0.1/doc/1", "product_uuid", "1", "language_code", "zh_CN", "weight", 1));
        server.user.addDoc(Map.of("title", "Batteries", "url", "http://127.0.0.1/doc/2", "product_uuid", "1", "language_code", "zh_CN", "weight", 5));
        // This document is the only one in `en_US`. The count of 2 below means that only the two
        // `zh_CN` documents match the default query.
        server.user.addDoc(Map.of("title", "English", "url", "http://127.0.0.1/doc/3", "product_uuid", "1", "language_code", "en_US", "weight", 9));
        UserServiceHelpActivity activity = Robolectric.buildActivity(UserServiceHelpActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.service_rv);
        // Polls for at most 300 rounds of 20 ms. Each round runs the main looper's due tasks and
        // gives the list an explicit 480×800 layout. Without that layout the RecyclerView would
        // have no child views to count.
        for (int i = 0; i < 300 && list.getChildCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }

        assertEquals(2, activity.adapter.getItemCount());
        // "Batteries" (weight 5) comes before "Spraying" (weight 1), so the list is ordered by
        // weight, highest first.
        assertEquals("Batteries", ((TextView) list.getChildAt(0).findViewById(R.id.doc_item_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserHelpDocWebActivity.class.getName(), next.getComponent().getClassName());
        // The extra carries the tapped row's own URL, which is document 2's URL for "Batteries".
        assertEquals("http://127.0.0.1/doc/2", next.getStringExtra("WEB_DOC_URL"));
    }
}
