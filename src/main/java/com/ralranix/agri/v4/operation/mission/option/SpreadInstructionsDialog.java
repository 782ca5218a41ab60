/*
 * Shows the spread instructions layout in a translucent dialog and closes the dialog when its
 * close button is tapped.
 */
package com.ralranix.agri.v4.operation.mission.option;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class SpreadInstructionsDialog extends TranslucentDialog {

    /**
     * Click target for the close button; it only dismisses the dialog.
     */
    public static final void onCloseClicked(SpreadInstructionsDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_dialog_spread_instructions);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View rootView = getView();
        View closeButton = rootView == null ? null : rootView.findViewById(ViewIds.btn_spread_instructions_close);
        SpreadInstructionsDialog spreadInstructionsDialog = this;
        ((ImageButton) closeButton).setOnClickListener(clicked -> {
            onCloseClicked(spreadInstructionsDialog, clicked);
        });
    }
}
