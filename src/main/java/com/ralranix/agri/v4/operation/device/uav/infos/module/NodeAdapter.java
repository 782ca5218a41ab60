/*
 * Binds each DeviceStatusPacket row with the packet's name and an online or offline label. Only
 * state 1 counts as online, and any other value, including 0, shows offline. Null items return
 * early, and both views come from the holder's view cache, which is filled by findViewById on
 * first use.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.module;

import android.view.View;
import android.widget.TextView;

import app.device.model.DeviceStatusPacket;
import app.resource.ColorRes2;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

public final class NodeAdapter extends XAdapter<DeviceStatusPacket, RVHolder> {
    public NodeAdapter() {
        super(LayoutIds.operation_item_node);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, DeviceStatusPacket item) {
        if (item == null) {
            return;
        }
        // Views are looked up once and then kept in the holder's cache
        int nameId = ViewIds.tv_node_name;
        View nameView = rvHolder.getViewCache().get(nameId);
        if (nameView == null || !(nameView instanceof TextView)) {
            nameView = rvHolder.itemView.findViewById(nameId);
            rvHolder.getViewCache().put(nameId, nameView);
        }
        ((TextView) nameView).setText(item.getName());
        int onlineId = ViewIds.tv_node_online;
        View cachedOnline = rvHolder.getViewCache().get(onlineId);
        if (cachedOnline == null || !(cachedOnline instanceof TextView)) {
            cachedOnline = rvHolder.itemView.findViewById(onlineId);
            rvHolder.getViewCache().put(onlineId, cachedOnline);
        }
        TextView onlineView = (TextView) cachedOnline;
        // Both branches set the text and the colour together, so a recycled row that goes from
        // online to offline has its green replaced by operation_gray_3. For example, state 2 takes
        // the else branch.
        if (item.getState() == 1) {
            onlineView.setText(AppKit.INSTANCE.getKit().getString(StringResources.operation_dev_online));
            onlineView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_green));
        } else {
            onlineView.setText(AppKit.INSTANCE.getKit().getString(StringResources.operation_main_module_offline));
            onlineView.setTextColor(AppKit.INSTANCE.getKit().resolveColor(ColorRes2.operation_gray_3));
        }
    }
}
