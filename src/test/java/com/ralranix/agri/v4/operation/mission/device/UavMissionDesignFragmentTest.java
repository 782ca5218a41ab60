package com.ralranix.agri.v4.operation.mission.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.mission.launcher.EmulatedLaunchTestBase;

import app.mission.path.LandTaskItem;

import org.junit.Test;

/** F2: the UAV dragged onto a field on the operation map gets a spraying mission over it, its area and dose on the design board. */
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
    }
}
