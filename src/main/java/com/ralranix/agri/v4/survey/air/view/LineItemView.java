/*
 * Inflates a row layout into itself and fills its title, value, colors, trailing icon and divider
 * lines from XML attributes. Each setter looks up its child view by id on every call, so the Item
 * methods keep working on the inflated views after construction.
 */
package com.ralranix.agri.v4.survey.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.agri.operation.R;

public final class LineItemView extends FrameLayout implements Item {
    /**
     * Passes null attributes on, so every attribute takes its default.
     */
    public LineItemView(Context context) {
        this(context, (AttributeSet) null);
    }

    private final void setBottomLine(boolean show) {
        View findViewById = findViewById(R.id.bottom_line);
        findViewById.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private final void setTitleColor(int color) {
        // A color of 0 leaves the title color the layout already has.
        if (color != 0) {
            ((TextView) findViewById(R.id.tv_title)).setTextColor(color);
        }
    }

    private final void setTopLine(boolean show) {
        View findViewById = findViewById(R.id.top_line);
        findViewById.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRightColor(int color) {
        // A color of 0 leaves the value color the layout already has.
        if (!(color == 0)) {
            ((TextView) findViewById(R.id.tv_value)).setTextColor(color);
        }
    }

    @Override
    public void setRightIcon(boolean show) {
        ImageView imageView = (ImageView) findViewById(R.id.iv_icon);
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A null title keeps the text the layout holds, while setValue below turns null into an empty
     * string and so clears the value.
     */
    @Override
    public void setTitle(String title) {
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
    }

    @Override
    public void setValue(String value) {
        ((TextView) findViewById(R.id.tv_value)).setText(value == null ? "" : value);
    }

    public LineItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LineItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflation comes first because every setter below looks up children of the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.air_survey_line_status_item, this);
        // defStyleAttr serves as the default style attribute, and no default style resource is
        // given.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.AirSurveyLineItemView, defStyleAttr, 0);
        setTitle(obtainStyledAttributes.getString(R.styleable.AirSurveyLineItemView_title));
        setValue(obtainStyledAttributes.getString(R.styleable.AirSurveyLineItemView_value));
        setRightIcon(obtainStyledAttributes.getBoolean(R.styleable.AirSurveyLineItemView_right_icon, false));
        // Unset colors fall back to the air_survey_color_gray_6 resource for the value and
        // air_survey_color_black for the title.
        setRightColor(obtainStyledAttributes.getColor(R.styleable.AirSurveyLineItemView_right_color, getResources().getColor(R.color.air_survey_color_gray_6)));
        setTitleColor(obtainStyledAttributes.getColor(R.styleable.AirSurveyLineItemView_title_color, getResources().getColor(R.color.air_survey_color_black)));
        setTopLine(obtainStyledAttributes.getBoolean(R.styleable.AirSurveyLineItemView_top_line, false));
        setBottomLine(obtainStyledAttributes.getBoolean(R.styleable.AirSurveyLineItemView_bottom_line, false));
        // Recycled only after the last read, since a TypedArray must not be used once recycled.
        obtainStyledAttributes.recycle();
    }
}
