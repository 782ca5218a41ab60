/*
 * Binds SaleInfo items into list rows built from the sales item layout. Each row shows the sale's
 * name, address and phone, and its more icon is registered for clicks through the holder.
 */
package com.ralranix.agri.v4.market.sales.adapter;

import android.view.View;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.market.res.ViewIds;

import app.sale.info.SaleInfo;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;

public final class SalesAdapter extends XAdapter<SaleInfo, RVHolder> {
    public SalesAdapter() {
        super(LayoutIds.coupon_item_sales_view);
    }

    /**
     * A null saleInfo sets null text on all three views, which clears them instead of leaving a
     * recycled row's previous values on screen.
     */
    @Override
    public void bindItem(RVHolder rVHolder, int position, SaleInfo saleInfo) {
        // Each view is looked up once and then reused from the holder's cache
        int tvSaleName = ViewIds.tv_sale_name;
        View saleNameView = (View) rVHolder.getViews().get(tvSaleName);
        // A cached entry that is not a TextView is also replaced with a fresh lookup. The cast
        // below then assumes the layout's view with this id is a TextView.
        if (saleNameView == null || !(saleNameView instanceof TextView)) {
            saleNameView = rVHolder.itemView.findViewById(tvSaleName);
            rVHolder.getViews().put(tvSaleName, saleNameView);
        }
        ((TextView) saleNameView).setText(saleInfo == null ? null : saleInfo.getSaleName());

        int tvAddress = ViewIds.tv_address;
        View addressView = (View) rVHolder.getViews().get(tvAddress);
        if (addressView == null || !(addressView instanceof TextView)) {
            addressView = rVHolder.itemView.findViewById(tvAddress);
            rVHolder.getViews().put(tvAddress, addressView);
        }
        ((TextView) addressView).setText(saleInfo == null ? null : saleInfo.getSaleAddress());

        int tvPhone = ViewIds.tv_phone;
        View phoneView = (View) rVHolder.getViews().get(tvPhone);
        if (phoneView == null || !(phoneView instanceof TextView)) {
            phoneView = rVHolder.itemView.findViewById(tvPhone);
            rVHolder.getViews().put(tvPhone, phoneView);
        }
        ((TextView) phoneView).setText(saleInfo != null ? saleInfo.getSalePhone() : null);

        // Only registers the icon for click handling; the reaction to the click is not decided in
        // this method.
        rVHolder.bindClick(ViewIds.iv_more);
    }
}
