/*
 * A ConstraintLayout that shows the records empty-data layout, which is inflated and attached to
 * itself when the view is built.
 */
package com.ralranix.agri.v4.records.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralranix.agri.operation.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyDataView extends ConstraintLayout {
    public EmptyDataView(Context context) {
        // Mask 2 tells the default-argument constructor to use a null attribute set.
        this(context, null, 2, null);
    }

    public EmptyDataView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this view as root with attach set to true adds the inflated views as its
        // children directly.
        LayoutInflater.from(getContext()).inflate(R.layout.records_view_empty_data, this, true);
    }

    // Default-argument constructor: bit 2 of the mask means the attribute set was left out.
    public EmptyDataView(Context context, AttributeSet attributeSet,
            int i,
            DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }
}
