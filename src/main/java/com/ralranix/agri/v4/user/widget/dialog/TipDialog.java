package com.ralranix.agri.v4.user.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The user screens' loading tip: a spinner (loading mode 1) above a message, not cancelable.
 */
public final class TipDialog extends Dialog {
    private final TextView tipView;

    private TipDialog(Builder builder) {
        super(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.loadingMode == 1) {
            root.addView(new ProgressBar(builder.context));
        }
        tipView = new TextView(builder.context);
        tipView.setText(builder.message);
        root.addView(tipView);
        setContentView(root);
        setCancelable(false);
    }

    public final void updateTipWord(String tipWord) {
        tipView.setText(tipWord);
    }

    public static final class Builder {
        private final Context context;
        private int loadingMode;
        private String message = "";

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder setLoadingMode(int loadingMode) {
            this.loadingMode = loadingMode;
            return this;
        }

        public final Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final TipDialog create() {
            return new TipDialog(this);
        }
    }
}
