package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ralranix.support.geo.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityRouterTest {

    @Test
    public void pathOpensItsRegisteredActivity() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityRouter router = ActivityRouter.INSTANCE;
        assertNull(router.createMissionReportIntent(context, "r", "s", "land", 1L));

        router.registerRoute(router.getSurveyPackage(), Activity.class);
        Intent intent = router.createSurveyIntent(context, "id", "sn", "name",
                Collections.singletonList(new LatLng(30.5, 114.25)));
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("sn", intent.getStringExtra("deviceSn"));
        assertEquals(114.25, new com.google.gson.Gson()
                .fromJson(intent.getStringExtra("surveyData"), LatLng[].class)[0].getLongitude(), 0);
    }
}
