/*
 * A settings dialog with one switch bound to the current device's resultFlyMapShow flag. initData
 * loads the switch state from SurveyDeviceStore and attaches a listener. Each toggle writes the
 * value to SharedPrefs under flymap_result_show, sets it on the device and passes it to the
 * optional callback. Close pops childKit's back stack when one is set.
 */
package com.ralranix.agri.v4.survey.air.ui.result;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import app.platform.agri.mobile.survey.air.LayoutIds;
import app.resources.drawable.ResourceIds;
import app.module.registry.SurveyDeviceStore;
import app.core.SharedPrefs;
import app.core.contract.FragmentRouter;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyResultSetDialogFragment extends BaseFragment {
    /**
     * This is optional and may stay null. When set, it receives the switch's new checked state on
     * each toggle.
     */
    public Function1<? super Boolean, Unit> callback;
    /**
     * This may be null, in which case close does nothing.
     */
    public FragmentRouter childKit;

    @Override
    public void initData() {
        View view = getView();
        View closeView = view == null ? null : view.findViewById(ResourceIds.iv_close);
        ((ImageView) closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                SurveyResultSetDialogFragment.onCloseClicked(SurveyResultSetDialogFragment.this, view2);
            }
        });
        View view2 = getView();
        ((Switch) (view2 == null ? null : view2.findViewById(ResourceIds.switch_result))).setChecked(SurveyDeviceStore.INSTANCE.getDevice().getResultFlyMapShow());
        View view3 = getView();
        ((Switch) (view3 != null ? view3.findViewById(ResourceIds.switch_result) : null)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                SurveyResultSetDialogFragment.onResultSwitchChanged(SurveyResultSetDialogFragment.this, compoundButton, isChecked);
            }
        });
    }

    public static final void onCloseClicked(SurveyResultSetDialogFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentRouter fragmentRouter = this$0.getChildKit();
        // A null router makes the close button a no-op instead of throwing.
        if (fragmentRouter == null) {
            return;
        }
        fragmentRouter.popBackStack();
    }

    /**
     * Persists the switch state, applies it to the current device and notifies the callback.
     */
    public static final void onResultSwitchChanged(SurveyResultSetDialogFragment this$0, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The preference keeps the value across launches, and the device object holds the value
        // that initData reads back into the switch.
        new SharedPrefs(requireContext).putBoolean("flymap_result_show", isChecked);
        SurveyDeviceStore.INSTANCE.getDevice().setResultFlyMapShow(isChecked);
        Function1<Boolean, Unit> function1 = this$0.getCallback();
        // The callback runs last, after both stores hold the new value.
        if (function1 != null) {
            function1.invoke(Boolean.valueOf(isChecked));
        }
    }

    public final void setCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.air_survey_dialog_survey_result_setting;
    }

    public final Function1<Boolean, Unit> getCallback() {
        // This narrows the stored ? super Boolean parameter type to Boolean for invoke. A function
        // that accepts a supertype of Boolean also accepts a Boolean.
        return (Function1<Boolean, Unit>) callback;
    }

    public final FragmentRouter getChildKit() {
        return childKit;
    }
}
