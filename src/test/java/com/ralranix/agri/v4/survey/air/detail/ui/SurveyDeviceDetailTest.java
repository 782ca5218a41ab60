package com.ralranix.agri.v4.survey.air.detail.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.survey.air.HomeActivity;
import com.ralranix.agri.v4.survey.air.SurveyFlow;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The work screen's UAV icon opens the device detail, six status pages of the online UAV: the battery
 * page shows the UAV's charge, the power page's motor test shows the four motors and runs them, the positioning
 * page's RTK station row lists the base stations near the phone and connects the UAV to one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyDeviceDetailTest {
    private ActivityController<HomeActivity> survey;

    @After
    public void release() {
        SurveyFlow.close(survey);
    }

    @Test
    public void uavIconOpensTheStatusPagesOfTheOnlineUav() throws Exception {
        survey = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(survey);
        HomeFlow.tap(work.getWorkBoards().requireView().findViewById(R.id.iv_device));
        HomeFlow.await(() -> SurveyFlow.shown(survey) instanceof SurveyDeviceDetailFragment);
        View detail = SurveyFlow.shown(survey).requireView();
        assertEquals(6, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount());
        HomeFlow.await(() -> detail.findViewById(R.id.tv_tips).getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_tips).getVisibility());

        SmartTabLayout tabs = detail.findViewById(R.id.tabs);
        HomeFlow.tap(tabs.getTabAt(1));
        TextView charge = detail.findViewById(R.id.liv_battery_status_soc).findViewById(R.id.tv_value);
        HomeFlow.await(() -> charge.isShown() && charge.length() > 0);
        assertTrue(charge.getText().toString(), charge.getText().toString().matches("\\d+%"));

        HomeFlow.tap(tabs.getTabAt(3));
        HomeFlow.tap(detail.findViewById(R.id.btn_fc_test));
        HomeFlow.await(() -> SurveyFlow.shown(survey) instanceof PowerTestFragment);
        View test = SurveyFlow.shown(survey).requireView();
        RecyclerView motors = test.findViewById(R.id.rv_table);
        HomeFlow.await(() -> motors.getAdapter().getItemCount() == 4);
        assertEquals(4, motors.getAdapter().getItemCount());
        HomeFlow.tap(test.findViewById(R.id.btn_open));
        String success = survey.get().getString(R.string.air_survey_test_success);
        HomeFlow.await(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());

        // Positioning: the RTK station row lists the base stations near the phone.
        StubServer.shared().rtkStations.add(7, "Base 7", SurveyFlow.LAT, SurveyFlow.LNG + 0.01);
        HomeFlow.tap(test.findViewById(R.id.fl_left));
        HomeFlow.await(() -> SurveyFlow.shown(survey) instanceof SurveyDeviceDetailFragment);
        View page = SurveyFlow.shown(survey).requireView();
        HomeFlow.tap(((SmartTabLayout) page.findViewById(R.id.tabs)).getTabAt(0));
        HomeFlow.tap(page.findViewById(R.id.liv_rtk_name));
        HomeFlow.await(() -> SurveyFlow.shown(survey) instanceof RTKSelectFragment);
        RecyclerView stations = SurveyFlow.shown(survey).requireView().findViewById(R.id.rv_rtk_list);
        HomeFlow.await(() -> stations.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Base 7", ((TextView) stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rtk_name)).getText().toString());
        // Connecting the UAV to it: the row's Connection turns to Connected once the UAV takes the RTK config.
        HomeFlow.tap(stations.findViewHolderForAdapterPosition(0).itemView);
        HomeFlow.await(() -> firstRow(stations, R.id.rl_connect_rtk) != null && firstRow(stations, R.id.rl_connect_rtk).isShown());
        HomeFlow.tap(firstRow(stations, R.id.rl_connect_rtk));
        String connected = survey.get().getString(R.string.air_survey_connected);
        HomeFlow.await(() -> firstRow(stations, R.id.tv_connect_rtk) != null
                && connected.equals(((TextView) firstRow(stations, R.id.tv_connect_rtk)).getText().toString()));
        assertEquals(connected, ((TextView) firstRow(stations, R.id.tv_connect_rtk)).getText().toString());
    }

    /** The view of the list's first row by id, or null while the list lays its rows out again. */
    private static View firstRow(RecyclerView list, int id) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(id);
    }
}
