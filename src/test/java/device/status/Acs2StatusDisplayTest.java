package device.status;

import static org.junit.Assert.assertEquals;

import com.ralranix.session.protocol.rc.model.RCStatusData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.device.model.Acs2Device;
import f.n.b.c.d.callback.constants.StatusCodes;

/** The ACS2 card shows the battery from the RC status reply only while the remote link answers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Acs2StatusDisplayTest {

    @Test
    public void batteryTextFollowsTheRcStatusReply() {
        Acs2Device acs2 = new Acs2Device();
        RCStatusData reply = new RCStatusData();
        // volume, joystick mode, battery power 57, battery status, remaining charge time
        reply.setBuffer(new byte[] {3, 1, 57, 0, 0, 0});
        StatusSync.INSTANCE.syncRcStatus(reply, acs2);
        assertEquals("--", DeviceDisplay.INSTANCE.getBatteryText(acs2));

        acs2.getLinkStatus(StatusCodes.INSTANCE.getSecondValue()).increaseQuality();
        assertEquals("57%", DeviceDisplay.INSTANCE.getBatteryText(acs2));
    }
}
