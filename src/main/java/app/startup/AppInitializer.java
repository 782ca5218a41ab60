/*
 * Sets up app-wide services at startup. It initializes the API layer, registers four services
 * under string keys, prepares network clients and the X5 web engine, and attaches the mission log
 * manager to the process lifecycle.
 */
package app.startup;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.tencent.smtt.sdk.QbSdk;
import com.ralranix.agri.v4.operation.log.MissionLogManager;
import com.ralranix.agri.v4.operation.session.SessionManager;

import app.device.api.AgriApi;
import app.device.manager.DeviceRegistry;
import app.device.manager.EventTracker;
import app.net.api.ApiClients;
import app.resource.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import location.client.AmapLocationProvider;

public final class AppInitializer {

    public final void initX5(Context context) {
        QbSdk.initX5Environment(context, new X5InitCallback());
    }

    public void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        AgriApi.INSTANCE.init(context);
        // Services are registered under literal string keys, so lookups must use the same
        // spelling.
        ServiceRegistry.instance.register("SessionManager", new SessionManager());
        ServiceRegistry.instance.register("LocationManager", new AmapLocationProvider(context));
        ServiceRegistry.instance.register("DeviceEventManager", new EventTracker());
        ServiceRegistry.instance.register("DeviceManager", new DeviceRegistry());
        ApiClients.INSTANCE.initApis(context);
        initX5(context);
        // ProcessLifecycleOwner reports the whole app's foreground and background changes, not one
        // activity's.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(MissionLogManager.Companion.getInstance());
    }

    /**
     * Empty: nothing set up in initialize is undone.
     */
    public void release() {
    }
}
