/*
 * Base for the device info tabs: it holds the Uav a tab displays, set by DeviceInfoDialog, and
 * exposes the tab as a DisplayItem whose icon and title label its tab.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import com.ralranix.support.basecompat.app.BaseFragment;

import app.ui.item.DisplayItem;
import app.device.model.Uav;

public abstract class BaseDeviceInfoFragment extends BaseFragment implements DisplayItem {
    public Uav device;

    public final Uav getDevice() {
        return this.device;
    }

    public final void setDevice(Uav uav) {
        this.device = uav;
    }

    public void _$_clearFindViewByIdCache() {
    }
}
