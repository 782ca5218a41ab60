/*
 * Binds each menu item to a row that shows its icon and title, and sets the enabled state of the
 * row, icon and label from the item. Row views are looked up once per holder and cached in the
 * holder's view map.
 */
package com.ralranix.agri.v4.operation.view.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.model.MenuItem;

import kotlin.jvm.internal.Intrinsics;

public class MenuAdapter extends XAdapter<MenuItem, RVHolder> {

    public MenuAdapter() {
        super(LayoutIds.operation_item_menu);
    }
    @Override
    public void bindItem(RVHolder rvHolder, int position, MenuItem t) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");

        int iconId = ViewIds.xdk_iv_item_menu_icon;
        // Reuses the cached view when it is already an ImageView. Otherwise it finds the view in
        // the row, caches it under the same id, and fails the null check if the row has no such
        // view.
        View iconView = rvHolder.getViews().get(iconId);
        ImageView icon;
        if (iconView != null && iconView instanceof ImageView) {
            icon = (ImageView)iconView;
        } else {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.getViews().put(iconId, iconView);
            Intrinsics.checkNotNullExpressionValue(iconView, "foundView");
            icon = (ImageView)iconView;
        }

        int labelId = ViewIds.xdk_tv_item_menu_label;
        // Follows the same cache-or-find steps as the icon, for the TextView label.
        View labelView = rvHolder.getViews().get(labelId);
        TextView label;
        if (labelView != null && labelView instanceof TextView) {
            label = (TextView)labelView;
        } else {
            labelView = rvHolder.itemView.findViewById(labelId);
            rvHolder.getViews().put(labelId, labelView);
            Intrinsics.checkNotNullExpressionValue(labelView, "foundView");
            label = (TextView)labelView;
        }

        // A null item shows image resource 0 with no text and leaves the row enabled.
        icon.setImageResource(t == null ? 0 : t.getIcon());
        label.setText(t == null ? null : t.getTitle());
        rvHolder.itemView.setEnabled(t == null ? true : t.isEnabled());
        icon.setEnabled(t == null ? true : t.isEnabled());
        label.setEnabled(t == null ? true : t.isEnabled());
    }
}
