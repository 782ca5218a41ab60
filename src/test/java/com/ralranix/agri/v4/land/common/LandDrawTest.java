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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** L7: a boundary drawn by map taps on the add-land editor, closed on its first corner, is saved under the name given. */
@RunWith(RobolectricTestRunner.class)
public class LandDrawTest {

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
        // Four corners of about 80 m x 100 m, then the first corner again to close the shape.
        double[][] corners = {{45.0001, -99.9999}, {45.0009, -99.9999}, {45.0009, -99.9991}, {45.0001, -99.9991}, {45.0001, -99.9999}};
        for (double[] corner : corners) {
            FieldsFlow.tapMap(map, corner[0], corner[1]);
        }
        HomeFlow.tap(FieldsFlow.shown(root, R.id.topBar_right_btn));
        FieldsFlow.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_land_name) != null);
        Dialog info = ShadowDialog.getLatestDialog();
        ((EditText) info.findViewById(R.id.et_land_name)).setText("Drawn field");
        HomeFlow.tap(info.findViewById(R.id.topBar_right_btn));
        FieldsFlow.await(() -> FieldsFlow.shown(root, R.id.home_iv_add_land) != null);

        assertEquals(4, onWorker(() -> LandManager.INSTANCE.searchLands("Drawn field")).get(0).getBounds().get(0).getPoints().size());
    }
}
