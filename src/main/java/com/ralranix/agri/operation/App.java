/*
 * Sets up the process when it starts: it stores the application, tracks activities, loads the app
 * configuration, installs a crash handler, registers routes, runs the start-up initializer and the
 * no-fly database, then fills the auth client settings. The auth part comes last and takes the
 * client id, the version name read from the package manager, the certificates, the home route and
 * the permission scopes.
 */
package com.ralranix.agri.operation;

import app.common.util.activity.ActivityTracker;
import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.ralranix.account.api.AuthApi;
import com.ralranix.auth.config.AuthConfig;
import com.ralranix.auth.config.AuthRouterConfig;
import com.ralranix.support.basecompat.kit.AppKit;

import app.account.auth.AuthApiProvider;
import app.basecompat.config.AppConfig;
import app.nofly.NoFlyChecker;
import app.nofly.NoFlyManager;
import app.res.ids.RouteRegistrar;
import app.startup.AppInitializer;
import app.res.ids.CrashHandler;

/**
 * The application: runs the start-up code of each part before the first activity opens.
 */
public class App extends Application {
    /** Client credentials the auth server knows this app by. */
    public static final String CLIENT_ID = "agri-operation";
    /**
     * Sent with CLIENT_ID to the auth client config in onCreate; the two must match the
     * credentials the auth server has for this app.
     */
    public static final String CLIENT_SECRET = "agri-operation-secret";

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first, so every init call after it can already reach the application through
        // AppKit.
        AppKit.instance.setApp(this);
        ActivityTracker.INSTANCE.register(this);
        AppConfig.instance.init(this, "app_config");
        // Installed before the routes and the initializer run, so a crash in them reaches this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        new RouteRegistrar().registerRoutes(this);
        new AppInitializer().initialize(this);
        NoFlyManager.INSTANCE.init2(this, NoFlyChecker.Companion.getDatabasePath(this));

        AuthApi.Companion.ApiConfig authConfig = AuthApi.companion.getConfig();
        authConfig.setClientId(CLIENT_ID);
        authConfig.setClientSecret(CLIENT_SECRET);
        authConfig.setAppVersion(versionName());
        AuthApiProvider.INSTANCE.initCerts(this);
        AuthConfig.INSTANCE.setClientId(CLIENT_ID);
        // The home route that sign-in opens (as RouteRegistrar registers it).
        AuthRouterConfig.INSTANCE.register(AuthRouterConfig.INSTANCE.getHOME_PATH(), MainActivity.class);
        // The scopes are Android permission names: fine and coarse location and camera.
        AuthConfig.INSTANCE.setScopes(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA});
    }

    private String versionName() {
        try {
            // An app's own package is always installed, so NameNotFoundException is not expected
            // here and is rethrown as an unchecked exception rather than returning null.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
