/*
 * Final step of spread calibration: shows a completion tip with the profile name, a channel label,
 * and a button that hands control back through nextCallback. The host calls setState and
 * setNextCallback; state is read only in onViewCreated, while nextCallback is read at each click.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralranix.support.basecompat.kit.AppKit;

import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.telemetry.vehicle.SprayStatus;
import app.ui.item.cache.SpreadCalibrateContext;
import app.operation.geometry.StringResProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpreadCalibrateDoneFragment extends BaseStepFragment {
    public Function0<Unit> nextCallback;
    /**
     * Calibration context supplying the profile name and channel. When null, the tip gets an empty
     * name and the label is S1.
     */
    public SpreadCalibrateContext state;

    /**
     * A click does nothing when no callback is set.
     */
    public static final void onNextClicked(SpreadCalibrateDoneFragment spreadCalibrateDoneFragment, View view) {
        Function0<Unit> callback = spreadCalibrateDoneFragment.nextCallback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public final void setNextCallback(Function0<Unit> nextCallback) {
        this.nextCallback = nextCallback;
    }

    public final void setState(SpreadCalibrateContext spreadCalibrateContext) {
        this.state = spreadCalibrateContext;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.operation_fragment_spread_calibrate_done);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        SprayStatus.SprayProfile sprayProfile;
        View buttonRoot = getView();
        ((Button) (buttonRoot == null ? null : buttonRoot.findViewById(ViewIds.btn_spray_calibrate_step_done))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SpreadCalibrateDoneFragment.onNextClicked(SpreadCalibrateDoneFragment.this, v);
            }
        });
        SpreadCalibrateContext spreadCalibrateContext = this.state;
        // A null state, profile or name each become an empty string in the formatted tip.
        String name = (spreadCalibrateContext == null || (sprayProfile = spreadCalibrateContext.getProfile()) == null) ? null : sprayProfile.getName();
        View tipsRoot = getView();
        ((TextView) (tipsRoot == null ? null : tipsRoot.findViewById(ViewIds.operation_finish_tips))).setText(AppKit.instance.getKit().getFormattedString(StringResources.operation_dev_weight_done, name == null ? "" : name));
        SpreadCalibrateContext channelContext = this.state;
        boolean firstChannel = false;
        if (channelContext != null && channelContext.getChannel() == 0) {
            firstChannel = true;
        }
        // Channel index 0 is shown as S2, any other as S1
        String label = firstChannel ? "S2" : "S1";
        View finishRoot = getView();
        ((TextView) (finishRoot != null ? finishRoot.findViewById(ViewIds.operation_finish) : null)).setText(label + " " + StringResProvider.INSTANCE.getString(StringResources.operation_dev_weight_end));
    }

    public void _$_clearFindViewByIdCache() {
    }
}
