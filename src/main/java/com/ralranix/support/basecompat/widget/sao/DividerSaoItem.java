/*
 * Builds a divider row from an inflated layout with a single title view, whose text comes from the
 * DividerSaoItem saoTitle attribute or from setTitle. The title view shows only while it has text,
 * so an untitled divider shows no title view.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DividerSaoItem extends FrameLayout {

    public final CharSequence getTitle() {
        return ((TextView) this.findViewById(ViewIds.tv_title)).getText();
    }

    /**
     * Sets the text, then makes the title GONE for null or zero-length text and VISIBLE otherwise,
     * so a one-letter title is shown.
     */
    public final void setTitle(CharSequence value) {
        ((TextView) this.findViewById(ViewIds.tv_title)).setText(value);
        TextView titleView = (TextView) this.findViewById(ViewIds.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
        boolean isEmpty;
        if (value != null && value.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        int visibility;
        if (isEmpty) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        titleView.setVisibility(visibility);
    }

    public DividerSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because setTitle looks the title up with findViewById.
        LayoutInflater.from(context).inflate(LayoutRes2.basecompat_widget_saoitem_divider, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.DividerSaoItem);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttributes(attrs, R.styleable.DividerSaoItem)");
        // Null when the attribute is absent, which leaves the title hidden.
        String saoTitle = typedArray.getString(ResourceStyleables.DividerSaoItem_saoTitle);
        typedArray.recycle();
        // Goes through setTitle so the attribute value gets the same visibility rule as later
        // calls.
        this.setTitle((CharSequence)saoTitle);
    }

    // Default-argument bridge: mask bit 2 selects the default attrs, bit 4 the default defStyleAttr
    public DividerSaoItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DividerSaoItem(Context context, AttributeSet attrs) {
        // Mask 4 swaps defStyleAttr for 0 and keeps attrs.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public DividerSaoItem(Context context) {
        // Mask 6 has both bits set, giving null attrs and defStyleAttr 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }
}
