/*
 * Builds a compound view by inflating a layout that holds an icon, a title and a background frame
 * into this FrameLayout. The two- and three-argument constructors then apply the XML attributes
 * for icon, title and background; the one-argument constructor skips that step and keeps the
 * layout's defaults. The setters and getText look the child views up by id on every call rather
 * than caching them.
 */
package com.ralranix.agri.v4.operation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import app.resource.LayoutIds;
import app.resource.StyleableAttrs;
import app.resource.ViewIds;

public final class OperationIconTextView extends FrameLayout {

    /**
     * Holds the inflated layout root, the single child this constructor adds.
     */
    public final View iconView;

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.OperationIconTextView);
        // The default -1 marks an absent attribute, so the checks below leave the layout's icon
        // and background untouched when none is given.
        int iconRes = array.getResourceId(StyleableAttrs.OperationIconTextView_operation_icon_text_icon, -1);
        // An absent title comes back null, which TextView.setText shows as empty text, replacing
        // any text from the layout.
        String title = array.getString(StyleableAttrs.OperationIconTextView_operation_icon_text_title);
        int backgroundRes = array.getResourceId(StyleableAttrs.OperationIconTextView_operation_icon_text_background, -1);
        if (iconRes > 0) ((ImageView) findViewById(ViewIds.iv_icon_text_view)).setImageResource(iconRes);
        ((TextView) findViewById(ViewIds.tv_icon_text_view)).setText(title);
        if (backgroundRes > 0) ((FrameLayout) findViewById(ViewIds.vg_icon_background)).setBackgroundResource(backgroundRes);
        // The TypedArray must not be read after recycle, so every value is taken above this line.
        array.recycle();
    }

    public final void setIcon(@DrawableRes int iconRes) {
        ((ImageView) findViewById(ViewIds.iv_icon_text_view)).setImageResource(iconRes);
    }

    public final void setIconBackground(@DrawableRes int backgroundRes) {
        ((FrameLayout) findViewById(ViewIds.vg_icon_background)).setBackgroundResource(backgroundRes);
    }

    public final CharSequence getText() {
        return ((TextView) findViewById(ViewIds.tv_icon_text_view)).getText();
    }

    public final void setText(CharSequence text) {
        ((TextView) findViewById(ViewIds.tv_icon_text_view)).setText(text);
    }

    public OperationIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as parent but attachToRoot false gives the layout root layout params
        // from this FrameLayout; addView then attaches it exactly once.
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.operation_layout_icon_text_view, this, false);
        this.iconView = inflate;
        addView(this.iconView);
        applyAttributes(context, attrs);
    }

    public OperationIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.operation_layout_icon_text_view, this, false);
        this.iconView = inflate;
        addView(this.iconView);
        applyAttributes(context, attrs);
    }

    public OperationIconTextView(Context context) {
        super(context);
        View inflate = LayoutInflater.from(getContext()).inflate(LayoutIds.operation_layout_icon_text_view, this, false);
        this.iconView = inflate;
        addView(this.iconView);
    }

}
