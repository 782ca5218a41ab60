/*
 * Inflates a row with a title, an optional description, a checkbox used as a switch, and help and
 * badge images. It fills them from XML attributes and lets callers attach handlers for switch taps
 * and help taps. The switch is enabled only when actionClickable and the item's own enabled state
 * are both true. Both setActionClickable and the overridden setEnabled recompute this. Checked
 * state, text and visibility live in the child views, and the getters read them back from there.
 * Handlers are wired only when their setters are called.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchSaoItem extends FrameLayout {

    public SwitchSaoItem(Context context) {
        this(context,null,0);
    }

    public SwitchSaoItem(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }


    /**
     * Set through setSwitchChangedAction, which installs the click listener that reads it.
     */
    private Function1<? super SwitchSaoItem, Unit> switchChangedAction;

    public final Function1<? super SwitchSaoItem, Unit> getSwitchChangedAction() {
        return switchChangedAction;
    }

    /**
     * Public, but assigning it directly installs no listener; setHelpClickAction is what connects
     * btn_help to it.
     */
    public Function1<? super SwitchSaoItem, Unit> helpClickAction;

    public boolean actionClickable = false;

    public final boolean getActionClickable() {
        return actionClickable;
    }

    /**
     * Both conditions must hold: on an item disabled through setEnabled(false),
     * setActionClickable(true) still leaves the switch disabled until the item is enabled again.
     */
    public final void setActionClickable(boolean value) {
        actionClickable = value;
        ((AppCompatCheckBox)findViewById(ViewIds.cb_switch)).setEnabled(actionClickable && isEnabled());
    }

    public final boolean getChecked() {
        return ((AppCompatCheckBox)findViewById(ViewIds.cb_switch)).isChecked();
    }

    public final void setChecked(boolean value) {
        ((AppCompatCheckBox)findViewById(ViewIds.cb_switch)).setChecked(value);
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
        tv_description.setVisibility((value ==null || value.length() == 0)? GONE:VISIBLE);
    }

    public final boolean getHelpVisible() {
        return ((ImageView) findViewById(ViewIds.img_help)).getVisibility() == View.VISIBLE;
    }

    /**
     * Toggles the help image and the help button together, while getHelpVisible checks only the
     * image, so the two match only when changed through this setter.
     */
    public final void setHelpVisible(boolean value) {
        ((ImageView) findViewById(ViewIds.img_help)).setVisibility(value? View.VISIBLE : View.GONE);
        findViewById(ViewIds.btn_help).setVisibility(value? VISIBLE : GONE);
    }

    public final boolean getBadgeVisible(){
        return ((ImageView) findViewById(ViewIds.img_badge)).getVisibility() == View.VISIBLE;
    }

    public final void setBadgeVisible(boolean value) {
        ((ImageView) findViewById(ViewIds.img_badge)).setVisibility(value? View.VISIBLE : GONE);
    }

    public SwitchSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes2.basecompat_widget_saoitem_switch,this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,ResourceStyleables.SwitchSaoItem);
        boolean visible = typedArray.getBoolean(ResourceStyleables.SwitchSaoItem_saoBadgeVisible,false);
        boolean helpVisible = typedArray.getBoolean(ResourceStyleables.SwitchSaoItem_saoHelpVisible,false);
        boolean actionClickable = typedArray.getBoolean(ResourceStyleables.SwitchSaoItem_saoActionClickable,false);
        String title = typedArray.getString(ResourceStyleables.SwitchSaoItem_saoTitle);
        boolean checked = typedArray.getBoolean(ResourceStyleables.SwitchSaoItem_saoChecked,false);
        String desc = typedArray.getString(ResourceStyleables.SwitchSaoItem_saoDescription);
        // Every attribute is copied into a local before recycling, so the TypedArray is released
        // before any setter touches the child views.
        typedArray.recycle();
        setTitle(title);
        setChecked(checked);
        setDescription(desc);
        setHelpVisible(helpVisible);
        setBadgeVisible(visible);
        // setTitle and setChecked receive the raw attribute values; a missing description becomes
        // null and setDescription hides the view.
        setActionClickable(actionClickable);
    }

    /**
     * Passes the state on to the title and recomputes the switch from actionClickable. Disabling
     * the item therefore disables the switch, and re-enabling it turns the switch back on only if
     * actionClickable is true.
     */
    @Override public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        ((TextView)findViewById(ViewIds.tv_title)).setEnabled(enabled);
        ((AppCompatCheckBox)findViewById(ViewIds.cb_switch)).setEnabled(actionClickable && isEnabled());
    }

    public final void setSwitchChangedAction(Function1<? super SwitchSaoItem, Unit> action) {
        switchChangedAction = action;
        // Each call replaces the switch's click listener, and the lambda reads switchChangedAction
        // at tap time, so setting the action to null later turns taps into no-ops.
        findViewById(ViewIds.cb_switch).setOnClickListener(view ->{
            if(switchChangedAction!=null)switchChangedAction.invoke(this);
        });
    }

    public final void setHelpClickAction(Function1<? super SwitchSaoItem, Unit> action) {
        helpClickAction = action;
        // Same pattern as the switch: each call replaces btn_help's listener, and helpClickAction
        // is read when the tap happens.
        findViewById(ViewIds.btn_help).setOnClickListener(view-> {
            if(helpClickAction!=null)helpClickAction.invoke(this);
        });
    }

}
