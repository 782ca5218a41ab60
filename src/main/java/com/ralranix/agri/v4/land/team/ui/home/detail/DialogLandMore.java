/*
 * A bottom-sheet menu of actions for a single land. The editable and removable flags decide, in
 * onViewCreated, whether the edit, division and remove rows are shown. Each row then routes
 * through a static handler to the optional MoreListener. Most handlers dismiss the sheet before
 * calling back; sharing is the exception. The flags are read only when the view is created, so
 * setEditable and setRemovable must be called before the sheet is shown, while setListener may
 * come at any time before a tap.
 */
package com.ralranix.agri.v4.land.team.ui.home.detail;

import android.os.Bundle;
import android.view.View;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import com.ralranix.agri.operation.R;

public final class DialogLandMore extends BaseDialogBottomSheet {
    /**
     * This defaults to true, so the edit and division rows appear unless setEditable(false) is
     * called before the view is created.
     */
    public boolean editable = true;
    /**
     * This defaults to false, so the remove row stays hidden unless setRemovable(true) is called
     * first.
     */
    public boolean removable = false;

    public interface MoreListener {
        public void onModify();
        public void onEdit();
        public void onEditRecord();
        public void onDivision();
        public void onShare();
        public void onRemove();
        public void onDelete();
    }

    /**
     * This may be null. Every handler checks it before calling, so with no listener the rows only
     * close the sheet, and sharing does nothing.
     */
    public MoreListener listener;
    

    @Override
    public int getLayoutId() {
        return R.layout.team_survey_dialog_land_more;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View dialog_land_edit = this.getView().findViewById(R.id.dialog_land_edit);
        // The edit and division rows share the one flag. A read-only land loses both, while
        // modify, delete, edit-record and share stay visible.
        dialog_land_edit.setVisibility(editable ? View.VISIBLE : View.GONE);
        this.getView().findViewById(R.id.dialog_land_division).setVisibility(editable ? View.VISIBLE : View.GONE);
        this.getView().findViewById(R.id.dialog_land_cancel).setOnClickListener((l) -> {
            onCancelClick(this, l);
        });
        View dialog_land_edit1 = this.getView().findViewById(R.id.dialog_land_edit);
        dialog_land_edit1.setOnClickListener((l) -> {
            onEditClick(this, l);
        });
        View dialog_land_modify = this.getView().findViewById(R.id.dialog_land_modify);
        dialog_land_modify.setOnClickListener((l) -> {
            onModifyClick(this, l);
        });
        View dialog_land_delete = this.getView().findViewById(R.id.dialog_land_delete);
        dialog_land_delete.setOnClickListener((l) -> {
            onDeleteClick(this, l);
        });
        View dialog_land_division = this.getView().findViewById(R.id.dialog_land_division);
        dialog_land_division.setOnClickListener((l) -> {
            onDivisionClick(this, l);
        });

        View dialog_land_remove = this.getView().findViewById(R.id.dialog_land_remove);
        // Visibility is set here from the flag, but the click handler below is attached either
        // way. A hidden row simply never receives taps.
        dialog_land_remove.setVisibility(removable ? View.VISIBLE : View.GONE);
        
        View dialog_land_remove1 = this.getView().findViewById(R.id.dialog_land_remove);
        dialog_land_remove1.setOnClickListener((l) -> {
            onRemoveClick(this, l);
        });

        View dialog_land_edit_record = this.getView().findViewById(R.id.dialog_land_edit_record);
        dialog_land_edit_record.setOnClickListener((l) -> {
            onEditRecordClick(this, l);
        });

        View dialog_land_share_personal = this.getView().findViewById(R.id.dialog_land_share_personal);
        dialog_land_share_personal.setOnClickListener((l) -> {
            onShareClick(this, l);
        });
    }

    public static final void onCancelClick(DialogLandMore ref, View l) {
        ref.dismiss();
    }

    /**
     * The modify, edit, delete, division, remove and edit-record handlers all follow one pattern:
     * dismiss first, then call the matching listener method if a listener is set.
     */
    public static final void onModifyClick(DialogLandMore ref, View l) {
        ref.dismiss();
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onModify();
        }
    }

    public static final void onEditClick(DialogLandMore ref, View l) {
        ref.dismiss();
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onEdit();
        }
    }

    public static final void onDeleteClick(DialogLandMore ref, View l) {
        ref.dismiss();
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onDelete();
        }
    }

    public static final void onDivisionClick(DialogLandMore ref, View l) {
        ref.dismiss();
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onDivision();
        }
    }

    public static final void onRemoveClick(DialogLandMore ref, View l) {
        ref.dismiss();
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onRemove();
        }
    }

    public static final void onEditRecordClick(DialogLandMore ref, View l) {
        ref.dismiss();
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onEditRecord();
        }
    }

    // the dialog stays open while sharing
    public static final void onShareClick(DialogLandMore ref, View l) {
        // Unlike the other handlers there is no dismiss call, so with a null listener the tap
        // leaves the sheet open and has no effect.
        MoreListener listener = ref.listener;
        if (listener != null) {
            listener.onShare();
        }
    }


    /**
     * Changing this after the view is created does not update the rows, since only onViewCreated
     * reads the flag.
     */
    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Like setEditable, this only matters if it is called before onViewCreated runs.
     */
    public final void setRemovable(boolean removable) {
        this.removable = removable;
    }


    /**
     * The handlers read the field on each tap, so replacing the listener redirects later taps.
     */
    public final void setListener(MoreListener listener) {
        this.listener = listener;
    }
}
