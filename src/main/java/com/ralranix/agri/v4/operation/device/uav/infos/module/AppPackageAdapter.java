/*
 * Binds each NetworkInfo2 row of a list built from the operation_item_app_package layout. The name
 * text is the item's name mapped through UavStatusFormatter.getAppName, and the version text is
 * the item's IP address string. Null items return early, so the row keeps whatever it showed
 * before it was recycled.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.module;

import android.view.View;
import android.widget.TextView;

import app.device.model.NetworkInfo2;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.uav.device.state.UavStatusFormatter;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

public final class AppPackageAdapter extends XAdapter<NetworkInfo2, RVHolder> {
    public AppPackageAdapter() {
        super(LayoutIds.operation_item_app_package);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, NetworkInfo2 item) {
        if (item == null) {
            return;
        }
        // Views are looked up once and then kept in the holder's cache
        int nameId = ViewIds.tv_app_package_name;
        // A cached entry that is missing or is not a TextView is replaced by a fresh findViewById
        // lookup and stored back, so later binds of the same recycled holder skip the search.
        View nameView = rvHolder.getViewCache().get(nameId);
        if (nameView == null || !(nameView instanceof TextView)) {
            nameView = rvHolder.itemView.findViewById(nameId);
            rvHolder.getViewCache().put(nameId, nameView);
        }
        ((TextView) nameView).setText(UavStatusFormatter.INSTANCE.getAppName(item.getName()));
        int versionId = ViewIds.tv_app_package_version;
        View versionView = rvHolder.getViewCache().get(versionId);
        if (versionView == null || !(versionView instanceof TextView)) {
            versionView = rvHolder.itemView.findViewById(versionId);
            rvHolder.getViewCache().put(versionId, versionView);
        }
        ((TextView) versionView).setText(item.getIpAddress());
    }
}
