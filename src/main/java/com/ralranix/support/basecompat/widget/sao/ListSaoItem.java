/*
 * Inflates a row with a title, an optional description and a checkbox, and sets them from XML
 * attributes. Taps on a cover view above the checkbox are passed to checkerClickAction along with
 * the checkbox's current state. The checkbox view holds the real checked state, and getChecked
 * reads it back from there. Whether the cover is visible depends on actionClickable and on
 * isEnabled() at the moment setActionClickable runs.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListSaoItem extends FrameLayout {
    /**
     * Affects only the cover's visibility; the cover's listener checks nothing but whether
     * checkerClickAction is set.
     */
    public boolean actionClickable = false;

    public final boolean getActionClickable() {
        return actionClickable;
    }

    // The cover over the checkbox takes the clicks while the item is clickable and enabled.
    public final void setActionClickable(boolean value) {
        actionClickable = value;
        ((View)findViewById(ViewIds.checker_cover)).setVisibility(actionClickable && isEnabled()? View.VISIBLE: View.GONE);
    }

    /**
     * Within this class only setChecked writes this field, and getChecked ignores it in favour of
     * the checkbox view.
     */
    public boolean checked = false;

    public final boolean getChecked() {
        return ((CheckBox)findViewById(ViewIds.checker)).isChecked();
    }

    public final void setChecked(boolean value) {
        checked = value;
        ((CheckBox)findViewById(ViewIds.checker)).setChecked(checked);
    }

    public Function1<? super Boolean, Unit> checkerClickAction;

    /**
     * The cast narrows the stored wildcard type so callers get a function that takes a Boolean. It
     * holds because a function that accepts some supertype of Boolean also accepts a Boolean.
     */
    @SuppressWarnings("unchecked")
    public final Function1<Boolean, Unit> getCheckerClickAction(){
        return (Function1<Boolean, Unit>) checkerClickAction;
    }

    public final void setCheckerClickAction(Function1<? super Boolean, Unit> action) {
        checkerClickAction = action;
    }

    public final CharSequence getTitle() {
        return ((TextView)findViewById(ViewIds.tv_title)).getText();
    }

    public final void setTitle(CharSequence value) {
        ((TextView)findViewById(ViewIds.tv_title)).setText(value);
    }

    public final CharSequence getDescription() {
        return ((TextView)findViewById(ViewIds.tv_description)).getText();
    }

    public final void setDescription(CharSequence value) {
        TextView tv_description = (TextView) findViewById(ViewIds.tv_description);
        tv_description.setText(value);
        // A null or empty description hides the view so the row takes no space for it:
        // setDescription("") gives GONE, while setDescription("a") gives VISIBLE.
        tv_description.setVisibility((value ==null || value.length() == 0)? GONE:VISIBLE);
    }

    public ListSaoItem(Context context) {
        this(context,null,0);
    }

    public ListSaoItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ListSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes2.basecompat_widget_saolistitem_checkbox,this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,ResourceStyleables.ListSaoItem);
        // The title is passed on as read, possibly null, while the description below falls back to
        // an empty string and so ends up hidden.
        setTitle(typedArray.getString(ResourceStyleables.ListSaoItem_saoTitle));
        setChecked(typedArray.getBoolean(ResourceStyleables.ListSaoItem_saoChecked,false));
        setDescription(typedArray.getString(ResourceStyleables.ListSaoItem_saoDescription)==null?"":typedArray.getString(ResourceStyleables.ListSaoItem_saoDescription));
        setActionClickable(typedArray.getBoolean(ResourceStyleables.ListSaoItem_saoActionClickable,false));
        typedArray.recycle();
        // The action receives getChecked(), the checkbox's state at tap time, not the checked
        // field.
        findViewById(ViewIds.checker_cover).setOnClickListener(view->{
            if(checkerClickAction!=null)checkerClickAction.invoke(getChecked());
        });
    }
}
