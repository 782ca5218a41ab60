/*
 * A single row view that inflates a fixed layout with a title text, a value text and a right-hand
 * icon, then fills them from XML attributes at construction. The two shorter constructors delegate
 * to the three-argument one, which reads the styled attributes, applies them through the public
 * setters and recycles the TypedArray. The setters look up child views by id on each call, so they
 * work only once the layout has been inflated.
 */
package com.ralranix.agri.v4.operation.device.update.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.agri.operation.R;

public final class LineItemView extends FrameLayout {
    public LineItemView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        LayoutInflater.from(context).inflate(R.layout.device_update_line_status_item, this);
        // Attributes are resolved through the theme with defStyle as the default style attribute,
        // so a theme style can supply values the XML leaves out.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attr, R.styleable.DeviceUpdateLineItemView, defStyle, 0);
        setTitle(obtainStyledAttributes.getString(R.styleable.DeviceUpdateLineItemView_device_update_title));
        setValue(obtainStyledAttributes.getString(R.styleable.DeviceUpdateLineItemView_device_update_value));
        setRightIcon(obtainStyledAttributes.getBoolean(R.styleable.DeviceUpdateLineItemView_device_update_right_icon, false));
        // Falls back to the gray colour resource when the attribute is absent.
        setRightColor(obtainStyledAttributes.getColor(R.styleable.DeviceUpdateLineItemView_device_update_right_color, getResources().getColor(R.color.update_color_gray_6)));
        obtainStyledAttributes.recycle();
    }

    public void setTitle(String title) {
        // A null title leaves the layout's own text in place, whereas setValue turns null into an
        // empty string.
        if (title != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(title);
        }
    }

    public void setValue(String value) {
        ((TextView) findViewById(R.id.tv_value)).setText(value == null ? "" : value);
    }

    public LineItemView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LineItemView(Context context) {
        this(context, null);
    }

    public void setRightIcon(boolean flag) {
        ImageView imageView = findViewById(R.id.iv_icon);
        // GONE rather than INVISIBLE, so a hidden icon takes no room in the row.
        imageView.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setRightColor(int color) {
        // A colour int of 0 is fully transparent, so it is treated as no colour and the current
        // text colour stays.
        if (color != 0) {
            ((TextView) findViewById(R.id.tv_value)).setTextColor(color);
        }
    }
}
