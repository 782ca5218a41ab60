package com.ralranix.agri.v4.survey.air.ui.work.action

import android.view.View
import app.module.registry.SurveyDeviceStore
import com.ralranix.agri.operation.App
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.session.SessionManager
import com.ralranix.agri.v4.survey.air.HomeActivity
import com.ralranix.agri.v4.survey.air.SurveyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A survey started from the home's UAV card passes the self-check (the phone's fix next to the
 * aircraft, a data plan bought in the app), goes up through the IoT file store, and the emulated
 * aircraft takes off on it while the board shows the work in progress.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MissionUploadTest {
    private var survey: ActivityController<HomeActivity>? = null

    @After
    fun release() {
        survey?.pause()?.stop()
        SessionManager.EMULATOR.release()
    }

    @Test
    fun surveyStartedFromTheHomeTakesOff() {
        val survey = SurveyFlow.openSurvey().also { survey = it }
        val work = SurveyFlow.drawArea(survey)
        SurveyFlow.takeOff(survey, work)
        assertEquals(2L, SurveyDeviceStore.device.routeMissionStatus.missionState)
        assertTrue(work.workBoards.requireView().findViewById<View>(R.id.board_view_work_process).isShown)
    }
}
