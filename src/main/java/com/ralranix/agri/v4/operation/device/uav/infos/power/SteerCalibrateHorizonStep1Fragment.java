/*
 * One step page of a horizontal steering calibration flow: it sets its layout in onCreate and
 * wires the next button once the view exists. The host supplies onNextCallback through the setter
 * before the click. On click the callback runs first, and then the fragment removes itself through
 * its parent fragment manager.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.power;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SteerCalibrateHorizonStep1Fragment extends BaseFragment {
    public Function0<Unit> onNextCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_steer_calibrate_horizon_step1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View root = getView();
        View nextButton = root == null ? null : root.findViewById(ViewIds.btn_steer_calibrate_horizon_step1_next);
        ((Button) nextButton).setOnClickListener(v -> {
            Function0<Unit> callback = onNextCallback;
            if (callback != null) {
                callback.invoke();
            }
            // This step removes itself once it has been confirmed
            FragmentManager parentFragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = parentFragmentManager.beginTransaction();
            transaction.remove(this);
            // commitNow applies the removal synchronously, so the fragment is gone when the click
            // handler returns. Because the callback runs before this, anything it does happens
            // while this step is still attached.
            transaction.commitNow();
        });
    }

    public final void setOnNextCallback(Function0<Unit> onNextCallback) {
        this.onNextCallback = onNextCallback;
    }
}
