/*
 * Binds each DeviceProfile into operation_item_home_device by setting one banner image. A device
 * that is deployed, unlocked and not both shared and matching the session user's GUID gets the
 * normal background for its device id; every other device gets the disabled one. Unlike the plain
 * device list, a null profile is still bound.
 */
package com.ralranix.agri.v4.operation.device;

import android.view.View;
import android.widget.ImageView;

import com.ralranix.agri.operation.R;
import app.config.UserSession;
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper;
import f.n.b.c.d.o.contracts.DeviceProfile;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDeviceAdapter extends XAdapter<DeviceProfile, RVHolder> {
    public HomeDeviceAdapter() {
        super(R.layout.operation_item_home_device);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, DeviceProfile deviceProfile) {
        // The icon view is cached in the holder; a missing or mistyped entry is looked up again
        int iconId = R.id.iv_home_device_banner_icon;
        View iconView = rvHolder.getViews().get(iconId);
        if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.getViews().put(iconId, iconView);
        }
        ImageView view = (ImageView) iconView;
        // Locked devices, shared devices matching the user, and offline devices get the inactive icon
        boolean inactive = (deviceProfile != null && deviceProfile.isLocked())
                || (deviceProfile != null && deviceProfile.isShare()
                        && Intrinsics.areEqual(deviceProfile.getSerialNumber(), UserSession.INSTANCE.getUserGuid()))
                || !(deviceProfile != null && deviceProfile.isDeployed());
        // A null profile makes the last clause true, so it gets disabledBgRes(null). A deployed,
        // unlocked, unshared device gets bgRes with its own id.
        int resId = inactive ? DeviceResHelper.INSTANCE.disabledBgRes(deviceProfile == null ? null : deviceProfile.getDeviceId()) : DeviceResHelper.INSTANCE.bgRes(deviceProfile == null ? null : deviceProfile.getDeviceId());
        // A negative id skips the update and leaves the view's current image in place.
        if (resId >= 0) {
            view.setImageResource(resId);
        }
    }
}
