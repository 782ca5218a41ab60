/*
 * Confirmation sheet laid out from survey_sheet_delete_image, with a cancel label and a delete
 * button. The caller supplies the work through setDeleteAction. Both buttons dismiss the sheet,
 * and only delete then runs the stored action.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetDeleteImage extends BaseDialogBottomSheet {
    /**
     * Stays null until setDeleteAction is called; with a null action the delete button only
     * dismisses.
     */
    public Function0<Unit> deleteAction;

    public static final void onCancelClick(BottomSheetDeleteImage bottomSheetDeleteImage, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetDeleteImage, "this$0");
        bottomSheetDeleteImage.dismiss();
    }

    public static final void onDeleteClick(BottomSheetDeleteImage bottomSheetDeleteImage, View view) {
        Intrinsics.checkNotNullParameter(bottomSheetDeleteImage, "this$0");
        // Dismissal is requested first, and the action then runs within the same click.
        bottomSheetDeleteImage.dismiss();
        Function0<Unit> function0 = bottomSheetDeleteImage.deleteAction;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_sheet_delete_image;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((AppCompatTextView) (view2 == null ? null : view2.findViewById(ViewResourceIds.tv_cancel))).setOnClickListener(clicked -> onCancelClick(this, clicked));
        View view3 = getView();
        ((AppCompatButton) (view3 == null ? null : view3.findViewById(ViewResourceIds.btn_delete))).setOnClickListener(clicked -> onDeleteClick(this, clicked));
    }

    public final void setDeleteAction(Function0<Unit> listener) {
        // Null is rejected here, though the public field can still be set to null directly, which
        // the delete handler tolerates.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.deleteAction = listener;
    }
}
