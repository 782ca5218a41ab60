/*
 * Binds wallet records to rows of the exchange-record layout: amount, creation date and a type
 * title, with the amount coloured by wallet type. A null item leaves the row untouched, so a
 * recycled row keeps whatever it showed before. Views are found once per holder and cached in its
 * view map by id.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.view.View;
import android.widget.TextView;

import app.shared.agri.market.coupon.ColorIds;
import app.market.res.LayoutIds;
import app.market.res.ViewIds;
import f.n.b.c.c.l.a.model.WalletInfo;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class DetailedRecordAdapter extends XAdapter<WalletInfo, RVHolder> {
    public DetailedRecordAdapter() {
        super(LayoutIds.coupon_item_record_exchange_view);
    }

    @Override
    public void bindItem(RVHolder rVHolder, int position, WalletInfo walletInfo) {
        Intrinsics.checkNotNullParameter(rVHolder, "rvHolder");
        if (walletInfo != null) {
            // Each lookup uses the cached view if it is a TextView. Otherwise it finds the view by
            // id and caches it, and it throws through the not-null check if the layout lacks the
            // view.
            View cachedQuota = rVHolder.getViews().get(ViewIds.tv_exchange_quota);
            TextView quotaView = cachedQuota instanceof TextView ? (TextView) cachedQuota : null;
            if (quotaView == null) {
                View
                        foundQuota = rVHolder.itemView.findViewById(ViewIds.tv_exchange_quota);
                rVHolder.getViews().put(ViewIds.tv_exchange_quota, foundQuota);
                Intrinsics.checkNotNullExpressionValue(foundQuota, "foundView");
                quotaView = (TextView) foundQuota;
            }
            TextView moneyText = quotaView;
            View cachedTime = rVHolder.getViews().get(ViewIds.tv_exchange_time);
            TextView timeView = cachedTime instanceof TextView ? (TextView) cachedTime : null;
            if (timeView == null) {
                View foundTime = rVHolder.itemView.findViewById(ViewIds.tv_exchange_time);
                rVHolder.getViews().put(ViewIds.tv_exchange_time, foundTime);
                Intrinsics.checkNotNullExpressionValue(foundTime, "foundView");
                timeView = (TextView) foundTime;
            }
            TextView dateText = timeView;
            View cachedTitle = rVHolder.getViews().get(ViewIds.tv_type_title);
            TextView titleView = cachedTitle instanceof TextView ? (TextView) cachedTitle : null;
            if (titleView == null) {
                View foundTitle = rVHolder.itemView.findViewById(ViewIds.tv_type_title);
                rVHolder.getViews().put(ViewIds.tv_type_title, foundTitle);
                Intrinsics.checkNotNullExpressionValue(foundTitle, "foundView");
                titleView = (TextView) foundTitle;
            }
            TextView titleText = titleView;
            // The three values are passed to setText as returned, with no formatting and no
            // market_union_value prefix, unlike the other record adapters.
            moneyText.setText(walletInfo.getWalletMoney());
            dateText.setText(walletInfo.getCreateDate());
            titleText.setText(walletInfo.getTypeTitle());
            // Wallet type 1 gets base_primary and every other type gets base_title. Both branches
            // set a colour, so a recycled row never keeps the previous row's colour.
            if (walletInfo.getWalletType() == 1) {
                moneyText.setTextColor(AppKit.instance.getKit().resolveColor(ColorIds.base_primary));
            } else {
                moneyText.setTextColor(AppKit.instance.getKit().resolveColor(ColorIds.base_title));
            }
        }
    }
}
