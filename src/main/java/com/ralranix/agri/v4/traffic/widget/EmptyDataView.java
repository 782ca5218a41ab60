/*
 * Inflates one fixed layout into this ConstraintLayout, attached as its children, whether the view
 * is built from code or from XML. The one-argument constructor goes through the default-argument
 * constructor with mask 2, which drops the attribute set.
 */
package com.ralranix.agri.v4.traffic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.agri.traffic.base.res.Aircraft3D;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyDataView extends ConstraintLayout {
    // Default-argument constructor: bit 2 of the mask leaves the attribute set out.
    public EmptyDataView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public EmptyDataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing true as the attach flag adds the inflated content under this view, so no
        // separate addView call is needed.
        LayoutInflater.from(getContext()).inflate(Aircraft3D.traffic_view_empty_data, this, true);
    }

    public EmptyDataView(Context context) {
        this(context, null, 2, null);
    }
}
