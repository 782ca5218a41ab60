/*
 * Shows a full-screen dialog that edits one short string. Callers set the title, hint, length
 * limit, starting value and confirm callback before the view exists, because onViewCreated copies
 * those fields into the views only once. While the user types, a text watcher copies each accepted
 * text into value and rejects edits past maxLength by putting the last accepted value back. Enter,
 * on key release, and the OK button both hand value to the callback without closing the dialog;
 * only the back button dismisses it.
 */
package com.ralranix.agri.v4.operation.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditDialog extends TranslucentDialog {

    /**
     * Receives the confirmed text; while it is null, Enter and OK do nothing beyond Enter being
     * consumed.
     */
    public Function1<? super String, Unit> confirmCallback;
    public String title = "";
    public String hint = "";
    /**
     * Upper bound on characters; with the default 20, typing a 21st character is undone.
     */
    public int maxLength = 20;
    /**
     * Last accepted text; this is what the callback receives, not the live field contents.
     */
    public String value = "";

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     保存原来编辑框中的值
     */
    public final void setValue(String value) {
        this.value = value;
    }

    @Override
    public void _$_clearFindViewByIdCache() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.operation_dialog_edit);
        setFullScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View titleParent = getView();
        ((TextView) (titleParent == null ? null : titleParent.findViewById(ViewIds.tv_edit_dialog_title))).setText(title);
        // An empty hint leaves whatever hint the layout itself defines.
        if (hint.length() > 0) {
            View hintParent = getView();
            ((EditText) (hintParent == null ? null : hintParent.findViewById(ViewIds.et_edit_dialog_value))).setHint(hint);
        }

        // The starting text is set before the watcher is attached below, so it skips the length
        // check and a longer preset value is shown as given.
        View valueParent = getView();
        ((EditText) (valueParent == null ? null : valueParent.findViewById(ViewIds.et_edit_dialog_value))).setText(value);
        View backParent = getView();
        ((ImageButton) (backParent == null ? null : backParent.findViewById(ViewIds.tv_edit_dialog_back)))
                .setOnClickListener(clicked -> onBackClicked(EditDialog.this, clicked));

        View watcherParent = getView();
        ((EditText) (watcherParent == null ? null : watcherParent.findViewById(ViewIds.et_edit_dialog_value)))
                .addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //文字改变的监听
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Putting value back re-enters this method with the shorter text, which then
                // passes the check and stores the same value again.
                if (s.length() > maxLength) {
                    // Too long: restore the last accepted value
                    View parent = EditDialog.this.getView();
                    ((EditText) (parent == null ? null : parent.findViewById(ViewIds.et_edit_dialog_value))).setText(value);
                } else {
                    updateValue(EditDialog.this, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        View keyParent = getView();
        ((EditText) (keyParent == null ? null : keyParent.findViewById(ViewIds.et_edit_dialog_value)))
                .setOnKeyListener((keyView, keyCode, keyEvent) -> onKeyConfirm(EditDialog.this, keyView, keyCode, keyEvent));
        View okParent = getView();
        ((Button) (okParent == null ? null : okParent.findViewById(ViewIds.btn_edit_dialog_ok)))
                .setOnClickListener(clicked -> onOkClicked(EditDialog.this, clicked));
    }

    public final void setHint(String hintMessage) {
        this.hint = hintMessage;
    }

    public final void setMaxLength(int maxLength){
        this.maxLength = maxLength;
    }

    public final void setConfirmCallback(Function1<? super String, Unit> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public static final void onBackClicked(EditDialog this$0, View view) {
        this$0.dismiss();
    }

    public static final boolean onKeyConfirm(EditDialog this$0, View view, int keyCode, KeyEvent event) {
        // Both the press and the release of Enter return true, so the field never gets the key,
        // but the callback runs only on ACTION_UP, giving one call per press.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            Function1<? super String, Unit> it = this$0.confirmCallback;
            if (it != null && event.getAction() == KeyEvent.ACTION_UP) {
                it.invoke(this$0.value);
            }
            return true;
        }
        return false;
    }

    /**
     * Does not dismiss; closing after confirm is left to the callback.
     */
    public static final void onOkClicked(EditDialog this$0, View view) {
        Function1<? super String, Unit> callback = this$0.confirmCallback;
        if (null != callback) callback.invoke(this$0.value);
    }

    public static final int getMaxLength(EditDialog editDialog){
        return editDialog.maxLength;
    }

    public static final String getValue(EditDialog editDialog){
        return editDialog.value;
    }

    /**
     * Called by the text watcher for every text within the limit, keeping value in step with the
     * field.
     */
    public static final void updateValue(EditDialog editDialog,String value){
        editDialog.value = value;
    }

}
