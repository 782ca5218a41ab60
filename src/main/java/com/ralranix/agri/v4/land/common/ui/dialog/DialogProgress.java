/*
 * Shows a non-cancelable full-screen dialog with a title and a circular progress bar. Each setter
 * stores its value in a field and, once the fragment is added, also pushes it to the view at once.
 * onViewCreated replays all four fields into the views, so values set before showing appear when
 * the view is built.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.land.common.widget.CircleProgressBar;

public final class DialogProgress extends DialogFragment {

    public String title;
    public int maxProgress;
    public int progress;
    public String label;

    /**
     * The label starts as "", while the title starts null and both progress values start at 0.
     */
    public DialogProgress() {
        super();
        this.label = "";
    }

    public final void setProgress(int progress) {
        this.progress = progress;
        // Before the fragment is added, only the field changes; onViewCreated applies it later.
        if (isAdded()) {
            ((CircleProgressBar) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_progress))).setProgress(progress);
        }
    }

    public final void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        if (isAdded()) {
            ((CircleProgressBar) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_progress))).setMaxProgress(maxProgress);
        }
    }

    public final void setTitle(String title) {
        this.title = title;
        if (isAdded()) {
            ((TextView) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_title))).setText(title);
        }
    }

    public final void setLabelTxt(final String txt) {
        this.label = txt;
        if (isAdded()) {
            ((CircleProgressBar) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_progress))).setLabelTxt(txt);
        }
    }

    /**
     * The window is transparent, fills the screen and dims what lies behind it by 0.75; the dialog
     * itself is made non-cancelable.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0.75f);
        }
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_dialog_import_land, container, false);
    }

    /**
     * Applies the stored title, then the max, then the progress, then the label. The fragment's
     * cancelable flag is also cleared here, so back presses do not close it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);

        ((TextView) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_title))).setText(title);
        ((CircleProgressBar) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_progress))).setMaxProgress(maxProgress);
        ((CircleProgressBar) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_progress))).setProgress(progress);
        ((CircleProgressBar) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_import_progress))).setLabelTxt(label);
    }
}
