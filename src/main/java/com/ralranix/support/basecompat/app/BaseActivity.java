/*
 * Applies the value in fontScale through FontScaleHelper in two places: on the base context when
 * the activity attaches it, and on the resources returned by every getResources call. Each
 * onCreate builds a messenger, a fragment navigator over the support fragment manager and a
 * resource helper. They are kept in public fields that subclasses may read or replace through the
 * setters. Speech registration with the SpeechManager singleton is held only between onResume and
 * onPause.
 */
package com.ralranix.support.basecompat.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AppMessenger;
import app.core.FragmentNavigator;
import app.core.contract.FragmentRouter;
import app.core.contract.MessageSink;
import app.ui.helper.ContextResources;
import app.util5.FontScaleHelper;
import app.log.SpeechManager;

public class BaseActivity extends AppCompatActivity {

    /**
     * Read when the base context attaches and again on each getResources call; the default 1.0 is
     * what those calls get unless a subclass changes it.
     */
    public float fontScale = 1.0F;

    @Override
    public void attachBaseContext(Context base) {
        // Ensure font scale is applied when the Activity attaches its base context.
        Context ctx = FontScaleHelper.INSTANCE.withFontScale(base, fontScale);
        super.attachBaseContext(ctx);
    }

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        Context baseCtx = getBaseContext();
        // Not cached: the scaled resources are recomputed from the base context on every call.
        return FontScaleHelper.INSTANCE.applyFontScale(baseCtx, base, fontScale);
    }

    public MessageSink kit;
    public FragmentRouter fragmentKit;
    public ContextResources uiHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two context-based helpers use the application context rather than the activity, and
        // all three fields stay null until this point.
        kit = new AppMessenger(getApplicationContext());
        fragmentKit = new FragmentNavigator(getSupportFragmentManager());
        uiHelper = new ContextResources(getApplicationContext());
    }

    @Override
    public void onPause() {
        // Removed before the superclass pause, mirroring the register call made after the
        // superclass resume, so registration covers only the foreground period.
        SpeechManager.getInstance().unregister(getApplicationContext());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SpeechManager.getInstance().register(getApplicationContext());
    }

    public final FragmentRouter getFragmentKit() {
        return fragmentKit;
    }

    public final MessageSink getKit() {
        return kit;
    }

    public final ContextResources getUiHelper() {
        return uiHelper;
    }

    public final void setFragmentKit(FragmentRouter fragmentKit) {
        this.fragmentKit = fragmentKit;
    }

    public final void setKit(MessageSink kit) {
        this.kit = kit;
    }

    public final void setUiHelper(ContextResources uiHelper) {
        this.uiHelper = uiHelper;
    }
}
