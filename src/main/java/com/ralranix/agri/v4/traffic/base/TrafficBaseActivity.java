/*
 * Base activity that fixes a font scale for its context and resources, prepares shared app
 * utilities, inflates the subclass layout and wires a view model into the lifecycle. onCreate runs
 * a fixed order: initApp, setContentView, status bar styling, parseArguments, initViewModel,
 * initViews, then initListeners, so the view model is already set when the view and listener hooks
 * run. The view model is added as a lifecycle observer when it is created and removed again in
 * onDestroy.
 */
package com.ralranix.agri.v4.traffic.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.util5.FontScaleHelper;
import app.util3.WindowUtils;
import app.traffic.core.UserHolder;
import app.net.packet.IotSessionManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

public abstract class TrafficBaseActivity<VM extends TrafficBaseViewModel> extends AppCompatActivity {

    /**
     * Field initialisation runs in the constructor, before attachBaseContext, so the value set
     * here is already in place when the base context is wrapped.
     */
    public float fontScale = 1f;
    public VM viewModel;

    public final VM getViewModel() {
        return this.viewModel;
    }

    /**
     * Does nothing when viewModelClass returns null, which leaves viewModel null. Otherwise the
     * provider keyed on this activity's store returns the same instance across configuration
     * changes.
     */
    public final void initViewModel() {
        Class<VM> loadVMClass = viewModelClass();
        if (loadVMClass != null) {
            setViewModel((VM) new ViewModelProvider(getViewModelStore(), new TrafficViewModelFactory()).get(loadVMClass));
            getLifecycle().addObserver(getViewModel());
        }
    }

    public final void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public abstract Class<VM> viewModelClass();

    public abstract int getLayoutId();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(FontScaleHelper.INSTANCE.withFontScale(base, fontScale));
    }

    // Resources are served with the activity's fixed font scale
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        FontScaleHelper fontScaleHelper = FontScaleHelper.INSTANCE;
        Context baseContext = getBaseContext();
        return fontScaleHelper.applyFontScale(baseContext, resources, this.fontScale);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApp();
        // Without a positive layout id the activity fails here, after super.onCreate and initApp
        // have already run.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            WindowUtils windowUtils = WindowUtils.INSTANCE;
            windowUtils.setLightStatusBar(this, true);
            windowUtils.setStatusBarColor(this, -1);
            // keep the screen on
            getWindow().addFlags(128);
            // Receives the saved state bundle, not the intent extras, so it is null on a first
            // launch.
            parseArguments(savedInstanceState);
            initViewModel();
            initViews();
            initListeners();
            return;
        }
        throw new RuntimeException("no layout id ");
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        TrafficBaseViewModel vm = getViewModel();
        if (vm != null) {
            getLifecycle().removeObserver(vm);
        }
    }

    public void parseArguments(Bundle bundle) {
    }

    /**
     * Runs on each activity creation and switches logging off. The stored session is loaded only
     * while UserHolder has an empty device id, so later activities skip that step.
     */
    public final void initApp() {
        Utils.init(getApplication());
        LogUtils.getConfig().setLogSwitch(false).setConsoleSwitch(false);
        // no device id yet: load the stored session
        if (UserHolder.INSTANCE.getDeviceId().length() == 0) {
            IotSessionManager iotSessionHelper = IotSessionManager.INSTANCE;
            Application application = getApplication();
            iotSessionHelper.getStoredSession(application);
        }
    }

}
