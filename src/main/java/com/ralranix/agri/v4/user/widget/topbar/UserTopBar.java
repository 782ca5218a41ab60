/*
 * Title bar view driven by the fields below. The constructor fills those fields from XML
 * attributes, inflates the bar layout into itself, and then bindViews copies the field values onto
 * the title, subtitle, back button and split line. The order matters because bindViews reads
 * fields that applyAttributes must already have set. Changing a field after construction does
 * nothing unless bindViews runs again. The left and right buttons are revealed by chainable
 * methods that return the bar itself.
 */
package com.ralranix.agri.v4.user.widget.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res3.DrawableIds;
import app.res3.LayoutIds;
import app.res3.ResAttr;
import app.res3.ResColor;
import app.res3.ResStyleable;
import app.res3.ViewIds;
import app.util4.DensityUtils;
import app.util4.DrawableUtils;

public final class UserTopBar extends ConstraintLayout {

    public boolean showSplitLine = false;

    public String titleText;

    public String subTitleText;

    public int leftBackDrawableId = DrawableIds.user_ic_topbar_back;

    /**
     * Used when no attributes are given, or when the bg attribute is missing.
     */
    public int backgroundColor = Color.RED;

    public int titleGravity = Gravity.CENTER;

    /**
     * Held in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled a second time.
     */
    public int titleTextSize = DensityUtils.instance.spToPx(17);

    public int titleColor = DrawableUtils.instance.getColor4(ResColor.user_base_text_color);

    public int subTitleTextSize = DensityUtils.instance.spToPx(11);

    public int subTitleColor = DrawableUtils.instance.getColor4(ResColor.user_base_text_color);

    public UserTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs, ResAttr.UserTopBarStyle);
        LayoutInflater.from(context).inflate(LayoutIds.user_view_top_bar, this, true);
        bindViews();
    }

    public UserTopBar(Context context) {
        this(context, null);
    }

    public final void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            // Reads the UserTopBar styleable, taking defaults from the UserTopBarStyle theme
            // attribute. Most entries fall back to the current field values.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResStyleable.UserTopBar, defStyleAttr, 0);
            titleGravity = typedArray.getInt(ResStyleable.UserTopBar_user_topbar_title_gravity, Gravity.CENTER);
            backgroundColor = typedArray.getColor(ResStyleable.UserTopBar_user_topbar_bg, Color.RED);
            leftBackDrawableId = typedArray.getResourceId(ResStyleable.UserTopBar_user_topbar_left_back_drawable_id, leftBackDrawableId);

            titleTextSize = typedArray.getDimensionPixelSize(ResStyleable.UserTopBar_user_topbar_title_text_size, titleTextSize);
            // getString returns null when the attribute is absent, and styleText then leaves that
            // text view unchanged.
            titleText = typedArray.getString(ResStyleable.UserTopBar_user_topbar_title_text);
            subTitleText = typedArray.getString(ResStyleable.UserTopBar_user_topbar_sub_title_text);
            // Unlike its neighbours, the fallback here is a freshly computed 11sp rather than the
            // field.
            subTitleTextSize = typedArray.getDimensionPixelSize(ResStyleable.UserTopBar_user_topbar_subtitle_text_size, DensityUtils.instance.spToPx(11));

            titleColor = typedArray.getColor(ResStyleable.UserTopBar_user_topbar_title_color, titleColor);
            subTitleColor = typedArray.getColor(ResStyleable.UserTopBar_user_topbar_subtitle_color, subTitleColor);

            showSplitLine = typedArray.getBoolean(ResStyleable.UserTopBar_user_topbar_split_line, showSplitLine);
            typedArray.recycle();
        }
        // Runs even when attrs is null, so a bar built in code gets the red default.
        setBackgroundColor(backgroundColor);
    }

    public final void bindViews() {
        TextView titleView = findViewById(ViewIds.user_top_bar_title_text);
        // The subtitle uses titleGravity as well; no separate gravity attribute exists.
        styleText(titleView, (float) titleTextSize, titleColor, titleGravity, titleText);
        TextView subTitleView = findViewById(ViewIds.user_top_bar_sub_title);
        styleText(subTitleView, (float) subTitleTextSize, subTitleColor, titleGravity, subTitleText);

        StateListDrawable drawable = new StateListDrawable();
        // A state of minus state_pressed matches when the button is not pressed, showing the
        // configured back icon. The pressed state shows the drawable from createTopBarDrawable.
        drawable.addState(new int[]{-android.R.attr.state_pressed}, DrawableUtils.instance.getDrawable4(leftBackDrawableId));
        drawable.addState(new int[]{android.R.attr.state_pressed}, DrawableUtils.instance.createTopBarDrawable(getContext(), 0));
        ((ImageView) findViewById(ViewIds.user_top_bar_left_image_btn)).setImageDrawable(drawable);

        // Hidden with GONE, so the line takes no space when turned off.
        findViewById(ViewIds.split_line_view).setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
    }

    public final void styleText(TextView textView, float textSize, int textColor, int gravity, String text) {
        textView.setGravity(gravity);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Only non-null text forces the view visible; with null text the view keeps whatever
        // visibility the layout gave it.
        if (text != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns this so calls can be chained with setRightButton.
     */
    public final UserTopBar showLeftButton(View.OnClickListener listener) {
        ImageView leftButton = findViewById(ViewIds.user_top_bar_left_image_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(listener);
        return this;
    }

    public final UserTopBar setRightButton(int drawableID, View.OnClickListener listener) {
        ImageView rightButton = findViewById(ViewIds.user_top_bar_right_image_btn);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setImageResource(drawableID);
        rightButton.setOnClickListener(listener);
        return this;
    }
}
