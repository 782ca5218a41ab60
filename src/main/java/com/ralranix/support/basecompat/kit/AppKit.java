/*
 * Keeps the Application behind a weak reference and serves its application context, a main-thread
 * Handler and a ContextResources built from that context. setApp stores the reference, and getApp,
 * getContext and the kit all read it through getApp2, which throws XAException while the reference
 * is empty or cleared. MainHolder builds the Handler and the ContextResources once, in its static
 * initializer, the first time getHandler, getKit or getRes is called, so setApp has to run before
 * that first call.
 */
package com.ralranix.support.basecompat.kit;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import app.ui.helper.ContextResources;

import com.ralranix.support.basecompat.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class AppKit {
    public static final AppKit instance;
    // The same object under the names Java callers use.
    public static final AppKit INSTANCE;
    public static final AppKit Companion;
    /**
     * Empty until setApp replaces it; being weak, it does not keep the Application from being
     * collected.
     */
    public static WeakReference<Application> appRef;

    public final Application getApp2() {
        Application app = (Application)appRef.get();
        if (app != null) {
            return app;
        } else {
            // Reaches the caller as a checked XAException with code 0, even though getApp2
            // declares no throws.
            throw rethrow(new XAException(0, "please init AppKit"));
        }
    }

    public final Application getApp() {
        return getApp2();
    }

    public final Context getContext() {
        Context applicationContext = this.getApp2().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApp().applicationContext");
        return applicationContext;
    }

    public final Handler getHandler() {
        return MainHolder.INSTANCE.getHandler();
    }

    public final ContextResources getKit() {
        return MainHolder.INSTANCE.getKit();
    }

    public final ContextResources getRes() {
        return getKit();
    }

    public final void setApp(Application app) {
        Intrinsics.checkNotNullParameter(app, "app");
        appRef = new WeakReference<>(app);
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        AppKit appKit = new AppKit();
        instance = appKit;
        INSTANCE = appKit;
        Companion = appKit;
        appRef = new WeakReference<>(null);
    }

    public static final class XDKFileProvider extends FileProvider {
        @Override
        public boolean onCreate() {
            // Returns true without calling FileProvider's own onCreate.
            return true;
        }
    }

    public static final class MainHolder {
        public static final AppKit.MainHolder INSTANCE;
        public static final Handler handler;
        public static final ContextResources kit;

        public final Handler getHandler() {
            return handler;
        }

        public final ContextResources getKit() {
            return kit;
        }

        static {
            AppKit.MainHolder holder = new AppKit.MainHolder();
            INSTANCE = holder;
            handler = new Handler(Looper.getMainLooper());
            // Calls getContext, so without an earlier setApp this initializer throws and
            // MainHolder fails to initialize.
            kit = new ContextResources(AppKit.instance.getContext());
        }
    }
}
