/*
 * Shows a full-screen, non-cancelable dialog with two text options, delete and remove, and reports
 * the user's choice back to the host through callbacks. The host assigns deleteAction and
 * removeAction, directly or through the setters, before a tap happens. onViewCreated wires both
 * options, and each click handler dismisses the dialog and then runs its callback if one is set.
 * onCreateDialog sizes the window to cover the screen over a dimmed backdrop.
 */
package com.ralranix.agri.v4.land.team.ui.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogLandSelect extends DialogFragment {
    /**
     * Each callback runs after its option is tapped. Either may stay null, and then the tap only
     * dismisses the dialog.
     */
    public Function0<Unit> removeAction;
    public Function0<Unit> deleteAction;

    public final Function0<Unit> getDeleteAction() {
        return this.deleteAction;
    }

    public final Function0<Unit> getRemoveAction() {
        return this.removeAction;
    }

    public final void setDeleteAction(Function0<Unit> deleteAction) {
        this.deleteAction = deleteAction;
    }

    public final void setRemoveAction(Function0<Unit> removeAction) {
        this.removeAction = removeAction;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ViewGroup viewGroup2 = viewGroup;
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(LayoutRes.team_survey_dialog_select_option, viewGroup2, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Inside onViewCreated, getView() returns the view just created, so both lookups search
        // the inflated layout. The casts expect both ids to be TextViews there.
        View view2 = getView();
        ((TextView) (view2 == null ? null : view2.findViewById(ViewResourceIds.select_delete)))
                .setOnClickListener(clickedView -> DialogLandSelect.onDeleteClicked(DialogLandSelect.this, clickedView));
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(ViewResourceIds.select_remove)))
                .setOnClickListener(clickedView -> DialogLandSelect.onRemoveClicked(DialogLandSelect.this, clickedView));
    }

    public static final void onDeleteClicked(DialogLandSelect dialogLandSelect, View view) {
        Intrinsics.checkNotNullParameter(dialogLandSelect, "this$0");
        // The dialog is dismissed before the callback runs, so the callback runs with this dialog
        // already closing.
        dialogLandSelect.dismiss();
        Function0<Unit> function0 = dialogLandSelect.getDeleteAction();
        if (function0 != null) {
            function0.invoke();
        }
    }

    public static final void onRemoveClicked(DialogLandSelect dialogLandSelect, View view) {
        Intrinsics.checkNotNullParameter(dialogLandSelect, "this$0");
        dialogLandSelect.dismiss();
        Function0<Unit> function0 = dialogLandSelect.getRemoveAction();
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        // Back presses and outside touches are ignored, so the dialog closes through the option
        // handlers.
        onCreateDialog.setCancelable(false);
        // 1 is Window.FEATURE_NO_TITLE, which is requested before any content is set, as Android
        // requires.
        onCreateDialog.requestWindowFeature(1);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            // Color 0 gives a transparent background, -1 is MATCH_PARENT for both width and
            // height, and 0.75 dims what lies behind, so the layout draws over the whole screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
            window.setDimAmount(0.75f);
        }
        return onCreateDialog;
    }
}
