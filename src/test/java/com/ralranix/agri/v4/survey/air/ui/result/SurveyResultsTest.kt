package com.ralranix.agri.v4.survey.air.ui.result

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.account.session.SessionManager2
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
import com.ralranix.agri.v4.survey.air.ui.land.SurveyCreateLandFragment
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyFlyMapListAdapter
import com.ralranix.agri.v4.survey.air.ui.route.SelectSurveyFragment
import com.ralranix.operation.land.core.LandManager
import com.ralranix.operation.land.model.Land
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
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A7: a survey task picked from the task list shows the fields the mapping server detected in it; one is saved as a land. */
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
    fun pickedTaskListsItsFieldsAndOneIsSavedAsALand() {
        StubServer.shared()
        SessionManager2.INSTANCE.user.also { it.guid = "user-a7"; it.accessToken = "token-a7" }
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

        val results = await { shown() as? SurveyResultsFragment }!!
        val fields = await { results.view?.findViewById<RecyclerView>(R.id.rv_result)?.takeIf { it.adapter!!.itemCount > 0 } }!!
        assertEquals(2, fields.adapter!!.itemCount)

        // Saving a detected field as a land puts it among the user's lands, at the field's place.
        await { fields.findViewHolderForAdapterPosition(0) }!!.itemView.performClick()
        await { results.view?.findViewById<View>(R.id.btn_save) }!!.performClick()
        val form = await { shown() as? SurveyCreateLandFragment }!!
        form.requireView().findViewById<EditText>(R.id.et_land_name).setText("A7 field")
        form.requireView().findViewById<View>(R.id.fl_right).performClick()
        await { shown() as? SurveyResultsFragment }
        val saved = Executors.newSingleThreadExecutor().submit<List<Land>> {
            LandManager.INSTANCE.initDatabase(controller.get(), "a7")
            LandManager.INSTANCE.syncLands(controller.get())
            LandManager.INSTANCE.searchLands("A7 field")
        }.get()
        assertEquals(23.0, saved.single().centerLat, 1e-9)
    }
}
