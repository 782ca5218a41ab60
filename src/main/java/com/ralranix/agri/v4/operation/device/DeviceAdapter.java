/*
 * Binds each DeviceProfile into an operation_item_device row. It resolves six child views through
 * the holder's view cache. It then sets the name, an online or offline label, the lock and sharing
 * markers, and an icon. The deployed flag drives both the label and the icon, and the icon is
 * looked up by device id. A null profile leaves the row untouched.
 */
package com.ralranix.agri.v4.operation.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.agri.operation.R;
import app.config.UserSession;
import com.ralranix.agri.v4.operation.device.util.DeviceResHelper;
import f.n.b.c.d.o.contracts.DeviceProfile;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAdapter extends XAdapter<DeviceProfile, RVHolder> {
    public DeviceAdapter() {
        super(R.layout.operation_item_device);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, DeviceProfile deviceProfile) {
        // A null profile returns at once, so the row's views keep whatever they showed before.
        if (deviceProfile != null) {
            String deviceName = deviceProfile.getName();
            String deviceId = deviceProfile.getDeviceId();
            // The deployed flag alone decides the online or offline text, the label's selected
            // state and whether the normal or disabled icon set is used.
            boolean isOnline = deviceProfile.isDeployed();
            // Views are cached in the holder; a missing or mistyped entry is looked up again
            int iconId = R.id.iv_item_device_device_icon;
            View iconView = rvHolder.getViews().get(iconId);
            if (iconView == null || !(iconView instanceof ImageView)) {
                iconView = rvHolder.itemView.findViewById(iconId);
                rvHolder.getViews().put(iconId, iconView);
            }
            // Each id must exist in operation_item_device, because a null lookup result is cast
            // here and then dereferenced by the setters below.
            ImageView deviceIconImg = (ImageView) iconView;
            int nameId = R.id.tv_item_device_name;
            View nameView = rvHolder.getViews().get(nameId);
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = rvHolder.itemView.findViewById(nameId);
                rvHolder.getViews().put(nameId, nameView);
            }
            TextView deviceNameText = (TextView) nameView;
            int onlineId = R.id.tv_item_device_online;
            View onlineView = rvHolder.getViews().get(onlineId);
            if (onlineView == null || !(onlineView instanceof TextView)) {
                onlineView = rvHolder.itemView.findViewById(onlineId);
                rvHolder.getViews().put(onlineId, onlineView);
            }
            final TextView onlineText = (TextView) onlineView;
            int lockId = R.id.tv_item_device_lock;
            View lockView = rvHolder.getViews().get(lockId);
            if (lockView == null || !(lockView instanceof TextView)) {
                lockView = rvHolder.itemView.findViewById(lockId);
                rvHolder.getViews().put(lockId, lockView);
            }
            TextView lockText = (TextView) lockView;
            int shareToId = R.id.tv_item_device_share_to;
            View shareToView = rvHolder.getViews().get(shareToId);
            if (shareToView == null || !(shareToView instanceof TextView)) {
                shareToView = rvHolder.itemView.findViewById(shareToId);
                rvHolder.getViews().put(shareToId, shareToView);
            }
            TextView tvShareTo = (TextView) shareToView;
            int shareFromId = R.id.tv_item_device_share_from;
            View shareFromView = rvHolder.getViews().get(shareFromId);
            if (shareFromView == null || !(shareFromView instanceof TextView)) {
                shareFromView = rvHolder.itemView.findViewById(shareFromId);
                rvHolder.getViews().put(shareFromId, shareFromView);
            }
            TextView tvShareFrom = (TextView) shareFromView;
            deviceNameText.setText(deviceName);
            onlineText.setText(isOnline ? AppKit.INSTANCE.getKit().getString(R.string.operation_dev_online) : AppKit.INSTANCE.getKit().getString(R.string.operation_main_module_offline));
            // The selected state mirrors the deployed flag, so state-list resources on the label
            // can style the online and offline cases differently.
            onlineText.setSelected(isOnline);
            // Hidden markers take no space in the row.
            lockText.setVisibility(deviceProfile.isLocked() ? View.VISIBLE : View.GONE);
            // A device that is not shared hides both markers. A shared one shows share-to when its
            // serial number equals the session user's GUID and share-from otherwise, so at most
            // one marker is visible. areEqual is null-safe, so a null serial matches a null GUID.
            if (deviceProfile.isShare()) {
                if (Intrinsics.areEqual(deviceProfile.getSerialNumber(), UserSession.INSTANCE.getUserGuid())) {
                    tvShareTo.setVisibility(View.VISIBLE);
                    tvShareFrom.setVisibility(View.GONE);
                } else {
                    tvShareTo.setVisibility(View.GONE);
                    tvShareFrom.setVisibility(View.VISIBLE);
                }
            } else {
                tvShareTo.setVisibility(View.GONE);
                tvShareFrom.setVisibility(View.GONE);
            }
            // A deployed device takes iconRes(deviceId) and any other device takes
            // disabledIconRes(deviceId).
            DeviceResHelper deviceResHelper = DeviceResHelper.INSTANCE;
            int resId = isOnline ? deviceResHelper.iconRes(deviceId) : deviceResHelper.disabledIconRes(deviceId);
            // A negative resource id skips setImageResource, leaving whatever image the view
            // already shows.
            if (resId >= 0) {
                deviceIconImg.setImageResource(resId);
            }
        }
    }
}
