/*
 * Shows a full-screen dialog with a single text field and returns the text the user confirms.
 * Callers set the public fields before the view is built, because onViewCreated reads them once to
 * fill the title, message, apply button, hint, input type and password toggle. Each edit,
 * including the initial text, passes through a TextWatcher to dispatchTextChanged, which runs the
 * optional validator on the whole current text. The apply button dismisses the dialog and hands
 * the field's text to the confirm listener, while the back button only dismisses it.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.basecompat.res.DrawableIds;
import app.basecompat.res.LayoutRes2;
import app.basecompat.res.StringResIds;
import app.basecompat.res.ViewIds;

public final class EditTextDialog extends AbstractFullScreenDialog {
    public String title;
    public String hint;
    public String message;
    public String applyText;
    /**
     * Used only when passwordMode is false, since password mode sets its own fixed input type.
     */
    public int inputType = InputType.TYPE_CLASS_TEXT;
    public boolean passwordMode;
    public TextConfirmListener confirmListener;

    /**
     * A null value skips the append, so the field starts empty.
     */
    public String initialText = "";

    /**
     * A null validator turns off all checking in dispatchTextChanged.
     */
    public TextValidator validator;

    @Override
    public int getLayoutId() {
        return LayoutRes2.basecompat_dialog_edittext;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(ViewIds.btn_back).setOnClickListener(this::onCancelClick);

        // A null or empty title falls back to the default input-dialog title string, and the apply
        // label below follows the same rule with the common OK string.
        if (title == null || title.length() == 0) {
            ((TextView) getView().findViewById(ViewIds.tv_title)).setText(getText(StringResIds.basecompat_string_title_input_dialog));
        } else {
            ((TextView) getView().findViewById(ViewIds.tv_title)).setText(title);
        }

        if (applyText == null || applyText.length() == 0) {
            ((TextView) getView().findViewById(ViewIds.btn_apply)).
                    setText(getString(StringResIds.basecompat_string_common_ok));
        } else {
            ((TextView) getView().findViewById(ViewIds.btn_apply)).setText(applyText);
        }
        ((TextView) getView().findViewById(ViewIds.btn_apply)).setOnClickListener(this::onConfirmClick);

        // GONE rather than INVISIBLE, so an absent message takes no space in the layout.
        if (message == null || message.length() == 0) {
            getView().findViewById(ViewIds.tv_message).setVisibility(View.GONE);
        } else {
            ((TextView) getView().findViewById(ViewIds.tv_message)).setText(message);
            getView().findViewById(ViewIds.tv_message).setVisibility(View.VISIBLE);
        }

        getView().findViewById(ViewIds.base_btn_password_visible).setVisibility(View.GONE);
        getView().findViewById(ViewIds.base_btn_password_visible).setOnClickListener(this::togglePasswordVisibility);
        // Password mode starts hidden with the closed-eye state and shows the toggle button;
        // otherwise the caller's inputType applies and the toggle stays hidden.
        if (passwordMode) {
            ((EditText) getView().findViewById(ViewIds.et_text)).setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ((EditText) getView().findViewById(ViewIds.et_text)).setTransformationMethod(PasswordTransformationMethod.getInstance());
            getView().findViewById(ViewIds.base_btn_password_visible).setVisibility(View.VISIBLE);
            ((ImageButton) getView().findViewById(ViewIds.base_btn_password_visible)).setImageResource(
                    DrawableIds.basecompat_ic_eye);
        } else {
            ((EditText) getView().findViewById(ViewIds.et_text)).setInputType(this.inputType);
            getView().findViewById(ViewIds.base_btn_password_visible).setVisibility(View.GONE);
        }

        ((EditText) getView().findViewById(ViewIds.et_text)).getText().clear();
        ((EditText) getView().findViewById(ViewIds.et_text)).setHint(hint);
        ((EditText) getView().findViewById(ViewIds.et_text)).addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires after every change and receives the full Editable, not the changed
                        // span.
                        dispatchTextChanged(s);
                    }
                }
        );

        // Appending after the watcher is attached means the validator also runs on the initial
        // text.
        if (initialText != null) {
            ((EditText) getView().findViewById(ViewIds.et_text)).getText().append(initialText);
        }
    }

    /**
     * Runs on each change; with a validator set, the whole current text is checked and only a
     * non-null result counts as an error.
     */
    public final void dispatchTextChanged(Editable editable) {
        // If no validator installed, don't check
        if (validator == null) {
            return;
        }

        TextValidator.ValidationError error = validateInput(editable);

        // A reported validation error ends in an exception
        if (error != null) {
            throw new NullPointerException();
        }
    }

    /**
     * String.valueOf turns the Editable into a plain String, so the validator sees a snapshot
     * rather than the live buffer.
     */
    private TextValidator.ValidationError validateInput(Editable editable) {
        if (validator == null) {
            return null;
        } else {
            return validator.validate(String.valueOf(editable));
        }
    }

    public final TextConfirmListener getConfirmListener() {
        return confirmListener;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Dismisses first, then passes the field's full text to the listener if one is set; no
     * validation runs here.
     */
    private void onConfirmClick(View view) {
        dismiss();

        TextConfirmListener listener = getConfirmListener();
        if (listener != null) {
            listener.onConfirm(((EditText) getView().findViewById(ViewIds.et_text)).getText().toString());
        }
    }

    private void togglePasswordVisibility(View view) {
        // Only the exact hidden-password type switches to visible; any other type, including the
        // visible one, switches back to hidden.
        if (((EditText) getView().findViewById(ViewIds.et_text)).getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ((EditText) getView().findViewById(ViewIds.et_text)).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ((EditText) getView().findViewById(ViewIds.et_text)).setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ImageButton) getView().findViewById(ViewIds.base_btn_password_visible)).setImageResource(
                    DrawableIds.basecompat_ic_eye_closed);
        } else {
            ((ImageButton) getView().findViewById(ViewIds.base_btn_password_visible)).setImageResource(
                    DrawableIds.basecompat_ic_eye);

            ((EditText) getView().findViewById(ViewIds.et_text)).setInputType(
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ((EditText) getView().findViewById(ViewIds.et_text)).setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the caret after the last character, so it sits at the end once the type and
        // transformation have changed.
        Editable etext = ((EditText) getView().findViewById(ViewIds.et_text)).getText();
        Selection.setSelection(etext, etext.length());
    }

    /**
     * Receives the final text from the apply button.
     */
    public static interface TextConfirmListener {
        void onConfirm(String newValue);
    }

    /**
     * 用于指定编辑框的内容检查器, 如果设置了, 那么每次用户的编辑操作(增删字符等)都会触发这个检查器回调
     */
    public interface TextValidator {
        /**
         * @param str 对应的要处理的字符串, 一般为编辑框中的当前内容(在每次用户变更过后消息也会被触发, 因此内容应该是编辑结束后的内容, 而不是增量内容)
         *
         * @return 如果有错误返回对应的错误描述, 如果正确返回null
         */
        ValidationError validate(String str);

        /**
         * Carries no data: only whether validate returns null or an instance matters.
         */
        final class ValidationError {

        }
    }

}
