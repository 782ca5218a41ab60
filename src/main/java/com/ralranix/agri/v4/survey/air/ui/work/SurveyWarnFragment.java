/*
 * Lists the active alerts of the currently selected survey device. initData sets up the
 * RecyclerView with its adapter and registers a status listener that binds the application context
 * to each status event belonging to that device. onUIUpdateEvent is driven by periodic UI events
 * and rebuilds the list from the alert registry's events at most once a second, keeping only
 * events whose device id matches the current device.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.survey.work.EmptyLooper;
import app.module.registry.SurveyDeviceStore;
import app.survey.status2.DeviceStatus2;
import app.survey.status2.StatusRegistry;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;
import com.ralranix.agri.v4.survey.air.ui.work.adapter.SurveyWarnListAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SurveyWarnFragment extends BaseFragment {
    /**
     * Wall-clock time of the last rebuild; it starts at 0, so the first UI event always rebuilds.
     */
    public long lastUpdateTime;
    public final SurveyWarnListAdapter warnAdapter = new SurveyWarnListAdapter();

    @Override // com.ralranix.agri.v4.survey.air.base.BaseFragment
    public int getLayoutId() {
        return LayoutRes2.air_survey_dialog_device_warn;
    }

    @Override
    public void initData() {
        super.initData();
        View view = getView();
        if (view != null) {
            // Color 0 is fully transparent, so whatever lies behind the fragment shows through.
            view.setBackgroundColor(0);
        }
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.rv_warn))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view3 = getView();
        ((RecyclerView) (view3 != null ? view3.findViewById(ResourceIds.rv_warn) : null)).setAdapter(this.warnAdapter);
        SurveyDeviceStore.INSTANCE.getAlertItem().setListener(new StatusRegistry.Listener() {
            @Override
            public void onStatusChanged(DeviceStatus2 deviceStatus2) {
                Intrinsics.checkNotNullParameter(deviceStatus2, "event");
                // Device ids are compared with null-safe equality against the device that is
                // current when the event arrives.
                if (Intrinsics.areEqual(deviceStatus2.getDeviceId(), SurveyDeviceStore.INSTANCE.getDevice().getDeviceId())) {
                    Context context = SurveyWarnFragment.this.getContext();
                    if (context == null) {
                        return;
                    }
                    // The application context is bound rather than the fragment's, and nothing is
                    // bound once the fragment is detached and getContext returns null.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "requireContext().applicationContext");
                    deviceStatus2.bindContext(applicationContext);
                }
            }
        });
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper emptyLooper) {
        Intrinsics.checkNotNullParameter(emptyLooper, "event");
        super.onUIUpdateEvent(emptyLooper);
        // Refresh at most once per second
        if (System.currentTimeMillis() - this.lastUpdateTime < 1000) {
            return;
        }
        // A fresh list is built each time, so alerts no longer in the registry drop out of the
        // view.
        ArrayList<DeviceStatus2> list = new ArrayList<>();
        for (Object item : SurveyDeviceStore.INSTANCE.getAlertItem().events.values()) {
            DeviceStatus2 deviceStatus2 = (DeviceStatus2) item;
            if (Intrinsics.areEqual(deviceStatus2.getDeviceId(), SurveyDeviceStore.INSTANCE.getDevice().getDeviceId())) {
                list.add(deviceStatus2);
            }
        }
        this.warnAdapter.setData(list);
        Intrinsics.stringPlus("onUIUpdateEvent:itemCount =  ", Integer.valueOf(this.warnAdapter.getItemCount()));
        // Stamped after the rebuild; with the last rebuild at 5000 ms, an event at 5600 is skipped
        // and one at 6000 rebuilds.
        this.lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
