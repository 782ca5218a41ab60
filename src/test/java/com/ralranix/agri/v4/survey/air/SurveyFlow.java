package com.ralranix.agri.v4.survey.air;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.device.DeviceFlow;
import com.ralranix.agri.v4.survey.air.detail.ui.SurveyDeviceDetailFragment;
import com.ralranix.agri.v4.survey.air.ui.dialog.HYesNoDialog;
import com.ralranix.agri.v4.survey.air.ui.route.LandSurveyFragmentV2;
import com.ralranix.agri.v4.survey.air.ui.route.SelectSurveyFragment;
import com.ralranix.agri.v4.survey.air.ui.work.SurveyWorkFragment;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficBuyActivity;

import app.basecompat.config.FeatureToggle;
import app.basecompat.res.ViewIds;
import app.module.registry.SurveyDeviceStore;

import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubs.server.StubServer;

/**
 * The survey jobs' shared steps: the phone's GPS fix next to the emulated aircraft (which stands at
 * 0, 0; the host's part), the way from sign-in over the home's UAV card ("air survey") to the survey
 * screen it starts, an area drawn by map taps and taken on to the work screen, its start up to the
 * take-off (a data plan bought in the app on the way), and a finger sliding a slide-to-confirm bar.
 */
public final class SurveyFlow {
    public static final double LAT = 0.001;
    public static final double LNG = 0.001;

    private SurveyFlow() {
    }

    /** The phone's GPS fix, delivered to the location clients listening now. */
    public static void fix(double lat, double lng) {
        FieldsFlow.gps(lat, lng);
        ShadowLooper.idleMainLooper();
    }

    private static MainActivity home;

    /** Signs in next to the aircraft, taps the UAV card's "air survey" once it is online, and opens the survey it starts. */
    public static ActivityController<HomeActivity> openSurvey() throws Exception {
        fix(LAT, LNG);
        home = HomeFlow.signInToHome();
        return openSurvey(LandSurveyFragmentV2.class);
    }

    /** Taps the home's UAV card again (once it is online) and opens the survey it starts, on its first screen. */
    public static ActivityController<HomeActivity> openSurvey(Class<? extends Fragment> first) throws Exception {
        View airSurvey = home.findViewById(R.id.btn_uav_home_go_fly_air_survey);
        // Online, with its fly-mapper listed: the card's executor then reads "connected".
        com.ralranix.agri.v4.operation.view.OperationIconTextView executor = home.findViewById(R.id.itv_uav_device_home_executor);
        String mapper = home.getString(R.string.operation_dev_conn);
        DeviceFlow.await(() -> airSurvey.isShown() && airSurvey.isEnabled() && mapper.contentEquals(executor.getText()));
        HomeFlow.tap(airSurvey);
        Intent survey = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), survey.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, survey).setup();
        HomeFlow.await(() -> first.isInstance(shown(controller)));
        return controller;
    }

    /**
     * In developer mode (FeatureToggle, which nothing in the app sets), as a user turns the survey's debug on: the
     * home's "Me" page, settings, the debug page's air survey switch; then the devices tab's UAV card again, whose
     * survey opens on its choice of survey.
     */
    public static ActivityController<HomeActivity> openSurveyInDebug() throws Exception {
        FeatureToggle.enabled = true;
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        HomeFlow.tap(home.findViewById(R.id.team_info_item));
        android.app.Activity settings = HomeFlow.next();
        HomeFlow.tap(settings.findViewById(R.id.btn_user_setting_debug));
        HomeFlow.tap(settings.findViewById(R.id.user_debug_air_survey_debug).findViewById(ViewIds.cb_switch));
        settings.finish();
        HomeFlow.tap(home.findViewById(R.id.btn_operation));
        return openSurvey(SelectSurveyFragment.class);
    }

    /** After a test: the survey it opened stops and the emulated aircraft is let go. */
    public static void close(ActivityController<HomeActivity> survey) {
        if (survey != null) {
            survey.pause().stop();
        }
        com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR().release();
    }

    /** The screen in the survey's content. */
    public static Fragment shown(ActivityController<HomeActivity> survey) {
        return survey.get().getSupportFragmentManager().findFragmentById(R.id.survey_content);
    }

    /** Draws a square around the phone by map taps, closes it on its first corner and taps "next". */
    public static SurveyWorkFragment drawArea(ActivityController<HomeActivity> survey) throws InterruptedException {
        return drawArea(survey, 0.0004);
    }

    /** The same with the square's half side d (degrees): a small one is flown in a short time. */
    public static SurveyWorkFragment drawArea(ActivityController<HomeActivity> survey, double d) throws InterruptedException {
        LandSurveyFragmentV2 draw = (LandSurveyFragmentV2) shown(survey);
        MapView map = FieldsFlow.map(draw);
        FieldsFlow.tapMap(map, LAT - d, LNG - d);
        FieldsFlow.tapMap(map, LAT - d, LNG + d);
        FieldsFlow.tapMap(map, LAT + d, LNG + d);
        FieldsFlow.tapMap(map, LAT + d, LNG - d);
        FieldsFlow.tapMap(map, LAT - d, LNG - d);
        HomeFlow.tap(draw.requireView().findViewById(R.id.fl_right));
        HomeFlow.await(() -> shown(survey) instanceof SurveyWorkFragment && shown(survey).isResumed());
        fix(LAT, LNG);
        return (SurveyWorkFragment) shown(survey);
    }

    /** Taps the board's "start" and slides the start dialog (tip ticked) to its end. */
    public static void start(SurveyWorkFragment work) throws InterruptedException {
        HomeFlow.tap(work.getWorkBoards().requireView().findViewById(R.id.btn_survey_start));
        HomeFlow.await(() -> work.getChildFragmentManager().findFragmentByTag("SurveyWorkStartDialog") != null);
        View dialog = work.getChildFragmentManager().findFragmentByTag("SurveyWorkStartDialog").requireView();
        HomeFlow.tap(dialog.findViewById(R.id.cb_tip));
        slide(dialog.findViewById(R.id.seeBar_action));
    }

    /**
     * Starts the survey as a new user does: the self-check asks for data, the no-traffic dialog
     * opens the data plan shop, a plan is bought and the stand-in told the order is paid (no payment
     * runs here). The self-check keeps its data reading for 30 s; the UAV's link page (the board's
     * UAV icon, its last tab) reads it anew once it is 5 s old. Back on the board the survey is
     * started again, and it takes off.
     */
    public static void takeOff(ActivityController<HomeActivity> survey, SurveyWorkFragment work) throws Exception {
        StubServer server = StubServer.shared();
        server.market.traffic.addProduct("1 GB", 1L << 30, 10.0);
        View board = work.getWorkBoards().requireView();
        // As a user looks at the board: the UAV's battery and position are read before the start.
        TextView battery = board.findViewById(R.id.tv_battery_soc);
        DeviceFlow.await(() -> battery.length() > 0 && !"0.0%".contentEquals(battery.getText())
                && System.currentTimeMillis() - SurveyDeviceStore.device.getFcData().getUpdateAt() < 2000);
        start(work);
        DeviceFlow.await(() -> work.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HYesNoDialog));
        Fragment noTraffic = work.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof HYesNoDialog).findFirst().get();
        HomeFlow.tap(noTraffic.requireView().findViewById(R.id.btn_yes));
        Intent shopIntent = shadowOf(survey.get()).getNextStartedActivity();
        ActivityController<TrafficBuyActivity> shop = Robolectric.buildActivity(TrafficBuyActivity.class, shopIntent).setup();
        RecyclerView products = shop.get().findViewById(R.id.product_rv);
        HomeFlow.await(() -> products.findViewHolderForAdapterPosition(0) != null);
        HomeFlow.tap(products.findViewHolderForAdapterPosition(0).itemView);
        int orders = server.market.traffic.orders().size();
        HomeFlow.tap(shop.get().findViewById(R.id.we_chat_pay_btn));
        HomeFlow.await(() -> server.market.traffic.orders().size() > orders);
        List<JsonObject> made = server.market.traffic.orders();
        server.market.traffic.markPaid(made.get(made.size() - 1).get("sn").getAsString());
        shop.pause().stop().destroy();
        HomeFlow.tap(work.getSelfCheckFragment().requireView().findViewById(R.id.tv_cancel_start));
        HomeFlow.await(() -> !work.getSelfCheckFragment().isAdded());
        HomeFlow.tap(board.findViewById(R.id.iv_device));
        HomeFlow.await(() -> shown(survey) instanceof SurveyDeviceDetailFragment && shown(survey).isResumed());
        View detail = shown(survey).requireView();
        HomeFlow.tap(((SmartTabLayout) detail.findViewById(R.id.tabs)).getTabAt(5));
        DeviceFlow.await(() -> SurveyDeviceStore.device.getTrafficPool().tipSurplus() == 0);
        HomeFlow.tap(detail.findViewById(R.id.fl_left));
        HomeFlow.await(() -> shown(survey) == work && work.isResumed());
        start(work);
        DeviceFlow.await(() -> SurveyDeviceStore.device.getRouteMissionStatus().getMissionState() == 2);
        HomeFlow.await(() -> board.findViewById(R.id.board_view_work_process).isShown());
    }

    /** A finger put on the bar's thumb, dragged to the bar's end and lifted there, on the thumb. */
    public static void slide(SeekBar bar) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        float from = bar.getThumb().getBounds().centerX() + bar.getPaddingLeft() - bar.getThumbOffset();
        float to = bar.getWidth() - bar.getPaddingRight();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 50; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 50f, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
