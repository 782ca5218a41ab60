package com.ralranix.agri.v4.operation.mission.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;

import app.mission.path.LandTaskItem;

import org.junit.Test;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.shadows.ShadowLooper;

/**
 * The UAV dragged onto a field on the operation map gets a spraying mission over it, its area and dose on the design
 * board; the "ready to work" label's cancel (drawn above the UAV) drops it, and the field can be planned again.
 */
public class UavMissionDesignFragmentTest extends EmulatedLaunchTestBase {
    @Test
    public void uavDraggedOntoAFieldPlansItsMission() throws Exception {
        openOperationMap();
        planField();
        assertEquals(FIELD, ((LandTaskItem) uav.getSession().getContext()).land.getGuid());
        TextView area = (TextView) shown(R.id.tv_mission_design_info_land_area_size);
        waitFor(() -> !area.getText().toString().isEmpty());
        assertFalse(area.getText().toString().isEmpty());
        assertFalse(((TextView) shown(R.id.tv_mission_design_info_dosage)).getText().toString().isEmpty());

        // The label comes 200 ms after the design, 12 dp above the UAV and 32 dp high: a finger lifted on its middle cancels.
        MapView view = (MapView) map.getMarker().getView();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The host's part: the screen draws a frame, which places the label.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        Point p = view.getProjection().toPixels(new GeoPoint(lat, lng), null);
        float y = p.y - 28 * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, y, 0));
        ShadowLooper.idleMainLooper();
        assertNull(uav.getSession());
        assertFalse(find(R.id.btn_dash_board_go_fly).isEnabled());
        planField();
        assertTrue(find(R.id.btn_dash_board_go_fly).isEnabled());
    }
}
