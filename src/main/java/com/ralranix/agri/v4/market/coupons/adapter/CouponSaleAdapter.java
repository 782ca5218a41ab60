/*
 * Binds sale entries to a single-choice list. Each row shows the sale name, and shows its check
 * icon only when the entry's id equals selectedId. The selection lives only in that field, so a
 * row's icon changes only when the row is rebound.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.market.res.ViewIds;
import app.sale.info.SaleInfo;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CouponSaleAdapter extends
        XAdapter<SaleInfo, RVHolder> {
    /**
     * Starts empty, so no row is marked until setSelectedId is called with an id that matches an
     * entry.
     */
    public String selectedId = "";

    public CouponSaleAdapter() {
        super(LayoutIds.coupon_item_sale_title_view);
    }

    @Override
    public void bindItem(RVHolder rVHolder, int position,
                         SaleInfo saleInfo) {
        Intrinsics.checkNotNullParameter(rVHolder, "rvHolder");
        View cachedName = rVHolder.getViews().get(ViewIds.tv_sale_name);
        TextView nameView = cachedName instanceof TextView ? (TextView) cachedName : null;
        // 0 is View.VISIBLE; it becomes 8 (View.GONE) below when the ids differ.
        int visibility = 0;
        if (nameView == null) {
            View
                    foundName = rVHolder.itemView.findViewById(ViewIds.tv_sale_name);
            rVHolder.getViews().put(ViewIds.tv_sale_name, foundName);
            Intrinsics.checkNotNullExpressionValue(foundName, "foundView");
            nameView = (TextView) foundName;
        }
        nameView.setText(saleInfo == null ? null : saleInfo.getSaleName());
        View cachedSelect = rVHolder.getViews().get(ViewIds.iv_sale_select);
        ImageView selectView = cachedSelect instanceof ImageView ? (ImageView) cachedSelect : null;
        if (selectView == null) {
            View
                    foundSelect = rVHolder.itemView.findViewById(ViewIds.iv_sale_select);
            rVHolder.getViews().put(ViewIds.iv_sale_select, foundSelect);
            Intrinsics.checkNotNullExpressionValue(foundSelect, "foundView");
            selectView = (ImageView) foundSelect;
        }
        // areEqual handles null. A null item compares selectedId with null and hides the icon. An
        // item with id "7" shows the icon only while selectedId is "7".
        if (!Intrinsics.areEqual(this.selectedId, saleInfo == null ? null :
                saleInfo.getId())) {
            visibility = 8;
        }
        selectView.setVisibility(visibility);
    }

    /**
     * Stores the id without touching the rows already on screen; the list has to be refreshed
     * before the icon moves.
     */
    public final void setSelectedId(String selectedId) {
        Intrinsics.checkNotNullParameter(selectedId, "<set-?>");
        this.selectedId = selectedId;
    }
}
