/*
 * Provides a base screen that sets up the layout, status bar styling, font scaling, browser-core
 * setup and a per-activity view model, then passes control to subclass hooks. onCreate runs a
 * fixed sequence: environment setup, content view, keep-screen-on flag, initData, view model
 * creation, initViews, initListeners. Subclasses supply the layout id and the view model class. If
 * the view model class is null, viewModel stays null and load-state observation does nothing. On
 * request, a shared login-state stream opens the re-login screen, and the view model's load-state
 * stream shows or hides a reusable tip dialog.
 */
package com.ralranix.agri.v4.team.records.base;

import android.app.Activity;
import com.ralranix.agri.v4.traffic.base.TrafficViewModelFactory;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.sdk.QbSdk;
import com.ralranix.agri.operation.R;
import team.records.calendar.CodeHolder;
import team.records.calendar.LogMessage;
import team.records.state.RecordsLiveState;
import team.records.util.StatusBarUtils;
import com.ralranix.agri.v4.records.widget.dialog.TipDialog;
import com.ralranix.auth.ui.ReLoginActivity;
import app.util5.FontScaleHelper;

public abstract class TeamRecordsBaseActivity<VM extends TeamRecordBaseViewModel> extends AppCompatActivity {
    /**
     * Assigned by initViewModel. It stays null until then, and stays null for good when
     * getViewModelClass returns null; initData runs before it is assigned.
     */
    public VM viewModel;
    /**
     * Created by the first showTip call and reused after that.
     */
    public TipDialog tipDialog;
    /**
     * Read by attachBaseContext and getResources. The initializer has already run by the time
     * attachBaseContext is called, so the base context is wrapped with 1.0; later changes reach
     * only getResources.
     */
    public float fontScale = 1.0f;

    /**
     * Returning null skips view model creation entirely.
     */
    public abstract Class<VM> getViewModelClass();

    /**
     * Must be greater than zero, or onCreate throws.
     */
    public abstract int getLayoutId();

    public void initListeners() {

    }

    public void initViews() {

    }

    /**
     * Called before initViewModel, so viewModel is not available here yet.
     */
    public void initData(Bundle savedInstance) {

    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(FontScaleHelper.INSTANCE.withFontScale(newBase, fontScale));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Every resource lookup passes through FontScaleHelper with the current fontScale.
        return FontScaleHelper.INSTANCE.applyFontScale(getBaseContext(), resources, fontScale);
    }

    /**
     * Context.getColor(int), used below for the status bar, needs API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Runs before setContentView, so utility, logging and QbSdk setup are done before any view
        // is inflated.
        initX5Environment();
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            StatusBarUtils.INSTANCE.setLightStatusBar(this, true);
            StatusBarUtils.INSTANCE.setStatusBarColor(this, getColor(R.color.team_records_shallow_white));
        } else {
            throw new RuntimeException("no layout id ");
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initData comes before the view model exists, while initViews and initListeners come
        // after, so they can use viewModel.
        initData(savedInstance);
        initViewModel();
        initViews();
        initListeners();
    }

    public final void initViewModel() {
        Class<VM> viewModelClass = getViewModelClass();
        if (viewModelClass != null) {
            ViewModelProvider viewModelProvider =
                    new ViewModelProvider(this.getViewModelStore(), new TrafficViewModelFactory());
            viewModel = viewModelProvider.get(viewModelClass);
            // Registered so the view model receives this activity's lifecycle events; onDestroy
            // removes it again.
            getLifecycle().addObserver(viewModel);
        }
    }

    /**
     * Not called by onCreate; a subclass calls it to react to the shared stream while this
     * activity is at least started.
     */
    public final void observeLoginState() {
        RecordsLiveState.INSTANCE.getDayInfoLive().observe(this, codeHolder -> {
            if (codeHolder == null) {
                return;
            }
            if (codeHolder instanceof CodeHolder.CodeHolderImpl) {
                // The top activity serves only as the intent's context, and the launch goes
                // through this activity. If there is no top activity, nothing is launched.
                Activity topActivity = ActivityUtils.getTopActivity();
                if (topActivity != null) {
                    startActivity(new Intent(topActivity, ReLoginActivity.class));
                }
                // Clearing the value means a single signal opens re-login at most once. The null
                // check above makes the callback caused by this clear return at once.
                RecordsLiveState.INSTANCE.getDayInfoLive().setValue(null);
            }else {
                RecordsLiveState.INSTANCE.getDayInfoLive().setValue(null);
            }
        });
    }

    /**
     * Registers only when viewModel exists, so call it after initViewModel, for example from
     * initViews or initListeners.
     */
    public final void observeLoadState() {
        if (viewModel != null)
            viewModel.getLoadState().observe(this, logMessage -> {
                if (logMessage != null) {
                    // initX5Environment turns the log switch off, so this line prints nothing.
                    LogUtils.d(String.valueOf(logMessage));
                    // Only a TaggedMessage shows the tip, using its message. Every other non-null
                    // type dismisses the tip, and null is ignored.
                    if (logMessage instanceof LogMessage.TaggedMessage) {
                        showTip(logMessage.getMessage());
                    }else if (logMessage instanceof LogMessage.PlainMessage) {
                        dismissTip();
                    }else if (logMessage instanceof LogMessage.CodedMessage) {
                        dismissTip();
                    }else {
                        dismissTip();
                    }
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Pairs with the addObserver call in initViewModel.
            getLifecycle().removeObserver(viewModel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final VM getViewModel() {
        return viewModel;
    }

    public final void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    public final void showTip(String tipWord) {
        if (tipDialog == null) {
            // The first call builds the dialog with loading type 1 and shows it at once.
            tipDialog = new TipDialog.Builder(this)
                    .setLoadingType(1)
                    .withTipWord(tipWord)
                    .show();
        }

        // Later calls reuse the same dialog, replacing its text before showing it.
        TipDialog dialog = tipDialog;
        if (dialog != null) {
            dialog.updateTipWord(tipWord);
            dialog.show();
        }
    }

    public final void dismissTip() {
        // Does nothing when showTip has never run.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public final void initX5Environment() {
        Utils.init(this.getApplication());
        // Turns off both general and console output for LogUtils in the whole app.
        LogUtils.getConfig().setLogSwitch(false).setConsoleSwitch(false);
        X5InitCallback cb = new X5InitCallback();
        // The callback ignores both results, so nothing here waits for QbSdk initialization to
        // finish.
        QbSdk.initX5Environment(getApplication(), cb);
    }
}
