package com.ralranix.agri.v4.land.common;

import static com.ralranix.agri.v4.land.FieldsFlow.onWorker;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ralranix.agri.operation.HomeFlow;
import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.operation.land.core.LandManager;
import com.ralranix.operation.land.model.Land;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A boundary drawn by map taps on the add-land editor, closed on its first corner, with an obstacle inside, is
 * saved under the name given; the next land drawn starts on its boundary, and Cancel with it drawn opens the leave
 * dialog, whose cancel keeps the drawing.
 */
@RunWith(RobolectricTestRunner.class)
public class LandDrawTest {
    // Four corners of about 80 m x 100 m, then the first corner again to close the shape.
    private static final double[][] CORNERS = {{45.0001, -99.9999}, {45.0009, -99.9999}, {45.0009, -99.9991}, {45.0001, -99.9991}, {45.0001, -99.9999}};

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void boundaryDrawnByMapTapsIsSavedAsANewLand() throws Exception {
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = home.getWindow().getDecorView();
        HomeFlow.tap(home.findViewById(R.id.home_iv_add_land));
        MapView map = FieldsFlow.map(home.landPersonalFragment);
        draw(map, CORNERS);
        FieldsFlow.tap(root, R.id.land_edit_add_group);
        FieldsFlow.tap(root, R.id.rb_obstacle);
        draw(map, new double[][]{{45.0003, -99.9997}, {45.0007, -99.9997}, {45.0007, -99.9993}, {45.0003, -99.9993}, {45.0003, -99.9997}});
        save(root, "Drawn field");

        HomeFlow.tap(home.findViewById(R.id.home_iv_add_land));
        draw(map, CORNERS);
        FieldsFlow.tap(root, R.id.topBar_left_btn);
        FieldsFlow.tapInDialog(R.id.dialog_land_cancel);
        save(root, "Second field");

        Land first = onWorker(() -> LandManager.INSTANCE.searchLands("Drawn field")).get(0);
        assertEquals(4, first.getBounds().get(0).getPoints().size());
        assertEquals(1, first.getObstacles().size());
        Land second = onWorker(() -> LandManager.INSTANCE.searchLands("Second field")).get(0);
        assertEquals(4, second.getBounds().get(0).getPoints().size());
        assertEquals(0, second.getObstacles().size());
    }

    private static void draw(MapView map, double[][] points) {
        for (double[] point : points) {
            FieldsFlow.tapMap(map, point[0], point[1]);
        }
    }

    /** Complete, the land's name in the info dialog, and its save; the home's add button comes back. */
    private static void save(View root, String name) {
        FieldsFlow.tap(root, R.id.topBar_right_btn);
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_land_name) != null);
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.et_land_name)).setText(name);
        HomeFlow.tap(info.findViewById(R.id.topBar_right_btn));
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.home_iv_add_land) != null);
    }
}
