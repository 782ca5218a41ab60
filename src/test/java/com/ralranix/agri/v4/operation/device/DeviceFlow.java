package com.ralranix.agri.v4.operation.device;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.device.add.AddDeviceActivity;
import com.ralranix.agri.v4.operation.device.add.AddDeviceManualDialog;
import com.ralranix.agri.v4.operation.device.db.MyDeviceDatabase;
import com.ralranix.agri.v4.operation.device.uav.infos.DeviceInfoDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.operation.device.entity.MyDeviceEntity;

/** Steps the device job tests share: the devices tab's UAV card, the screens a tap opens. */
public final class DeviceFlow {
    private DeviceFlow() {
    }

    /**
     * Runs the main looper until the condition holds or 20 s of real time have passed: the emulated
     * aircraft answers from its own threads, in real time.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The devices tab's UAV card once it shows its UAV online. */
    public static View uavCard(MainActivity home) throws InterruptedException {
        AtomicReference<View> card = new AtomicReference<>();
        await(() -> {
            Fragment shown = home.operationHomeFragment.getChildFragmentManager().findFragmentByTag("OperationUavHomeFragment");
            card.set(shown == null ? null : shown.getView());
            return card.get() != null && ((CheckBox) card.get().findViewById(R.id.tv_uav_home_device_online)).isChecked();
        });
        assertTrue("the UAV card shows no UAV online", card.get() != null && ((CheckBox) card.get().findViewById(R.id.tv_uav_home_device_online)).isChecked());
        return card.get();
    }

    /** Waits for a fragment of that class anywhere under the activity: its dialogs and theirs. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) throws InterruptedException {
        AtomicReference<T> found = new AtomicReference<>();
        await(() -> {
            found.set(find(activity.getSupportFragmentManager(), type));
            return found.get() != null && found.get().getView() != null;
        });
        assertNotNull("not shown: " + type.getSimpleName(), found.get());
        return found.get();
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The host's part: starts the activity of that class that the last tap asked for. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                next.set(intent);
            }
            return next.get() != null;
        });
        assertNotNull("not started: " + type.getSimpleName(), next.get());
        return Robolectric.buildActivity(type, next.get()).setup().get();
    }

    /**
     * From the devices tab's add button: types the serial in the manual entry and taps its OK; returns the entry.
     * The host's part: the camera permission granted, the scanner's beep sound playable.
     */
    public static AddDeviceManualDialog addBySerial(MainActivity home, String serialNumber) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowMediaPlayer.setMediaInfoProvider(beep -> new ShadowMediaPlayer.MediaInfo(100, 0));
        HomeFlow.tap(home.findViewById(R.id.btn_device_home_add_device));
        AddDeviceActivity add = started(home, AddDeviceActivity.class);
        HomeFlow.tap(add.findViewById(R.id.tv_activity_add_device_input));
        AddDeviceManualDialog manual = shown(add, AddDeviceManualDialog.class);
        ((EditText) manual.requireView().findViewById(R.id.et_add_device_manual_sn)).setText(serialNumber);
        HomeFlow.tap(manual.requireView().findViewById(R.id.btn_add_device_ok));
        return manual;
    }

    /** Taps one of the UAV card's status icons and returns the status tabs it opens. */
    public static DeviceInfoDialog statusTabs(MainActivity home, int icon) throws InterruptedException {
        HomeFlow.tap(uavCard(home).findViewById(icon));
        return shown(home, DeviceInfoDialog.class);
    }

    /** Drags a slider's thumb from its start to its end, as a finger does. */
    public static void slide(SeekBar bar) {
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 600, 60);
        }
        float y = bar.getHeight() / 2f;
        float x = bar.getThumb().getBounds().exactCenterX();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * A network-RTK station list's first row: picking it offers Apply, tapped; returns whether the row then shows the
     * station applied (checked), once the device has taken it and reports it as its station.
     */
    public static boolean applyFirstStation(RecyclerView stations) throws InterruptedException {
        stations.measure(1080, 1920);
        stations.layout(0, 0, 1080, 1920);
        HomeFlow.tap(stations.findViewHolderForAdapterPosition(0).itemView);
        stations.measure(1080, 1920);
        stations.layout(0, 0, 1080, 1920);
        HomeFlow.tap(stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_apply));
        BooleanSupplier checked = () -> {
            stations.measure(1080, 1920);
            stations.layout(0, 0, 1080, 1920);
            return stations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_checked).isShown();
        };
        await(checked);
        return checked.getAsBoolean();
    }

    /** The device row the app stored for that serial number, read off the main thread, where Room answers. */
    public static MyDeviceEntity stored(String serialNumber) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> MyDeviceDatabase.getInstance().getOperationMyDeviceDao().query(serialNumber)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a toast with that text, as the user reads it; returns it, or the latest toast's text. */
    public static String toast(String text) throws InterruptedException {
        await(() -> ShadowToast.showedToast(text));
        return ShadowToast.showedToast(text) ? text : ShadowToast.getTextOfLatestToast();
    }
}
