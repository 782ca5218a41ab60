/*
 * Shows the planned area, total dosage and number of sorties for the mission a UAV is set up with.
 * It listens on the event bus only while resumed and recomputes on each StartupTimer event on the
 * main thread. It stops early when no device is set, the session is not a RouteBuilder, or the
 * marker is not MissionOptions. Dosage is the converted area times the flow from FlowCalculator;
 * sorties are dosage divided by the model's capacity, truncated, plus one.
 */
package com.ralranix.agri.v4.operation.mission.device;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.timer.StartupTimer;
import app.device.model.Uav;
import app.uav.device.state.ModelParams;
import app.mission.api.MissionMarker;
import app.mission.api.MissionSnapshot;
import app.route.build.RouteBuilder;
import spray.mission.model.MissionOptions;
import app.util.FlowCalculator;
import app.util.UnitConverter;
import app.operation.geometry.StringResProvider;
import com.ralranix.support.basecompat.app.BaseFragment;
import app.core.EventBusHelper;
import app.util5.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UavMissionDesignInfoFragment extends BaseFragment {
    
    /**
     * Null until setDevice is called; until then every event is ignored.
     */
    public Uav device;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_mission_design_info);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here and registering in onResume limits updates to the time the fragment
        // is in the foreground.
        EventBusHelper.instance.unregister(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer uiEvent) {
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
        if (this.device == null) {
            return;
        }
        RouteBuilder taskContext;
        MissionSnapshot session = device.getSession();
        if (session instanceof RouteBuilder) {
            taskContext = (RouteBuilder) session;
        } else {
            taskContext = null;
        }
        if (taskContext == null) {
            return;
        }
        // Refreshed before the marker is read so the figures reflect the current route.
        taskContext.refresh();
        MissionMarker markerBasic = taskContext.getTaskContext().getMarker();
        MissionOptions missionOptions = markerBasic instanceof MissionOptions ? (MissionOptions) markerBasic : null;
        if (missionOptions == null) {
            return;
        }
        // Read from the options bundle, converted by UnitConverter and shown with two decimals and
        // the mu unit string.
        double areaSize = missionOptions.getOptions().getDouble("area_size");
        (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_info_land_area_size)).setText(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatTwoDecimals(UnitConverter.INSTANCE.convert(areaSize)), StringResProvider.INSTANCE.getString(StringResources.operation_mu)));
        double dosage;
        int sortie;
        // Mode 2 reports the dosage in Kg, every other mode in L
        if (this.device.getSprayStatus().getActiveIndex() == 2) {
            // Active index 2 takes its transport rate from the spread options, the other modes
            // from the spray options; the rate is doubled before the flow is computed, and the
            // flow is truncated to int.
            int flow = (int) FlowCalculator.INSTANCE.calcFlow(missionOptions.getSpreadOptions().getTransportRate() * 2, missionOptions.getSprayWidth(), missionOptions.getSpeed());
            dosage = UnitConverter.INSTANCE.convert(areaSize) * flow;
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_info_dosage)).setText(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatOneDecimal(dosage / 1000.0d), " Kg"));
            // Truncated here, with the extra sortie added at the end; 25000 against a capacity of
            // 10000 gives 2, shown as 3.
            sortie = (int) (dosage / ((double) ModelParams.INSTANCE.getCapacity(this.device.getModel())));
        } else {
            int flow = (int) FlowCalculator.INSTANCE.calcFlow(missionOptions.getSprayOptions().getTransportRate() * 2, missionOptions.getSprayWidth(), missionOptions.getSpeed());
            dosage = UnitConverter.INSTANCE.convert(areaSize) * flow;
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_info_dosage)).setText(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatOneDecimal(dosage / 1000.0d), " L"));
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_info_sortie)).setText((((int) (dosage / ((double) ModelParams.INSTANCE.getCapacity(this.device.getModel())))) + 1) + StringResProvider.INSTANCE.getString(StringResources.operation_task));
            (getView() == null ? null : getView().findViewById(ViewIds.tv_mission_design_prescription_info)).setVisibility(!missionOptions.getSnapshot().isReady() ? View.GONE : View.VISIBLE);
            if (missionOptions.getSnapshot().isReady()) {
                // savedDosage is the share the prescription saves and is taken off the dosage. For example,
                // 3000 at ratio 0.2 saves 600 and shows "2.4 L".
                double savedDosage = dosage * ((double) missionOptions.getSnapshot().getScale());
                dosage = dosage - savedDosage;
                // Below 0.0001 the saving counts as zero, and a fixed prescription message
                // replaces the saved amount.
                if (savedDosage < 0.0001d) {
                    (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_prescription_info)).setText(StringResProvider.INSTANCE.getString(StringResources.operation_used_prescription_work));
                } else {
                    (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_prescription_info)).setText(Intrinsics.stringPlus(StringResProvider.INSTANCE.getString(StringResources.operation_prescription_work_tips), NumberFormatter.INSTANCE.formatOneDecimal(savedDosage / 1000.0d) + "L"));
                }
                (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_info_dosage)).setText(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatOneDecimal(dosage / 1000.0d), " L"));
                // Recomputed from the reduced dosage, so a prescription can lower the sortie
                // count.
                sortie = (int) (dosage / ((double) ModelParams.INSTANCE.getCapacity(this.device.getModel())));
            } else {
                // Leaves without reaching the last line; the sortie text for this case was already
                // written above.
                return;
            }
        }
        (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_mission_design_info_sortie)).setText((sortie + 1) + StringResProvider.INSTANCE.getString(StringResources.operation_task));
    }
    
    /**
     * Must be called before the fragment can show anything.
     */
    public final void setDevice(Uav uav) {
        this.device = uav;
    }
}
