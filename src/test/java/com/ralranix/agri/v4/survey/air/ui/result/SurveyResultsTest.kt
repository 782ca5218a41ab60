package com.ralranix.agri.v4.survey.air.ui.result

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.basecompat.config.FeatureToggle
import app.util2.GeometryHelper
import app.module.registry.SurveyDeviceStore
import androidx.fragment.app.DialogFragment
import com.ralranix.agri.operation.App
import com.ralranix.agri.operation.HomeFlow
import com.ralranix.agri.operation.R
import com.ralranix.agri.v4.operation.device.DeviceFlow
import com.ralranix.agri.v4.land.FieldsFlow
import com.ralranix.agri.v4.survey.air.HomeActivity
import com.ralranix.agri.v4.survey.air.SurveyFlow
import com.ralranix.agri.v4.survey.air.ui.land.SurveyCreateLandFragment
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyFlyMapListAdapter
import com.ralranix.agri.v4.survey.air.ui.result.adapter.SurveyResultListAdapter
import com.ralranix.support.geo.LatLng
import com.vividsolutions.jts.io.WKTReader
import com.ralranix.operation.land.core.LandManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

/**
 * A survey started from the home's UAV card is flown to its end; the aircraft merges its photos,
 * its mapping service sends them and the cloud packs the map, and the work screen opens the results
 * by itself: the summary of the task (the area flown, as the work board showed it), which back, as
 * "complete", saves, offering the place and time as its name, under the user's name as one of the
 * user's HD maps. The task list (developer mode) lists it under that name; its detected fields are
 * listed, merged, and the merged one edited (a corner dragged) and saved as a land.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SurveyResultsTest {
    private var survey: ActivityController<HomeActivity>? = null

    @After
    fun release() {
        FeatureToggle.enabled = false
        SurveyFlow.close(survey)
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
        assertTrue(name.text.toString(), place.matches(name.text))
        // The user names it anew.
        name.setText("A7 survey")
        HomeFlow.tap(complete.requireView().findViewById(R.id.tv_ok))
        val saved = survey.get().getString(R.string.air_survey_save_complete)
        DeviceFlow.await { survey.get().isFinishing }
        assertEquals(saved, ShadowToast.getTextOfLatestToast())
        assertTrue(survey.get().isFinishing)
        // The survey is now one of the user's HD maps, under that name.
        assertEquals("A7 survey", StubServer.shared().hdMaps.name(uuid))

        // The task list, behind developer mode, lists the task under that name; picked, it shows the fields detected.
        val again = SurveyFlow.openSurveyInDebug().also { this.survey = it }
        HomeFlow.tap(SurveyFlow.shown(again).requireView().findViewById(R.id.fl_right))
        FieldsFlow.await { SurveyFlow.shown(again) is SurveyFlightImageFragment }
        val tasks = SurveyFlow.shown(again).requireView().findViewById<RecyclerView>(R.id.rc_flight_map)
        val named = { (tasks.adapter as SurveyFlyMapListAdapter).data2.indexOfFirst { it.title == "A7 survey" } }
        FieldsFlow.await { named() >= 0 }
        HomeFlow.tap(FieldsFlow.row(tasks, named()))
        FieldsFlow.await { SurveyFlow.shown(again) is SurveyResultsFragment }
        val list = SurveyFlow.shown(again) as SurveyResultsFragment
        val root = list.requireView()
        FieldsFlow.await { FieldsFlow.shown<RecyclerView>(root, R.id.rv_result)?.adapter?.itemCount == 2 }
        val fields = FieldsFlow.shown<RecyclerView>(root, R.id.rv_result)
        assertEquals(2, fields.adapter!!.itemCount)
        // Both merged into one.
        FieldsFlow.tap(root, R.id.btn_merge)
        FieldsFlow.await { FieldsFlow.shown<RecyclerView>(root, R.id.rv_result)?.adapter?.itemCount == 2 }
        val merging = FieldsFlow.shown<RecyclerView>(root, R.id.rv_result)
        HomeFlow.tap(FieldsFlow.row(merging, 0))
        HomeFlow.tap(FieldsFlow.row(merging, 1))
        FieldsFlow.tap(root, R.id.fl_right)
        FieldsFlow.await { list.parentFragmentManager.findFragmentByTag("SurveyResultMergeDialogFragment") != null }
        FieldsFlow.tap(list.parentFragmentManager.findFragmentByTag("SurveyResultMergeDialogFragment")!!.requireView(), R.id.rl_ok)
        FieldsFlow.await { fields.isShown && fields.adapter!!.itemCount == 1 }
        assertEquals(1, fields.adapter!!.itemCount)
        // The merged field edited: its north-east corner dragged out and saved; the list loads it anew.
        HomeFlow.tap(FieldsFlow.row(fields, 0))
        FieldsFlow.tap(root, R.id.btn_edit)
        FieldsFlow.await { SurveyFlow.shown(again) is SurveyResultEditFragment }
        val edit = SurveyFlow.shown(again) as SurveyResultEditFragment
        val map = FieldsFlow.map(edit)
        val field = WKTReader().read(edit.fruit.identificationRange).envelopeInternal
        val corner = map.projection.toPixels(GeoPoint(field.maxY, field.maxX), null)
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, corner.x.toFloat(), corner.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, corner.x + 20f, corner.y - 20f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, corner.x + 20f, corner.y - 20f, 0))
        FieldsFlow.tap(edit.requireView(), R.id.btn_complete)
        FieldsFlow.await { SurveyFlow.shown(again) is SurveyResultsFragment && (fields.adapter as SurveyResultListAdapter).getItem(0) !== edit.fruit }
        // Its panel, closed and opened again, shows the area of its new outline, in mu.
        FieldsFlow.tap(root, R.id.iv_close)
        HomeFlow.tap(FieldsFlow.row(fields, 0))
        val panel = list.childFragmentManager.fragments.first { it is SurveyResultItemDialogFragment } as SurveyResultItemDialogFragment
        val outline = WKTReader().read(panel.fruit.identificationRange).coordinates.map { LatLng(it.y, it.x) }.dropLast(1)
        val shown = panel.requireView().findViewById<View>(R.id.tv_area).findViewById<TextView>(R.id.tv_status_value).text
        assertEquals(GeometryHelper.getPolygonArea(outline) * 0.0015, shown.removeSuffix("亩").toString().toDouble(), 0.06)
        // The merged field saved as a land of the user's.
        FieldsFlow.tap(root, R.id.btn_save)
        FieldsFlow.await { SurveyFlow.shown(again) is SurveyCreateLandFragment }
        val form = (SurveyFlow.shown(again) as SurveyCreateLandFragment).requireView()
        val landName = form.findViewById<EditText>(R.id.et_land_name)
        FieldsFlow.await { landName.length() > 0 }
        landName.setText("A7 field")
        FieldsFlow.tap(form, R.id.fl_right)
        FieldsFlow.await { lands() == 1 }
        assertEquals(1, lands())
    }

    private fun lands() = FieldsFlow.onWorker {
        LandManager.INSTANCE.syncLands(survey!!.get())
        LandManager.INSTANCE.searchLands("A7 field").size
    }
}
