/*
 * Binds one DeviceProfile to a row of the binding-devices list: its name, its model, an icon
 * chosen from the device id, and text colours. Deployed devices get the normal icon and colours.
 * Other devices get the disabled icon and the disable colour on all three texts. The four child
 * views are found once per holder and kept in its view cache, so later binds of a recycled row
 * skip findViewById.
 */
package com.ralranix.agri.v4.operation.device.mesh;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.device.util.DeviceResHelper;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import com.ralranix.agri.operation.R;
import f.n.b.c.d.o.contracts.DeviceProfile;

import kotlin.jvm.internal.Intrinsics;

public final class BindingDeviceAdapter extends XAdapter<DeviceProfile, RVHolder> {

    public BindingDeviceAdapter() {
        super(R.layout.operation_item_bingding_devices);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, DeviceProfile deviceProfile) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        // A null item leaves the row's views untouched, so a recycled row keeps what it showed
        // before.
        if (deviceProfile == null) {
            return;
        }
        // Views are looked up once and then served from the holder's cache
        int nameId = R.id.tv_binding_device_rc_name;
        // A cached entry is used only if it has the expected view type; otherwise the view is
        // looked up again and the cache entry is overwritten. The same steps repeat for the icon
        // and both sn texts.
        View nameView = rvHolder.getViewCache().get(nameId);
        if (nameView == null || !(nameView instanceof TextView)) {
            nameView = rvHolder.itemView.findViewById(nameId);
            rvHolder.getViewCache().put(nameId, nameView);
        }
        TextView nameText = (TextView) nameView;
        int iconId = R.id.iv_binding_device_icon;
        View iconView = rvHolder.getViewCache().get(iconId);
        if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.getViewCache().put(iconId, iconView);
        }
        ImageView iconImage = (ImageView) iconView;
        int snId = R.id.tv_binding_device_rc_sn;
        View snView = rvHolder.getViewCache().get(snId);
        if (snView == null || !(snView instanceof TextView)) {
            snView = rvHolder.itemView.findViewById(snId);
            rvHolder.getViewCache().put(snId, snView);
        }
        TextView snText = (TextView) snView;
        int snKeyId = R.id.tv_binding_device_rc_sn_key;
        View snKeyView = rvHolder.getViewCache().get(snKeyId);
        if (snKeyView == null || !(snKeyView instanceof TextView)) {
            snKeyView = rvHolder.itemView.findViewById(snKeyId);
            rvHolder.getViewCache().put(snKeyId, snKeyView);
        }
        TextView snKeyText = (TextView) snKeyView;
        nameText.setText(deviceProfile.getName());
        // The sn text view shows the profile's model, next to the key label held in snKeyText.
        snText.setText(deviceProfile.getModel());
        int iconRes;
        if (deviceProfile.isDeployed()) {
            // The device id picks the icon, and deployment picks the normal or greyed-out variant.
            iconRes = DeviceResHelper.INSTANCE.iconRes(deviceProfile.getDeviceId());
        } else {
            iconRes = DeviceResHelper.INSTANCE.disabledIconRes(deviceProfile.getDeviceId());
        }
        // A negative result means no drawable for this id, and the image keeps what it had before.
        if (iconRes >= 0) {
            iconImage.setImageResource(iconRes);
        }
        Resources resources = rvHolder.itemView.getResources();
        // Colours are set in both branches because rows are recycled; the early return keeps the
        // disabled colours from overwriting the deployed ones.
        if (deviceProfile.isDeployed()) {
            nameText.setTextColor(resources.getColor(R.color.operation_text_1));
            snText.setTextColor(resources.getColor(R.color.operation_text_second));
            snKeyText.setTextColor(resources.getColor(R.color.operation_text_second));
            return;
        }
        nameText.setTextColor(resources.getColor(R.color.operation_text_disable));
        snText.setTextColor(resources.getColor(R.color.operation_text_disable));
        snKeyText.setTextColor(resources.getColor(R.color.operation_text_disable));
    }
}
