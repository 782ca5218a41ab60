/*
 * A custom title bar that inflates a fixed layout with a title, a subtitle, and left and right
 * image buttons, then styles them from XML attributes. The constructor first gives each field a
 * code default. It then lets initAttributes overwrite those fields from the attribute set and the
 * given default style, inflates the layout, and calls initView to apply the fields to the child
 * views. The fluent setters change the children later and return the same bar, so calls can be
 * chained.
 */
package com.ralranix.agri.v4.team.records.widget.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ColorRes2;
import app.ids.LayoutIds;
import com.app.agri.v4.team.records.StyleRes;
import com.app.agri.v4.team.records.Styleable;
import app.ids.TeamRecordsResources;
import app.ids.ViewIds;

import com.blankj.utilcode.util.LogUtils;

import team.records.util.DisplayUtils;
import team.records.util.ResourceUtils;

public final class TeamRecordsTopBar extends ConstraintLayout {

    /**
     * Both the title and the subtitle use this in initView. It stays Gravity.CENTER unless the XML
     * sets it.
     */
    public int titleGravity = Gravity.CENTER;
    /**
     * Sizes are held in pixels. The defaults convert 17sp and 11sp, and XML dimensions arrive
     * already converted.
     */
    public int titleTextSize;
    public int subTitleTextSize;
    public int leftBackDrawableId;
    public int titleColor;
    public int subTitleColor;
    public int backgroundColor;
    /**
     * This is null unless set in XML. A null text leaves the matching view's text and visibility
     * untouched in styleText.
     */
    public String titleText;
    public String subTitleText;

    public TeamRecordsTopBar(Context context) {
        this(context, null);
    }

    public TeamRecordsTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults are set before initAttributes so it can fall back to them for the two colours,
        // and so a bar built without attributes still has values.
        titleTextSize = DisplayUtils.INSTANCE.spToPx(17);
        subTitleTextSize = DisplayUtils.INSTANCE.spToPx(11);
        leftBackDrawableId = TeamRecordsResources.team_records_ic_topbar_back;
        titleColor = ResourceUtils.INSTANCE.getColorById(ColorRes2.team_records_base_text_color);
        subTitleColor = ResourceUtils.INSTANCE.getColorById(ColorRes2.team_records_base_text_color);
        backgroundColor = Color.RED;
        initAttributes(context, attrs, StyleRes.TeamRecordsTopBarStyle);
        // Inflating must come before initView, which looks up the children by id. Attaching to
        // this makes the bar the layout's parent.
        LayoutInflater.from(context).inflate(LayoutIds.team_records_view_top_bar, this, true);
        initView();
    }

    public final void initAttributes(Context context, AttributeSet attrs, int styleRes) {
        if (attrs != null) {
            // Values come from the attribute set first, then from styleRes as the default style.
            // The theme attribute argument is 0, so no theme attribute is consulted.
            TypedArray t = getContext().obtainStyledAttributes(
                attrs,
                Styleable.TeamRecordsTopBar,
                0,
                styleRes
            );
            titleGravity = t.getInt(Styleable.TeamRecordsTopBar_team_records_topbar_title_gravity, Gravity.CENTER);
            backgroundColor = t.getColor(Styleable.TeamRecordsTopBar_team_records_topbar_bg, Color.RED);
            leftBackDrawableId = t.getResourceId(Styleable.TeamRecordsTopBar_team_records_topbar_left_back_drawable_id, TeamRecordsResources.team_records_ic_topbar_back);
            titleTextSize = t.getDimensionPixelSize(Styleable.TeamRecordsTopBar_team_records_topbar_title_text_size, DisplayUtils.INSTANCE.spToPx(17));
            titleText = t.getString(Styleable.TeamRecordsTopBar_team_records_topbar_title_text);
            subTitleText = t.getString(Styleable.TeamRecordsTopBar_team_records_topbar_sub_title_text);
            subTitleTextSize = t.getDimensionPixelSize(Styleable.TeamRecordsTopBar_team_records_topbar_subtitle_text_size, DisplayUtils.INSTANCE.spToPx(11));
            // Unlike the other reads, the colour fallbacks are the current field values, so the
            // constructor defaults survive when the attribute is absent.
            titleColor = t.getColor(Styleable.TeamRecordsTopBar_team_records_topbar_title_color, titleColor);
            subTitleColor = t.getColor(Styleable.TeamRecordsTopBar_team_records_topbar_subtitle_color, subTitleColor);
            // The TypedArray must be recycled once read, and no values are taken from it after
            // this.
            t.recycle();
        }
        // This runs even when attrs is null, so a bar built in code still gets the red default
        // background.
        setBackgroundColor(backgroundColor);
    }


    public final void initView() {
        LogUtils.i("initView");
        styleText((TextView) findViewById(ViewIds.records_top_bar_title_text), titleTextSize, titleColor, titleGravity, titleText);
        styleText((TextView) findViewById(ViewIds.records_top_bar_sub_title), subTitleTextSize, subTitleColor, titleGravity, subTitleText);
        // The first matching state wins. When not pressed, the back icon shows; while pressed, a
        // transparent drawable replaces it, so the icon vanishes during the touch.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{-android.R.attr.state_pressed}, ResourceUtils.INSTANCE.getDrawableById(leftBackDrawableId));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Color.TRANSPARENT));
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setImageDrawable(drawable);
    }

    public final void styleText(
        TextView tv, float size, int color, int gravity, String text
    ) {
        tv.setGravity(gravity);
        tv.setTextColor(color);
        // The unit is COMPLEX_UNIT_PX because the size fields already hold pixels. Passing them as
        // sp would scale them a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // A view is made visible only when it has text.
        if (text != null) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets a plain image resource, which replaces the pressed-state drawable built in initView. It
     * then shows the button, attaches the listener, and returns this for chaining.
     */
    public final TeamRecordsTopBar setLeftImage(int drawableId, View.OnClickListener l) {
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setImageResource(drawableId);
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setOnClickListener(l);
        return this;
    }

    /**
     * Changes only the text. Visibility stays as styleText left it.
     */
    public final TeamRecordsTopBar setTitle(String title) {
        ((TextView) findViewById(ViewIds.records_top_bar_title_text)).setText(title);
        return this;
    }

    /**
     * Keeps the current image and only shows the button and sets its listener.
     */
    public final TeamRecordsTopBar setLeftClickListener(View.OnClickListener l) {
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setOnClickListener(l);
        return this;
    }

    public final TeamRecordsTopBar setRightImage(int drawableId, View.OnClickListener l) {
        ((ImageView) findViewById(ViewIds.records_top_bar_right_image_btn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.records_top_bar_right_image_btn)).setImageResource(drawableId);
        ((ImageView) findViewById(ViewIds.records_top_bar_right_image_btn)).setOnClickListener(l);
        return this;
    }
}
