/*
 * A white horizontal row that inflates a fixed totals layout as its children, so they are laid out
 * side by side. The one-argument constructor passes null attributes to the two-argument one,
 * giving the same result from code as from XML.
 */
package com.ralranix.agri.v4.team.records.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ids.LayoutIds;

public final class RecordsTotalView extends LinearLayout {

    public RecordsTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(context).inflate(LayoutIds.team_records_view_total_info, this, true);
        setBackgroundColor(Color.WHITE);
    }

    public RecordsTotalView(Context context) {
        this(context, null);
    }
}
