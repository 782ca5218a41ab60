/*
 * Tab item view that inflates a fixed icon-and-title layout and adds it as its single child; all
 * three constructors perform the same inflation. setIcon and setText look up their child view by
 * id on every call instead of keeping references.
 */
package com.ralranix.agri.v4.operation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class TabCustomView extends FrameLayout {
    public TabCustomView(@NonNull Context context) {
        super(context);

        // Inflating with attachToRoot false returns the layout's own root, which addView then
        // places inside this frame.
        addView(LayoutInflater.from(getContext())
                .inflate(LayoutIds.operation_layout_widget_tab_custom_view, this,
                        false));
    }

    public TabCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        addView(LayoutInflater.from(getContext())
                .inflate(LayoutIds.operation_layout_widget_tab_custom_view, this,
                        false));
    }

    public TabCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        addView(LayoutInflater.from(getContext())
                .inflate(LayoutIds.operation_layout_widget_tab_custom_view, this,
                        false));
    }

    public final void setIcon(@DrawableRes int resId) {
        ImageView iconIV = findViewById(ViewIds.tab_custom_view_icon);
        iconIV.setImageResource(resId);
    }

    public final void setText(@NonNull CharSequence text) {
        TextView titleTV = findViewById(ViewIds.tab_custom_view_title);
        titleTV.setText(text);
    }
}
