/*
 * Binds coupon entries to list rows. Each row shows the name, the serial number, the total,
 * activated and subsidy amounts, the validity, a progress bar, a share badge and an activate
 * button. Each child view is looked up once per holder and then reused from the holder's view map,
 * so recycled rows skip findViewById. The coupon's enable flag drives three views together: the
 * progress drawable, the overlay for invalid coupons and whether the activate button takes taps.
 * The button id is passed to the holder's bindClick on every bind.
 */
package com.ralranix.agri.v4.market.coupons.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.market.res.DrawableIds;
import app.market.res.LayoutIds;
import app.shared.agri.market.coupon.StringIds;
import app.market.res.ViewIds;
import f.n.b.c.c.l.a.model.CouponInfo;
import app.ui.helper.ContextResources;

import com.ralranix.support.basecompat.app.adapter.RVHolder;
import com.ralranix.support.basecompat.app.adapter.XAdapter;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

public final class CouponAdapter extends XAdapter<CouponInfo, RVHolder> {
    /**
     * Used for rows whose coupon reports isEnable() false, and also when the item is null.
     */
    public final Drawable disabledProgressDrawable;
    /**
     * Used for rows whose coupon reports isEnable() true.
     */
    public final Drawable enabledProgressDrawable;

    public CouponAdapter() {
        super(LayoutIds.coupon_item_coupon_view);
        AppKit appKit = AppKit.instance;
        // Both drawables are loaded once per adapter. Each row's progress bar gets its own copy
        // made from their constant state.
        this.enabledProgressDrawable = appKit.getKit().getDrawable(DrawableIds.coupon_progressbar_blue);
        this.disabledProgressDrawable = appKit.getKit().getDrawable(DrawableIds.coupon_progressbar_blue);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void bindItem(RVHolder rVHolder, int position, CouponInfo couponInfo) {
        Intrinsics.checkNotNullParameter(rVHolder, "rvHolder");
        // The same pattern repeats for every child view below. A cached entry is used only if it
        // has the expected widget type; otherwise findViewById runs once and the result is stored
        // under the same id. A view missing from the layout makes the not-null check throw.
        View foundView = rVHolder.getViews().get(ViewIds.tv_coupon_name);
        TextView nameView = foundView instanceof TextView ? (TextView) foundView : null;
        if (nameView == null) {
            foundView = rVHolder.itemView.findViewById(ViewIds.tv_coupon_name);
            rVHolder.getViews().put(ViewIds.tv_coupon_name, foundView);
            Intrinsics.checkNotNullExpressionValue(foundView, "foundView");
            nameView = (TextView) foundView;
        }
        TextView nameText = nameView;
        AppKit appKit = AppKit.instance;
        // The label stays empty unless the share state is 1 or 2, so rows with any other state
        // clear a label left over from a recycled row.
        String shareLabel = "";
        nameText.setText(couponInfo == null ? null : couponInfo.getCouponName());
        View cachedSn = rVHolder.getViews().get(ViewIds.tv_coupon_sn);
        TextView snView = cachedSn instanceof TextView ? (TextView) cachedSn : null;
        if (snView == null) {
            View
                    foundSn = rVHolder.itemView.findViewById(ViewIds.tv_coupon_sn);
            rVHolder.getViews().put(ViewIds.tv_coupon_sn, foundSn);
            Intrinsics.checkNotNullExpressionValue(foundSn, "foundView");
            snView = (TextView) foundSn;
        }
        TextView snText = snView;
        ContextResources
                kit = appKit.getKit();
        int snFormat = StringIds.market_device_sn;
        Object[] formatArgs = new Object[1];
        String couponSn;
        // A null item or a null serial is formatted as an empty string, so the market_device_sn
        // template still receives its one argument.
        if (couponInfo == null || (couponSn = couponInfo.getCouponSn()) == null) {
            couponSn = "";
        }
        formatArgs[0] = couponSn;
        snText.setText(kit.getFormattedString(snFormat, formatArgs));
        View
                cachedMoney = rVHolder.getViews().get(ViewIds.tv_validity_money);
        TextView moneyView = cachedMoney instanceof TextView ? (TextView) cachedMoney : null;
        if (moneyView == null) {
            View
                    foundMoney = rVHolder.itemView.findViewById(ViewIds.tv_validity_money);
            rVHolder.getViews().put(ViewIds.tv_validity_money, foundMoney);
            Intrinsics.checkNotNullExpressionValue(foundMoney, "foundView");
            moneyView = (TextView) foundMoney;
        }
        TextView moneyText = moneyView;
        // The label is followed by the Double's text, so a total of 1500.0 shows as the label and
        // then "1500.0".
        moneyText.setText(Intrinsics.stringPlus(appKit.getKit().getString
                (StringIds.market_union_value), couponInfo == null ? null : Double.valueOf(couponInfo.getCouponTotal())));
        View
                cachedValidTime = rVHolder.getViews().get(ViewIds.tv_validity_time);
        TextView validTimeView = cachedValidTime instanceof TextView ? (TextView) cachedValidTime : null;
        if (validTimeView == null) {
            View
                    foundValidTime = rVHolder.itemView.findViewById(ViewIds.tv_validity_time);
            rVHolder.getViews().put(ViewIds.tv_validity_time, foundValidTime);
            Intrinsics.checkNotNullExpressionValue(foundValidTime, "foundView");
            validTimeView = (TextView) foundValidTime;
        }
        validTimeView.setText(couponInfo == null ? null : couponInfo.getCouponValidTime());
        View cachedActivated = rVHolder.getViews().get(ViewIds.tv_activated);
        TextView activatedView = cachedActivated instanceof TextView ? (TextView) cachedActivated : null;
        if (activatedView == null) {
            View
                    foundActivated = rVHolder.itemView.findViewById(ViewIds.tv_activated);
            rVHolder.getViews().put(ViewIds.tv_activated, foundActivated);
            Intrinsics.checkNotNullExpressionValue(foundActivated, "foundView");
            activatedView = (TextView) foundActivated;
        }
        // Same label-plus-number form, so an activated amount of 40.0 shows as the label followed
        // by "40.0".
        activatedView.setText(Intrinsics.stringPlus(appKit.getKit().getString(StringIds.market_union_value), couponInfo == null ? null : Double.valueOf(couponInfo.getCouponActivated())));
        View cachedSubsidy = rVHolder.getViews().get(ViewIds.tv_subsidy);
        TextView subsidyView = cachedSubsidy instanceof TextView ? (TextView) cachedSubsidy : null;
        if (subsidyView == null) {
            View
                    foundSubsidy = rVHolder.itemView.findViewById(ViewIds.tv_subsidy);
            rVHolder.getViews().put(ViewIds.tv_subsidy, foundSubsidy);
            Intrinsics.checkNotNullExpressionValue(foundSubsidy, "foundView");
            subsidyView = (TextView) foundSubsidy;
        }
        subsidyView.setText(Intrinsics.stringPlus(appKit.getKit().getString
                (StringIds.market_union_value),
                couponInfo == null ? null :
                        Double.valueOf(couponInfo.getCouponSubsidy())));
        View
                cachedCountMoney = rVHolder.getViews().get(ViewIds.tv_count_validity_money);
        TextView countMoneyView = cachedCountMoney instanceof TextView ? (TextView) cachedCountMoney : null;
        if (countMoneyView == null) {
            View
                    foundCountMoney = rVHolder.itemView.findViewById(ViewIds.tv_count_validity_money);
            rVHolder.getViews().put(ViewIds.tv_count_validity_money, foundCountMoney);
            Intrinsics.checkNotNullExpressionValue(foundCountMoney, "foundView");
            countMoneyView = (TextView) foundCountMoney;
        }
        // Shows the same getCouponTotal value as tv_validity_money above, in the same format.
        countMoneyView.setText(Intrinsics.stringPlus(appKit.getKit().getString
                (StringIds.market_union_value),
                couponInfo == null ? null :
                        Double.valueOf(couponInfo.getCouponTotal())));
        View cachedProgress = rVHolder.getViews().get(ViewIds.pb_money);
        ProgressBar progressView = cachedProgress instanceof ProgressBar ? (ProgressBar) cachedProgress : null;
        if (progressView == null) {
            View
                    foundProgress = rVHolder.itemView.findViewById(ViewIds.pb_money);
            rVHolder.getViews().put(ViewIds.pb_money, foundProgress);
            Intrinsics.checkNotNullExpressionValue(foundProgress, "foundView");
            progressView = (ProgressBar) foundProgress;
        }
        ProgressBar progressBar =
                progressView;
        // Amounts are truncated to int for the bar. For example, total 100.0, activated 40.7 and
        // subsidy 10.2 give max 100, secondary progress 40 and progress 10. Max is set first
        // because ProgressBar clamps progress to the current max. On a recycled row whose old max
        // was smaller, setting progress first would cut the values down.
        progressBar.setMax(couponInfo == null ? 0 : (int) couponInfo.getCouponTotal());
        progressBar.setSecondaryProgress(couponInfo == null ? 0 :
                (int) couponInfo.getCouponActivated());
        progressBar.setProgress(couponInfo == null ? 0 :
                (int) couponInfo.getCouponSubsidy());
        View cachedShare = rVHolder.getViews().get(ViewIds.tv_coupon_share);
        TextView shareView = cachedShare instanceof TextView ? (TextView) cachedShare : null;
        if (shareView == null) {
            View
                    foundShare = rVHolder.itemView.findViewById(ViewIds.tv_coupon_share);
            rVHolder.getViews().put(ViewIds.tv_coupon_share, foundShare);
            Intrinsics.checkNotNullExpressionValue(foundShare, "foundView");
            shareView = (TextView) foundShare;
        }
        TextView shareText = shareView;
        // Share states: 0 hides the badge (8 is View.GONE, 0 is View.VISIBLE). State 1 shows
        // market_share_from on the green shape, and state 2 shows market_share_ok on the blue
        // shape. Any other non-zero value shows an empty badge with background resource 0, which
        // removes the background.
        int shareState = couponInfo == null ? 0 : couponInfo.isShare();
        shareText.setVisibility((shareState != 0) ? 0 : 8);
        if (shareState == 1) {
            shareLabel = appKit.getKit().getString(StringIds.market_share_from);
        } else {
            if (shareState == 2) {
                shareLabel = appKit.getKit().getString
                        (StringIds.market_share_ok);
            }
        }
        shareText.setText(shareLabel);
        shareText.setBackgroundResource(shareState != 1 ? shareState != 2 ?
                0 : DrawableIds.coupon_shape_rectangle_blue_4 :
                DrawableIds.coupon_shape_rectangle_green_4);
        // A null item counts as not enabled, so it gets the disabled drawable, the visible overlay
        // and a disabled button.
        boolean enabled = couponInfo == null ? false :
                couponInfo.isEnable();
        // The copy is mutated so that changes to one row's drawable stay out of the shared
        // constant state and off the other rows.
        progressBar.setProgressDrawable((enabled ?
                this.enabledProgressDrawable :
                this.disabledProgressDrawable).getConstantState().newDrawable().mutate());
        View
                cachedInvalid = rVHolder.getViews().get(ViewIds.cl_invalid);
        ConstraintLayout invalidLayout =
                cachedInvalid instanceof ConstraintLayout ? (ConstraintLayout) cachedInvalid : null;
        if (invalidLayout == null) {
            View
                    foundInvalid = rVHolder.itemView.findViewById(ViewIds.cl_invalid);
            rVHolder.getViews().put(ViewIds.cl_invalid, foundInvalid);
            Intrinsics.checkNotNullExpressionValue(foundInvalid, "foundView");
            invalidLayout = (ConstraintLayout) foundInvalid;
        }
        // The invalid overlay is the inverse of enabled: GONE for enabled coupons and VISIBLE
        // otherwise.
        invalidLayout.setVisibility(enabled ? 8 : 0);
        View
                cachedButton = rVHolder.getViews().get(ViewIds.btn_activite);
        Button activateButton = cachedButton instanceof Button ? (Button) cachedButton : null;
        if (activateButton == null) {
            View
                    foundButton = rVHolder.itemView.findViewById(ViewIds.btn_activite);
            rVHolder.getViews().put(ViewIds.btn_activite, foundButton);
            Intrinsics.checkNotNullExpressionValue(foundButton, "foundView");
            activateButton = (Button) foundButton;
        }
        // A disabled button does not respond to taps. The click binding below is still registered
        // on every bind, so only enabled coupons actually deliver button clicks.
        activateButton.setEnabled(enabled);
        rVHolder.bindClick(ViewIds.btn_activite);
    }
}
