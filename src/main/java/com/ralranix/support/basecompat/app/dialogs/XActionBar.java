/*
 * A custom toolbar view that inflates its own layout and exposes a title and a back button. Each
 * of the three constructors inflates the same layout into this FrameLayout, so the child views
 * exist whether the view is built in code or from XML. The setters look up those children by id.
 * They work on every instance because inflation always happens during construction.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ViewIds;

public final class XActionBar extends FrameLayout {

    public XActionBar(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.basecompat_widget_acionbar, this);
    }

    /**
     * The listener is set on the inflated back button. Passing null leaves the button without a
     * click handler.
     */
    public final void setOnBackListener(View.OnClickListener listener) {
        ((ImageButton) findViewById(ViewIds.btn_back)).setOnClickListener(listener);
    }

    public final void setTitle(String text) {
        ((TextView) findViewById(ViewIds.tv_title)).setText(text);
    }

    public XActionBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.basecompat_widget_acionbar, this);
    }

    public XActionBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.basecompat_widget_acionbar, this);
    }

}
