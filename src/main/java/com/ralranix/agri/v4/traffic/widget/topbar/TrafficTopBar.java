/*
 * Builds a top bar with a title, a subtitle, a back button and an optional split line. The
 * constructor first sets defaults, then initAttributes overrides them from XML attributes and the
 * TrafficTopBarStyle theme attribute and applies the background colour. After that the layout is
 * inflated and bindViews pushes the values into the child views. That order matters, because
 * bindViews reads the fields and looks up children that exist only after inflation.
 * setLeftClickListener makes the back button visible and attaches the click handler.
 */
package com.ralranix.agri.v4.traffic.widget.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.agri.traffic.base.res.Aircraft3D;
import app.agri.traffic.base.res.AttrIds;
import app.agri.traffic.base.res.Kit;
import app.res2.ReferenceIds;
import app.agri.traffic.base.res.StyleableIds;
import app.res2.ViewIds;
import app.util3.DensityUtils;
import app.util3.DrawableUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrafficTopBar extends ConstraintLayout {
    /**
     * Defaults to -65536, which is Color.RED, when no attribute supplies a colour.
     */
    public int backgroundColor;
    public int leftBackDrawableId;
    public boolean showSplitLine;
    public int subTitleColor;
    public String subTitle;
    public int subTitleTextSize;
    public int titleColor;
    /**
     * Used for both the title and the subtitle.
     */
    public int titleGravity;
    public String title;
    public int titleTextSize;

    // Default-argument constructor: bit 2 of the mask leaves the attribute set out.
    public TrafficTopBar(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public TrafficTopBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.titleGravity = 17;
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        this.titleTextSize = densityUtils.spToPx(17);
        this.subTitleTextSize = densityUtils.spToPx(11);
        this.leftBackDrawableId = ReferenceIds.traffic_ic_topbar_back;
        DrawableUtils drawableUtils = DrawableUtils.INSTANCE;
        int textColorId = Kit.traffic_base_text_color;
        this.titleColor = drawableUtils.getColor3(textColorId);
        this.subTitleColor = drawableUtils.getColor3(textColorId);
        this.backgroundColor = -65536;
        // Runs before inflation, so the values it reads are the ones bindViews applies.
        initAttributes(context, attributeSet, AttrIds.TrafficTopBarStyle);
        LayoutInflater.from(context).inflate(Aircraft3D.traffic_view_top_bar, this, true);
        bindViews();
    }

    public TrafficTopBar(Context context) {
        this(context, null, 2, null);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (attributeSet != null) {
            // defStyleAttr lets a theme attribute provide defaults for attributes missing from the
            // XML; the default style resource is 0.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.TrafficTopBar, defStyleAttr, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "getContext().obtainStyledAttributes(attrs, R.styleable.TrafficTopBar, defStyleAttr, 0)");
            this.titleGravity = obtainStyledAttributes.getInt(StyleableIds.TrafficTopBar_traffic_topbar_title_gravity, 17);
            this.backgroundColor = obtainStyledAttributes.getColor(StyleableIds.TrafficTopBar_traffic_topbar_bg, -65536);
            this.leftBackDrawableId = obtainStyledAttributes.getResourceId(StyleableIds.TrafficTopBar_traffic_topbar_left_back_drawable_id, ReferenceIds.traffic_ic_topbar_back);
            this.titleTextSize = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.TrafficTopBar_traffic_topbar_title_text_size, DensityUtils.INSTANCE.spToPx(17));
            this.title = obtainStyledAttributes.getString(StyleableIds.TrafficTopBar_traffic_topbar_title_text);
            this.subTitle = obtainStyledAttributes.getString(StyleableIds.TrafficTopBar_traffic_topbar_sub_title_text);
            this.subTitleTextSize = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.TrafficTopBar_traffic_topbar_subtitle_text_size, DensityUtils.INSTANCE.spToPx(11));
            // The colours and the split-line flag fall back to the values already in the fields:
            // the base text colour, and false for showSplitLine.
            this.titleColor = obtainStyledAttributes.getColor(StyleableIds.TrafficTopBar_traffic_topbar_title_color, this.titleColor);
            this.subTitleColor = obtainStyledAttributes.getColor(StyleableIds.TrafficTopBar_traffic_topbar_subtitle_color, this.subTitleColor);
            this.showSplitLine = obtainStyledAttributes.getBoolean(StyleableIds.TrafficTopBar_traffic_topbar_split_line, this.showSplitLine);
            // The TypedArray must be recycled once it has been read; the fields already hold every
            // value.
            obtainStyledAttributes.recycle();
        }
        // Called even when there is no attribute set, so a bar built in code still gets the
        // default colour.
        setBackgroundColor(this.backgroundColor);
    }

    public final void bindViews() {
        TextView titleView = (TextView) findViewById(ViewIds.user_top_bar_title_text);
        Intrinsics.checkNotNullExpressionValue(titleView, "user_top_bar_title_text");
        bindText(titleView, (float) this.titleTextSize, this.titleColor, this.titleGravity, this.title);
        TextView subTitleView = (TextView) findViewById(ViewIds.user_top_bar_sub_title);
        Intrinsics.checkNotNullExpressionValue(subTitleView, "user_top_bar_sub_title");
        // The subtitle has no gravity of its own and reuses titleGravity.
        bindText(subTitleView, (float) this.subTitleTextSize, this.subTitleColor, this.titleGravity, this.subTitle);
        // Back icon when not pressed, tinted background while pressed.
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A negative id matches when the state is absent. Because the first entry requires "not
        // pressed", a pressed button falls through to the second entry.
        int[] normalStates = {-16842919};
        DrawableUtils drawableUtils = DrawableUtils.INSTANCE;
        stateListDrawable.addState(normalStates, drawableUtils.getDrawable3(this.leftBackDrawableId));
        int[] pressedStates = {16842919};
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        stateListDrawable.addState(pressedStates, drawableUtils.createTintedBackground(context, 0));
        ((ImageView) findViewById(ViewIds.user_top_bar_left_image_btn)).setImageDrawable(stateListDrawable);
        // 0 is VISIBLE and 8 is GONE, so a hidden line also takes no layout space.
        findViewById(ViewIds.split_line_view).setVisibility(this.showSplitLine ? 0 : 8);
    }

    /**
     * Returns this so calls can be chained.
     */
    public final TrafficTopBar setLeftClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        ((ImageView) findViewById(ViewIds.user_top_bar_left_image_btn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.user_top_bar_left_image_btn)).setOnClickListener(onClickListener);
        return this;
    }

    public final void bindText(TextView textView, float textSize, int textColor, int gravity, String text) {
        textView.setGravity(gravity);
        textView.setTextColor(textColor);
        // Unit 0 is pixels, because the sizes were already converted from sp or read as pixel
        // dimensions.
        textView.setTextSize(0, textSize);
        // When the text is null, the view keeps the text and visibility it has in the inflated
        // layout.
        if (text != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
