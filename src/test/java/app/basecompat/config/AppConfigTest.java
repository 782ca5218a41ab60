/*
 * Loads the shipped app_config defaults through AppConfig into the FeatureFlags store, then checks
 * that a second init keeps a value already stored instead of resetting it to the shipped one.
 */
package app.basecompat.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.flag.FeatureFlags;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigTest {

    @Test
    public void shippedDefaultsAreReadAndStoredValuesKept() {
        Context context = RuntimeEnvironment.getApplication();
        // The name picks the shipped config file and the application context supplies the store
        // the flags read from.
        AppConfig.instance.init(context, "app_config");
        // The shipped file turns the emulator on; keys it lacks read as the store's default.
        assertTrue(FeatureFlags.emulator.getValue());
        assertFalse(FeatureFlags.dsmDebug.getValue());
        assertTrue(FeatureFlags.INSTANCE.isRouteRearrange());

        // Stores false and runs init again: the flag must stay false even though the shipped file
        // turns it on, so init does not overwrite stored values.
        FeatureFlags.emulator.setValue(false);
        AppConfig.instance.init(context, "app_config");
        assertFalse(FeatureFlags.emulator.getValue());
    }
}
