/*
 * Shows one status reading as title, value and unit text views inflated from
 * air_survey_view_status_item into this frame. The three-argument constructor inflates first and
 * then applies the state_title, state_value and state_unit attributes through the same setters
 * callers use later. The child views must therefore exist before any setter runs.
 */
package com.ralranix.agri.v4.survey.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralranix.agri.operation.R;

public final class StatusItemView extends FrameLayout implements StatusItem {

    public StatusItemView(Context context) {
        this(context, null);
    }

    public StatusItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.air_survey_view_status_item, this);

        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AirSurveyStatusItemView,
                defStyleAttr,
                0
        );

        setTitle(ta.getString(R.styleable.AirSurveyStatusItemView_state_title));
        setValue(ta.getString(R.styleable.AirSurveyStatusItemView_state_value));
        setUnit(ta.getString(R.styleable.AirSurveyStatusItemView_state_unit));
        ta.recycle();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // A null title leaves whatever text the layout or an earlier call put there.
        if (title != null) {
            ((TextView) findViewById(R.id.tv_status_title)).setText(title);
        }
    }

    @Override
    public void setUnit(@Nullable String unit) {
        // Null and empty units both collapse the unit view with GONE so it takes no space, and any
        // other text makes it visible again.
        boolean isEmpty = unit == null || unit.length() == 0;
        if (isEmpty) {
            ((TextView) findViewById(R.id.tv_status_unit)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_status_unit)).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.tv_status_unit)).setText(unit == null ? "" : unit);
    }

    /**
     * Null clears the value to an empty string rather than keeping the old text.
     */
    @Override
    public void setValue(@Nullable String value) {
        ((TextView) findViewById(R.id.tv_status_value)).setText(value == null ? "" : value);
    }
}
