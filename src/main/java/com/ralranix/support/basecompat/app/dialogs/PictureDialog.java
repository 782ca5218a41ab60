/*
 * A dialog that shows an optional title, message and image above OK and Cancel buttons. In
 * onViewCreated each text is resolved from its resource id when the id is nonzero and checked with
 * isBlank, so text made only of whitespace counts as empty. A blank button text hides that button
 * and gives the other button the single-button background, so that one button fills the row. Both
 * buttons run their callback, if one is set, and then always dismiss the dialog.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.basecompat.res.DrawableIds;
import app.support.basecompat.res.Kit;
import app.basecompat.res.LayoutRes2;
import app.basecompat.res.StringResIds;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PictureDialog extends CommonDialog<PictureDialog> {
    
    public int titleId;
    
    public String title = "";
    
    public int messageId;
    
    public String message = "";
    
    /**
     * 0 leaves the image view with whatever the layout inflated.
     */
    public int imageResId;
    
    public String okText = "";
    
    /**
     * Set this to 0 and leave okText blank to hide the OK button.
     */
    public int okTextId = StringResIds.basecompat_button_ok;
    
    public String cancelText = "";
    
    public int cancelTextId = StringResIds.basecompat_button_cancel;
    
    public Function1<? super PictureDialog, Unit> okCallback;
    
    public Function1<? super PictureDialog, Unit> cancelCallback;
    
    /**
     * Dismisses whether or not a callback is set. The callback runs first, while the dialog is
     * still attached.
     */
    public static final void onOkClick(PictureDialog dialog, View view) {
        Function1<? super PictureDialog, Unit> callback = dialog.okCallback;
        if (callback != null) {
            callback.invoke(dialog);
        }
        dialog.dismiss();
    }

    public static final void onCancelClick(PictureDialog dialog, View view) {
        Function1<? super PictureDialog, Unit> callback = dialog.cancelCallback;
        if (callback != null) {
            callback.invoke(dialog);
        }
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setDialogWidth((int) requireContext().getResources().getDimension(Kit.basecompat_dialog_width_dp_304));
        setDialogHeight(-2);
        setContentView(LayoutRes2.basecompat_dialog_picture);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int titleRes = this.titleId;
        if (titleRes != 0) {
            String string = getString(titleRes);
            this.title = string;
        }
        // Text that is not blank is only set as the view's text. Visibility stays as inflated,
        // because nothing here makes the view visible again.
        if (StringsKt.isBlank(this.title)) {
            View view2 = getView();
            ((TextView) view2.findViewById(ViewIds.tv_title)).setVisibility(View.GONE);
        } else {
            View view4 = getView();
            ((TextView) view4.findViewById(ViewIds.tv_title)).setText(this.title);
        }
        int messageRes = this.messageId;
        if (messageRes != 0) {
            String string2 = getString(messageRes);
            this.message = string2;
        }
        if (StringsKt.isBlank(this.message)) {
            View view5 = getView();
            ((TextView) view5.findViewById(ViewIds.tv_message)).setVisibility(View.GONE);
        } else {
            View view6 = getView();
            ((TextView) view6.findViewById(ViewIds.tv_message)).setText(this.message);
        }
        int okRes = this.okTextId;
        if (okRes != 0) {
            String string3 = getString(okRes);
            this.okText = string3;
        }
        // Example: okTextId = 0 with okText = "" hides OK and restyles Cancel. If both button
        // texts are blank, both buttons end up hidden.
        if (StringsKt.isBlank(this.okText)) {
            View view7 = getView();
            ((Button) view7.findViewById(ViewIds.btn_ok)).setVisibility(View.GONE);
            View view8 = getView();
            ((Button) view8.findViewById(ViewIds.btn_cancel)).setBackground(
                    getResources().getDrawable(
                            DrawableIds.basecompat_selector_dialog_bottom_button_single
                    )
            );
        } else {
            View view9 = getView();
            ((Button) view9.findViewById(ViewIds.btn_ok)).setText(this.okText);
        }
        int cancelRes = this.cancelTextId;
        if (cancelRes != 0) {
            String string4 = getString(cancelRes);
            this.cancelText = string4;
        }
        if (StringsKt.isBlank(this.cancelText)) {
            View view10 = getView();
            ((Button) view10.findViewById(ViewIds.btn_cancel)).setVisibility(View.GONE);
            View view11 = getView();
            ((Button) view11.findViewById(ViewIds.btn_ok)).setBackground(
                    getResources().getDrawable(
                            DrawableIds.basecompat_selector_dialog_bottom_button_single
                    )
            );
        } else {
            View view12 = getView();
            ((Button) view12.findViewById(ViewIds.btn_cancel)).setText(this.cancelText);
        }
        if (this.imageResId != 0) {
            View view13 = getView();
            ((ImageView) view13.findViewById(ViewIds.iv_image)).setImageResource(this.imageResId);
        }
        // Listeners are attached even to hidden buttons. A hidden button cannot be clicked, so
        // that does no harm.
        View view14 = getView();
        ((Button) view14.findViewById(ViewIds.btn_ok)).setOnClickListener(clicked -> onOkClick(this, clicked));
        View view15 = getView();
        ((Button) view15.findViewById(ViewIds.btn_cancel)).setOnClickListener(clicked -> onCancelClick(this, clicked));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
