/*
 * A yes/no confirmation dialog. Callers fill in the title, message, button labels, yes-button
 * colour and listener through chained setters before the dialog is shown. onViewCreated reads
 * these fields once and applies them to the inflated layout. Either button dismisses the dialog
 * first and then calls the matching listener method.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

public final class DialogYesNo extends BaseDialog {
    public String title;
    /**
     * Zero means the layout's own colour is kept. Any other value is tried first as a colour
     * resource id and then as a raw colour value.
     */
    public int yesTextColor;
    public OnYesNoListener listener;
    /**
     * Empty by default, which hides the message line.
     */
    public String message = "";
    public String noText = "";
    public String yesText = "";

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_dialog_yesno;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View root = getView();
        TextView tv = (TextView) (root == null ? null : root.findViewById(ViewResourceIds.survey_dialog_yesNo_title));
        // TextUtils.isEmpty covers both null and "", so an unset title hides the title line.
        tv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv.setText(title);

        TextView msgView = (TextView) (root == null ? null : root.findViewById(ViewResourceIds.survey_dialog_yesNo_msg));
        msgView.setText(message);
        CommonShapeButton noButton = (CommonShapeButton) (root == null ? null : root.findViewById(ViewResourceIds.survey_dialog__No));
        noButton.setText(noText);
        CommonShapeButton yesButton = (CommonShapeButton) (root == null ? null : root.findViewById(ViewResourceIds.survey_dialog__Yes));
        yesButton.setText(yesText);
        // Shown only when the message is non-empty: "" gives GONE, "Delete?" gives VISIBLE.
        msgView.setVisibility(message.length() > 0 ? View.VISIBLE : View.GONE);
        // Zero skips colouring. getColor throws when the value is not a resource id, so the catch
        // reuses the same number as an ARGB colour.
        if (yesTextColor != 0) {
            try {
                yesButton.setTextColor(
                        requireContext().getResources().getColor(
                                yesTextColor
                        ));
            } catch (Throwable e) {
                // Not a color resource id: use the value itself as the color
                yesButton.setTextColor(yesTextColor);
            }
        }
        // The dialog is dismissed before the callback, so the listener runs while the dialog is
        // already closing. With a null listener the button only closes the dialog.
        noButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onNo();
            }
        });
        yesButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onYes();
            }
        });
    }

    /**
     * Each setter stores into a public field and returns this for chaining. Values set after the
     * view is created are not shown, because onViewCreated reads them only once.
     */
    public final DialogYesNo setMessage(String msg) {
        message = msg;
        return this;
    }

    public final DialogYesNo setNoText(String txt) {
        noText = txt;
        return this;
    }

    public final DialogYesNo setYesText(String txt) {
        yesText = txt;
        return this;
    }

    public final DialogYesNo setYesTextColor(int color) {
        yesTextColor = color;
        return this;
    }

    public final DialogYesNo setTitle(String title) {
        this.title = title;
        return this;
    }

    public final DialogYesNo setListener(OnYesNoListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnYesNoListener {
        void onYes();

        void onNo();
    }
}
