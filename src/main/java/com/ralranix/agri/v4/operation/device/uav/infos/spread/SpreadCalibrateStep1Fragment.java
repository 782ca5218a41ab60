/*
 * First spread calibration step, whose view offers only a next button that invokes nextCallback;
 * the host sets that callback to move the flow on.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpreadCalibrateStep1Fragment extends BaseStepFragment {
    public Function0<Unit> nextCallback;

    /**
     * Reads the callback through the getter at click time, so a callback set after the view exists
     * still applies; with none set the click does nothing.
     */
    public static final void onNextClicked(SpreadCalibrateStep1Fragment spreadCalibrateStep1Fragment, View view) {
        Function0<Unit> nextCallback = spreadCalibrateStep1Fragment.getNextCallback();
        if (nextCallback != null) {
            nextCallback.invoke();
        }
    }

    public final Function0<Unit> getNextCallback() {
        return this.nextCallback;
    }

    public final void setNextCallback(Function0<Unit> nextCallback) {
        this.nextCallback = nextCallback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.operation_fragment_spread_calibrate_step1);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View root = getView();
        ((Button) (root == null ? null : root.findViewById(ViewIds.btn_spread_calibrate_step1_next))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SpreadCalibrateStep1Fragment.onNextClicked(SpreadCalibrateStep1Fragment.this, v);
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
    }
}
