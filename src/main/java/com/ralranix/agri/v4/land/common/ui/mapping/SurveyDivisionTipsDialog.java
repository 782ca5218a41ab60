/*
 * Bottom sheet that shows a fixed division tips layout, inset by 12 dp on every side of the
 * window, with a close icon that dismisses it. DivisionTipsCompanion has no members beyond its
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

public final class SurveyDivisionTipsDialog extends BaseDialogBottomSheet {
    public static final DivisionTipsCompanion companion = new DivisionTipsCompanion((DefaultConstructorMarker) null);

    /**
     * Close icon handler, which only dismisses the sheet.
     */
    public static final void onViewCreated$lambda$0(SurveyDivisionTipsDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final class DivisionTipsCompanion {
        public DivisionTipsCompanion() {
        }

        public DivisionTipsCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_dialog_division_tips;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Padding is applied to the decor view of the dialog that the base class builds, after
        // super.onCreateDialog returns.
        Dialog dialog = super.onCreateDialog(bundle);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "this.requireContext()");
        // 12 dp is converted to pixels for the current density and used on all four sides, so the
        // content stays clear of the screen edges.
        int dipToPx = DrawableUtils.dipToPx(requireContext, 12);
        Window window = dialog.getWindow();
        // The window or decor view may be null. In that case the dialog is returned without
        // padding.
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
        ((ImageView) (view2 == null ? null : view2.findViewById(ViewResourceIds.iv_division_tip_close))).setOnClickListener(v -> onViewCreated$lambda$0(this, v));
    }
}
