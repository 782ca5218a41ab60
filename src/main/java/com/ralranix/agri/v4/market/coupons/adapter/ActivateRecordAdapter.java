/*
 * Binds activation records to list rows: each row shows the activated quota, prefixed with the
 * market_union_value string, and the activation time. Row views are found once per holder and then
 * cached in the holder's view map, keyed by view id.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.view.View;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.shared.agri.market.coupon.StringIds;
import app.market.res.ViewIds;
import f.n.b.c.c.l.a.model.ActivateInfo;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class ActivateRecordAdapter extends
        XAdapter<ActivateInfo, RVHolder> {
    public ActivateRecordAdapter() {
        super(LayoutIds.coupon_item_record_activate_view);
    }

    @Override
    public void bindItem(RVHolder
                                 rVHolder, int position, ActivateInfo activateInfo) {
        Intrinsics.checkNotNullParameter(rVHolder, "rvHolder");
        // A cached entry is used only if it is a TextView. Otherwise the view is found with
        // findViewById and stored under its id, and a view missing from the layout makes the
        // not-null check throw.
        View cachedQuota = rVHolder.getViews().get(ViewIds.tv_activated_quota);
        TextView quotaView = cachedQuota instanceof TextView ? (TextView) cachedQuota : null;
        if (quotaView == null) {
            View
                    foundQuota = rVHolder.itemView.findViewById(ViewIds.tv_activated_quota);
            rVHolder.getViews().put(ViewIds.tv_activated_quota, foundQuota);
            Intrinsics.checkNotNullExpressionValue(foundQuota, "foundView");
            quotaView = (TextView) foundQuota;
        }
        View cachedTime = rVHolder.getViews().get(ViewIds.tv_activated_time);
        TextView timeView = cachedTime instanceof TextView ? (TextView) cachedTime : null;
        if (timeView == null) {
            View
                    foundTime = rVHolder.itemView.findViewById(ViewIds.tv_activated_time);
            rVHolder.getViews().put(ViewIds.tv_activated_time, foundTime);
            Intrinsics.checkNotNullExpressionValue(foundTime, "foundView");
            timeView = (TextView) foundTime;
        }
        // stringPlus appends the Double's text to the label, so a quota of 25.0 shows as the label
        // followed by "25.0"; whole numbers keep their ".0".
        quotaView.setText(Intrinsics.stringPlus(AppKit.instance.getKit().getString(StringIds.market_union_value),
                activateInfo == null ? null : Double.valueOf(activateInfo.getActivateQuota())));
        timeView.setText(activateInfo == null ? null :
                activateInfo.getActivateTime());
    }
}
