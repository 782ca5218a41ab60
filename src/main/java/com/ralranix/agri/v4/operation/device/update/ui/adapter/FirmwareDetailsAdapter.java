/*
 * Binds firmware items into a read-only list whose rows show each item's name and version. For
 * each row, bindItem finds the title and version text views and caches them in the holder's view
 * map, so later binds of the same holder skip findViewById. It then writes the two strings.
 */
package com.ralranix.agri.v4.operation.device.update.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.device.update.device.model.IFirmwareItem;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;

public final class FirmwareDetailsAdapter extends XAdapter<IFirmwareItem, RVHolder> {
    public FirmwareDetailsAdapter() {
        // Each row inflates the firmware details item layout, which needs TextViews with ids
        // tv_title and tv_version for the casts below to hold.
        super(LayoutRes2.device_update_firmware_details_item);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, IFirmwareItem item) {
        // A null item returns at once, so the row keeps the text from its previous bind.
        if (item == null) {
            return;
        }
        // Reuse the holder's cached view, looking it up on first use
        int titleId = IdResources.tv_title;
        View titleView = rvHolder.getViews().get(titleId);
        if (titleView == null || !(titleView instanceof TextView)) {
            titleView = rvHolder.itemView.findViewById(titleId);
            rvHolder.getViews().put(titleId, titleView);
        }
        TextView titleText = (TextView) titleView;
        int versionId = IdResources.tv_version;
        View versionView = rvHolder.getViews().get(versionId);
        if (versionView == null || !(versionView instanceof TextView)) {
            versionView = rvHolder.itemView.findViewById(versionId);
            rvHolder.getViews().put(versionId, versionView);
        }
        TextView versionText = (TextView) versionView;
        titleText.setText(item.getName());
        versionText.setText(item.getVersion());
    }
}
