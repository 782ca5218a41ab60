/*
 * Shows a remote-control tip as a full-width, vertically centred dialog with a transparent window
 * background, and dismisses it when the confirm text is tapped. The window is set up inside
 * onCreateView, before the inflated view is returned, because the title feature has to be
 * requested before the dialog receives its content.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;

public final class SurveyWorkRemoteControlDialogFragment extends DialogFragment {
    public static final void onConfirmClick(SurveyWorkRemoteControlDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Feature 1 is the platform constant FEATURE_NO_TITLE, so the dialog shows no title bar.
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Window window = dialog2.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // A ColorDrawable with no colour set is transparent, so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable());
        View view2 = inflater.inflate(LayoutRes2.air_survey_dialog_remote_control_tip, (ViewGroup) null);
        ((TextView) view2.findViewById(ResourceIds.tv_i_know)).setOnClickListener(view -> onConfirmClick(this, view));
        return view2;
    }
}
