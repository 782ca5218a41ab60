/*
 * Bottom sheet with cancel, modify and delete buttons. Each button first dismisses the sheet;
 * modify and delete then call the matching listener method if a listener is set. The listener is a
 * plain field and is not kept in the arguments, so a sheet recreated by the system has none, and
 * its modify and delete buttons then only dismiss.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

public final class DialogHDMapMore extends BaseDialogBottomSheet {

    @Override
    public int getLayoutId() {
        return LayoutRes.surver_dialog_hdmap_more;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatButton) getView().findViewById(ViewResourceIds.dialog_hdmap_cancel)).setOnClickListener(v->{
            dismiss();
        });

        ((AppCompatButton) getView().findViewById(ViewResourceIds.dialog_hdmap_modify)).setOnClickListener(v->{
            // Dismiss comes before the callback, so the sheet is already closing when the listener
            // runs.
            dismiss();
            if(listener!=null){
                listener.onModify();
            }
        });

        ((AppCompatButton) getView().findViewById(ViewResourceIds.dialog_hdmap_delete)).setOnClickListener(v->{
            dismiss();
            if(listener!=null){
                listener.onDelete();
            }
        });

    }

    /**
     * Public and may stay null; both callbacks check it before use.
     */
    public MoreActionListener listener;
    public final void setListener(@NonNull MoreActionListener listener) {
        this.listener = listener;
    }


    public interface MoreActionListener {
        void onModify();
        void onDelete();

    }
}
