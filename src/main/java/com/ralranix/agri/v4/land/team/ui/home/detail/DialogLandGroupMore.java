/*
 * A bottom-sheet menu of actions for a land group, built from a fixed layout. Once the view is
 * created, each row is wired to a static handler. Every handler except cancel first dismisses the
 * sheet and then forwards the choice to the optional GroupMoreListener. The host must call
 * setListener before the user taps a row, or the sheet only closes.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail;

import android.os.Bundle;
import android.view.View;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import com.ralranix.agri.operation.R;

public final class DialogLandGroupMore extends BaseDialogBottomSheet {
    public interface GroupMoreListener {
        public void onModify();
        public void onEditRecord();
        public void onDelete();
    }

    /**
     * This may be null. Each handler checks it, so a tap without a listener only dismisses the
     * sheet.
     */
    public GroupMoreListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.team_survey_dialog_land_group_more;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The edit-record row is hidden as soon as the view exists. Its click handler further down
        // is still attached.
        View dialogLandEdit = this.getView().findViewById(R.id.dialog_land_group_edit_record);
        dialogLandEdit.setVisibility(View.GONE);
        this.getView().findViewById(R.id.dialog_land_cancel).setOnClickListener((l) -> {
            onCancelClick(this, l);
        });
        View dialog_land_group_modify = this.getView().findViewById(R.id.dialog_land_group_modify);
        dialog_land_group_modify.setOnClickListener((l) -> {
            onModifyClick(this, l);
        });
        View dialog_land_group_delete = this.getView().findViewById(R.id.dialog_land_group_delete);
        dialog_land_group_delete.setOnClickListener((l) -> {
            onDeleteClick(this, l);
        });
        View dialog_land_group_edit_record = this.getView().findViewById(R.id.dialog_land_group_edit_record);
        dialog_land_group_edit_record.setOnClickListener((l) -> {
            onEditRecordClick(this, l);
        });
    }

    public static final void onCancelClick(DialogLandGroupMore ref, View l) {
        ref.dismiss();
    }

    /**
     * The sheet is dismissed before the callback runs, so whatever the listener opens next is not
     * stacked under this sheet.
     */
    public static final void onModifyClick(DialogLandGroupMore ref, View l) {
        ref.dismiss();
        GroupMoreListener listener = ref.listener;
        if (listener != null) {
            listener.onModify();
        }
    }

    public static final void onDeleteClick(DialogLandGroupMore ref, View l) {
        ref.dismiss();
        GroupMoreListener listener = ref.listener;
        if (listener != null) {
            listener.onDelete();
        }
    }

    public static final void onEditRecordClick(DialogLandGroupMore ref, View l) {
        ref.dismiss();
        GroupMoreListener listener = ref.listener;
        if (listener != null) {
            listener.onEditRecord();
        }
    }


    /**
     * This takes effect even after the view exists, because each handler reads the field at click
     * time rather than capturing it.
     */
    public final void setListener(GroupMoreListener listener) {
        this.listener = listener;
    }
}
