/*
 * Binds each ModuleInfo row. The module type picks a ModuleStatus2 from UavStatusFormatter, which
 * supplies the display name and the online and offline icons. The version text is the firmware
 * code formatted by IpAddress.longToIpString, and the online flag chooses the icon and text
 * colours. Type 10000 is then overridden after the normal branch. Each of the three views is taken
 * from the holder's cache, and is looked up with findViewById and stored there when it is not
 * cached yet.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.model.ModuleInfo;
import app.operation.geometry.IpAddress;
import app.resource.ColorRes2;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;
import app.uav.device.state.ModuleStatus2;
import app.uav.device.state.UavStatusFormatter;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

public final class ModuleAdapter extends XAdapter<ModuleInfo, RVHolder> {
    public ModuleAdapter() {
        super(LayoutIds.operation_item_module);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, ModuleInfo item) {
        if (item == null) {
            return;
        }
        // Fetched before any view work because the name, both icons and the type 10000 override
        // all read from this one object.
        ModuleStatus2 moduleInfo = UavStatusFormatter.INSTANCE.getModuleInfo(item.getType());
        // Views are looked up once and then kept in the holder's cache
        int nameId = ViewIds.tv_module_name;
        View cachedName = rvHolder.getViewCache().get(nameId);
        if (cachedName == null || !(cachedName instanceof TextView)) {
            cachedName = rvHolder.itemView.findViewById(nameId);
            rvHolder.getViewCache().put(nameId, cachedName);
        }
        TextView nameView = (TextView) cachedName;
        int versionId = ViewIds.tv_module_version;
        View cachedVersion = rvHolder.getViewCache().get(versionId);
        if (cachedVersion == null || !(cachedVersion instanceof TextView)) {
            cachedVersion = rvHolder.itemView.findViewById(versionId);
            rvHolder.getViewCache().put(versionId, cachedVersion);
        }
        TextView versionView = (TextView) cachedVersion;
        nameView.setText(moduleInfo.getName());
        versionView.setText(IpAddress.longToIpString(item.getFirmwareCode()));

        int iconId = ViewIds.iv_item_module_icon;
        View cachedIcon = rvHolder.getViewCache().get(iconId);
        if (cachedIcon == null || !(cachedIcon instanceof ImageView)) {
            cachedIcon = rvHolder.itemView.findViewById(iconId);
            rvHolder.getViewCache().put(iconId, cachedIcon);
        }
        ImageView statusView = (ImageView) cachedIcon;
        // Online rows use the normal operation_text colour for both texts and offline rows use the
        // lighter operation_text_light5. Both text views are recoloured on every bind, so a
        // recycled row never keeps the previous item's colour.
        if (item.isOnline()) {
            statusView.setImageResource(moduleInfo.getOnlineCode());
            nameView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_text));
            versionView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_text));
        } else {
            statusView.setImageResource(moduleInfo.getOfflineCode());
            nameView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_text_light5));
            versionView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_text_light5));
        }
        // Module type 10000 is always shown under its own name and as online
        if (item.getType() == 10000) {
            nameView.setText(AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_ray));
            // This writes status 0 into the model item itself, not only into the row. It runs
            // after the online branch, so its icon and colours replace whatever that branch set.
            item.setStatus(0);
            statusView.setImageResource(moduleInfo.getOnlineCode());
            nameView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_text));
            versionView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_text));
        }
    }
}
