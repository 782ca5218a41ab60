/*
 * Seeds one job, follows the Me page to the work records, taps that job and checks the report
 * activity's WebView URL, then opens the share dialog. The guid that addWork returns ties the
 * seeded job to the URL path, so the assertion shows that the tapped row opened that job's report.
 */
package com.ralranix.agri.v4.records;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * From the home's "Me" page: a record of the work records opens its report, served by the stand-in
 * (the backend setting reaches the page), with the user's token; its share sheet opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportWebViewTest {

    @Test
    public void recordOpensItsReportAndShareSheet() throws Exception {
        StubServer server = StubServer.shared();
        String guid = server.market.records.addWork(FieldsFlow.me(), RecordsHomeTest.work("South field", System.currentTimeMillis() / 1000));
        MainActivity home = HomeFlow.signInToHome();
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.user_record_item));
        Activity records = HomeFlow.next();
        RecyclerView days = records.findViewById(R.id.record_rv);
        HomeFlow.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0);
        // The outer row is the first day; its inner item_record_rv row is the job itself.
        HomeFlow.tap(FieldsFlow.row(FieldsFlow.row(days, 0).findViewById(R.id.item_record_rv), 0));

        Activity report = HomeFlow.next();
        WebView page = report.findViewById(R.id.report_web_view);
        HomeFlow.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the prefix up to token= is checked, so the token value itself may vary; the URL
        // doubles as the failure message.
        assertTrue(url, url.startsWith(server.url() + "/#/app/" + guid + "?token="));

        FieldsFlow.tap(report.getWindow().getDecorView(), R.id.web_share_btn);
        // Waiting for the copy-link item, not just for any dialog, keeps the check from passing on
        // a dialog that lacks the share content.
        HomeFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.copy_link_item) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        FieldsFlow.tapInDialog(R.id.copy_link_item);
    }
}
