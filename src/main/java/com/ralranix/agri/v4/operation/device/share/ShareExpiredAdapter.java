/*
 * RecyclerView adapter that shows each ExpiredTime option of DeviceShareExpiredSheet as one row,
 * putting the option's label into the row's title TextView. Selection, item access and touch
 * callbacks come from the XAdapter base class.
 */
package com.ralranix.agri.v4.operation.device.share;

import android.view.View;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseArray;

public final class ShareExpiredAdapter extends XAdapter<DeviceShareExpiredSheet.ExpiredTime, RVHolder> {
    public ShareExpiredAdapter() {
        super(LayoutIds.operation_item_share_expried);
    }

    @Override
    public void bindItem(RVHolder rvHolder, int i, DeviceShareExpiredSheet.ExpiredTime expiredTime) {
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");
        // The holder caches child views by id in this SparseArray, so findViewById runs only on
        // the first bind or when the cached entry is not a TextView.
        SparseArray<View> views = rvHolder.getViews();
        Integer titleId = Integer.valueOf(ViewIds.tv_share_device_title);
        View view = views.get(titleId);
        // Reuse the cached view, look it up again if missing or of another type
        if (view == null || !(view instanceof TextView)) {
            view = rvHolder.itemView.findViewById(titleId);
            rvHolder.getViews().put(titleId, view);
            Intrinsics.checkNotNullExpressionValue(view, "foundView");
        }
        // A null item or null title binds empty text, so a recycled row never keeps a previous
        // label.
        String title = "";
        if (expiredTime != null) {
            String itemTitle = expiredTime.getTitle();
            if (itemTitle != null) {
                title = itemTitle;
            }
        }
        ((TextView) view).setText(title);
    }
}
