package com.ralranix.agri.v4.land;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.StubServer;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The fields jobs' shared steps: the phone's GPS fix (the host's part), the way from sign-in to the
 * home's Fields tab, taps on a map as touch events, a list's rows, and the land JSON the land stand-in keeps.
 */
public final class FieldsFlow {
    private FieldsFlow() {
    }

    /** Signs in with the phone standing at (lat, lng) and taps the Fields tab. */
    public static MainActivity openFields(double lat, double lng) throws Exception {
        me();
        Location here = gps(lat, lng);
        MainActivity home = signIn();
        showFields(home, here);
        return home;
    }

    /** Signs in as the leader of the team named (made in the stand-in), chooses that team (Me, profile, team list) and taps the Fields tab. */
    public static MainActivity openTeamFields(double lat, double lng, String team) throws Exception {
        Location here = gps(lat, lng);
        MainActivity home = signIn();
        chooseTeam(home, team);
        showFields(home, here);
        return home;
    }

    /** Signs in; the home's devices tab shows the device list it loads before the user moves on. */
    private static MainActivity signIn() throws Exception {
        home = HomeFlow.signInToHome();
        await(() -> !app.resource.ServiceRegistry.getDeviceManager().getAll().isEmpty());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        return home;
    }

    /** Chooses the team named in the profile's team list (from the Me tab). */
    public static void chooseTeam(MainActivity home, String team) throws Exception {
        HomeFlow.tap(home.findViewById(R.id.btn_user));
        tap(home.getWindow().getDecorView(), R.id.user_info_item);
        android.app.Activity info = org.robolectric.Robolectric.buildActivity(
                com.ralranix.agri.v4.user.ui.activity.userinfo.UserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(info.getWindow().getDecorView(), R.id.team_name_item);
        RecyclerView teams = info.findViewById(R.id.cv_team_list);
        await(() -> teams.getAdapter() != null && teams.getAdapter().getItemCount() > 1);
        for (int i = 0; i < teams.getAdapter().getItemCount(); i++) {
            View row = row(teams, i);
            if (team.contentEquals(((android.widget.TextView) row.findViewById(R.id.tv_team_name)).getText())) {
                HomeFlow.tap(row);
            }
        }
        await(() -> team.equals(app.account.session.SessionManager2.INSTANCE.getUser().getTeam().getName()));
        info.finish();
    }

    /** The phone's GPS fix. */
    public static Location gps(double lat, double lng) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(here);
        return here;
    }

    /** Taps the Fields tab; the GPS then reports its fix again (a few seconds on) to the listeners the tab registered. */
    private static void showFields(MainActivity home, Location here) {
        HomeFlow.tap(home.findViewById(R.id.btn_field));
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Location again = new Location(here);
        again.setTime(System.currentTimeMillis());
        again.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(again);
        ShadowLooper.idleMainLooper();
    }

    /** The map view a fields screen put into its fl_map. */
    public static MapView map(Fragment screen) {
        return (MapView) ((ViewGroup) screen.requireView().findViewById(R.id.fl_map)).getChildAt(0);
    }

    /** A finger put down and lifted at (lat, lng) of the map. */
    public static void tapMap(MapView map, double lat, double lng) {
        Point p = map.getProjection().toPixels(new GeoPoint(lat, lng), null);
        org.junit.Assert.assertTrue("off the map: " + p, p.x >= 0 && p.y >= 0 && p.x < map.getWidth() && p.y < map.getHeight());
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger dragged across the map. */
    public static void pan(MapView map) {
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 130, 120, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 130, 120, 0));
    }

    /** The row at position, once the list shows it (scrolled to, as a finger would). */
    public static View row(RecyclerView list, int position) {
        await(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** A finger tapping the row at position of a list that takes its taps by touch. */
    public static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The text of the view under id in each row of a list. */
    public static java.util.List<String> texts(RecyclerView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((android.widget.TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The view under id in root's tree that is on screen (screens reuse ids), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** Opens the list from the top bar on its tab (rb_land or rb_HD_map), refreshes it and taps the row named name; its detail pane opens. */
    public static View openFromList(MainActivity home, int tab, String name) {
        View root = home.getWindow().getDecorView();
        HomeFlow.tap(home.findViewById(R.id.btn_top_land));
        tap(root, tab);
        tap(root, R.id.fl_refresh);
        // The user waits for the refresh's spinner to end.
        await(() -> shown(root, R.id.fl_refresh) != null && shown(root, R.id.fl_refresh).isEnabled());
        await(() -> shown(root, R.id.rv_lands) != null);
        RecyclerView list = shown(root, R.id.rv_lands);
        int title = tab == R.id.rb_land ? R.id.land_detail_name : R.id.HDMap_detail_name;
        // The refresh may reorder the rows under the finger: tapped again until the detail names the land. A first
        // sync rewrites each row without its map before it fetches the land again; a land detail opened in that
        // moment loads nothing and stays blank, so the user closes it and taps the row again.
        await(() -> {
            int at = rowNamed(list, name);
            android.widget.TextView detail = shown(root, title);
            if (at >= 0 && detail == null) {
                tapRow(list, at);
            } else if (tab == R.id.rb_land && detail != null && detail.getText().length() == 0
                    && ((View) detail.getParent()).findViewById(R.id.fl_loading).getVisibility() != View.VISIBLE) {
                HomeFlow.tap(((View) detail.getParent()).findViewById(R.id.land_detail_close));
            }
            return shown(root, title) != null && name.contentEquals(((android.widget.TextView) shown(root, title)).getText());
        });
        org.junit.Assert.assertTrue("no detail of " + name + " (row " + rowNamed(list, name) + ")",
                shown(root, title) != null && name.contentEquals(((android.widget.TextView) shown(root, title)).getText()));
        return root;
    }

    /** The position of the land or HD map named name in the list's data (rows off screen included), or -1. */
    private static int rowNamed(RecyclerView list, String name) {
        com.ralranix.agri.v4.land.common.adapter.XAdapter<?, ?> items = (com.ralranix.agri.v4.land.common.adapter.XAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < items.getItemCount(); i++) {
            Object item = items.getItem(i);
            String itemName = item instanceof com.ralranix.operation.land.model.Land ? ((com.ralranix.operation.land.model.Land) item).getName()
                    : item instanceof app.cache.model.HdMapEntity ? ((app.cache.model.HdMapEntity) item).getName() : null;
            if (name.equals(itemName)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the view under id in root's tree once it is shown and enabled. */
    public static void tap(View root, int id) {
        await(() -> shown(root, id) != null && shown(root, id).isEnabled());
        HomeFlow.tap(shown(root, id));
    }

    /** Taps the view under id in the dialog shown last, once it is there. */
    public static void tapInDialog(int id) {
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Taps the top bar's import menu and its item at index (0 HD maps, 1 old lands). */
    public static void tapImportMenu(View root, int index) {
        tap(root, R.id.btn_top_import);
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        HomeFlow.tap(row(menu.getContentView().findViewById(R.id.survey_pw_iv_more), index));
    }

    /** On the land share screen: the team tab, its first team, share, and OK in the confirm dialog. */
    public static void shareToFirstTeam(View page) {
        await(() -> shown(page, R.id.tas) != null);
        HomeFlow.tap(((com.google.android.material.tabs.TabLayout) shown(page, R.id.tas)).getTabAt(1).view);
        RecyclerView teams = shown(page, R.id.rv_teams);
        await(() -> teams.getAdapter().getItemCount() > 0);
        org.junit.Assert.assertFalse("share enabled before a team is picked", shown(page, R.id.team_ok_share).isEnabled());
        tapRow(teams, 0);
        tap(page, R.id.team_ok_share);
        tapInDialog(R.id.dialog_btn_ok);
    }

    private static android.app.Application meOf;
    private static String me;

    /**
     * The user the home signs in as, made anew in the stand-in once per test (its own guid, so its own land
     * databases and sync times), so that a test knows its guid.
     */
    public static String me() throws java.io.IOException {
        if (meOf != RuntimeEnvironment.getApplication()) {
            meOf = RuntimeEnvironment.getApplication();
            me = StubServer.shared().auth.addUser(86, HomeFlow.PHONE, HomeFlow.PASSWORD, "demo", 1);
        }
        return me;
    }

    /**
     * Runs the main looper until the condition holds, for about 20 s of the looper's clock and as much real time (the
     * stand-ins and the emulator work on real threads). An error that the app's crash handler takes on the main looper
     * interrupts that thread (here the test's); a looper never minds, nor does this.
     */
    public static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException interrupted) {
                // The crash handler's interrupt: the flag is cleared, the wait goes on.
            }
        }
    }

    private static MainActivity home;

    /**
     * The host's part when it recreates the home (a rotation, or the app's process restored): the home stops, saves
     * its state and is destroyed, and a new home starts from that state; close() then ends the new one.
     */
    public static MainActivity recreate(MainActivity old) {
        android.app.Instrumentation lifecycle = new android.app.Instrumentation();
        lifecycle.callActivityOnPause(old);
        lifecycle.callActivityOnStop(old);
        android.os.Bundle saved = new android.os.Bundle();
        lifecycle.callActivityOnSaveInstanceState(old, saved);
        lifecycle.callActivityOnDestroy(old);
        home = null;
        home = org.robolectric.Robolectric.buildActivity(MainActivity.class, old.getIntent()).setup(saved).get();
        return home;
    }

    /**
     * Ends what a Fields tab opened, as the app's process ending would: the home (whose fragments listen on the shared
     * event bus), the field session and the app's emulator; the next test of the class starts its own.
     */
    public static void close() {
        if (home != null) {
            android.app.Instrumentation lifecycle = new android.app.Instrumentation();
            lifecycle.callActivityOnPause(home);
            lifecycle.callActivityOnStop(home);
            lifecycle.callActivityOnDestroy(home);
            home = null;
        }
        if (com.ralranix.agri.v4.land.common.mapper.SessionManager.INSTANCE.getCurrentSession() != null) {
            com.ralranix.agri.v4.land.common.mapper.SessionManager.INSTANCE.getCurrentSession().close();
        }
        com.ralranix.agri.v4.operation.session.SessionManager.Companion.getEMULATOR().release();
    }

    /** A photo in the phone's gallery (the host's media store answers for it), as the picker hands it back. */
    public static android.net.Uri galleryPhoto() throws java.io.IOException {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "field-photo.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        Gallery.photo = file.getAbsolutePath();
        org.robolectric.Robolectric.buildContentProvider(Gallery.class).create("media");
        return android.net.Uri.parse("content://media/external/images/media/41");
    }

    /** The host's media store with one photo (id 41). */
    public static final class Gallery extends android.content.ContentProvider {
        static String photo;

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            cursor.addRow(new Object[]{projection[0].equals(android.provider.MediaStore.MediaColumns._ID) ? 41 : photo});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The whole view lies in the window, as laid out. */
    public static void assertOnScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue("off screen at " + at[1] + ": " + view, view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
    }

    /** Room refuses the main thread, as on a device. */
    public static <T> T onWorker(Callable<T> work) throws Exception {
        // A task the app cancels on the main looper may leave the (test's) main thread interrupted; a looper never minds.
        Thread.interrupted();
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** A land of about 110 m x 80 m with its south-west corner at (lat, lng), as the land stand-in keeps it. */
    public static JsonObject land(long id, String guid, String name, double lat, double lng) {
        return land(id, guid, name, lat, lng, 0.001);
    }

    /** The same as a square of side d (degrees): a small one is flown in a short time. */
    public static JsonObject land(long id, String guid, String name, double lat, double lng, double d) {
        String points = "{lat:" + lat + ",lng:" + lng + "},{lat:" + (lat + d) + ",lng:" + lng + "},{lat:" + (lat + d)
                + ",lng:" + (lng + d) + "},{lat:" + lat + ",lng:" + (lng + d) + "}";
        long area = Math.round(8800 * d * d / 1e-6);
        return JsonParser.parseString("{id:" + id + ",guid:'" + guid + "',name:'" + name + "',bound_area_size:" + area
                + ",center_lat:" + (lat + d / 2) + ",center_lng:" + (lng + d / 2) + ",tags:[],image:[],gis_data:{guid:'" + guid + "',name:'" + name
                + "',create_at:1700000000000,bounds_area_size:" + area + ",bounds:[{name:'b',points:[" + points + "]}]}}").getAsJsonObject();
    }
}
