package com.ralranix.agri.v4.survey.air.ui.work.action

import android.content.Intent
import app.airplane.AirPlane
import app.flag.FeatureFlags
import app.module.registry.SurveyDeviceStore
import app.net.packet.IotSessionManager
import app.survey.land.LandEditor
import com.ralranix.agri.operation.App
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.session.SessionManager
import com.ralranix.agri.v4.survey.air.HomeActivity
import com.ralranix.agri.v4.survey.air.ui.route.LandSurveyFragmentV2
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment
import com.ralranix.support.geo.LatLng
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import survey.mission.builder.SurveyMissionBuilder
import java.util.concurrent.TimeUnit

/**
 * A3: with the mapping camera on (camera config, boundary, MS task config, route mode), the drawn
 * survey goes up through the IoT file store; the emulated UAV downloads it (MD5 checked), loads it
 * as its plan and, after the countdown, takes off on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MissionUploadTest {
    @OptIn(DelicateCoroutinesApi::class)
    @Test
    fun drawnMissionIsUploadedLoadedAndFlownByTheUav() {
        StubServer.shared()
        IotSessionManager.INSTANCE.setRemoteSession("iot-a3")
        FeatureFlags.emulator.value = true
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HomeActivity::class.java).putExtra("deviceId", "S1").putExtra("missionState", 0L)
        val controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        fun await(done: () -> Boolean) {
            for (i in 0 until 4000) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
                if (done()) break
                Thread.sleep(10)
            }
        }
        try {
            val shown = { controller.get().supportFragmentManager.findFragmentById(R.id.survey_content) }
            await { shown() is LandSurveyFragmentV2 }
            val draw = shown() as LandSurveyFragmentV2
            LandEditor(draw.land).apply {
                addPlaneFromPoint(LatLng(23.0, 113.0), false)
                appendPoint(0, LatLng(23.0, 113.001), false)
                appendPoint(0, LatLng(23.001, 113.001), false)
                appendPoint(0, LatLng(23.001, 113.0), false)
                closePlanes()
            }
            draw.requireView().findViewById<android.view.View>(R.id.fl_right).performClick()
            await { shown() is SurveyWorkFragment }
            val uav = AirPlane("AS1")
            SessionManager.EMULATOR.bindDevice(uav)
            val device = SurveyDeviceStore.device
            SurveyMissionBuilder(device).createMission() // as the passed self-check does
            val upload = GlobalScope.async(Dispatchers.IO) { runCatching { MissionReadyProcess(app, device).run { uploadMission { _, _ -> }; readyFly { _, _ -> } } } }
            await { upload.isCompleted }
            upload.getCompleted().getOrThrow()
            val mission = device.missionInfo.mission
            assertEquals(mission.wayPoints.size, uav.state.flightStatus!!.wayPoints.size)
            assertEquals(mission.wayPoints[0].latitude, uav.state.flightStatus!!.wayPoints[0].latitude)
            assertArrayEquals(mission.missionId, uav.state.stateListener!!.sessionKey)
            assertEquals(2, uav.state.state)
        } finally {
            controller.pause().stop()
            SessionManager.EMULATOR.release()
        }
    }
}
