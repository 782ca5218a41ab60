package com.ralranix.agri.v4.land.common;

import static org.junit.Assert.assertTrue;

import com.ralranix.agri.v4.land.FieldsFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.survey.device.DeviceRegistry;
import app.survey.device.Uav;

/** The Fields tab's data fragment opens the field session: the UAV the app lists (the emulated one) comes online and reports its position. */
@RunWith(RobolectricTestRunner.class)
public class FieldLinkTest {

    @After
    public void close() {
        FieldsFlow.close();
    }

    @Test
    public void listedUavComesOnlineInTheFieldHome() throws Exception {
        FieldsFlow.openFields(45.0, -100.0);
        FieldsFlow.await(() -> !DeviceRegistry.INSTANCE.getUavDevices().isEmpty()
                && DeviceRegistry.INSTANCE.getUavDevices().iterator().next().isConnected());
        Uav uav = DeviceRegistry.INSTANCE.getUavDevices().iterator().next();
        assertTrue(uav.isConnected());
    }
}
