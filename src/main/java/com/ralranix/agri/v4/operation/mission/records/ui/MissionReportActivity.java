/*
 * Shows a web report full-screen: the activity makes the status bar transparent, sizes a spacer
 * view to the status bar height, loads reportUrl into an XWebViewFragment added with a fade into
 * the content container, and closes when the back button is tapped.
 */
package com.ralranix.agri.v4.operation.mission.records.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ralranix.agri.operation.R;
import app.operation.geometry.StatusBarHelper;
import com.ralranix.support.basecompat.app.BaseActivity;
import com.ralranix.support.webview.XWebViewFragment;

import com.blankj.utilcode.util.BarUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MissionReportActivity extends BaseActivity {
    /**
     * Read once in onCreate and passed as the fragment's "url" argument, so any change has to be
     * made before onCreate runs.
     */
    public String reportUrl = "http://203.0.113.10:9027/#/app/APP_ID_PLACEHOLDER?\ntoken=TOKEN_PLACEHOLDER\n&Authorization=Basic%20CREDENTIALS_PLACEHOLDER";

    /**
     * Back-button handler; the activity is passed in explicitly and finished.
     */
    public static final void onCreate$lambda0(MissionReportActivity missionReportActivity, View view) {
        Intrinsics.checkNotNullParameter(missionReportActivity, "this$0");
        missionReportActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs before super.onCreate and setContentView; the spacer sized below fills the area the
        // transparent bar no longer reserves.
        BarUtils.transparentStatusBar(this);
        super.onCreate(bundle);
        setContentView(R.layout.operation_dialog_mission_report);
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        View statusBarView = findViewById(R.id.view_home_statusBarView);
        Intrinsics.checkNotNullExpressionValue(statusBarView, "view_home_statusBarView");
        statusBarHelper.applyStatusBarHeight(statusBarView);
        XWebViewFragment xWebViewFragment = new XWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", this.reportUrl);
        xWebViewFragment.setArguments(arguments);
        getFragmentKit().addWithFade(R.id.vg_mission_report_content, xWebViewFragment);
        ((ImageButton) findViewById(R.id.btn_mission_report_back)).setOnClickListener(v -> onCreate$lambda0(this, v));
    }
}
