/*
 * Base for survey screens with a custom font scale and a light status bar. The scale is applied
 * both to the base context in attachBaseContext and to every getResources result. onCreate sets
 * the status bar, inflates getLayoutId() and then calls initContent.
 */
package com.ralranix.agri.v4.land.common.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.ralranix.support.basecompat.app.BaseActivity;

import com.blankj.utilcode.util.BarUtils;

import app.util5.FontScaleHelper;

public abstract class SurveyBaseActivity extends BaseActivity {
    /**
     * attachBaseContext runs before onCreate, so a change made in onCreate or later affects only
     * getResources.
     */
    public float scale = 1.0f;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initContent(Bundle bundle);

    public void attachBaseContext(Context context) {
        super.attachBaseContext(FontScaleHelper.instance.withFontScale(context, this.scale));
    }

    public Resources getResources() {
        Resources resources = super.getResources();
        FontScaleHelper fontScaleHelper = FontScaleHelper.instance;
        Context baseContext = getBaseContext();
        return fontScaleHelper.applyFontScale(baseContext, resources, this.scale);
    }

    public void onCreate(Bundle bundle) {
        // Set before super.onCreate and before the content view is set.
        BarUtils.setStatusBarLightMode(this, true);
        super.onCreate(bundle);
        setContentView(getLayoutId());
        initContent(bundle);
    }
}
