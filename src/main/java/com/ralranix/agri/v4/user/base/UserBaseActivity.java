/*
 * Base for activities that own a view model of type VM. onCreate sets up utilities, sets the
 * layout, styles the status bar, keeps the screen on, then calls onRestoreState, initViewModel,
 * initData and onInitView in that order. Subclasses supply the layout and the view model class;
 * the view model comes from UserViewModelFactory, is held in the activity's ViewModelStore and
 * observes the lifecycle until onDestroy. The font scale is applied to the base context and on
 * every Resources request.
 */
package com.ralranix.agri.v4.user.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import app.util5.FontScaleHelper;
import app.util4.StatusBarUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * activity base
 */
public abstract class UserBaseActivity<VM extends UserBaseViewModel> extends AppCompatActivity {
    /**
     * Null until initViewModel runs, and stays null when getViewModelClass returns null.
     */
    public VM viewModel;
    public float fontScale = 1;

    public final void initViewModel() {
        final Class<VM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            // The store keeps one instance per class, so a recreated activity gets the same view
            // model back.
            setViewModel(new ViewModelProvider(getViewModelStore(), new UserViewModelFactory()).get(viewModelClass));
            Intrinsics.checkNotNull(getViewModel());
            this.getLifecycle().addObserver(getViewModel());
        }
    }

    public abstract Class<VM> getViewModelClass();

    public final void setViewModel(final VM vm) {
        this.viewModel = vm;
    }

    @Override
    public void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        base = FontScaleHelper.instance.withFontScale(base, this.fontScale);
        super.attachBaseContext(base);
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
        initAppConfig();

        // A value of 0 or less means no layout and fails creation.
        if (getLayoutResId() > 0) {
            setContentView(getLayoutResId());
        } else {
            throw new RuntimeException("no layout id ");
        }

        StatusBarUtils.instance.setLightStatusBar(this, true);
        StatusBarUtils.instance.setStatusBarColor(this, 0xffffffff);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Saved state is applied before the view model and data are set up, so those steps can use
        // it.
        this.onRestoreState(savedInstanceState);
        this.initViewModel();
        this.initData();
        this.onInitView();
    }

    public void onInitView() {
    }

    public final void onReady() {
    }

    public void onRestoreState(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Matches the addObserver in initViewModel; skipped when no view model was created.
        if (this.viewModel != null) {
            this.getLifecycle().removeObserver(this.viewModel);
        }
    }

    public final void initAppConfig() {
        //init
        Utils.init(getApplication());

        // Turns off all log output, console included, through the global LogUtils config.
        LogUtils.getConfig().setLogSwitch(false).setConsoleSwitch(false);
    }

    public abstract int getLayoutResId();

    public final VM getViewModel() {
        return this.viewModel;
    }
}
