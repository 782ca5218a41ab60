/*
 * Shows worked area and dosage against their totals for the route a UAV is flying, refreshed on
 * each StartupTimer event while the fragment is resumed. It reads the route config from the
 * device's mission status and derives the total area from the route distance and speed. Progress
 * is the sample count taken as a percentage. Dosage depends on the active spray index: index 1
 * gives litres, index 2 gives kilograms, and any other index shows placeholders.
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
import app.telemetry.vehicle.SprayStatus;
import app.mission.path.Mission2;
import app.util.FlowCalculator;
import app.util.RouteDistance;
import app.operation.geometry.StringResProvider;
import com.ralranix.support.basecompat.app.BaseFragment;
import app.core.EventBusHelper;
import app.util5.NumberFormatter;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class UavMissionProgressFragment extends BaseFragment {
    
    public Uav device;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_uav_mission_progress);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        EventBusHelper.instance.unregister(this);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.device == null) {
            return;
        }
        // Without a route nothing is updated and the previous text stays on screen.
        Mission2 missionPlan = this.device.getMissionStatus().getRoute();
        if (missionPlan == null) {
            return;
        }
        Mission2.PlanConfig planConfig = missionPlan.getConfig();
        double speed =  planConfig.getSpeed();
        Mission2.PlanConfig.DistanceLimits distanceLimits = planConfig.getAvoidance();
        Mission2.PlanConfig.RetryPolicy retryPolicy = planConfig.getRetreat();
        // 667 square metres make one mu
        double totalDistance = (RouteDistance.INSTANCE.totalDistance(missionPlan.getAreas()) * speed) / 667;
        // The sample count is read as a percentage: 45 becomes 0.45, so with 10 mu in total the
        // area reads about "4.50/10.00亩".
        double progress = (double) missionPlan.getStats().getSampleCount() / 100;
        (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_area_size)).setText(Intrinsics.stringPlus(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatTwoDecimals(totalDistance * progress), "/"), NumberFormatter.INSTANCE.formatTwoDecimals(totalDistance)) + "亩");
        SprayStatus spraySystemStatus = this.device.getSprayStatus();
        int alphaLeft = spraySystemStatus.getAlphaSamples()[0];
        int alphaRight = spraySystemStatus.getAlphaSamples()[1];
        // Used as the divisor that turns flow into L or Kg; in mode 2 it is overwritten with the
        // total result.
        double speedV = 1000.0d;
        int i = spraySystemStatus.getActiveIndex();
        if (i == 1) {
            // Mode 1 computes flow from the avoidance max distance doubled, the speed and the
            // spacing, times the area and divided by 1000.
            double calcFlow = totalDistance * FlowCalculator.INSTANCE.calcFlow(distanceLimits.getMaxDistance() * 2, speed, planConfig.getSpacing()) / speedV;
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage)).setText(NumberFormatter.INSTANCE.formatOneDecimal(calcFlow * progress) + "/" + NumberFormatter.INSTANCE.formatOneDecimal(calcFlow) + "L");
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage_title)).setText(StringResProvider.INSTANCE.getString(StringResources.operation_dosage));
            // With a ready prescription the scaled share is taken off and the text set just above
            // is overwritten; 12.0 L at scale 0.25 becomes 9.0 L.
            if (planConfig.getSnapshot().isReady()) {
                double g = planConfig.getSnapshot().getScale() * calcFlow;
                double d = calcFlow - g;
                (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage)).setText(NumberFormatter.INSTANCE.formatOneDecimal(progress * d) + "/" + NumberFormatter.INSTANCE.formatOneDecimal(d) + "L");
            }
        } else if (i != 2) {
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage)).setText("--/--");
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage_title)).setText(StringResProvider.INSTANCE.getString(StringResources.operation_dosage));
        } else {
            // From here speedV holds the total in Kg, computed from the retreat min distance
            // doubled.
            speedV = (totalDistance * FlowCalculator.INSTANCE.calcFlow(retryPolicy.getMinDistance() * 2, speed, planConfig.getSpacing())) / speedV;
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage)).setText(NumberFormatter.INSTANCE.formatOneDecimal(progress * speedV) + "/" + NumberFormatter.INSTANCE.formatOneDecimal(speedV) + "Kg");
            (getView() == null ? null : (TextView) getView().findViewById(ViewIds.tv_uav_mission_progress_dosage_title)).setText(StringResProvider.INSTANCE.getString(StringResources.operation_dosage));
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Makes the root view transparent so whatever lies beneath shows through.
        view.setBackgroundColor(0);
    }
    
    public final void setDevice(Uav uav) {
        this.device = uav;
    }
}
