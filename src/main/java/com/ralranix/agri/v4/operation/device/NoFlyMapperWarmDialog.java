/*
 * Shows the operation_dialog_no_fly_mapper_warm layout with OK and help buttons. Each button
 * forwards its click to an optional callback that receives the dialog itself, so the caller can
 * act on it directly.
 */
package com.ralranix.agri.v4.operation.device;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralranix.agri.operation.R;
import com.ralranix.support.basecompat.app.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoFlyMapperWarmDialog extends BaseDialog {
    /**
     * Both actions are read when a button is clicked, so setting them before or after the view is
     * created takes effect either way; a null action makes that button do nothing.
     */
    public Function1<? super NoFlyMapperWarmDialog, Unit> helpAction;
    public Function1<? super NoFlyMapperWarmDialog, Unit> okAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_dialog_no_fly_mapper_warm);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Buttons are found through getView, and the result is cast and used directly, so both ids
        // must be present in the layout.
        final View okRoot = getView();
        ((Button) (okRoot == null ? null : okRoot.findViewById(R.id.btn_ok))).setOnClickListener(v -> onOkClick(this, v));
        final View helpRoot = getView();
        ((Button) (helpRoot == null ? null : helpRoot.findViewById(R.id.btn_help))).setOnClickListener(v -> onHelpClick(this, v));
    }

    /**
     * A static helper called by the OK listener; it passes the dialog, not the clicked view, to
     * okAction.
     */
    public static final void onOkClick(NoFlyMapperWarmDialog dialog, View it) {
        Function1<? super NoFlyMapperWarmDialog, Unit> action = dialog.okAction;
        if (action != null) {
            action.invoke(dialog);
        }
    }

    public static final void onHelpClick(NoFlyMapperWarmDialog dialog, View it) {
        Function1<? super NoFlyMapperWarmDialog, Unit> action = dialog.helpAction;
        if (action != null) {
            action.invoke(dialog);
        }
    }

    public final void setOkAction(Function1<? super NoFlyMapperWarmDialog, Unit> okAction) {
        this.okAction = okAction;
    }

    public final void setHelpAction(Function1<? super NoFlyMapperWarmDialog, Unit> helpAction) {
        this.helpAction = helpAction;
    }
}
