/*
 * Bottom sheet that shows a fixed RTK tips layout, inset by 12 dp on every side of the window,
 * with a close icon that dismisses it. It follows the same pattern as SurveyDivisionTipsDialog,
 * differing only in its layout and close-icon id. RtkTipsCompanion has no members beyond its
 * constructors.
 */
package com.ralranix.agri.v4.land.common.ui.mapping;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import app.land.convert.DrawableUtils;
import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyRTKTipsDialog extends BaseDialogBottomSheet {
    public static final RtkTipsCompanion companion = new RtkTipsCompanion((DefaultConstructorMarker) null);

    /**
     * Close icon handler, which only dismisses the sheet.
     */
    public static final void onViewCreated$lambda$0(SurveyRTKTipsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final class RtkTipsCompanion {
        public RtkTipsCompanion() {
        }

        public RtkTipsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_dialog_rtk_tips;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Padding is applied to the decor view of the dialog that the base class builds, once
        // super.onCreateDialog has returned it.
        Dialog dialog = super.onCreateDialog(bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "this.requireContext()");
        // 12 dp is converted to pixels for the device density and applied on all four sides of the
        // decor view.
        int dipToPx = DrawableUtils.dipToPx(requireContext, 12);
        Window window = dialog.getWindow();
        // A missing window or decor view leaves the dialog unpadded instead of failing.
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(dipToPx, dipToPx, dipToPx, dipToPx);
            }
        }
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((ImageView) (view2 == null ? null : view2.findViewById(ViewResourceIds.iv_rtk_tip_close))).setOnClickListener(v -> onViewCreated$lambda$0(this, v));
    }
}
