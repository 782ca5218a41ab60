/*
 * A placeholder view that only inflates a fixed empty-data layout as its own children. Both
 * constructors end in the two-argument one, so creation from code and from XML gives the same
 * content.
 */
package com.ralranix.agri.v4.team.records.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;

public final class EmptyDataView extends ConstraintLayout {

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutIds.team_records_view_empty_data, this, true);
    }

    public EmptyDataView(Context context) {
        this(context, null);
    }
}
