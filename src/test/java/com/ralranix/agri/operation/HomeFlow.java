package com.ralranix.agri.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.operation.mission.records.MissionRecordSubmitLocalService;
import com.ralranix.auth.ui.LoginActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

/**
 * The user's way in for the job tests: the stand-in backend, the login screen filled in and tapped with the
 * stand-in's user (13800000000 / 123456), and the home (MainActivity) that login opens. The host's part only:
 * Robolectric binds no service by itself, so it gets the records service's binder that the devices tab binds.
 */
public final class HomeFlow {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";
    private static ActivityController<? extends Activity> shown;
    private static final java.util.Deque<ActivityController<? extends Activity>> below = new java.util.ArrayDeque<>();

    private HomeFlow() {
    }

    /** Signs in on the login screen and opens the home that login starts. */
    public static MainActivity signInToHome() throws Exception {
        below.clear();
        releaseEventBus();
        StubServer.shared();
        Application app = RuntimeEnvironment.getApplication();
        bindRecordsService(app);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.btn_login_password));
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_auth_code)).setText(PASSWORD);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        shown = controller;
        return controller.get();
    }

    /**
     * The host's part: Robolectric empties the main looper after each test, and with it a delivery that EventBus had
     * queued there for its main-thread subscribers; EventBus still counts that delivery pending and queues no other,
     * so no main-thread event (the device list ready, the home's once-a-second refresh) reached a later test's screens.
     */
    private static void releaseEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field posterField = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
        posterField.setAccessible(true);
        Object poster = posterField.get(org.greenrobot.eventbus.EventBus.getDefault());
        java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        synchronized (poster) {
            active.set(poster, false);
        }
    }

    /** Robolectric binds no service by itself: hands it the binder of the records service that the devices tab and the operation map bind. */
    private static void bindRecordsService(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MissionRecordSubmitLocalService.class),
                Robolectric.buildService(MissionRecordSubmitLocalService.class).create().get().onBind(new Intent()));
    }

    /**
     * Opens the activity that the home (or the last screen opened here) started, as the system does: unlike next(), the
     * shown one pauses first and stops after, so its device session hands over to the new screen's.
     */
    public static <T extends Activity> T openStarted(Class<T> type) {
        Intent next = shadowOf(shown.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> from = shown.pause();
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        from.stop();
        below.push(from);
        shown = controller;
        return controller.get();
    }

    /** Once the shown screen finished itself (its back button), the one below comes back to the front, as the system does. */
    public static Activity back() {
        assertTrue("not finishing: " + shown.get(), shown.get().isFinishing());
        ActivityController<? extends Activity> top = shown.pause();
        shown = below.pop().restart().resume();
        top.stop().destroy();
        return shown.get();
    }

    /**
     * Closes the screens the sign-in opened, from whatever state each is in. Robolectric keeps a test's activities
     * alive into the next test of its sandbox, with their pollers and sessions, but unregisters their receivers: a
     * class with several tests calls this in its @After, while the test's own app still holds them.
     */
    public static void closeScreens() {
        while (shown != null) {
            shown.close();
            shown = below.poll();
        }
    }

    /** Taps a view as a user does: it must be shown and enabled. */
    public static void tap(View view) {
        assertNotNull(view);
        assertTrue("not shown: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen that the last tap started, opened as the system opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next() throws Exception {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Devices tab: opens the device list and taps its first device (the UAV); returns the window of the UAV's detail. */
    public static View openUavDetail(MainActivity home) throws Exception {
        tap(home.findViewById(R.id.btn_device_home_devices));
        Activity list = next();
        RecyclerView devices = list.findViewById(R.id.rcv_device_list);
        await(() -> devices.findViewHolderForAdapterPosition(0) != null);
        tap(devices.findViewHolderForAdapterPosition(0).itemView);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.vg_device_detail_device_traffic) != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Runs the main looper until the condition holds or about 15 s have passed. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}
