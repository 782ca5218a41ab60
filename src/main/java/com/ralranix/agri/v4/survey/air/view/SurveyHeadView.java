/*
 * Builds a title bar from the air_survey_def_head layout with a left area (text, icon, click
 * target) and a right area that can show text, a styled button or an icon. The constructor
 * inflates the layout, then applies the head_* attributes in a fixed order: title, right text,
 * right enabled state, right display mode, right icon. Callers adjust the bar afterwards through
 * the public setters. Click handlers arrive as Kotlin functions that are wrapped into ordinary
 * click listeners.
 */
package com.ralranix.agri.v4.survey.air.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralranix.agri.operation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurveyHeadView extends LinearLayout {

    public SurveyHeadView(Context context) {
        this(context, null);
    }

    public SurveyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SurveyHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.air_survey_def_head, this);
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AirSurveyHeadView,
                defStyleAttr,
                0
        );
        // Attributes absent from XML give these defaults: null strings, which hide the title and
        // right text; enabled true; mode 0, which hides the right area; and icon id -1, which
        // hides the icon.
        setTitle(ta.getString(R.styleable.AirSurveyHeadView_head_title));
        setRight(ta.getString(R.styleable.AirSurveyHeadView_head_right));
        setRightEnable(ta.getBoolean(R.styleable.AirSurveyHeadView_head_right_enable, true));
        setRightShow(ta.getInt(R.styleable.AirSurveyHeadView_head_right_show, 0));
        // This runs after setRightShow, so mode 3 with no head_right_src still ends with the icon
        // invisible, because setRightShow makes it visible and the -1 default then hides it again.
        setRightIcon(ta.getResourceId(R.styleable.AirSurveyHeadView_head_right_src, -1));
        ta.recycle();
    }

    /**
     * 设置标题
     */
    public final void setTitle(@Nullable String title){
        // Null hides the title with INVISIBLE, keeping its space so the bar does not shift.
        // Non-null only sets the text and does not make a hidden title visible again.
        if (title == null) {
            ((TextView) findViewById(R.id.head_tv_title)).setVisibility(View.INVISIBLE);
        }else {
            ((TextView) findViewById(R.id.head_tv_title)).setText(title);
        }
    }

    /**
     * 设置右侧内容
     */
    public final void setRight(@Nullable String text){
        if (text == null) {
            ((TextView) findViewById(R.id.head_tv_right)).setVisibility(View.INVISIBLE);
        }else {
            ((TextView) findViewById(R.id.head_tv_right)).setText(text);
        }
    }

    /**
     * 设置右侧内容是否可用
     */
    public final void setRightEnable(boolean enable){
        ((TextView) findViewById(R.id.head_tv_right)).setEnabled(enable);
        ((RelativeLayout) findViewById(R.id.fl_right)).setEnabled(enable);
        // Both the text and its fl_right container change state, so a disabled right area stops
        // delivering clicks to the listener from setRightOnClickListener.
        invalidate();
    }

    /**
     * 设置右侧内容展示类型
     * @param show 0-隐藏
     *             1-文字展示
     *             2-文字展示（样式2）
     *             3-图标展示
     */
    public final void setRightShow(int show){
        // Modes 1 and 2 only restyle the text and do not touch visibility, mode 3 swaps the text
        // for the icon, and any other number leaves the view unchanged.
        switch (show){
            case 0:
                ((RelativeLayout) findViewById(R.id.fl_right)).setVisibility(View.INVISIBLE);
                break;
            case 1:
                // The theme-aware getColorStateList overload exists only from API 23 (M); older
                // releases use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.head_tv_right)).setTextColor(getResources().getColorStateList(R.color.air_survey_selector_txt_green, getContext().getTheme()));
                } else {
                    ((TextView) findViewById(R.id.head_tv_right)).setTextColor(getResources().getColorStateList(R.color.air_survey_selector_txt_green));
                }
                ((TextView) findViewById(R.id.head_tv_right)).setBackground(null);
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.head_tv_right)).setTextColor(getResources().getColorStateList(R.color.air_survey_selector_txt_light, getContext().getTheme()));
                } else {
                    ((TextView) findViewById(R.id.head_tv_right)).setTextColor(getResources().getColorStateList(R.color.air_survey_selector_txt_light));
                }
                ((TextView) findViewById(R.id.head_tv_right)).setBackgroundResource(R.drawable.air_survey_selector_btn_green);
                break;
            case 3:
                ((ImageView) findViewById(R.id.head_iv_right)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.head_tv_right)).setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * -1 is the no-icon sentinel, matching the constructor default.
     */
    private final void setRightIcon(int iconResId) {
        if (iconResId == -1)
            ((ImageView) findViewById(R.id.head_iv_right)).setVisibility(View.INVISIBLE);
        else
            ((ImageView) findViewById(R.id.head_iv_right)).setImageResource(iconResId);
    }

    public final void setLeft(@Nullable String text) {
        if (text == null) {
            ((TextView) findViewById(R.id.head_tv_left)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) findViewById(R.id.head_tv_left)).setText(text);
        }
    }

    public final void setLeftSrc(int iconResId) {
        // Unlike the right icon, the left icon is removed with GONE, so it takes no space.
        if (iconResId == -1) {
            ((ImageView) findViewById(R.id.head_iv_left)).setVisibility(View.GONE);
        } else {
            ((ImageView) findViewById(R.id.head_iv_left)).setImageResource(iconResId);
        }
    }

    public final void setLeftVisibility(boolean visibility) {
        ((FrameLayout) findViewById(R.id.fl_left)).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * The wrapper ignores the Unit result, and each call replaces the previous listener on
     * fl_right.
     */
    public final void setRightOnClickListener(@NonNull final Function1<? super View, Unit> l) {
        ((RelativeLayout) findViewById(R.id.fl_right)).setOnClickListener(view -> l.invoke(view));
    }

    public final void setLeftOnClickListener(@NonNull final Function1<? super View, Unit> l) {
        ((FrameLayout) findViewById(R.id.fl_left)).setOnClickListener(view -> l.invoke(view));
    }

    public final void setLeftEnable(boolean enabled) {
        ((FrameLayout) findViewById(R.id.fl_left)).setEnabled(enabled);
    }
}
