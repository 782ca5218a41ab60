package com.ralranix.agri.v4.survey.air.ui.result

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.flag.FeatureFlags
import app.survey.support.FeatureFlags.INSTANCE as SurveyFlags
import com.ralranix.agri.api.ApiFactory.instance as ApiFactory
import com.ralranix.agri.operation.App
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.session.SessionManager
import com.ralranix.agri.v4.survey.air.HomeActivity
import com.ralranix.agri.v4.survey.air.bean.FlyMapTask
import com.ralranix.agri.v4.survey.air.bean.Fruit
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyFlyMapListAdapter
import com.ralranix.agri.v4.survey.air.ui.route.SelectSurveyFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer
import java.util.concurrent.TimeUnit

/** A7: a survey task picked from the task list shows the fields the mapping server detected in it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SurveyResultsTest {
    private lateinit var controller: ActivityController<HomeActivity>

    private fun <T> await(probe: () -> T?): T? {
        var found: T? = null
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            found = probe()
            if (found != null) break
            Thread.sleep(10)
        }
        return found
    }

    private fun shown(): Fragment? = controller.get().supportFragmentManager.findFragmentById(R.id.survey_content)

    @After
    fun release() {
        controller.pause().stop()
        SessionManager.EMULATOR.release()
        SurveyFlags.debugFlag.value = false
    }

    @Test
    fun pickedTaskListsItsDetectedFields() {
        StubServer.shared()
        val square = "POLYGON ((113 23, 113.001 23, 113.001 23.001, 113 23.001, 113 23))"
        runBlocking {
            ApiFactory.createFlyMapApi().addFlightTask(FlyMapTask().apply { uuid = "A7-task"; name = "A7"; workRange = square; workArea = 12000.0 })
            for (name in listOf("north", "south")) {
                ApiFactory.createFlyMapApi().updateImageResult(Fruit().also {
                    it.name = name; it.workUuid = "A7-task"; it.identificationType = "land"; it.identificationRange = square
                })
            }
        }
        FeatureFlags.emulator.value = true
        SurveyFlags.debugFlag.value = true
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("deviceId", "S1")
        controller = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        await { shown() as? SelectSurveyFragment }!!.requireView().findViewById<android.view.View>(R.id.fl_right).performClick()

        val tasks = await { (shown() as? SurveyFlightImageFragment)?.view?.findViewById<RecyclerView>(R.id.rc_flight_map) }!!
        val row = await { (0 until tasks.adapter!!.itemCount).firstOrNull { (tasks.adapter as SurveyFlyMapListAdapter).getItem(it)?.summary == "A7-task" } }!!
        tasks.scrollToPosition(row)
        await { tasks.findViewHolderForAdapterPosition(row) }!!.itemView.performClick()

        val fields = await { (shown() as? SurveyResultsFragment)?.view?.findViewById<RecyclerView>(R.id.rv_result)?.takeIf { it.adapter!!.itemCount > 0 } }!!
        assertEquals(2, fields.adapter!!.itemCount)
    }
}
