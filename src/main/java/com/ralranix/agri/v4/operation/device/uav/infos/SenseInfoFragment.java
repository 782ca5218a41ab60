/*
 * Shows the UAV's sensing state: the night-vision flag, radar and obstacle-avoidance switches with
 * on/off labels, and direction distance tips. Updates arrive as StartupTimer events on the main
 * thread while the fragment is resumed and are throttled to one every 800 ms. onResume restarts
 * the propeller animations and the wave animation, then registers for events. onViewCreated starts
 * in the on-ground layout and runs one update directly. When the controller is connected the
 * on-air group shows radar and yaw tips; otherwise the on-ground group shows and all tips are
 * cleared.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.resource.AnimRes;
import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.device.model.Uav;
import app.telemetry.vehicle.FlightTelemetry;
import app.telemetry.vehicle.LongCounters;
import app.telemetry.vehicle.RadarStatus;
import app.telemetry.vehicle.SensorReadings;
import app.timer.StartupTimer;
import app.util5.NumberFormatter;
import app.core.EventBusHelper;

import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SenseInfoFragment
        extends BaseDeviceInfoFragment {
    /**
     * While true, the radar switch is left as it is instead of being overwritten from telemetry on
     * each update.
     */
    public boolean radarTouched;
    /**
     * Same guard as radarTouched, for the obstacle-avoidance switch.
     */
    public boolean oaTouched;
    /**
     * Time of the last accepted update; it starts at 0, so the first update is never throttled.
     */
    public long lastUiUpdateTime;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_sense_info);
    }

    @Override
    public void onPause() {
        // Unregisters before the superclass pause so no event is handled after this point.
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view may be null, so every lookup and animation step below checks for null.
        View root = getView();
        ImageView leftPropeller = root == null ? null : (ImageView) root.findViewById(ViewIds.iv_device_left_propeller);
        if (leftPropeller != null) {
            // Setting the resource again on each resume supplies a fresh drawable, which is
            // started only if it is an AnimationDrawable.
            leftPropeller.setImageResource(DrawableIds.operation_anim_uav_propeller);
        }
        Drawable leftDrawable = leftPropeller == null ? null : leftPropeller.getDrawable();
        if (leftDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) leftDrawable).start();
        }
        ImageView rightPropeller = root == null ? null : (ImageView) root.findViewById(ViewIds.iv_device_right_propeller);
        if (rightPropeller != null) {
            rightPropeller.setImageResource(DrawableIds.operation_anim_uav_propeller);
        }
        Drawable rightDrawable = rightPropeller == null ? null : rightPropeller.getDrawable();
        if (rightDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) rightDrawable).start();
        }

        // The scale animation is loaded each resume and applied only if the wave view exists.
        Animation animation = AnimationUtils.loadAnimation(requireContext(), AnimRes.operation_anim_scale);
        ImageView waveState = root == null ? null : (ImageView) root.findViewById(ViewIds.iv_wave_state);
        if (waveState != null) {
            waveState.startAnimation(animation);
        }

        // Registering last means the first event handler sees views whose animations are already
        // set up.
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer uiEvent) {
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
        if (!isAdded()) {
            return;
        }

        // Refresh at most every 800 ms
        if (System.currentTimeMillis() - lastUiUpdateTime < 800) {
            // Example: last update at 1000 ms; an event at 1500 ms returns (500 < 800), and one at
            // 1900 ms proceeds. The direct call from onViewCreated is throttled the same way.
            return;
        }
        // The timestamp is stored before the device check, so a null device still uses up the 800
        // ms window.
        lastUiUpdateTime = System.currentTimeMillis();

        Uav uav = getDevice();
        if (uav == null) {
            return;
        }

        // A gyroY of 0 shows off; any other value shows on.
        SensorReadings performanceStatus = uav.getOpticalFlowStatus();
        ((TextView) getView().findViewById(ViewIds.tv_night_vision_mode)).setText(getString((performanceStatus.getGyroY() == 0) ? StringResources.operation_dev_off : StringResources.operation_dev_on));

        RadarStatus radarStatus = uav.getRadarStatus();
        LongCounters senseStatus = uav.getSenseStatus();

        // The radar flag is bit value 2 of bytesWritten, cut to int: 3 or 2 give on, 1 or 0 give
        // off. The label below uses the same test.
        if (!radarTouched) {
            ((SwitchCompat) getView().findViewById(ViewIds.sc_sense_info_radar)).setChecked((((int) senseStatus.getBytesWritten() & 2) == 2));
        }
        // Only an exact lastSeq of 1 counts as on; 2 shows off.
        if (!oaTouched) {
            ((SwitchCompat) getView().findViewById(ViewIds.sc_sense_info_oa)).setChecked(((int) senseStatus.getLastSeq() == 1));
        }

        ((TextView) getView().findViewById(ViewIds.tv_sense_info_radar)).setText(getString((((int) senseStatus.getBytesWritten() & 2) == 2) ? StringResources.operation_dev_on : StringResources.operation_dev_off));
        ((TextView) getView().findViewById(ViewIds.tv_sense_info_oa)).setText(getString(((int) senseStatus.getLastSeq() == 1) ? StringResources.operation_dev_on : StringResources.operation_dev_off));

        if (uav.isControllerConnected()) {
            getView().findViewById(ViewIds.vg_sense_radar_status_uav_on_ground).setVisibility(View.GONE);
            getView().findViewById(ViewIds.vg_sense_radar_status_uav_on_air).setVisibility(View.VISIBLE);

            long radarNumber = radarStatus.getRadarNumber();
            List<RadarStatus.RadarStatusItem> radarItems = radarStatus.getRadarStatus();
            // Only the first item is read, and its distances appear only when there are exactly
            // two of them. Values are divided by 100.0, so 250 shows as 2.5. Any other count
            // clears both tips.
            if (radarNumber > 0) {
                RadarStatus.RadarStatusItem item = radarItems.get(0);
                if (item.getDistances().length == 2) {
                    ((TextView) getView().findViewById(ViewIds.tv_top_tip)).setText(getString(StringResources.operation_dev_up_direct, NumberFormatter.INSTANCE.formatOneDecimal(item.getDistances()[0] / 100.0)));
                    ((TextView) getView().findViewById(ViewIds.tv_end_tip)).setText(getString(StringResources.operation_dev_forward_direct, NumberFormatter.INSTANCE.formatOneDecimal(item.getDistances()[1] / 100.0)));
                } else {
                    ((TextView) getView().findViewById(ViewIds.tv_top_tip)).setText("");
                    ((TextView) getView().findViewById(ViewIds.tv_end_tip)).setText("");
                }
            } else {
                ((TextView) getView().findViewById(ViewIds.tv_top_tip)).setText("");
                ((TextView) getView().findViewById(ViewIds.tv_end_tip)).setText("");
            }

            // The bottom tip shows the controller yaw with one decimal place, without scaling.
            FlightTelemetry locationStatus = uav.getControllerStatus();
            ((TextView) getView().findViewById(ViewIds.tv_bottom_tip)).setText(getString(StringResources.operation_dev_down_direct, NumberFormatter.INSTANCE.formatOneDecimal(locationStatus.getYaw())));
        } else {
            // Leaving the connected state clears all three tips, so no stale distances remain
            // visible.
            getView().findViewById(ViewIds.vg_sense_radar_status_uav_on_ground).setVisibility(View.VISIBLE);
            getView().findViewById(ViewIds.vg_sense_radar_status_uav_on_air).setVisibility(View.GONE);

            ((TextView) getView().findViewById(ViewIds.tv_top_tip)).setText("");
            ((TextView) getView().findViewById(ViewIds.tv_bottom_tip)).setText("");
            ((TextView) getView().findViewById(ViewIds.tv_end_tip)).setText("");
        }
    }

    @Override
    public int getIcon() {
        return DrawableIds.operation_selector_device_info_tab_sense;
    }

    @Override
    public String getTitle() {
        return AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_feel);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Starts in the on-ground layout so the view has a defined state even if the first update
        // is throttled or finds no device.
        getView().findViewById(ViewIds.vg_sense_radar_status_uav_on_ground).setVisibility(View.VISIBLE);
        getView().findViewById(ViewIds.vg_sense_radar_status_uav_on_air).setVisibility(View.GONE);
        onUIChange(new StartupTimer());
    }
}
