/*
 * Builds a title bar by inflating a layout with left, title and right parts into this
 * LinearLayout, then configures it from CouponHeadView attributes. Each setter finds its child by
 * id in that inflated layout, so the constructor inflates before calling any of them. Text setters
 * hide their view on null, icon setters hide theirs on -1, and the click setters attach a
 * caller-supplied function to the left or right container. The constructor applies only the title
 * and right-side attributes; the left side is set only through its own setters.
 */
package com.ralranix.agri.v4.market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SurveyHeadView extends LinearLayout {


    /**
     * With no attributes every string is null and the show type is 0, so the title and the whole
     * right area start hidden.
     */
    public  SurveyHeadView(Context context) {
        this(context, null);
    }



    public final void setLeft(String left) {
        // Null hides the text as INVISIBLE, which keeps its space in the layout.
        if (left == null) {
            TextView head_tv_left = findViewById(app.market.res.ViewIds.head_tv_left);
            head_tv_left.setVisibility(INVISIBLE);
        } else {
            TextView head_tv_left = findViewById(app.market.res.ViewIds.head_tv_left);
            head_tv_left.setText(left);
        }

    }

    /**
     * The listener is set on the fl_left container, so a tap anywhere in it reaches the function,
     * not only a tap on the text or icon.
     */
    public final void setLeftOnClickListener(Function1<? super View, Unit> function1) {
        FrameLayout fl_left = findViewById(app.market.res.ViewIds.fl_left);
        fl_left.setOnClickListener(it -> {
            function1.invoke(it);
        });
    }

    public final void setLeftSrc(int resId) {
        // -1 means no icon. Here the icon becomes GONE and gives up its space, whereas
        // setRightIcon makes the right icon INVISIBLE.
        if (resId == -1) {
            ImageView head_iv_left = findViewById(app.market.res.ViewIds.head_iv_left);
            head_iv_left.setVisibility(GONE);
        } else {
            ImageView head_iv_left = findViewById(app.market.res.ViewIds.head_iv_left);
            head_iv_left.setImageResource(resId);
        }

    }

    public final void setRight(String right) {
        if (right == null) {
            TextView head_tv_right = findViewById(app.market.res.ViewIds.head_tv_right);
            head_tv_right.setVisibility(INVISIBLE);
        } else {
            TextView head_tv_right = findViewById(app.market.res.ViewIds.head_tv_right);
            head_tv_right.setText(right);
        }

    }

    /**
     * Both the text and its container are disabled. A disabled container does not deliver clicks
     * to the function set by setRightOnClickListener.
     */
    public final void setRightEnable(boolean enable) {
        TextView head_tv_right = findViewById(app.market.res.ViewIds.head_tv_right);
        head_tv_right.setEnabled(enable);
        RelativeLayout fl_right = findViewById(app.market.res.ViewIds.fl_right);
        fl_right.setEnabled(enable);
        this.invalidate();
    }

    public final void setRightIcon(int resId) {
        if (resId == -1) {
            ImageView head_iv_right = findViewById(app.market.res.ViewIds.head_iv_right);
            head_iv_right.setVisibility(INVISIBLE);
        } else {
            ImageView head_iv_right = findViewById(app.market.res.ViewIds.head_iv_right);
            head_iv_right.setImageResource(resId);
        }

    }

    public final void setRightOnClickListener(Function1<? super View, Unit> function1) {
        RelativeLayout fl_right = findViewById(app.market.res.ViewIds.fl_right);
        fl_right.setOnClickListener(it -> {
            function1.invoke(it);
        });
    }

    /**
     * 0 hides the whole right container, 1 removes the text's background, and 3 swaps the text for
     * the icon. Any other value changes nothing.
     */
    public final void setRightShow(int type) {
        switch (type) {
            case 0:
                RelativeLayout fl_right = findViewById(app.market.res.ViewIds.fl_right);
                fl_right.setVisibility(INVISIBLE);
                break;
            case 1:
                TextView head_tv_right = findViewById(app.market.res.ViewIds.head_tv_right);
                head_tv_right.setBackground(null);
                break;
            case 3:
                // The icon made visible here is hidden again by setRightIcon(-1), which is what
                // the constructor does when no head_right_src is given.
                ImageView head_iv_right = findViewById(app.market.res.ViewIds.head_iv_right);
                head_iv_right.setVisibility(VISIBLE);
                TextView head_tv_right2 = findViewById(app.market.res.ViewIds.head_tv_right);
                head_tv_right2.setVisibility(INVISIBLE);
                break;
        }


    }

    public final void setTitle(String title) {
        if (title == null) {
            TextView head_tv_title = findViewById(app.market.res.ViewIds.head_tv_title);
            head_tv_title.setVisibility(INVISIBLE);
        } else {
            TextView head_tv_title = findViewById(app.market.res.ViewIds.head_tv_title);
            head_tv_title.setText(title);
        }

    }

    public SurveyHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurveyHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root attaches the layout's children here. It must run before the
        // setters below, which look those children up.
        LayoutInflater.from(context).inflate(app.market.res.LayoutIds.coupon_def_head, this);
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attrs, app.market.res.Styleable.CouponHeadView, defStyle, 0);
        setTitle(obtainStyledAttributes.getString(app.market.res.Styleable.CouponHeadView_head_title));
        setRight(obtainStyledAttributes.getString(app.market.res.Styleable.CouponHeadView_head_right));
        setRightEnable(obtainStyledAttributes.getBoolean(app.market.res.Styleable.CouponHeadView_head_right_enable, true));
        // The show type is applied after the right text and before the icon. Its default of 0
        // hides the right container even when head_right text is given.
        setRightShow(obtainStyledAttributes.getInt(app.market.res.Styleable.CouponHeadView_head_right_show, 0));
        setRightIcon(obtainStyledAttributes.getResourceId(app.market.res.Styleable.CouponHeadView_head_right_src, -1));
        obtainStyledAttributes.recycle();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
