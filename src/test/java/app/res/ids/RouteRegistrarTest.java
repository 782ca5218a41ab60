package app.res.ids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ralranix.agri.operation.App;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficActivity;

import app.config.TrafficPurchaseHelper;
import app.nofly.NoFlyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After App's start its routes resolve to their activities and the no-fly manager is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class RouteRegistrarTest {
    @Test
    public void startRegistersRoutesAndNoFly() {
        Intent intent = TrafficPurchaseHelper.INSTANCE.resolveIntent(RuntimeEnvironment.getApplication(), "com.ralranix.v4.traffic");
        assertEquals(TrafficActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull(NoFlyManager.INSTANCE.getManager());
    }
}
