/*
 * Hosts the re-login screen under a fixed font scale and keeps the hardware back key from closing
 * it. The scale is applied in two places: to the base context when it is attached, and to the
 * Resources returned by each getResources call.
 */
package com.ralranix.auth.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.resource.drawable.LayoutIds;
import app.util5.FontScaleHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * 重新登录
 */
public final class ReLoginActivity extends AppCompatActivity {
    /**
     * Both overrides read this field. attachBaseContext runs once, so a change made after attach
     * affects only later getResources calls.
     */
    public float fontScale = 1f;

    public ReLoginActivity() {
    }

    @Override
    public void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "base");
        Context context = FontScaleHelper.instance.withFontScale(newBase, this.fontScale);
        super.attachBaseContext(context);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        FontScaleHelper helper = FontScaleHelper.instance;
        Context baseContext = this.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "baseContext");
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        return helper.applyFontScale(baseContext, resources, this.fontScale);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.auth_activity_relogin);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, consuming it so the activity stays open; every other key
        // goes to the default handling.
        return KeyEvent.KEYCODE_BACK == keyCode ? true : super.onKeyDown(keyCode, event);
    }
}
