/*
 * Builds a white, horizontal header row for the records screen by inflating records_view_home_top
 * into itself; it keeps no state and does nothing beyond layout.
 */
package com.ralranix.agri.v4.records.ui.fragment.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res.LayoutRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecordsHomeTopView extends LinearLayout {
    // Default-argument bridge: bit 2 of the mask means the attribute set was left out.
    public RecordsHomeTopView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public RecordsHomeTopView(Context context) {
        // Passes mask 2 so the bridge hands on a null attribute set, as when the view is built
        // from code.
        this(context, null, 2, null);
    }

    public RecordsHomeTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // 0 is LinearLayout.HORIZONTAL.
        setOrientation(0);
        LayoutInflater.from(context).inflate(LayoutRes.records_view_home_top, this, true);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        setBackgroundColor(-1);
    }
}
