/*
 * Confirmation dialog with OK, cancel and a "no more hint" checkbox, whose OK and checkbox
 * behaviour comes from callbacks set by the caller. OK runs okAction and does not dismiss the
 * dialog. Cancel only dismisses. Each checkbox change passes the new checked state to
 * hintChangedAction. The listeners read the callback fields when clicked, so a setter called after
 * the view exists still takes effect.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OAVersionConfirmDialog
        extends BaseDialog {

    /**
     * Stays null until setOkAction is called; OK then does nothing.
     */
    public Function0<Unit> okAction;
    /**
     * Receives the checkbox state on every change, not only when it becomes checked.
     */
    public Function1<? super Boolean, Unit> hintChangedAction;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_dialog_oa_version_confirm);
    }

    public final void setOkAction(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        okAction = action;
    }

    public final void setHintChangedAction(Function1<? super Boolean, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        hintChangedAction = action;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each listener forwards to a static helper that receives this dialog explicitly.
        getView().findViewById(ViewIds.btn_oa_version_confirm_ok).setOnClickListener(clicked -> onOkClicked(this, clicked));
        getView().findViewById(ViewIds.btn_oa_version_confirm_cancel).setOnClickListener(clicked -> onCancelClicked(this, clicked));
        ((CheckBox) getView().findViewById(ViewIds.cb_no_more_hint)).setOnCheckedChangeListener((buttonView, checked) -> onHintChecked(this, buttonView, checked));
    }

    /**
     * Runs the caller's action only; closing the dialog is left to that action.
     */
    public static final void onOkClicked(OAVersionConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function0<Unit> action = dialog.okAction;
        if (action != null) {
            action.invoke();
        }
    }

    public static final void onCancelClicked(OAVersionConfirmDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public static final void onHintChecked(OAVersionConfirmDialog dialog, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Function1<? super Boolean, Unit> action = dialog.hintChangedAction;
        if (action != null) {
            // Boxes the primitive state because the callback is typed on Boolean.
            action.invoke(Boolean.valueOf(checked));
        }
    }
}
