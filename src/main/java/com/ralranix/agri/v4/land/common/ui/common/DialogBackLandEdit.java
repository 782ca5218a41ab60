/*
 * Bottom-sheet dialog shown when leaving land editing, offering save, leave without saving, or
 * cancel. In edit mode it keeps all three buttons with a save prompt. Otherwise it shows a quit
 * prompt, hides the save button and relabels the no-save button as quit. Each button dismisses the
 * dialog first and then reports to the optional DialogListener set through setListener, so the
 * listener runs after the dialog is closing.
 */
package com.ralranix.agri.v4.land.common.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import com.ralranix.agri.operation.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBackLandEdit extends BaseDialogBottomSheet {

    public final String landName;
    public final boolean editMode;
    public boolean confirmEnabled;
    /**
     * Optional; while null, button presses still dismiss the dialog but report nothing.
     */
    public DialogListener listener;

    public static interface DialogListener {

        void onSave(String landName);

        void onNoSave();

        void onCancel();
    }

    public DialogBackLandEdit() {
        // Mask 3 sets both default bits, so this gives landName null and editMode true.
        this(null, false, 3, null);
    }

    public DialogBackLandEdit(String landName, boolean editMode) {
        this.landName = landName;
        this.editMode = editMode;
        this.confirmEnabled = true;
    }

    // Kotlin default-arguments constructor: bit 1 defaults landName to null, bit 2 defaults editMode to true.
    public DialogBackLandEdit(String landName, boolean editMode, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : landName, (mask & 2) != 0 ? true : editMode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.surver_dialog_back_land_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Edit mode keeps three buttons with the save tip; otherwise save is hidden and the
        // no-save button becomes quit, so only onNoSave or onCancel can reach the listener.
        if (this.editMode) {
            View view2 = getView();
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_title))).setText(getString(R.string.survey_str_save_edit_tip));
        } else {
            View view3 = getView();
            ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_title))).setText(getString(R.string.survey_str_quit_edit_tip));
            View view4 = getView();
            (view4 == null ? null : view4.findViewById(R.id.dialog_land_save)).setVisibility(View.GONE);
            View view5 = getView();
            ((AppCompatButton) (view5 == null ? null : view5.findViewById(R.id.dialog_land_no_save))).setText(getString(R.string.survey_str_quit));
        }
        View view6 = getView();
        ((AppCompatButton) (view6 == null ? null : view6.findViewById(R.id.dialog_land_cancel))).setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view7) {
                DialogBackLandEdit.onCancelClicked(DialogBackLandEdit.this, view7);
            }
        });
        View view7 = getView();
        ((AppCompatButton) (view7 == null ? null : view7.findViewById(R.id.dialog_land_no_save))).setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view8) {
                DialogBackLandEdit.onNoSaveClicked(DialogBackLandEdit.this, view8);
            }
        });
        View view8 = getView();
        ((AppCompatButton) (view8 != null ? view8.findViewById(R.id.dialog_land_save) : null)).setOnClickListener(new AppCompatButton.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view9) {
                DialogBackLandEdit.onSaveClicked(DialogBackLandEdit.this, view9);
            }
        });
    }

    /**
     * Dismiss comes before the listener call in every handler, so a listener that opens new UI
     * does so after this dialog has started closing.
     */
    public static final void onCancelClicked(DialogBackLandEdit dialogBackLandEdit, View view) {
        Intrinsics.checkNotNullParameter(dialogBackLandEdit, "this$0");
        dialogBackLandEdit.dismiss();
        DialogListener dialogListener = dialogBackLandEdit.listener;
        if (dialogListener != null) {
            dialogListener.onCancel();
        }
    }

    public static final void onNoSaveClicked(DialogBackLandEdit dialogBackLandEdit, View view) {
        Intrinsics.checkNotNullParameter(dialogBackLandEdit, "this$0");
        dialogBackLandEdit.dismiss();
        DialogListener dialogListener = dialogBackLandEdit.listener;
        if (dialogListener != null) {
            dialogListener.onNoSave();
        }
    }

    public static final void onSaveClicked(DialogBackLandEdit dialogBackLandEdit, View view) {
        Intrinsics.checkNotNullParameter(dialogBackLandEdit, "this$0");
        dialogBackLandEdit.dismiss();
        DialogListener dialogListener = dialogBackLandEdit.listener;
        if (dialogListener != null) {
            // Passes back the landName given at construction unchanged; it is null when the
            // no-argument constructor was used.
            dialogListener.onSave(dialogBackLandEdit.getLandName());
        }
    }

    public final String getLandName() {
        return this.landName;
    }

    /**
     * Rejects null and replaces any earlier listener; only one listener is held.
     */
    public final void setListener(DialogListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }
}
