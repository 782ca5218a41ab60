/*
 * Shows a non-cancelable tip with a title, a message, one acknowledge button and an optional "no
 * tip" checkbox. Callers chain the setters before showing. The fields are read only in
 * onViewCreated, so values changed after the view exists are not shown. Tapping the button
 * dismisses the dialog and passes the checkbox state to the listener.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.ralranix.agri.operation.R;
import com.ralranix.auth.widget.CommonShapeButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogTip extends DialogFragment {

    /**
     * Controls only whether cb_no_tip is visible; its checked state is still read on click either
     * way.
     */
    public boolean showNoTip;
    public String title;
    public Function1<? super Boolean, Unit> listener;
    public String message;
    public String buttonText;


    /**
     * The message and the button text start empty; the title starts null, which hides the title
     * view.
     */
    public DialogTip() {
        super();
        this.message = "";
        this.buttonText = "";
    }


    /**
     * The window is transparent, fills the screen and dims what lies behind it by 0.75; back
     * presses and outside touches do not cancel it.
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
        return inflater.inflate(R.layout.survey_dialog_tips, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title view is hidden when the title is null or empty. The checkbox is shown only
        // when showNoTip is true, and the button's click goes to onKnowClick.
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatTextView) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_tips_title))).setText(title);
        (getView() == null ? null : getView().findViewById(R.id.survey_dialog_tips_title)).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((AppCompatTextView) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_tips_msg))).setText(message);
        ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.survey_dialog_tips_know))).setText(buttonText);
        (getView() == null ? null : getView().findViewById(R.id.cb_no_tip)).setVisibility(showNoTip ? View.VISIBLE : View.GONE);
        (getView() == null ? null : getView().findViewById(R.id.survey_dialog_tips_know)).setOnClickListener(view1 -> onKnowClick(DialogTip.this, view1));
    }

    /**
     * Dismisses first, then, only when a listener is set, reads cb_no_tip from the dialog's view
     * and passes true when it is checked. When showNoTip is false the hidden box cannot be
     * toggled, so the layout's initial state is passed.
     */
    public static final void onKnowClick(DialogTip this$0, View it) {
        this$0.dismiss();
        Function1 listener = this$0.listener;
        if (listener != null) {
            View view = this$0.getView();
            boolean isChecked = ((AppCompatCheckBox) (view == null ? null : view.findViewById(R.id.cb_no_tip))).isChecked();
            listener.invoke(isChecked);
        }
    }

    /**
     * Like every setter here, this stores the field and returns the same dialog for chaining, and
     * it must be called before the view is created to take effect.
     */
    public final DialogTip setButtonText(final String txt) {
        DialogTip dialogTip = this;
        dialogTip.buttonText = txt;
        return dialogTip;
    }

    public final DialogTip setListener(final Function1<? super Boolean, Unit> listener) {
        DialogTip dialogTip = this;
        dialogTip.listener = listener;
        return dialogTip;
    }

    public final DialogTip setMessage(final String msg) {
        DialogTip dialogTip = this;
        dialogTip.message = msg;
        return dialogTip;
    }

    public final DialogTip setShowNoTip(final boolean showNoTip) {
        DialogTip dialogTip = this;
        dialogTip.showNoTip = showNoTip;
        return dialogTip;
    }

    public final DialogTip setTitle(final String title) {
        DialogTip dialogTip = this;
        dialogTip.title = title;
        return dialogTip;
    }
}
