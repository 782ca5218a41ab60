/*
 * Base screen for the records pages that fixes the setup order in onCreate. It initialises the
 * QbSdk environment, sets the layout from getLayoutId, styles the status bar and keeps the screen
 * on. Then it calls onSetupViews, creates the optional view model, and calls onInitData and
 * initObservers. The view model is tied to the activity lifecycle and detached in onDestroy.
 * Helpers show a single reusable loading dialog and send the user to re-login when the shared
 * store reports the default record state. Font scale is applied both to the base context and to
 * every getResources call.
 */
package com.ralranix.agri.v4.records.base;

import android.app.Activity;
import com.ralranix.agri.v4.traffic.base.TrafficViewModelFactory;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.smtt.sdk.QbSdk;
import com.ralranix.agri.v4.records.widget.dialog.TipDialog;
import com.ralranix.auth.ui.ReLoginActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import com.ralranix.agri.operation.R;
import app.records.model.RecordState;
import app.records.model.ResultMessage;
import ui.util.StatusBarUtils;
import app.records.viewmodel.RecordStore;
import app.util5.FontScaleHelper;

public abstract class RecordsBaseActivity<VM extends RecordsBaseViewModel> extends AppCompatActivity {

    /**
     * Null until initViewModel runs, and stays null if getViewModelClass returns null.
     */
    public VM viewModel;

    public final VM getViewModel() {
        return viewModel;
    }

    public final void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Used by attachBaseContext, which wraps the base context once, and by each getResources call.
     * A later change therefore reaches only getResources.
     */
    public float fontScale = 1.0f;

    /**
     * Created lazily by showTip and reused for the rest of the activity's life.
     */
    public TipDialog tipDialog;

    public void initObservers() {

    }

    /**
     * Each non-null state is handled once and then cleared to null; the null update that follows
     * is ignored by the null check. The default state opens ReLoginActivity, built from the top
     * activity. If there is no top activity, the state is still cleared but no screen opens.
     */
    public final void observeUserState() {
        final RecordsBaseActivity<VM> activity = this;
        RecordStore.INSTANCE.getStateLiveData()
                .observe(this, state -> {
                    if (state != null) {
                        if (state instanceof RecordState.RecordStateDefault) {
                            Activity topActivity = ActivityUtils.getTopActivity();
                            if (topActivity != null) {
                                activity.startActivity(new Intent(topActivity, ReLoginActivity.class));
                            }
                            RecordStore.INSTANCE.getStateLiveData().setValue(null);
                        } else {
                            RecordStore.INSTANCE.getStateLiveData().setValue(null);
                        }
                    }
                });
    }

    /**
     * 加载状态改变
     * */
    public final void observeLoadState() {
        // Must run after initViewModel. Called earlier, or with no view model, it registers
        // nothing.
        if (viewModel != null) {
            viewModel.getLoadState().observe(this, resultMessage -> {
                if (resultMessage != null) {
                    LogUtils.d(String.valueOf(resultMessage));
                    // Only a tagged message shows the dialog, with that message's text; every
                    // other message type hides it.
                    if (resultMessage instanceof ResultMessage.TaggedMessage) {
                        showTip(resultMessage.getMessage());
                    } else if (resultMessage instanceof ResultMessage.PlainMessage) {
                        dismissTip();
                    } else if (resultMessage instanceof ResultMessage.CodedMessage) {
                        dismissTip();
                    } else {
                        dismissTip();
                    }
                }
            });
        }
    }

    public final void initViewModel() {
        Class<VM> clazz = getViewModelClass();
        if (clazz != null) {
            // Uses this activity's ViewModelStore with TrafficViewModelFactory, so the same
            // instance comes back while the store is retained.
            viewModel = new ViewModelProvider(getViewModelStore(), new TrafficViewModelFactory()).get(clazz);
            // Lets the view model receive this activity's lifecycle events until onDestroy removes
            // it.
            getLifecycle().addObserver(viewModel);
        }
    }

    /**
     * 展示加载条
     */
    public final void showTip(String tipWord) {
        // The dialog is built with loading type 1 only on the first call. Later calls only change
        // the word and show the same dialog again.
        if (this.tipDialog == null) {
            this.tipDialog = new TipDialog.Builder(this)
                    .setLoadingType(1)
                    .withTipWord(tipWord)
                    .show();
        }
        if (this.tipDialog != null) {
            this.tipDialog.updateTipWord(tipWord);
            this.tipDialog.show();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the context before resources are read, so inflated views use the scaled fonts.
        super.attachBaseContext(FontScaleHelper.instance.withFontScale(newBase, fontScale));
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Re-applies the scale on every call using the current fontScale.
        return FontScaleHelper.instance.applyFontScale(getBaseContext(), resources, fontScale);
    }

    /**
     * 布局 id
     */
    public abstract int getLayoutId();

    public void onSetupViews(Bundle savedInstanceState) {

    }

    public void onInitData() {

    }

    @RequiresApi(23)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化 X5
        initX5Environment();
        // Layout id 0 or negative throws here, so each subclass must return a real layout
        // resource.
        if (this.getLayoutId() > 0) {
            this.setContentView(this.getLayoutId());
        } else {
            throw new RuntimeException("no layout id ");
        }
        StatusBarUtils.INSTANCE.setLightStatusBar(this, true);
        StatusBarUtils.INSTANCE.setStatusBarColor(this, getColor(R.color.records_shallow_white));
        // Keeps the display on while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // viewModel is still null inside onSetupViews; onInitData and initObservers run after it
        // is created.
        onSetupViews(savedInstanceState);
        initViewModel();
        onInitData();
        initObservers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            // Undoes the addObserver call from initViewModel.
            getLifecycle().removeObserver(viewModel);
        }
    }

    /**
     * Return null for a screen that needs no view model.
     */
    public abstract Class<VM> getViewModelClass();

    public final void dismissTip() {
        // Does nothing until showTip has created the dialog.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    public final void initX5Environment() {
        // The LogUtils switches are turned off here, so its log calls print nothing, including the
        // one in observeLoadState.
        Utils.init(getApplication());
        LogUtils.getConfig()
                .setLogSwitch(false)
                .setConsoleSwitch(false);
        QbSdk.PreInitCallback cb = new X5InitCallback();
        // The callback ignores both notifications, so nothing waits for this initialisation to
        // finish.
        QbSdk.initX5Environment(getApplication(), cb);
    }

}
