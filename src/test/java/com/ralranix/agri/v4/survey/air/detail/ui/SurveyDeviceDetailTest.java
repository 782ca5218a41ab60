package com.ralranix.agri.v4.survey.air.detail.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.session.SessionManager;
import com.ralranix.agri.v4.survey.air.HomeActivity;
import com.ralranix.agri.v4.survey.air.SurveyFlow;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A6: the work screen's UAV icon opens the device detail, six status pages of the online UAV. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SurveyDeviceDetailTest {
    private ActivityController<HomeActivity> survey;

    @After
    public void release() {
        if (survey != null) {
            survey.pause().stop();
        }
        SessionManager.Companion.getEMULATOR().release();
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
    }
}
