package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.MainActivity;
import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.FieldsFlow;
import com.ralranix.agri.v4.operation.mission.OperationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.mission.path.LandTaskItem;
import app.resource.ServiceRegistry;
import app.route.build.RouteBuilder;
import app.survey.device.DeviceRegistry;
import stubs.server.LandStub;
import stubs.server.StubServer;

/** The land detail's work and aerial survey buttons hand the land to the UAV picked (the emulated one the app lists). */
@RunWith(RobolectricTestRunner.class)
public class LandHandOffTest {
    private ActivityController<OperationActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        FieldsFlow.close();
    }

    /** Opens the land's detail, taps the hand-off button and picks the listed UAV once it is online. */
    private static Intent handOff(long id, String guid, String name, int button) throws Exception {
        LandStub stub = StubServer.shared().land;
        stub.putLand(stub.personal, FieldsFlow.land(id, guid, name, 45.0, -100.0));
        MainActivity home = FieldsFlow.openFields(45.0005, -99.9995);
        View root = FieldsFlow.openFromList(home, R.id.rb_land, name);
        FieldsFlow.tap(root, button);
        RecyclerView uavs = FieldsFlow.shown(root, R.id.rv_Devices);
        FieldsFlow.await(() -> uavs.getAdapter().getItemCount() == 1 && DeviceRegistry.INSTANCE.getUavDevices().iterator().next().isConnected());
        FieldsFlow.tapRow(uavs, 0);
        FieldsFlow.tap(root, R.id.btn_ok);
        FieldsFlow.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The work hand-off opens the operation map with the picked UAV set to work the land. */
    @Test
    public void workHandOffSetsTheUavToWorkTheLand() throws Exception {
        Intent work = handOff(1501, "work-land", "Work field", R.id.land_detail_work);
        controller = Robolectric.buildActivity(OperationActivity.class, work).setup();
        FieldsFlow.await(() -> uav().getSession() instanceof RouteBuilder);
        assertEquals("work-land", ((LandTaskItem) ((RouteBuilder) uav().getSession()).getContext()).land.getGuid());
    }

    /** The UAV the operation map works with (the device list's first, the emulated one). */
    private static app.device.model.Uav uav() {
        return (app.device.model.Uav) ServiceRegistry.getDeviceManager().getAll().get(0);
    }

    /** The aerial survey hand-off opens the survey screen for the picked UAV with the land's boundary. */
    @Test
    public void aerialSurveyHandOffOpensTheSurveyWithTheBoundary() throws Exception {
        Intent survey = handOff(1601, "survey-land", "Survey field", R.id.land_detail_Aerial_survey);
        org.junit.Assert.assertNotNull("no survey screen started: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), survey);
        assertEquals(com.ralranix.agri.v4.survey.air.HomeActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(DeviceRegistry.INSTANCE.getUavDevices().iterator().next().getId(), survey.getStringExtra("deviceId"));
        assertTrue(survey.getStringExtra("surveyData").contains("45.001"));
    }
}
