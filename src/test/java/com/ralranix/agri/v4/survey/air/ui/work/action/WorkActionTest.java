/*
 * Flies one survey through the shared SurveyFlow helpers, then drives the work board's controls in
 * order, reading the mission state from SurveyDeviceStore after each. Hover must reach state 4 and
 * relabel its button to going on, and the same button then brings the state back to 2. End is
 * confirmed only by a toast. Go home runs through the more sheet and a slide-to-confirm dialog.
 * Each step relies on the one before leaving the aircraft flying.
 */
package com.ralranix.agri.v4.survey.air.ui.work.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.survey.air.HomeActivity;
import com.ralranix.agri.v4.survey.air.SurveyFlow;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;

import app.module.registry.SurveyDeviceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A flying survey is controlled from the work board: hover pauses it, going on resumes it, end gives up its mapping task, and the more sheet's go home is taken by the aircraft. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WorkActionTest {
    /**
     * Kept in a field so release can close the session even when an assertion fails midway.
     */
    private ActivityController<HomeActivity> survey;

    @After
    public void release() {
        SurveyFlow.close(survey);
    }

    /**
     * Reads the emulated aircraft's route mission state, where the test expects 2 while flying the
     * route and 4 while hovering.
     */
    private static long state() {
        return SurveyDeviceStore.device.getRouteMissionStatus().getMissionState();
    }

    @Test
    public void hoverGoingOnEndAndGoHomeReachTheFlyingUav() throws Exception {
        survey = SurveyFlow.openSurvey();
        SurveyWorkFragment work = SurveyFlow.drawArea(survey);
        SurveyFlow.takeOff(survey, work);
        View board = work.getWorkBoards().requireView();
        TextView hover = board.findViewById(R.id.btn_survey_pause);
        HomeFlow.tap(hover);
        String goingOn = survey.get().getString(R.string.air_survey_going_on);
        // Waiting for the enabled, relabelled button as well as the state keeps the next tap from
        // landing before the board has switched to its going-on action.
        HomeFlow.await(() -> state() == 4 && hover.isEnabled() && goingOn.contentEquals(hover.getText()));
        assertEquals(4, state());
        assertEquals(goingOn, hover.getText().toString());
        HomeFlow.tap(hover);
        HomeFlow.await(() -> state() == 2);
        assertEquals(2, state());

        // End: the aircraft's mapping task is given up (the flight itself goes on until it is sent home).
        ShadowToast.reset();
        HomeFlow.tap(board.findViewById(R.id.btn_survey_over));
        String done = survey.get().getString(R.string.air_survey_opt_success);
        // The toasts were reset just before, so the success toast matched here can only come from
        // this end tap.
        DeviceFlow.await(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(done, ShadowToast.getTextOfLatestToast());

        HomeFlow.tap(board.findViewById(R.id.btn_survey_more));
        DialogFragment more = (DialogFragment) work.getWorkBoards().getParentFragmentManager().findFragmentByTag("SurveyWorkMoreDialogFragment");
        HomeFlow.tap(more.requireView().findViewById(R.id.iv_go_home));
        // The go-back dialog sits in the more sheet's child fragment manager, and its confirm is a
        // slide, not a tap.
        SurveyFlow.slide(((DialogFragment) more.getChildFragmentManager().findFragmentByTag("SurveyGoBackDialog")).requireView().findViewById(R.id.search_bar_action));
        String goingHome = survey.get().getString(R.string.air_survey_will_start_back);
        // showedToast checks every toast since the reset, not only the latest, so a later toast
        // cannot hide the go-home one.
        HomeFlow.await(() -> ShadowToast.showedToast(goingHome));
        assertTrue(ShadowToast.showedToast(goingHome));
    }
}
