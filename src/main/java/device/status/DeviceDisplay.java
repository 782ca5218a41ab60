/*
 * Turns an Acs2Device's cached controller, gateway and RTK records into display text and drawable
 * ids. Each method first rejects a stale record, and sometimes an inactive link or an undeployed
 * device, returning "--" or a disabled or error icon. Otherwise it buckets one or two fields.
 * StatusSync fills those fields: sizeX holds battery power or CSQ, and on the RTK record width
 * holds fix mode, height the satellite count and altTarget the diff age. The class is a stateless
 * singleton.
 */
package device.status;

import app.resource.DrawableIds;
import app.resource.StringResources;
import f.n.b.c.d.callback.constants.StatusCodes;
import app.device.model.Acs2Device;
import app.geometry.FlightState;
import app.geometry.RegionExtents;
import app.geometry.RegionExtents;
import com.ralranix.support.basecompat.kit.AppKit;

public final class DeviceDisplay {
    public static final DeviceDisplay INSTANCE = new DeviceDisplay();

    public final String getBatteryText(Acs2Device acs2Device) {
        // The text checks whether the link is active, while getBatteryIcon checks isDeployed
        // instead; the two can disagree.
        if (!acs2Device.isLinkActive(StatusCodes.INSTANCE.getSecondValue())) {
            return "--";
        }
        RegionExtents controllerStatus = acs2Device.getControllerStatus();
        if (controllerStatus.isStale()) {
            return "--";
        }
        // Battery power is shown as-is with no clamping; 57 gives "57%".
        return controllerStatus.getSizeX() + "%";
    }

    public final int getBatteryIcon(Acs2Device acS2Device) {
        if (!acS2Device.isDeployed()) {
            return DrawableIds.operation_ic_battery_big_disable;
        }
        RegionExtents controllerStatus = acS2Device.getControllerStatus();
        if (controllerStatus.isStale()) {
            return DrawableIds.operation_ic_battery_big_disable;
        }
        int sizeX = controllerStatus.getSizeX();
        boolean inRange = true;
        // The ranges share their end points and the first match wins, so 20 gives big_20 and 30
        // gives big_30.
        if (10 <= sizeX && sizeX <= 20) {
            return DrawableIds.operation_ic_battery_big_20;
        }
        if (20 <= sizeX && sizeX <= 30) {
            return DrawableIds.operation_ic_battery_big_30;
        }
        if (30 <= sizeX && sizeX <= 40) {
            return DrawableIds.operation_ic_battery_big_40;
        }
        if (40 <= sizeX && sizeX <= 50) {
            return DrawableIds.operation_ic_battery_big_50;
        }
        if (50 <= sizeX && sizeX <= 60) {
            return DrawableIds.operation_ic_battery_big_60;
        }
        if (60 <= sizeX && sizeX <= 70) {
            return DrawableIds.operation_ic_battery_big_70;
        }
        if (70 <= sizeX && sizeX <= 80) {
            return DrawableIds.operation_ic_battery_big_80;
        }
        // inRange stays true only for 80 to 90, so 90 gives big_90.
        if (80 > sizeX || sizeX > 90) {
            inRange = false;
        }
        if (inRange) {
            return DrawableIds.operation_ic_battery_big_90;
        }
        // 91 to 100 gives big_100. Anything below 10 or above 100, negatives included, falls to
        // big_10; 5 and 150 both give big_10.
        return 90 <= sizeX && sizeX <= 100 ? DrawableIds.operation_ic_battery_big_100 : DrawableIds.operation_ic_battery_big_10;
    }

    public final String getSignalText(Acs2Device acS2Device) {
        RegionExtents gatewayStatus = acS2Device.getGatewayStatus();
        if (gatewayStatus.isStale()) {
            return "--";
        }
        // CSQ bands: 0 or less is offline, 1 to 7 very bad, 8 to 15 bad, 16 to 24 good and 25 to
        // 31 very good. Unlike the battery text, no link check comes first.
        int sizeX = gatewayStatus.getSizeX();
        if (sizeX <= 0) {
            return AppKit.instance.getKit().getString(StringResources.operation_dev_rssi_by_offline);
        }
        if (sizeX < 8) {
            return AppKit.instance.getKit().getString(StringResources.operation_dev_rssi_by_very_bad);
        }
        if (sizeX < 16) {
            return AppKit.instance.getKit().getString(StringResources.operation_dev_rssi_by_bad);
        }
        if (sizeX <= 24) {
            return AppKit.instance.getKit().getString(StringResources.operation_dev_rssi_by_good);
        }
        if (sizeX < 32) {
            return AppKit.instance.getKit().getString(StringResources.operation_dev_rssi_by_very_good);
        }
        // A CSQ of 32 or more reuses the offline text; getSignalIcon returns the disabled icon for
        // the same values.
        return AppKit.instance.getKit().getString(StringResources.operation_dev_rssi_by_offline);
    }

    public final int getSignalIcon(Acs2Device acS2Device) {
        RegionExtents gatewayStatus = acS2Device.getGatewayStatus();
        if (gatewayStatus.isStale()) {
            return DrawableIds.operation_ic_4g_riss_big_disable;
        }
        // The bands match getSignalText, mapping to icons 0 to 4; a CSQ of 20 gives big_3.
        int sizeX = gatewayStatus.getSizeX();
        if (sizeX <= 0) {
            return DrawableIds.operation_ic_4g_riss_big_0;
        }
        if (sizeX < 8) {
            return DrawableIds.operation_ic_4g_riss_big_1;
        }
        if (sizeX < 16) {
            return DrawableIds.operation_ic_4g_riss_big_2;
        }
        if (sizeX <= 24) {
            return DrawableIds.operation_ic_4g_riss_big_3;
        }
        if (sizeX < 32) {
            return DrawableIds.operation_ic_4g_riss_big_4;
        }
        return DrawableIds.operation_ic_4g_riss_big_disable;
    }

    public final String getRtkText(Acs2Device acS2Device) {
        String string;
        // The record is read before the deployment check but is only used after it.
        FlightState rtkStatus = acS2Device.getRtkStatus();
        if (!acS2Device.isDeployed()) {
            return "--";
        }
        if (rtkStatus.isStale()) {
            return "--";
        }
        // Fix mode 0 and unknown modes mean no location, and modes 1 and 2 mean check location.
        // Mode 3 counts as normal only when diff age is at most 10 and at least 6 satellites are
        // seen. For example, mode 3 with diff age 12 gives check location.
        int width = rtkStatus.getWidth();
        if (width == 0) {
            return AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_by_no_location);
        }
        if (width != 1 && width != 2) {
            if (width != 3) {
                string = AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_by_no_location);
            } else if (rtkStatus.getAltTarget() > 10 || rtkStatus.getHeight() < 6) {
                string = AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_by_check_location);
            } else {
                string = AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_by_normal);
            }
            return string;
        }
        return AppKit.instance.getKit().getString(StringResources.operation_dev_rtk_by_check_location);
    }

    public final int getRtkIcon(Acs2Device acS2Device) {
        FlightState rtkStatus = acS2Device.getRtkStatus();
        if (!acS2Device.isDeployed()) {
            return DrawableIds.operation_ic_rtk_error_big;
        }
        if (rtkStatus.isStale()) {
            return DrawableIds.operation_ic_rtk_error_big;
        }
        // Uses the same cases as getRtkText: 0 and unknown modes show warming, 1 and 2 show
        // locating, and mode 3 shows ok only with diff age of at most 10 and at least 6
        // satellites. Mode 3 with 5 satellites shows locating.
        int width = rtkStatus.getWidth();
        if (width == 0) {
            return DrawableIds.operation_ic_rtk_warming_big;
        }
        if (width == 1 || width == 2) {
            return DrawableIds.operation_ic_rtk_locating_big;
        }
        if (width != 3) {
            return DrawableIds.operation_ic_rtk_warming_big;
        }
        if (rtkStatus.getAltTarget() <= 10 && rtkStatus.getHeight() >= 6) {
            return DrawableIds.operation_ic_rtk_ok_big;
        }
        return DrawableIds.operation_ic_rtk_locating_big;
    }
}
