/*
 * Binds exchange records to rows: the exchanged quota, prefixed with the market_union_value
 * string, and the exchange time. It shares its row layout with DetailedRecordAdapter but leaves
 * the tv_type_title view as it is.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.view.View;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.shared.agri.market.coupon.StringIds;
import app.market.res.ViewIds;
import f.n.b.c.c.l.a.model.ExchangeInfo;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeRecordAdapter extends XAdapter<ExchangeInfo, RVHolder> {
    public ExchangeRecordAdapter() {
        super(LayoutIds.coupon_item_record_exchange_view);
    }

    @Override
    public void bindItem(RVHolder rVHolder, int position, ExchangeInfo exchangeInfo) {
        Intrinsics.checkNotNullParameter(rVHolder, "rvHolder");
        // Views are cached in the holder's map by id. A miss or a non-TextView entry triggers
        // findViewById, and a view absent from the layout fails the not-null check.
        View cachedQuota = rVHolder.getViews().get(ViewIds.tv_exchange_quota);
        TextView quotaView = cachedQuota instanceof TextView ? (TextView) cachedQuota : null;
        if (quotaView == null) {
            View
                    foundQuota = rVHolder.itemView.findViewById(ViewIds.tv_exchange_quota);
            rVHolder.getViews().put(ViewIds.tv_exchange_quota, foundQuota);
            Intrinsics.checkNotNullExpressionValue(foundQuota, "foundView");
            quotaView = (TextView) foundQuota;
        }
        View cachedTime = rVHolder.getViews().get(ViewIds.tv_exchange_time);
        TextView timeView = cachedTime instanceof TextView ? (TextView) cachedTime : null;
        if (timeView == null) {
            View
                    foundTime = rVHolder.itemView.findViewById(ViewIds.tv_exchange_time);
            rVHolder.getViews().put(ViewIds.tv_exchange_time, foundTime);
            Intrinsics.checkNotNullExpressionValue(foundTime, "foundView");
            timeView = (TextView) foundTime;
        }
        // The Double is appended as text, so a quota of 8.5 shows as the label followed by "8.5".
        // Whole numbers keep a trailing ".0", so 10 shows as "10.0".
        quotaView.setText(Intrinsics.stringPlus(AppKit.instance.getKit().getString(StringIds.market_union_value),
                 exchangeInfo == null ? null :
                        Double.valueOf(exchangeInfo.getExchangeQuota())));
        // A null item sets the time to null, which TextView shows as empty text.
        timeView.setText(exchangeInfo == null ? null :
                exchangeInfo.getExchangeTime());
    }
}
