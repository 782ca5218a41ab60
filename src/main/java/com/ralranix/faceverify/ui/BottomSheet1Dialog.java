/*
 * Material bottom sheet with a cancel action and a title action, using a custom sheet theme and a
 * 0.75 background dim. While the fragment is added, key events reaching the dialog are passed on
 * to the host activity and then left to the dialog's own handling. Tapping cancel only dismisses.
 * Tapping the title dismisses and then runs the optional callback, which the caller assigns before
 * showing.
 */
package com.ralranix.faceverify.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res4.Layouts;
import app.res4.ResourceIds;
import app.res4.Styles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheet1Dialog extends BottomSheetDialogFragment {

    /**
     * Optional action run after a title tap; when it is null, the tap only closes the sheet.
     */
    public Function0<Unit> callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, Styles.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        if (dialog.getWindow() != null) {
            Intrinsics.checkNotNull(dialog.getWindow());
            dialog.getWindow().setDimAmount(0.75f);//设置背景圈的透明度0~1.0
        }
        //响应返回键
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            // Forwards both the press and the release to the activity, so its key handling sees
            // matched pairs. Other actions are ignored.
            if(isAdded()) {
                switch (keyEvent.getAction()) {
                    case KeyEvent.ACTION_DOWN:
                        if (getActivity() != null) {
                            getActivity().onKeyDown(i, keyEvent);
                        }
                        break;
                    case KeyEvent.ACTION_UP:
                        if (getActivity() != null) {
                            getActivity().onKeyUp(i, keyEvent);
                        }
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so the dialog still handles it; for
            // example, back still closes the sheet.
            return false;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(Layouts.id_auth_dialog_bottom, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // At this point getView() returns the view just passed in, so the listeners attach to the
        // inflated layout.
        getView().findViewById(ResourceIds.tv_bottom_cancel).setOnClickListener((v) -> {
            onCancelClick(v);
        });
        getView().findViewById(ResourceIds.tv_bottom_title).setOnClickListener((v) -> {
            onTitleClick(v);
        });
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    private void onTitleClick(View view) {
        // Dismissal comes first, so the callback runs while the sheet is already closing.
        dismiss();
        if (callback!=null) callback.invoke();
    }
}
