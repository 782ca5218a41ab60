/*
 * Shows a tip with a title, a message and two stacked buttons, using BaseDialog with this class's
 * layout id. Callers chain the setters and show the dialog; onViewCreated then copies the fields
 * into the views. Each button dismisses the dialog and then calls its matching OperationListener
 * method. A button color of 0 leaves the layout's text color unchanged.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralranix.agri.operation.R;
import com.ralranix.auth.widget.CommonShapeButton;

/**
 * 带有两个操作的Tips 弹窗
 */
public final class DialogTipsWithOperation extends BaseDialog {

   
    /**
     * A null or empty title hides the title view; the message and button texts are set as given,
     * and null is passed through to setText.
     */
    public String title;
    public String message;
    public String aboveButtonText;
    public String underButtonText;

    /**
     * A color of 0 keeps the layout color. For example, 0xFFFF0000 is not a resource id, so
     * getColor throws and the catch applies it as opaque red.
     */
    public int aboveButtonColor;
    public int underButtonColor;

    /**
     * While this is null, both buttons only dismiss the dialog.
     */
    public OperationListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.survey_dialog_tips_with_operation;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatTextView) (getView() == null ? null : getView().findViewById(R.id.tips_title))).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((AppCompatTextView) (getView() == null ? null : getView().findViewById(R.id.tips_title))).setText(title);
        ((AppCompatTextView) (getView() == null ? null : getView().findViewById(R.id.tips_msg))).setText(message);

        ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.tips_btn_above))).setText(aboveButtonText);
        // Because 0 is the "unset" value, a fully transparent color of 0 cannot be applied through
        // this field.
        if (aboveButtonColor != 0) {
            // The value is tried as a color resource first, then used as a raw color
            try {
                ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.tips_btn_above))).setTextColor((requireContext().getResources().getColor(aboveButtonColor)));
            } catch (Throwable ingored) {
                ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.tips_btn_above))).setTextColor(aboveButtonColor);
            }
        }

        (getView() == null ? null : getView().findViewById(R.id.tips_btn_above)).setOnClickListener(view1 -> onAboveClick(DialogTipsWithOperation.this, view1));

        ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.tips_btn_under))).setText(underButtonText);
        // Uses the same resource-then-raw-color rule as the above button, and it is also skipped
        // for 0.
        if (underButtonColor != 0) {
            try {
                ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.tips_btn_under))).setTextColor((requireContext().getResources().getColor(underButtonColor)));
            } catch (Throwable ingored) {
                ((CommonShapeButton) (getView() == null ? null : getView().findViewById(R.id.tips_btn_under))).setTextColor(underButtonColor);
            }
        }
        (getView() == null ? null : getView().findViewById(R.id.tips_btn_under)).setOnClickListener(view1 -> onUnderClick(DialogTipsWithOperation.this, view1));
    }

    /**
     * Dismisses before notifying, so onAbove runs while the dialog is closing. Each click calls at
     * most one listener method.
     */
    public static final void onAboveClick(DialogTipsWithOperation this$0, View it) {
        this$0.dismiss();
        OperationListener tipsWithOperation = this$0.listener;
        if (tipsWithOperation != null) {
            tipsWithOperation.onAbove();
        }
    }

    /**
     * Mirrors onAboveClick for tips_btn_under and calls onUnder.
     */
    public static final void onUnderClick(DialogTipsWithOperation this$0, View it) {
        this$0.dismiss();
        OperationListener tipsWithOperation = this$0.listener;
        if (tipsWithOperation != null) {
            tipsWithOperation.onUnder();
        }
    }

   /**
    * Stores either a color resource id or a raw color; which one it is gets decided only when the
    * view is built.
    */
   public final DialogTipsWithOperation setAboveButtonColor(final int color) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.aboveButtonColor = color;
        return dialogTipsWithOperation;
    }

    public final DialogTipsWithOperation setAboveButtonText(final String text) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.aboveButtonText = text;
        return dialogTipsWithOperation;
    }

    public final DialogTipsWithOperation setListener(final OperationListener listener) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.listener = listener;
        return dialogTipsWithOperation;
    }

    public final DialogTipsWithOperation setMessage(final String message) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.message = message;
        return dialogTipsWithOperation;
    }

    public final DialogTipsWithOperation setTitle(final String title) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.title = title;
        return dialogTipsWithOperation;
    }

    public final DialogTipsWithOperation setUnderButtonColor(final int color) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.underButtonColor = color;
        return dialogTipsWithOperation;
    }

    public final DialogTipsWithOperation setUnderButtonText(final String text) {
        DialogTipsWithOperation dialogTipsWithOperation = this;
        dialogTipsWithOperation.underButtonText = text;
        return dialogTipsWithOperation;
    }


    /**
     * onAbove answers tips_btn_above and onUnder answers tips_btn_under. Both run after dismiss.
     */
    public interface OperationListener {

        void onAbove();

        void onUnder();
    }
}
