/*
 * Hosts the survey home screen in two containers, data_content and edit_content. onCreate sets a
 * light status bar where available, records the deviceId intent extra in DeviceRegistry, and fills
 * both containers. LandSync's team mode decides the fill: a standalone LandTeamHomeFragment in
 * team mode, otherwise a LandPersonalFragment with restore enabled. LandHomeDataFragment goes in
 * the data container in both cases, and onDestroy clears the device selection made in onCreate.
 */
package com.ralranix.agri.v4.land.common.ui.land;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralranix.agri.v4.land.personal.ui.home.LandPersonalFragment;
import com.ralranix.agri.v4.land.team.ui.home.LandTeamHomeFragment;
import com.ralranix.support.basecompat.app.BaseActivity;

import app.survey.device.DeviceRegistry;
import app.land.sync.LandSync;
import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

public final class SurveyHomeActivity extends BaseActivity {

    public final void showHomeFragment() {
        if (LandSync.instance.isTeamMode()) {
            showTeamFragments();
        } else {
            showPersonalFragments();
        }
    }

    /**
     * Both replacements share one transaction, so the two panes change together. replace removes
     * whatever fragment a container already holds.
     */
    public final void showPersonalFragments() {
        LandPersonalFragment editFrag = new LandPersonalFragment();
        editFrag.setRestoreEnabled(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(
                ViewResourceIds.data_content,
                new LandHomeDataFragment()
        );
        transaction.replace(ViewResourceIds.edit_content, editFrag);
        transaction.commit();
    }

    /**
     * Mirrors showPersonalFragments, with the team home fragment in the edit pane.
     */
    public final void showTeamFragments() {
        LandTeamHomeFragment front = new LandTeamHomeFragment();
        front.setStandalone(true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(ViewResourceIds.data_content, new LandHomeDataFragment());
        transaction.replace(ViewResourceIds.edit_content, front);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.survey_activity_edit);
        String deviceId = getIntent().getStringExtra("deviceId");
        // A missing extra becomes "", so select never receives null.
        DeviceRegistry.INSTANCE.select(deviceId == null ? "" : deviceId);
        // Runs on every onCreate, including recreation. The replace calls then swap out any
        // fragments the system restored into the containers.
        showHomeFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the selection registered in onCreate.
        DeviceRegistry.INSTANCE.clearSelection();
    }
}
