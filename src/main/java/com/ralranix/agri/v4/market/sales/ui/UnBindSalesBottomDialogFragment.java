/*
 * Shows a bottom confirmation dialog whose cancel and confirm texts are wired up in initView.
 * Cancel only dismisses the dialog. Confirm first runs the optional onConfirm callback and then
 * dismisses, so the caller's action runs while the dialog is still attached.
 */
package com.ralranix.agri.v4.market.sales.ui;

import android.view.View;
import android.widget.TextView;

import app.market.res.LayoutIds;
import app.market.res.ViewIds;

import com.ralranix.agri.v4.market.base.BaseBottomDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnBindSalesBottomDialogFragment extends BaseBottomDialogFragment {
    /**
     * Set by the caller before the dialog is shown; when it is null, confirm only dismisses. As a
     * plain field it is not restored when the fragment is recreated.
     */
    public Function0<Unit> onConfirm;

    public static final void onCancelClicked$onClick(UnBindSalesBottomDialogFragment unBindSalesBottomDialogFragment, View view) {
        unBindSalesBottomDialogFragment.dismiss();
    }

    public static final void onConfirmClicked$onClick(UnBindSalesBottomDialogFragment unBindSalesBottomDialogFragment, View view) {
        Function0<Unit> onConfirm = unBindSalesBottomDialogFragment.getOnConfirm();
        if (onConfirm != null) {
            onConfirm.invoke();
        }
        // Runs after the callback, so if the callback throws, the dialog stays open.
        unBindSalesBottomDialogFragment.dismiss();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.coupon_fragment_unbind_sales;
    }

    public final Function0<Unit> getOnConfirm() {
        return this.onConfirm;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The tv_unbind text serves as the confirm button.
        TextView textView = (TextView) view.findViewById(ViewIds.tv_unbind);
        ((TextView) view.findViewById(ViewIds.tv_cancel)).setOnClickListener(view2 -> onCancelClicked$onClick(this, view2));
        textView.setOnClickListener(view2 -> onConfirmClicked$onClick(this, view2));
    }

    public final void setOnConfirm(Function0<Unit> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
