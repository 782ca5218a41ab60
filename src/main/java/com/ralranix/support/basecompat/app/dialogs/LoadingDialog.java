/*
 * A loading dialog that shows an optional title, message and sub-message, a progress indicator and
 * an optional row with a cancel button. It cannot be dismissed with back or an outside touch.
 * Callers set the public fields before the dialog is shown. onViewCreated turns any nonzero
 * resource id into its string and then binds every view. setMessage and setMessageId can change
 * the message while the dialog is showing, because they call updateMessageView again once the
 * fragment is added. The cancel button runs cancelCallback and then dismisses the dialog unless
 * dismissOnCancel is false.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import app.support.basecompat.res.Kit;
import app.basecompat.res.LayoutRes2;
import app.basecompat.res.StringResIds;
import app.support.basecompat.res.ThemeRes;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadingDialog extends CommonDialog<LoadingDialog> {
    
    /**
     * When nonzero, this resource string replaces title in onViewCreated.
     */
    public int titleId;
    
    public String title = "";
    
    /**
     * Color.WHITE is used as an "unset" marker: onViewCreated replaces it with the theme's primary
     * color, so an explicit white title is not applied.
     */
    public int titleColor = Color.WHITE;
    
    /**
     * While nonzero, every call to updateMessageView overwrites message with this resource string.
     */
    public int messageId;
    
    public String message = "";
    
    public int subMessageId;
    
    public String subMessage = "";
    
    public boolean showIndicator = true;
    
    /**
     * False by default, so the button row stays hidden unless a caller turns it on.
     */
    public boolean showButtons;
    
    public String cancelText = "";
    
    /**
     * Defaults to the shared cancel string. Set it to 0 to make cancelText take effect.
     */
    public int cancelTextId = StringResIds.basecompat_button_cancel;
    
    public Function1<? super LoadingDialog, Unit> cancelCallback;
    
    /**
     * When false, the cancel button only runs the callback, and the caller must dismiss the
     * dialog.
     */
    public boolean dismissOnCancel = true;
    
    public boolean extraFlag = true;
    
    /**
     * This only stores the value and does not rebind, so it affects the dialog only if called
     * before the view is created.
     */
    public final LoadingDialog setTitle(String title) {
        this.title = title;
        return this;
    }
    
    /**
     * message is left in place, but updateMessageView overwrites it from this id whenever the id
     * is nonzero.
     */
    public final LoadingDialog setMessageId(@StringRes int messageId) {
        this.messageId = messageId;
        if (isAdded()) {
            updateMessageView();
        }
        return this;
    }
    
    public final LoadingDialog setMessage(String message) {
        this.message = message;
        // The id is cleared so that updateMessageView keeps this literal text. Otherwise a
        // previous setMessageId would win again. For example, setMessageId(r) followed by
        // setMessage("x") shows "x".
        this.messageId = 0;
        if (isAdded()) {
            updateMessageView();
        }
        return this;
    }
    
    public static final void onCancelClick(LoadingDialog loadingDialog, View view) {
        // The callback runs before dismiss, so it sees the dialog still attached.
        Function1<? super LoadingDialog, Unit> callback = loadingDialog.cancelCallback;
        if (callback != null) {
            callback.invoke(loadingDialog);
        }
        if (loadingDialog.dismissOnCancel) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDialogWidth((int) requireContext().getResources().getDimension(Kit.basecompat_dialog_width));
        setDialogHeight(-2);
        // Back presses and outside touches do not close the dialog. Only the cancel button path,
        // or a caller, dismisses it.
        setCancelable(false);
        setContentView(LayoutRes2.basecompat_dialog_loading);
    }
    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A nonzero titleId takes priority over any title string that was set directly.
        int titleRes = this.titleId;
        if (titleRes != 0) {
            String string = getString(titleRes);
            this.title = string;
        }
        // An empty check, not a blank check, so a title made only of whitespace is still shown.
        if (this.title.length() == 0) {
            View view2 = getView();
            ((TextView) view2.findViewById(ViewIds.tv_title)).setVisibility(View.GONE);
        } else {
            View view4 = getView();
            ((TextView) view4.findViewById(ViewIds.tv_title)).setText(this.title);
            View view1 = getView();
            ((TextView) view1.findViewById(ViewIds.tv_title)).setVisibility(View.VISIBLE);
        }
        // Runs after the title text is bound, and resolves the color marker before it is applied.
        if (this.titleColor == Color.WHITE) {
            this.titleColor = ResourcesCompat.getColor(
                    getResources(), ThemeRes.colorPrimary, null);
        }
        ((TextView) getView().findViewById(ViewIds.tv_title)).setTextColor(this.titleColor);
        // These run the same resolve-and-bind steps that setMessage and setMessageId use later.
        updateMessageView();
        updateSubMessageView();
        View view5 = getView();
        View view6 = view5 == null?null:view5.findViewById(ViewIds.indicator_loading);
        view6.setVisibility(showIndicator?View.VISIBLE:View.GONE);
        View view7 = getView();
        ((LinearLayout) view7.findViewById(ViewIds.vg_buttons)).setVisibility(showButtons?View.VISIBLE:View.GONE);
        // If cancelTextId was set to 0, the literal cancelText is shown instead, and that text may
        // be empty.
        int cancelRes = this.cancelTextId;
        if (cancelRes != 0) {
            String string = getString(cancelRes);
            this.cancelText = string;
        }
        View view8 = getView();
        ((Button) view8.findViewById(ViewIds.btn_cancel)).setText(this.cancelText);
        View view9 = getView();
        ((Button) view9.findViewById(ViewIds.btn_cancel)).setOnClickListener(clicked -> onCancelClick(this, clicked));
    }

    @Override
    public void _$_clearFindViewByIdCache() {}

    /**
     * Needs a created view. The setters guard this with isAdded(). Resolves messageId into message
     * first, then hides the message view when the result is empty, or sets its text, centers it
     * and shows it.
     */
    public final void updateMessageView() {
        int messageRes = this.messageId;
        if (messageRes != 0) {
            String string = getString(messageRes);
            this.message = string;
        }
        if (this.message.length() == 0) {
            View view = getView();
            ((TextView) view.findViewById(ViewIds.tv_message)).setVisibility(View.GONE);
        } else {
            View view2 = getView();
            ((TextView) view2.findViewById(ViewIds.tv_message)).setText(this.message);
            View view3 = getView();
            ((TextView) view3.findViewById(ViewIds.tv_message)).setGravity(17);
            View view4 = getView();
            ((TextView) view4.findViewById(ViewIds.tv_message)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same steps as updateMessageView. No setter here calls it, so the sub-message is
     * bound only when the view is created.
     */
    public final void updateSubMessageView() {
        int subMessageRes = this.subMessageId;
        if (subMessageRes != 0) {
            String string = getString(subMessageRes);
            this.subMessage = string;
        }
        if (this.subMessage.length() == 0) {
            View view = getView();
            ((TextView) view.findViewById(ViewIds.tv_sub_message)).setVisibility(View.GONE);
        } else {
            View view2 = getView();
            ((TextView) view2.findViewById(ViewIds.tv_sub_message)).setText(this.subMessage);
            View view3 = getView();
            ((TextView) view3.findViewById(ViewIds.tv_sub_message)).setGravity(17);
            View view4 = getView();
            ((TextView) view4.findViewById(ViewIds.tv_sub_message)).setVisibility(View.VISIBLE);
        }
    }

}
