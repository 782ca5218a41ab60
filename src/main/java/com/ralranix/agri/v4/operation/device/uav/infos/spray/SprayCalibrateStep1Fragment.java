/*
 * First step of the spray calibration flow: it shows a live readout of the UAV's spray status and
 * lets the user advance only when that status passes a set of checks. While resumed it is
 * registered on EventBusHelper, and each StartupTimer event delivered on the main thread refreshes
 * the residue and hint texts from the controller's Uav. The host must set the controller and
 * onNextCallback. Without a controller the readout shows placeholders and the next button shows an
 * error toast.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.core.EventBusHelper;
import app.device.model.Uav;
import app.operation.geometry.StringResProvider;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.telemetry.vehicle.SprayStatus;
import app.timer.StartupTimer;
import app.ui.item.state.ChannelState;
import app.util5.NumberFormatter;

import com.ralranix.support.basecompat.app.BaseFragment;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SprayCalibrateStep1Fragment extends BaseFragment {
    public Function0<Unit> onNextCallback;
    /**
     * Source of the Uav being calibrated; it is read again on every refresh and every click, so
     * the host can replace it at any time.
     */
    public ChannelState controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_spray_calibrate_step1);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops timer events from reaching the views while the
        // fragment is paused. onResume registers again after super.onResume, so the pair stays
        // balanced across each pause and resume.
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer uiEvent) {
        ChannelState current = this.controller;
        Uav uav;
        SprayStatus state;
        if (current != null && (uav = current.getUav()) != null) {
            state = uav.getSprayStatus();
        } else {
            state = null;
        }
        // A null or stale status takes the else branch and shows placeholders instead of old
        // numbers.
        if (state != null && !state.isStale()) {
            SprayStatus.MetricSet metricSet = state.getMetrics();
            long remainder = state.getStartedAt();
            View root = getView();
            TextView residueView = (TextView) (root == null ? null
                    : root.findViewById(ViewIds.tv_spray_calibrate_container_residue));
            // The hint formats firstMetric divided by 1000 with no decimals, so 3000 becomes 3 in
            // the tips10 string. The residue is the status's startedAt value with an ml suffix.
            NumberFormatter formatter = NumberFormatter.INSTANCE;
            residueView.setText(formatter.formatNoDecimal(remainder) + "ml");
            View indicateRoot = getView();
            ((TextView) (indicateRoot == null ? null
                    : indicateRoot.findViewById(ViewIds.tv_spray_calibrate_step1_indicate)))
                    .setText(AppKit.INSTANCE.getKit().getFormattedString(
                            StringResources.operation_dev_calc_check_tips10,
                            formatter.formatNoDecimal((double) metricSet.getFirstMetric() / 1000)));
        } else {
            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(ViewIds.tv_spray_calibrate_container_residue)))
                    .setText("--");
            View indicateRoot = getView();
            ((TextView) (indicateRoot == null ? null
                    : indicateRoot.findViewById(ViewIds.tv_spray_calibrate_step1_indicate)))
                    .setText(StringResProvider.INSTANCE.getString(StringResources.operation_dev_calc_check_tips6));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View root = getView();
        View nextButton = root == null ? null : root.findViewById(ViewIds.btn_spray_calibrate_step1_next);
        ((Button) nextButton).setOnClickListener(v -> {
            ChannelState current = getController();
            Uav uav;
            if (current == null) {
                uav = null;
            } else {
                uav = current.getUav();
            }
            if (uav == null) {
                getKit().showShortToast(StringResProvider.INSTANCE.getString(StringResources.operation_dev_error2));
                return;
            }
            SprayStatus metricData = uav.getSprayStatus();
            long startedAt = metricData.getStartedAt();
            SprayStatus.MetricSet metrics = metricData.getMetrics();
            // The first check needs startedAt to be at least firstMetric. For example, startedAt
            // 800 with firstMetric 1000 shows tips9 with 1000 and stops.
            if (startedAt < metrics.getFirstMetric()) {
                getKit().showShortToast(AppKit.INSTANCE.getKit().getFormattedString(
                        StringResources.operation_dev_calc_check_tips9, metrics.getFirstMetric()));
                return;
            }
            SprayStatus.ErrorCodes errors = metricData.getErrors();
            // Bit 0 set means the spray module is online
            if ((errors.getErrorCodeC() & 1L) != 1L) {
                getKit().showShortToast(StringResProvider.INSTANCE.getString(
                        StringResources.operation_self_check_spray_spread_offline));
                return;
            }
            // Bit 16 of the exception code must be set, so 0x10001 passes and 0x00001 shows tips8.
            // The checks run in order and the first failure returns, so only one toast appears per
            // click.
            if ((errors.getExceptionCode() & 0x10000L) != 65536L) {
                getKit().showShortToast(StringResProvider.INSTANCE.getString(StringResources.operation_dev_calc_check_tips8));
                return;
            }
            // Reached only after every check above has passed.
            Function0<Unit> callback = onNextCallback;
            if (callback != null) {
                callback.invoke();
            }
        });
        // Refreshes once right away so the texts are filled before the first timer event arrives.
        onUIChange(new StartupTimer());
    }

    public final ChannelState getController() {
        return controller;
    }

    public final void setOnNextCallback(Function0<Unit> onNextCallback) {
        this.onNextCallback = onNextCallback;
    }

    public final void setController(ChannelState controller) {
        this.controller = controller;
    }
}
