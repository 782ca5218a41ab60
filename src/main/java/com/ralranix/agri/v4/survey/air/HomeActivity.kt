/*
 * Hosts the air survey screens for one device. It copies device and mission details from the
 * launching intent and saved preferences into the shared SurveyDeviceStore device, opens an IoT
 * session on every start and tears it down on every stop, and chooses which of three fragments to
 * show. onCreate polls every 100 ms until a session has produced the session watcher, and only
 * then picks the first screen. Once a session arrives, the watcher subscribes to this device and
 * the listed device types, and the RC data and device link loopers start; onStop halts them all
 * again.
 */
package com.ralranix.agri.v4.survey.air

import com.ralranix.agri.operation.R

import android.Manifest
import android.content.pm.ActivityInfo
import android.os.Bundle
import app.survey.support.FeatureFlags
import app.module.registry.MissionStateResolver.INSTANCE as MissionStateResolver
import app.module.registry.SurveyDeviceStore.INSTANCE as SurveyDeviceStore
import app.util2.StringResUtils
import app.input.backpress.BackPressHelper
import app.survey.work.DeviceLinkLooper
import app.iot.session.IotSessionManager
import f.n.j.transport.Session
import app.core.FragmentNavigator
import app.core.GsonHolder.instance as GsonHolder
import app.core.SharedPrefs
import com.yanzhenjie.permission.AndPermission as Permissions
import com.google.gson.reflect.TypeToken
import com.ralranix.agri.v4.survey.air.coroutine.createScope
import com.ralranix.agri.v4.survey.air.looper.RCDataLooper
import com.ralranix.agri.v4.survey.air.looper.UILooper
import com.ralranix.agri.v4.survey.air.session.SessionManager
import com.ralranix.agri.v4.survey.air.ui.route.LandSurveyFragmentV2
import com.ralranix.agri.v4.survey.air.ui.route.SelectSurveyFragment
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment
import com.ralranix.support.basecompat.app.BaseActivity
import com.ralranix.support.geo.LatLng
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeActivity: BaseActivity(){
    private val uiLooper = UILooper()
    private val rcDataLooper = RCDataLooper()
    private val missionController:DeviceLinkLooper = DeviceLinkLooper()

    /**
     * Assigned only inside onSession, so hasSessionWatcher must guard any use before a session
     * exists.
     */
    private lateinit var sessionWatcher: IotSessionManager
    //设备类型
    private val deviceTypes = arrayListOf(
        "ROUTER",
        "TPS",
        "XNET",
        "TOOL",
        "FLYMAPPER",
        "MS",
        "FPV",
        "NAV",
        "DLS",
        "SPRAY_APP",
        "SPRAY_SPREAD")

    private val selectSurveyFragment = SelectSurveyFragment()
    private val landSurveyFragment = LandSurveyFragmentV2()
    private val surveyWorkFragment = SurveyWorkFragment()
    lateinit var fKit: FragmentNavigator

    /**
     * Readable from outside but set only in onCreate; it stays empty if the intent has no deviceId
     * extra.
     */
    var deviceId = ""
        private set
    private var deviceSn = ""
    private var surveyData = ""
    private var missionState = 0L
    private var missionEvent = 0L
    private var startTime = 0L

    /**
     * Stored survey points take priority: when surveyData parses to at least three points, they
     * replace the store's mission points and the work screen is shown whatever the mission state.
     * Otherwise the resolved mission state decides. In states 0 or 5, a true debugFlag selects the
     * select-survey screen and false selects the land survey screen. Each later branch returns
     * early when its target is already visible, so calling this again does not replay the fade.
     */
    private fun showCurrentFragment() {
        if (surveyData.isNotEmpty()) {
            val list = parseSurveyPoints()
            // A list of exactly two points fails this check and falls through to the mission-state
            // choice.
            if (!list.isNullOrEmpty() && list.size > 2) {
                SurveyDeviceStore.device.missionInfo.points.clear()
                SurveyDeviceStore.device.missionInfo.points.addAll(list)
                fKit.replaceWithFade(
                    R.id.survey_content,
                    surveyWorkFragment
                )
                return
            }
        }
        val resolveMissionState = MissionStateResolver.resolveMissionState()
        // states 0 and 5 show the survey setup screens, any other state the work screen
        if (resolveMissionState == 0 || resolveMissionState == 5) {
            // The flag value is cast to Boolean, so a true value leads to the select-survey
            // screen.
            if (!(FeatureFlags.debugFlag.value as Boolean)) {
                if (landSurveyFragment.isVisible) {
                    return
                }
                fKit.replaceWithFade(R.id.survey_content, landSurveyFragment)
                return
            } else if (selectSurveyFragment.isVisible) {
                return
            } else {
                fKit.replaceWithFade(R.id.survey_content, selectSurveyFragment)
                return
            }
        } else if (surveyWorkFragment.isVisible) {
            return
        } else {
            fKit.replaceWithFade(R.id.survey_content, surveyWorkFragment)
            return
        }
    }

    private fun hasSessionWatcher(): Boolean {
        return this::sessionWatcher.isInitialized
    }

    /**
     * Subclassing TypeToken keeps the List<LatLng> element type at runtime, so Gson can build
     * LatLng objects rather than generic maps.
     */
    private class LatLngListToken : TypeToken<List<LatLng>>()

    /**
     * Returns null when surveyData is not a JSON list of points. The parse exception is printed
     * and not rethrown, so the caller only sees null.
     */
    private fun parseSurveyPoints(): List<LatLng>? {
        var parsedPoints: List<LatLng>? = null
        try {
            parsedPoints = GsonHolder.gson.fromJson<List<LatLng>>(surveyData, LatLngListToken().type)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return parsedPoints
    }

    /**
     * The UI looper starts at once. The RC data and device link loopers wait for the listener,
     * because the session is delivered asynchronously.
     */
    private fun startSession() {
        uiLooper.start()

        val sessionManager = SessionManager
        sessionManager.start(applicationContext)
        sessionManager.setListener(object: SessionManager.SessionListener{
            override fun onSession(session: Session) {
                // This assignment makes hasSessionWatcher true, which releases the wait loop in
                // onCreate. A later session replaces the watcher.
                sessionWatcher = IotSessionManager(session)
                //订阅deviceId下订阅设备
                sessionWatcher.setDevices(
                    arrayListOf(
                        IotSessionManager.Device(deviceId, 0, true)
                    )
                )
                //订阅设备类型
                sessionWatcher.setSubjects(deviceTypes)
                sessionWatcher.start(applicationContext)

                rcDataLooper.startLooping()
                missionController.start()
            }

            // On failure only a toast appears. The watcher stays unset, so the first-screen wait
            // in onCreate keeps polling.
            override fun onError(e: Throwable) {
                kit.showLongToast(StringResUtils.getString(R.string.air_survey_communication_init_fail))
            }
        })
    }

    /**
     * Mirrors startSession. reset is guarded because reading an uninitialized lateinit property
     * throws.
     */
    private fun stopSession() {
        uiLooper.stop()
        rcDataLooper.stopLooping()
        missionController.stop()
        if (hasSessionWatcher()) {
            sessionWatcher.reset(applicationContext)
        }
        SessionManager.stop(applicationContext)
    }

    /**
     * BackPressHelper handles back first; the default behaviour runs only when it reports the
     * press as not consumed.
     */
    override fun onBackPressed() {
        if (!BackPressHelper.instance.dispatchBackPressed(this)) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.air_survey_activity_home)
        // Missing extras keep the current values, and the device name falls back to the device id.
        deviceId = intent.getStringExtra("deviceId") ?: deviceId
        deviceSn = intent.getStringExtra("deviceSn") ?: deviceSn
        surveyData = intent.getStringExtra("surveyData") ?: ""
        val deviceName = intent.getStringExtra("deviceName") ?: deviceId
        missionState = intent.getLongExtra("missionState", 0L)
        missionEvent = intent.getLongExtra("missionEvent", 0L)
        // The permission request runs asynchronously, so setup below continues without waiting for
        // the user's answer.
        Permissions.with(this).runtime().permission(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
            .onGranted {
            }
            .onDenied {
            }
            .start()

        val sharedPrefs = SharedPrefs(this)
        // Where a preference is unset, terrain level defaults to 4, obstacle avoidance and fly-map
        // result display to true, and mode to 0.
        SurveyDeviceStore.device.let {
            it.deviceId = deviceId
            it.deviceSn = deviceSn
            it.deviceName = deviceName
            it.deviceModel = intent.getStringExtra("deviceModel") ?: ""
            it.surveyEmulator = sharedPrefs.getBoolean("open_survey_emu")
            it.surveyDebugTips = sharedPrefs.getBoolean("open_survey_log")
            it.ignoreButtery = sharedPrefs.getBoolean("open_survey_buttery")
            it.terrainLevel = sharedPrefs.getIntWithDefault("open_survey_terrain_Level", 4)
            it.terrainSwitch = sharedPrefs.getBoolean("open_survey_terrain")
            it.collisionAvoidance = sharedPrefs.getBooleanWithDefault("open_survey_oa", true)
            it.resultFlyMapShow = sharedPrefs.getBooleanWithDefault("flymap_result_show", true)
            it.routeMissionStatus.missionState = missionState
            it.routeMissionStatus.missionEvent = missionEvent
            it.mode = sharedPrefs.getIntWithDefault("open_survey_mode", 0)
        }

        fKit = FragmentNavigator(supportFragmentManager)
        // wait for the session before choosing the first screen
        createScope().launch {
            while (!hasSessionWatcher()) {
                delay(100)
            }
            showCurrentFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        missionController.setStoppedCallback {
        }
        startTime = System.currentTimeMillis()
        startSession()

    }

    /**
     * Stopping here means every return to the foreground goes through onStart and builds a new
     * session.
     */
    override fun onStop() {
        super.onStop()
        stopSession()
    }
}
