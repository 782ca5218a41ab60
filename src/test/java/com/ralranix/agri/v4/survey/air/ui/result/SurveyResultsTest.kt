package com.ralranix.agri.v4.survey.air.ui.result

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.module.registry.SurveyDeviceStore
import androidx.fragment.app.DialogFragment
import com.ralranix.agri.operation.App
import com.ralranix.agri.operation.HomeFlow
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.device.DeviceFlow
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * A7: a survey started from the home's UAV card is flown to its end; the aircraft merges its photos,
 * its mapping service sends them and the cloud packs the map, and the work screen opens the results
 * by itself: the summary of the task (the area flown, as the work board showed it), which back, as
 * "complete", saves, under the name it offers (the place and time), as one of the user's HD maps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SurveyResultsTest {
    private var survey: ActivityController<HomeActivity>? = null

    @After
    fun release() {
        survey?.pause()?.stop()
        SessionManager.EMULATOR.release()
    }

    @Test
    fun flownSurveyOpensItsResultsAndTheMapIsSaved() {
        val survey = SurveyFlow.openSurvey().also { survey = it }
        val work = SurveyFlow.drawArea(survey, 0.00015)
        SurveyFlow.takeOff(survey, work)
        // The area the work board shows for the survey flown, in mu.
        val flown = work.workBoards.requireView().findViewById<View>(R.id.siv_survey_area)
            .findViewById<TextView>(R.id.tv_status_value).text.toString()
        for (i in 0 until 12) {
            DeviceFlow.await { SurveyFlow.shown(survey) is SurveyResultsFragment }
        }
        val results = SurveyFlow.shown(survey) as SurveyResultsFragment
        val uuid = SurveyDeviceStore.device.missionInfo.uuid
        DeviceFlow.await { results.childFragmentManager.fragments.any { it is SurveyResultSummaryFragment } }
        // The summary shows the task's work area: the same.
        val summary = results.childFragmentManager.fragments.first { it is SurveyResultSummaryFragment }
        assertEquals(flown, summary.requireView().findViewById<View>(R.id.liv_result_size).findViewById<TextView>(R.id.tv_value).text.toString())
        // The summary has no merge bar; back asks to complete, as "complete" does.
        assertEquals(View.GONE, results.requireView().findViewById<View>(R.id.ll_bottom).visibility)
        survey.get().onBackPressed()
        ShadowLooper.idleMainLooper()

        val complete = results.parentFragmentManager.findFragmentByTag("SurveyResultCompleteDialogFragment") as DialogFragment
        // The name offered is the place of the survey (the location server's name for its centre) and the time.
        val name = complete.requireView().findViewById<EditText>(R.id.et_high_img_name)
        val place = Regex("0\\.00(09|10|11),0\\.00(09|10|11) .+")
        DeviceFlow.await { place.matches(name.text) }
        val offered = name.text.toString()
        HomeFlow.tap(complete.requireView().findViewById(R.id.tv_ok))
        val saved = survey.get().getString(R.string.air_survey_save_complete)
        DeviceFlow.await { survey.get().isFinishing }
        assertEquals(saved, ShadowToast.getTextOfLatestToast())
        assertTrue(survey.get().isFinishing)
        // The survey is now one of the user's HD maps, under that name.
        assertEquals(offered, StubServer.shared().hdMaps.name(uuid))
        assertTrue(offered, place.matches(offered))
    }
}
