/*
 * A dialog with one text field, an optional title and OK and Cancel buttons. OK reads the field
 * and passes its text to inputCallback. Cancel runs cancelCallback. Both then always dismiss the
 * dialog. onViewCreated resolves each nonzero resource id into its string. A blank button text
 * hides that button and gives the remaining one the single-button background. The class is not
 * final, so callers may subclass it.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.basecompat.res.DrawableIds;
import app.support.basecompat.res.Kit;
import app.basecompat.res.LayoutRes2;
import app.basecompat.res.StringResIds;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public class TextInputDialog extends CommonDialog<TextInputDialog> {
    
    public int titleId;
    
    public String title = "";
    
    /**
     * When nonzero, this resource string replaces hint. Otherwise hint is used as is, even when
     * empty.
     */
    public int hintMessageId;
    
    public String hint = "";
    
    public String okText = "";
    
    public int okTextId = StringResIds.basecompat_button_ok;
    
    public String cancelText = "";
    
    public int cancelTextId = StringResIds.basecompat_button_cancel;
    
    /**
     * Receives the dialog and the field's text as it is at the moment OK is clicked.
     */
    public Function2<? super TextInputDialog, ? super String, Unit> inputCallback;
    
    public Function1<? super TextInputDialog, Unit> cancelCallback;
    
    /**
     * The text is read only when a callback exists, and it is read before dismiss, while the view
     * is still attached.
     */
    public static final void onOkClick(TextInputDialog dialog, View view) {
        Function2<? super TextInputDialog, ? super String, Unit> callback = dialog.inputCallback;
        if (callback != null) {
            View view2 = dialog.getView();
            // The text field uses the tv_message id and is cast to EditText, so the layout must
            // provide an EditText under that id.
            String call = ((EditText) view2.findViewById(ViewIds.tv_message)).getText().toString();
            callback.invoke(dialog, call);
        }
        dialog.dismiss();
    }

    public static final void onCancelClick(TextInputDialog dialog, View view) {
        Function1<? super TextInputDialog, Unit> callback = dialog.cancelCallback;
        if (callback != null) {
            callback.invoke(dialog);
        }
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDialogWidth(
                (int) requireContext().getResources().getDimension(
                        Kit.basecompat_dialog_width_dp_304
                )
        );
        setDialogHeight(-2);
        setContentView(LayoutRes2.basecompat_dialog_text_input);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int titleRes = this.titleId;
        if (titleRes != 0) {
            String string = getString(titleRes);
            this.title = string;
        }
        // A title made only of whitespace counts as empty and hides the title view.
        if (StringsKt.isBlank(this.title)) {
            View view2 = getView();
            ((TextView) view2.findViewById(ViewIds.tv_title)).setVisibility(View.GONE);
        } else {
            View view3 = getView();
            ((TextView) view3.findViewById(ViewIds.tv_title)).setText(this.title);
        }
        int okRes = this.okTextId;
        if (okRes != 0) {
            String string3 = getString(okRes);
            this.okText = string3;
        }
        // Example: okTextId = 0 with okText = "   " hides OK and makes Cancel the single
        // full-width button.
        if (StringsKt.isBlank(this.okText)) {
            View view5 = getView();
            ((Button) view5.findViewById(ViewIds.btn_ok)).setVisibility(View.GONE);
            View view6 = getView();
            ((Button) view6.findViewById(ViewIds.btn_cancel)).setBackground(
                    getResources().getDrawable(
                            DrawableIds.basecompat_selector_dialog_bottom_button_single
                    )
            );
        } else {
            View view7 = getView();
            ((Button) view7.findViewById(ViewIds.btn_ok)).setText(this.okText);
        }
        int cancelRes = this.cancelTextId;
        if (cancelRes != 0) {
            String string4 = getString(cancelRes);
            this.cancelText = string4;
        }
        // If both button texts are blank, both buttons are hidden and the dialog can only be
        // closed by other means.
        if (StringsKt.isBlank(this.cancelText)) {
            View view8 = getView();
            ((Button) view8.findViewById(ViewIds.btn_cancel)).setVisibility(View.GONE);
            View view9 = getView();
            ((Button) view9.findViewById(ViewIds.btn_ok)).setBackground(
                    getResources().getDrawable(
                            DrawableIds.basecompat_selector_dialog_bottom_button_single
                    )
            );
        } else {
            View view10 = getView();
            ((Button) view10.findViewById(ViewIds.btn_cancel)).setText(this.cancelText);
        }
        // The hint is applied on every view creation. It is resolved last because it has no effect
        // on the buttons.
        int hintRes = this.hintMessageId;
        if (hintRes != 0) {
            String string5 = getString(hintRes);
            this.hint = string5;
        }
        View view12 = getView();
        ((EditText) view12.findViewById(ViewIds.tv_message)).setHint(this.hint);
        View view13 = getView();
        ((Button) view13.findViewById(ViewIds.btn_ok)).setOnClickListener(clicked -> onOkClick(this, clicked));
        View view14 = getView();
        ((Button) view14.findViewById(ViewIds.btn_cancel)).setOnClickListener(clicked -> onCancelClick(this, clicked));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

}
