/*
 * Shows a bottom sheet of land actions: edit, modify, delete, divide and cancel. Callers should
 * set editable and the listener before the sheet is shown, because onViewCreated reads editable
 * only once, and each click reads the listener when it fires. Every action row dismisses the sheet
 * first and then calls the matching Listener method if a listener is set. Cancel only dismisses.
 * The modify and delete rows are always visible, while the edit and division rows depend on
 * editable.
 */
package com.ralranix.agri.v4.land.personal.ui.home.detail;

import android.os.Bundle;
import android.view.View;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

public final class DialogLandMore extends BaseDialogBottomSheet {
    /**
     * Defaults to true, so the edit and division rows are shown unless setEditable(false) is
     * called before the view is created.
     */
    public boolean editable = true;
    /**
     * May stay null; each click handler checks it, so a sheet without a listener just closes.
     */
    public Listener listener;
    public interface Listener {
        void onEdit();
        void onModify();
        void onDelete();
        void onDivide();
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.surver_dialog_land_more;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View root = this.getView();
        View target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_edit);
        // GONE removes the row from the layout, not just from view. A later change to editable has
        // no effect until the view is created again.
        target.setVisibility(this.editable ? View.VISIBLE : View.GONE);
        root = this.getView();
        target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_division);
        target.setVisibility(this.editable ? View.VISIBLE : View.GONE);
        root = this.getView();
        target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_cancel);

        // Cancel calls no listener method at all.
        target.setOnClickListener(
                (view1) -> {
                    dismiss();
                }
        );

        root = this.getView();
        target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_edit);
        // The sheet is dismissed before the callback, so it closes even if the listener is null or
        // the callback throws.
        target.setOnClickListener(
                (view1) -> {
                    dismiss();
                    if (listener != null) {
                        listener.onEdit();
                    }
                }
        );

        root = this.getView();
        target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_modify);
        target.setOnClickListener(
                (view1) -> {
                    dismiss();
                    if (listener != null) {
                        listener.onModify();
                    }
                }
        );

        root = this.getView();
        target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_delete);
        target.setOnClickListener(
                (view1) -> {
                    dismiss();
                    if (listener != null) {
                        listener.onDelete();
                    }
                }
        );

        root = this.getView();
        target = root == null ? null : root.findViewById(ViewResourceIds.dialog_land_division);
        // The division row is wired to onDivide, which is the only Listener method whose name
        // differs from the row's id.
        target.setOnClickListener(
                (view1) -> {
                    dismiss();
                    if (listener != null) {
                        listener.onDivide();
                    }
                }
        );
    }
}
