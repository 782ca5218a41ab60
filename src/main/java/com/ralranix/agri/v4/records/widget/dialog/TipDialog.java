/*
 * Builds a small modal tip panel: a vertical, centred box holding an optional white loading view
 * and an optional white line of text. The Builder gathers the loading type and the text.
 * createDialog assembles the TipDialog, sets whether it can be cancelled, sets its content, and
 * keeps the text view so that updateTipWord can change the shown text later. Cancel and
 * touch-outside closing start turned off in the dialog's constructor.
 */
package com.ralranix.agri.v4.records.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralranix.agri.operation.R;
import ui.util.DisplayUtils;
import ui.util.ResourceUtils;
import com.ralranix.agri.v4.records.widget.LoadingView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TipDialog extends BaseDialog {
    public Builder builder;

    public static final class TipDialogView extends LinearLayout {
        public TipDialogView(Context context) {
            super(context);
            // Orientation 1 is VERTICAL and gravity 17 is CENTER, so the children stack and are
            // centred in the panel.
            setOrientation(1);
            setGravity(17);
            int padding = DisplayUtils.INSTANCE.dp2px(16);
            setPadding(padding, padding, padding, padding);
            setBackgroundResource(R.drawable.records_tip_dialog_view_bg);
        }
    }

    public static final class Builder {
        public static final Companion Companion = new Companion(null);
        public Context appContext;
        public int loadingType;
        public CharSequence tipText;
        public TextView tipView;

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        public Builder(Context context) {
            // Type 1, the default, adds a loading view above the text; other values add none.
            this.loadingType = 1;
            this.appContext = context;
        }

        public final LinearLayout.LayoutParams createLayoutParams(Context context, int type) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // Any non-zero type puts a 12dp gap above the text. With type 1 the gap separates the
            // text from the loading view; with type 0 the text sits alone with no gap.
            if (type != 0) {
                layoutParams.topMargin = DisplayUtils.INSTANCE.dp2px(12);
            }
            return layoutParams;
        }

        public final TipDialog createDialog(boolean cancelable, int themeResId) {
            TipDialog tipDialog = new TipDialog(this, this.appContext, themeResId);
            // This runs after the constructor turned cancel off, so the argument decides back-key
            // cancel; touch-outside closing stays off because only the constructor sets it.
            tipDialog.setCancelable(cancelable);
            Context context = tipDialog.getContext();
            TipDialogView tipDialogView = new TipDialogView(context);
            if (this.loadingType == 1) {
                LoadingView loadingView = new LoadingView(context);
                loadingView.setColor(ResourceUtils.INSTANCE.getColor2(R.color.records_white));
                tipDialogView.addView(loadingView, new LinearLayout.LayoutParams(-2, -2));
            }
            CharSequence charSequence = this.tipText;
            // Null and zero-length text both count as empty, and in either case no text view is
            // created.
            boolean isEmpty = true;
            if (charSequence != null) {
                if (charSequence.length() != 0) {
                    isEmpty = false;
                }
            }
            if (!isEmpty) {
                TextView textView = new TextView(context);
                this.tipView = textView;
                Intrinsics.checkNotNull(textView);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                TextView textView2 = this.tipView;
                Intrinsics.checkNotNull(textView2);
                textView2.setGravity(17);
                TextView textView3 = this.tipView;
                Intrinsics.checkNotNull(textView3);
                textView3.setTextColor(ResourceUtils.INSTANCE.getColor2(R.color.records_white));
                TextView textView4 = this.tipView;
                Intrinsics.checkNotNull(textView4);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the 14sp value, already converted to
                // pixels, is applied as is.
                textView4.setTextSize(0, DisplayUtils.INSTANCE.sp2px(14));
                TextView textView5 = this.tipView;
                Intrinsics.checkNotNull(textView5);
                textView5.setText(this.tipText);
                tipDialogView.addView(this.tipView, createLayoutParams(context, this.loadingType));
            }
            tipDialog.setContentView(tipDialogView);
            return tipDialog;
        }

        public final CharSequence getTipText() {
            return this.tipText;
        }

        public final TextView getTipView() {
            return this.tipView;
        }

        public final Builder setLoadingType(int i) {
            this.loadingType = i;
            return this;
        }

        public final void setTipText(CharSequence charSequence) {
            this.tipText = charSequence;
        }

        /**
         * Same as showCancelable(true) with the RecordsTipDialog style; returns the built dialog.
         */
        public final TipDialog show() {
            return showCancelable(true);
        }

        public final TipDialog showCancelable(boolean cancelable) {
            return createDialog(cancelable, R.style.RecordsTipDialog);
        }

        public final Builder withTipWord(CharSequence charSequence) {
            this.tipText = charSequence;
            return this;
        }
    }

    public TipDialog(Builder builder2, Context context, int i) {
        super(context, i);
        this.builder = builder2;
        // Both settings start off; createDialog can then turn on only back-key cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public final Builder getBuilder() {
        return this.builder;
    }

    public final void updateTipWord(String tipWord) {
        Builder builder = this.builder;
        if (builder != null) {
            TextView tipView = builder.getTipView();
            // Does nothing when the builder has no text view, and skips setText when the text is
            // unchanged.
            if (tipView != null && !TextUtils.equals(tipWord, tipView.getText())) {
                tipView.setText(tipWord);
            }
        }
    }
}
