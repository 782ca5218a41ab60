/*
 * A top bar built from an inflated layout holding a title, a subtitle and a back button. The
 * constructor sets default fields first, then lets XML attributes override them and applies the
 * background. It then inflates the child layout into this view and calls initView to push the
 * fields onto the children. The fields are read only during that pass, so assigning them later
 * changes nothing on screen unless initView runs again. setTitle and setOnLeftClickListener act on
 * the children directly and return this, so calls can be chained.
 */
package com.ralranix.agri.v4.records.widget.topbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.agri.v4.records.AttrIds;
import app.res.ColorRes2;
import app.res.DrawableIds;
import app.res.LayoutRes;
import com.app.agri.v4.records.StyleableIds;
import app.res.ViewIds;
import ui.util.DisplayUtils;
import ui.util.ResourceUtils;

import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Top bar of the records screens with a back button, a title and a subtitle.
 */
public final class RecordsTopBar extends ConstraintLayout {
    /**
     * Null unless set in XML; a null title leaves the inflated title text as it is.
     */
    public String title;
    public String subTitle;
    public int titleTextSize;
    public int subTitleTextSize;
    public int titleColor;
    public int subTitleColor;
    /**
     * 17 is Gravity.CENTER. The subtitle uses this same gravity.
     */
    public int titleGravity;
    public int leftDrawableId;
    /**
     * -65536 is 0xFFFF0000, opaque red, used when XML gives no background.
     */
    public int backgroundColor;

    public RecordsTopBar(Context context) {
        this(context, null, 2, null);
    }

    public RecordsTopBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // These defaults are the final values when the view is created without attributes.
        this.titleGravity = 17;
        this.titleTextSize = DisplayUtils.INSTANCE.sp2px(17);
        this.subTitleTextSize = DisplayUtils.INSTANCE.sp2px(11);
        this.leftDrawableId = DrawableIds.records_ic_topbar_back;
        this.titleColor = ResourceUtils.INSTANCE.getColor2(ColorRes2.records_base_text_color);
        this.subTitleColor = ResourceUtils.INSTANCE.getColor2(ColorRes2.records_base_text_color);
        this.backgroundColor = -65536;
        // Must run before initView, which reads the fields this call may override.
        applyAttributes(context, attributeSet, AttrIds.RecordsTopBarStyle);
        // attachToRoot is true, so the inflated views become children of this bar and findViewById
        // can reach them.
        LayoutInflater.from(context).inflate(LayoutRes.records_view_top_bar, this, true);
        initView();
    }

    public RecordsTopBar(Context context, AttributeSet attributeSet, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet);
    }

    /**
     * With a null attribute set, only the background color is applied.
     */
    public final void applyAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (attributeSet != null) {
            // The theme attribute passed in as defStyleAttr supplies values missing from XML; no
            // default style resource is used.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.RecordsTopBar, defStyleAttr, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "getContext().obtainStyledAttributes(\n                    attrs,\n                    R.styleable.RecordsTopBar,\n                    defStyleAttr,\n                    0\n                )");
            this.titleGravity = obtainStyledAttributes.getInt(StyleableIds.RecordsTopBar_records_topbar_title_gravity, 17);
            this.backgroundColor = obtainStyledAttributes.getColor(StyleableIds.RecordsTopBar_records_topbar_bg, -65536);
            this.leftDrawableId = obtainStyledAttributes.getResourceId(StyleableIds.RecordsTopBar_records_topbar_left_back_drawable_id, DrawableIds.records_ic_topbar_back);
            this.titleTextSize = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.RecordsTopBar_records_topbar_title_text_size, DisplayUtils.INSTANCE.sp2px(17));
            // getString returns null when the attribute is absent, so the text set by the layout
            // stays.
            this.title = obtainStyledAttributes.getString(StyleableIds.RecordsTopBar_records_topbar_title_text);
            this.subTitle = obtainStyledAttributes.getString(StyleableIds.RecordsTopBar_records_topbar_sub_title_text);
            this.subTitleTextSize = obtainStyledAttributes.getDimensionPixelSize(StyleableIds.RecordsTopBar_records_topbar_subtitle_text_size, DisplayUtils.INSTANCE.sp2px(11));
            // The colors fall back to the values already in the fields, so the constructor's
            // defaults hold.
            this.titleColor = obtainStyledAttributes.getColor(StyleableIds.RecordsTopBar_records_topbar_title_color, this.titleColor);
            this.subTitleColor = obtainStyledAttributes.getColor(StyleableIds.RecordsTopBar_records_topbar_subtitle_color, this.subTitleColor);
            // Returns the TypedArray to the system; it must not be read after this call.
            obtainStyledAttributes.recycle();
        }
        setBackgroundColor(this.backgroundColor);
    }

    public final void initView() {
        LogUtils.i("initView");
        // The null check throws if the inflated layout lacks this view.
        TextView textView = (TextView) findViewById(ViewIds.records_top_bar_title_text);
        Intrinsics.checkNotNullExpressionValue(textView, "records_top_bar_title_text");
        styleTextView(textView, (float) this.titleTextSize, this.titleColor, this.titleGravity, this.title);
        TextView textView2 = (TextView) findViewById(ViewIds.records_top_bar_sub_title);
        Intrinsics.checkNotNullExpressionValue(textView2, "records_top_bar_sub_title");
        styleTextView(textView2, (float) this.subTitleTextSize, this.subTitleColor, this.titleGravity, this.subTitle);
        // Back icon when not pressed, transparent while pressed
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A negative state value matches when that state is absent, so this entry is the
        // not-pressed case.
        stateListDrawable.addState(new int[]{-16842919}, ResourceUtils.INSTANCE.getDrawable2(this.leftDrawableId));
        stateListDrawable.addState(new int[]{16842919}, new ColorDrawable(0));
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setImageDrawable(stateListDrawable);
    }

    /**
     * textSizePx is already in pixels, from sp2px or getDimensionPixelSize. A null text leaves the view's
     * text and visibility as inflated.
     */
    public final void styleTextView(TextView textView, float textSizePx, int textColor, int gravity, String text) {
        textView.setGravity(gravity);
        textView.setTextColor(textColor);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size is not scaled a second time.
        textView.setTextSize(0, textSizePx);
        if (text != null) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also makes the back button visible, so setting a listener is enough to show it.
     */
    public final RecordsTopBar setOnLeftClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "listener");
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(ViewIds.records_top_bar_left_image_btn)).setOnClickListener(onClickListener);
        return this;
    }

    /**
     * Changes only the title; setText(null) shows empty text.
     */
    public final RecordsTopBar setTitle(String title) {
        ((TextView) findViewById(ViewIds.records_top_bar_title_text)).setText(title);
        return this;
    }
}
