/*
 * Builds small modal tip dialogs that show a loading spinner, a line of text, or both. The Builder
 * holds the text and a type, and createDialog builds a TipDialog whose content is a TipDialogView,
 * adding a spinner when the type is 1 and a TextView when the text is not empty. The builder keeps
 * that TextView, and the dialog keeps the builder, so TipDialog.setTipWord can change the text
 * after the dialog exists. The TipDialog constructor turns both kinds of cancelling off, and
 * createDialog then sets cancelable from its argument.
 */
package com.ralranix.agri.v4.traffic.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralranix.agri.v4.traffic.widget.LoadingView;

import app.agri.traffic.base.res.Kit;
import app.agri.traffic.base.res.StyleIds;
import app.util3.DensityUtils;
import app.util3.DrawableUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TipDialog extends BaseDialog {
    /**
     * Shared with the builder: setTipWord reads the TextView and current text through it.
     */
    public Builder builder;

    public static final class Builder {
        public static final Companion Companion = new Companion(null);
        public Context context;
        public CharSequence tipWord;
        public TextView textView;
        /**
         * Type 1, the default, adds a spinner; any nonzero type also adds a 12dp top margin above
         * the text.
         */
        public int type;

        public Builder(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.type = 1;
            this.context = context;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        /**
         * Returns the stored text, which is null until setTipWord has been called.
         */
        public final CharSequence getTipWord() {
            CharSequence charSequence = this.tipWord;
            if (charSequence == null) {
                return null;
            }
            return charSequence;
        }

        public final Builder setType(int type) {
            this.type = type;
            return this;
        }

        public final Builder setTipWord(CharSequence tipWord) {
            Intrinsics.checkNotNullParameter(tipWord, "tipWord");
            this.tipWord = tipWord;
            return this;
        }

        /**
         * Builds a cancelable dialog with the TrafficTipDialog theme.
         */
        public final TipDialog create() {
            return createWithCancelable(true);
        }

        public final TipDialog createWithCancelable(boolean cancelable) {
            return createDialog(cancelable, StyleIds.TrafficTipDialog);
        }

        public final TipDialog createDialog(boolean cancelable, int themeResId) {
            CharSequence charSequence = this.tipWord;
            TipDialog tipDialog = new TipDialog(this, this.context, themeResId);
            // Runs after the constructor has set cancelable to false, so this argument decides the
            // final state; cancelling on an outside touch stays off.
            tipDialog.setCancelable(cancelable);
            Context dialogContext = tipDialog.getContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, "dialog.context");
            TipDialogView tipDialogView = new TipDialogView(dialogContext);
            boolean isEmpty = true;
            if (this.type == 1) {
                LoadingView loadingView = new LoadingView(dialogContext);
                loadingView.setColor(DrawableUtils.INSTANCE.getColor3(Kit.traffic_white));
                tipDialogView.addView(loadingView, new LinearLayout.LayoutParams(-2, -2));
            }
            // Both null and zero-length text keep isEmpty true. For example, with no text and type
            // 1 the dialog shows only the spinner.
            if ((charSequence == null || charSequence.length() == 0) != true) {
                isEmpty = false;
            }
            if (!isEmpty) {
                // Stored on the builder, so a second dialog built from the same builder replaces
                // the TextView that setTipWord on either dialog will update.
                this.textView = new TextView(dialogContext);
                TextView ellipsizeView = this.textView;
                Intrinsics.checkNotNull(ellipsizeView);
                ellipsizeView.setEllipsize(TextUtils.TruncateAt.END);
                TextView gravityView = this.textView;
                Intrinsics.checkNotNull(gravityView);
                // Gravity 17 is Gravity.CENTER.
                gravityView.setGravity(17);
                TextView colorView = this.textView;
                Intrinsics.checkNotNull(colorView);
                colorView.setTextColor(DrawableUtils.INSTANCE.getColor3(Kit.traffic_white));
                TextView sizeView = this.textView;
                Intrinsics.checkNotNull(sizeView);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because spToPx has already converted 14sp
                // to pixels.
                sizeView.setTextSize(0, (float) DensityUtils.INSTANCE.spToPx(14));
                TextView contentView = this.textView;
                Intrinsics.checkNotNull(contentView);
                contentView.setText(this.tipWord);
                // The layout params give the text a 12dp gap below the spinner when the type is 1.
                // Type 0 adds no spinner and no margin.
                tipDialogView.addView(this.textView, createLayoutParams(dialogContext, this.type));
            }
            tipDialog.setContentView(tipDialogView);
            return tipDialog;
        }

        public final LinearLayout.LayoutParams createLayoutParams(Context context, int type) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            if (type != 0) {
                layoutParams.topMargin = DensityUtils.INSTANCE.dpToPx(12);
            }
            return layoutParams;
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }
    }

    /**
     * BaseDialog records canceledOnTouchOutsideSet as true here, even though the value is false.
     */
    public TipDialog(Builder builder, Context context, int themeResId) {
        super(context, themeResId);
        this.builder = builder;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Does nothing when the text equals the current text. It also does nothing when the dialog was
     * built without text, because there is then no TextView. The builder's stored text changes
     * only when the view is actually updated.
     */
    public final void setTipWord(String tipWord) {
        Intrinsics.checkNotNullParameter(tipWord, "tipWord");
        if (!Intrinsics.areEqual((Object) tipWord, (Object) this.builder.getTipWord())) {
            TextView textView = this.builder.getTextView();
            if (textView != null) {
                textView.setText(tipWord);
                this.builder.tipWord = tipWord;
            }
        }
    }
}
