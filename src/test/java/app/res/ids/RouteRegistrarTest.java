package app.res.ids;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficActivity;

import app.config.TrafficPurchaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The routes App registers at start resolve to their activities. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RouteRegistrarTest {
    @Test
    public void trafficPathOpensTrafficActivityAfterStart() {
        Intent intent = TrafficPurchaseHelper.INSTANCE.resolveIntent(RuntimeEnvironment.getApplication(), "com.ralranix.v4.traffic");
        assertEquals(TrafficActivity.class.getName(), intent.getComponent().getClassName());
    }
}
