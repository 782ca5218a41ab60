/*
 * Final page of the spray calibration flow, built on BaseStepFragment: it sets its layout in
 * onCreate and makes the done button call onNextCallback if the host has set one. Unlike the
 * horizon step, it does not remove itself, so any change of page has to come from the callback or
 * its host.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spray;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.ralranix.agri.v4.operation.device.uav.infos.spread.BaseStepFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SprayCalibrateDoneFragment extends BaseStepFragment {
    public Function0<Unit> onNextCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_spray_calibrate_done);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View root = getView();
        View doneButton = root == null ? null : root.findViewById(ViewIds.btn_spray_calibrate_step_done);
        ((Button) doneButton).setOnClickListener(v -> {
            Function0<Unit> callback = onNextCallback;
            if (callback != null) {
                callback.invoke();
            }
        });
    }

    public final void setOnNextCallback(Function0<Unit> onNextCallback) {
        this.onNextCallback = onNextCallback;
    }
}
