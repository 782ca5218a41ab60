/*
 * Shows the battery system as a whole plus a list of every battery. Each UI update writes the
 * remaining discharge time and the system voltage/current right away. The battery list is handed
 * to batteryAdapter only when at least a second has passed since the last hand-off, which
 * lastUpdateTime tracks. onViewCreated sets up the RecyclerView, registers a TouchCallback whose
 * onDragEnd opens a cell voltage or temperature sheet for the touched row, and then runs one
 * update by hand.
 */
package com.ralranix.agri.v4.survey.air.detail.ui.buttery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.survey.air.base.BaseFragment;
import com.ralranix.agri.v4.survey.air.detail.adapter.BatteryAdapter;
import com.ralranix.agri.v4.survey.air.detail.status.BatteryStatus;
import com.ralranix.agri.v4.survey.air.view.LineItemView;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.survey.work.EmptyLooper;
import app.util2.TimeUtils;
import app.util5.NumberFormatter;
import app.basecompat.touch.TouchCallback;

import kotlin.jvm.internal.Intrinsics;

public final class BatterySystemStatusFragment extends BaseFragment {
    public BatteryAdapter batteryAdapter = new BatteryAdapter();
    /**
     * Starts at construction time, so the first list refresh happens only when an update arrives a
     * second or more after the fragment was created.
     */
    public long lastUpdateTime = System.currentTimeMillis();

    @Override
    public int getLayoutId() {
        return LayoutRes2.air_survey_fragment_battery_system_status;
    }

    @Override
    public void onUIUpdateEvent(EmptyLooper event) {
        Intrinsics.checkNotNullParameter(event, "event");
        super.onUIUpdateEvent(event);
        if (isAdded()) {
            BatteryStatus butteryStatus = getDevice().getButteryStatus();
            // This is the system-wide remaining discharge time, not the per-battery remaining
            // time.
            long remainDsgTime = butteryStatus.getRemainDsgTime();
            View view = getView();
            ((TextView) (view == null ? null : view.findViewById(ResourceIds.tv_battery_system_remain_time))).setText(TimeUtils.instance.formatDuration(remainDsgTime));
            View view2 = getView();
            LineItemView lineItemView = (LineItemView) (view2 != null ? view2.findViewById(ResourceIds.liv_battery_system_voltage_current) : null);
            StringBuilder sb = new StringBuilder();
            sb.append(NumberFormatter.INSTANCE.formatOneDecimal(butteryStatus.getVoltage()));
            sb.append("V/");
            // Current is appended as read, while voltage goes through formatOneDecimal first.
            sb.append(butteryStatus.getCurrent());
            sb.append('A');
            lineItemView.setValue(sb.toString());
            long currentTimeMillis = System.currentTimeMillis();
            // refresh the battery list at most once per second
            if (currentTimeMillis - this.lastUpdateTime < 1000) {
                return;
            }
            // The timestamp moves only when the list is actually refreshed. For example, after a
            // refresh, updates at 400 ms and 900 ms are skipped, and one at 1000 ms refreshes the
            // list and restarts the window.
            this.lastUpdateTime = currentTimeMillis;
            this.batteryAdapter.setData(butteryStatus.getBatterys());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view1 = getView();
        ((RecyclerView) (view1 == null ? null : view1.findViewById(ResourceIds.rcv_battery_list))).setLayoutManager(new LinearLayoutManager(requireContext()));
        View view2 = getView();
        ((RecyclerView) (view2 == null ? null : view2.findViewById(ResourceIds.rcv_battery_list))).setAdapter(this.batteryAdapter);
        View view3 = getView();
        ((RecyclerView) (view3 != null ? view3.findViewById(ResourceIds.rcv_battery_list) : null)).setNestedScrollingEnabled(false);
        this.batteryAdapter.setListener(new TouchCallback() {
            @Override
            public void onDragStart(View view2, int i) {
                Intrinsics.checkNotNullParameter(view2, "view");
            }

            @Override
            public boolean consumeDrag(View view2, int i) {
                Intrinsics.checkNotNullParameter(view2, "view");
                return false;
            }

            @Override
            public void onDragEnd(View view2, int i) {
                Intrinsics.checkNotNullParameter(view2, "view");
                int id = view2.getId();
                // Ids other than the temperature and cell voltage rows fall through without
                // opening anything.
                if (id != ResourceIds.liv_item_battery_temp) {
                    if (id == ResourceIds.liv_item_battery_cel_voltage) {
                        BatteryCelVoltageSheet batteryCelVoltageSheet = new BatteryCelVoltageSheet();
                        batteryCelVoltageSheet.setPosition(i);
                        batteryCelVoltageSheet.show(BatterySystemStatusFragment.this.getParentFragmentManager(), "BatteryCelVoltageSheet");
                        return;
                    }
                    return;
                }
                BatteryTempSheet batteryTempSheet = new BatteryTempSheet();
                batteryTempSheet.setBatteryIndex(i);
                batteryTempSheet.show(BatterySystemStatusFragment.this.getParentFragmentManager(), "BatteryTempSheet");
            }
        });
        // A synthetic event fills the text views right away instead of waiting for the first real
        // update. The list part is still held back by the one-second check against lastUpdateTime.
        onUIUpdateEvent(new EmptyLooper());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
