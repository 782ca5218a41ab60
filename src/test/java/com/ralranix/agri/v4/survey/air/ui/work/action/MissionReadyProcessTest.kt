/*
 * Runs MissionReadyProcess.readyFlyProcess on a hand-built SurveyDevice and reads the
 * MissionException it throws as the reason take-off is refused.
 */
package com.ralranix.agri.v4.survey.air.ui.work.action

import com.ralranix.agri.operation.App
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.survey.air.exception.MissionException
import com.ralranix.agri.v4.survey.air.ui.work.model.SurveyDevice
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rule: a flight controller that reports but has no RTK fix (mode 6) may not take off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MissionReadyProcessTest {
    /**
     * Turns the suspend call into a plain result: null when readyFlyProcess returns, the
     * exception's message when it refuses. The progress callback is ignored, and other exception
     * types still fail the test.
     */
    private fun failure(device: SurveyDevice): String? = runBlocking {
        try {
            MissionReadyProcess(RuntimeEnvironment.getApplication(), device).readyFlyProcess { _, _ -> }
            null
        } catch (e: MissionException) {
            e.message
        }
    }

    @Test
    fun selfCheckNeedsRtkFix() {
        val app = RuntimeEnvironment.getApplication()
        val device = SurveyDevice()
        // updateTime marks the flight controller data as just reported, so the check gets past the
        // reporting step to the fix mode.
        device.fcData.updateTime()
        // 5 is one short of the required mode 6.
        device.fcData.fixMode = 5
        assertEquals(app.getString(R.string.air_survey_uav_not_enter_rtk), failure(device))
    }
}
