/*
 * Binds firmware items into rows with name, version and a checkbox. The checkbox shows only while
 * selectMode is on, and its checked state copies the item's isSelect value at bind time. No
 * listener is set on it here, so taps do not write back to the item through this adapter.
 * setSelectMode switches the mode and rebinds the rows.
 */
package com.ralranix.agri.v4.operation.device.update.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.device.update.device.model.IFirmwareItem;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;

public final class FirmwareNewVersionAdapter extends XAdapter<IFirmwareItem, RVHolder> {
    /**
     * This field is public, but assigning it directly leaves rows already on screen with their old
     * checkbox visibility until they are rebound, so setSelectMode is the way to change it.
     */
    public boolean selectMode;

    public FirmwareNewVersionAdapter() {
        super(LayoutRes2.device_update_firmware_new_version_item);
    }

    public final boolean getSelectMode() {
        return this.selectMode;
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, IFirmwareItem item) {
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
        int switchId = IdResources.cb_switch;
        View switchView = rvHolder.getViews().get(switchId);
        // The type check also looks the view up again when the cached entry is not a CheckBox, so
        // the cast below gets the view found by id.
        if (switchView == null || !(switchView instanceof CheckBox)) {
            switchView = rvHolder.itemView.findViewById(switchId);
            rvHolder.getViews().put(switchId, switchView);
        }
        CheckBox checkBox = (CheckBox) switchView;
        titleText.setText(item.getName());
        versionText.setText(item.getVersion());
        // GONE rather than INVISIBLE, so the checkbox takes no space outside select mode.
        checkBox.setVisibility(this.selectMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(item.isSelect());
    }

    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Rebinding every row is what applies the new visibility to rows already shown.
        notifyDataSetChanged();
    }
}
