/*
 * Shows firmware release notes as expandable rows, each with a name, a formatted new-version line,
 * a formatted content line and an arrow icon. The arrow's selected state means "expanded".
 * bindItem sets that state from expandedItems, and a click toggles it through toggleContent and
 * then adds the item to the set or removes it. Keeping the set and the icon in step this way means
 * expansion follows the item, not the recycled view.
 */
package com.ralranix.agri.v4.operation.device.update.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import com.ralranix.agri.v4.operation.device.update.device.model.IFirmwareItem;
import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.StringIds;
import app.ui.helper.ContextResources;

public final class FirmwareVersionContentAdapter extends XAdapter<IFirmwareItem, RVHolder> {
    // Items whose version content is currently expanded
    private final Set<IFirmwareItem> expandedItems = new HashSet<>();

    public FirmwareVersionContentAdapter() {
        // The row layout must provide tv_version_title, tv_version and tv_version_content as
        // TextViews and iv_allow_content as an ImageView for the casts in bindItem to hold.
        super(LayoutRes2.device_update_item_version_content);
    }

    // Toggles the arrow and shows or hides the version content with it
    public static final void toggleContent(ImageView ivAllow, TextView content, View view) {
        // The selection is flipped first and then read back, so the content is visible exactly
        // when the arrow ends up selected.
        ivAllow.setSelected(!ivAllow.isSelected());
        content.setVisibility(ivAllow.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int position, IFirmwareItem item) {
        // A null item returns before any listener is set, so the row keeps the click listener from
        // an earlier bind.
        if (item == null) {
            return;
        }
        // Reuse the holder's cached view, looking it up on first use
        int versionTitleId = IdResources.tv_version_title;
        View versionTitleView = rvHolder.getViews().get(versionTitleId);
        if (versionTitleView == null || !(versionTitleView instanceof TextView)) {
            versionTitleView = rvHolder.itemView.findViewById(versionTitleId);
            rvHolder.getViews().put(versionTitleId, versionTitleView);
        }
        TextView titleText = (TextView) versionTitleView;
        int versionId = IdResources.tv_version;
        View versionView = rvHolder.getViews().get(versionId);
        if (versionView == null || !(versionView instanceof TextView)) {
            versionView = rvHolder.itemView.findViewById(versionId);
            rvHolder.getViews().put(versionId, versionView);
        }
        TextView versionText = (TextView) versionView;
        int versionContentId = IdResources.tv_version_content;
        View versionContentView = rvHolder.getViews().get(versionContentId);
        if (versionContentView == null || !(versionContentView instanceof TextView)) {
            versionContentView = rvHolder.itemView.findViewById(versionContentId);
            rvHolder.getViews().put(versionContentId, versionContentView);
        }
        TextView contentText = (TextView) versionContentView;
        int allowContentId = IdResources.iv_allow_content;
        View allowContentView = rvHolder.getViews().get(allowContentId);
        if (allowContentView == null || !(allowContentView instanceof ImageView)) {
            allowContentView = rvHolder.itemView.findViewById(allowContentId);
            rvHolder.getViews().put(allowContentId, allowContentView);
        }
        ImageView expandIcon = (ImageView) allowContentView;
        ContextResources res = AppKit.INSTANCE.getRes();
        titleText.setText(item.getName());
        // Each value is passed as the format argument of a string resource, so the wording around
        // the version and the content comes from resources.
        versionText.setText(res.getFormattedString(StringIds.device_update_action_version_new, item.getVersion()));
        contentText.setText(res.getFormattedString(StringIds.device_update_action_version_new_content, item.getContent()));
        // Expansion is kept per item, so a recycled row opens or closes as its own item had it.
        expandIcon.setSelected(expandedItems.contains(item));
        contentText.setVisibility(expandIcon.isSelected() ? View.VISIBLE : View.GONE);
        // Each bind replaces the listener, and the new one captures this bind's item, so after
        // recycling a click updates the set for the item now shown.
        expandIcon.setOnClickListener(view -> {
            toggleContent(expandIcon, contentText, view);
            // The state is read after toggling: a collapsed row clicked once ends up selected and
            // is added, and a second click removes it. Set membership depends on IFirmwareItem's
            // equals and hashCode.
            if (expandIcon.isSelected()) {
                expandedItems.add(item);
            } else {
                expandedItems.remove(item);
            }
        });
    }
}
