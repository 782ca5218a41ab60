/*
 * Builds a settings row whose layout holds a title, a description, a checkbox, a help image with
 * its help button, and a badge image. Apart from actionClickable and the two callbacks, every
 * property reads or writes those views directly, and the constructor applies the CheckBoxSaoItem
 * styleable attributes through the same setters. The checkbox is enabled only while
 * actionClickable and the row's enabled state are both true. Its callback is a click listener, so
 * it fires on a user tap but not when code calls setChecked.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxSaoItem extends FrameLayout {
    /**
     * Read by the checkbox's click listener at click time; setting the field alone installs no
     * listener.
     */
    public Function1<? super CheckBoxSaoItem, Unit> switchChangedAction;
    /**
     * Only setActionClickable and setEnabled apply this to the checkbox; assigning it directly
     * changes nothing on screen.
     */
    public boolean actionClickable;
    public Function1<? super CheckBoxSaoItem, Unit> helpClickAction;

    public final boolean getActionClickable() {
        return this.actionClickable;
    }

    /**
     * The checkbox is enabled for a true value only if the row itself is also enabled.
     */
    public final void setActionClickable(boolean value) {
        this.actionClickable = value;
        ((AppCompatCheckBox) this.findViewById(ViewIds.cb_switch)).setEnabled(this.actionClickable && this.isEnabled());
    }

    public final boolean getBadgeVisible() {
        ImageView badgeView = (ImageView) this.findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(badgeView, "img_badge");
        // Compares against View.VISIBLE, so INVISIBLE and GONE both count as hidden.
        return badgeView.getVisibility() == 0;
    }

    public final void setBadgeVisible(boolean value) {
        ImageView badgeView = (ImageView) this.findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(badgeView, "img_badge");
        // GONE for false, so the badge takes no space when hidden.
        badgeView.setVisibility(value ? 0 : 8);
    }

    public final boolean getChecked() {
        return ((AppCompatCheckBox) this.findViewById(ViewIds.cb_switch)).isChecked();
    }

    /**
     * Changes the box without running switchChangedAction, which is tied to clicks only.
     */
    public final void setChecked(boolean value) {
        ((AppCompatCheckBox) this.findViewById(ViewIds.cb_switch)).setChecked(value);
    }

    public final CharSequence getDescription() {
        return ((TextView) this.findViewById(ViewIds.tv_description)).getText();
    }

    /**
     * Shows the description only for a value with at least one character; null or an empty value
     * sets it to GONE.
     */
    public final void setDescription(CharSequence value) {
        ((TextView) this.findViewById(ViewIds.tv_description)).setText(value);
        TextView descriptionView = (TextView) this.findViewById(ViewIds.tv_description);
        Intrinsics.checkNotNullExpressionValue(descriptionView, "tv_description");
        boolean isEmpty;
        if (value != null && value.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        int visibility;
        if (isEmpty) {
            visibility = 8;
        } else {
            visibility = 0;
        }

        descriptionView.setVisibility(visibility);
    }

    public final boolean getHelpVisible() {
        ImageView helpImage = (ImageView) this.findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(helpImage, "img_help");
        // setHelpVisible gives the image and the help button the same visibility, so the image
        // stands for both.
        return helpImage.getVisibility() == 0;
    }

    public final void setHelpVisible(boolean value) {
        ImageView helpImage = (ImageView) this.findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(helpImage, "img_help");
        helpImage.setVisibility(value ? 0 : 8);
        View helpButton = this.findViewById(ViewIds.btn_help);
        Intrinsics.checkNotNullExpressionValue(helpButton, "btn_help");
        helpButton.setVisibility(value ? 0 : 8);
    }

    /**
     * When a tap arrives, the checkbox has already toggled and the listener reads
     * switchChangedAction again, skipping the call if the field is null.
     */
    public final void setSwitchChangedAction(Function1<? super CheckBoxSaoItem, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.switchChangedAction = action;
        ((AppCompatCheckBox) this.findViewById(ViewIds.cb_switch)).setOnClickListener(view -> {
            Function1<? super CheckBoxSaoItem, Unit> current = CheckBoxSaoItem.this.switchChangedAction;
            if (current != null) {
                current.invoke(CheckBoxSaoItem.this);
            }
        });
    }

    public final void setHelpClickAction(Function1<? super CheckBoxSaoItem, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.helpClickAction = action;
        // Like the checkbox listener, this reads helpClickAction at click time and skips a null
        // one.
        this.findViewById(ViewIds.btn_help).setOnClickListener(view -> {
            Function1<? super CheckBoxSaoItem, Unit> current = CheckBoxSaoItem.this.helpClickAction;
            if (current != null) {
                current.invoke(CheckBoxSaoItem.this);
            }
        });
    }

    public final CharSequence getTitle() {
        return ((TextView) this.findViewById(ViewIds.tv_title)).getText();
    }

    public final void setTitle(CharSequence value) {
        ((TextView) this.findViewById(ViewIds.tv_title)).setText(value);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Runs before the checkbox update so isEnabled() returns the new value there.
        super.setEnabled(enabled);
        ((TextView) this.findViewById(ViewIds.tv_title)).setEnabled(enabled);
        ((AppCompatCheckBox) this.findViewById(ViewIds.cb_switch)).setEnabled(this.actionClickable && this.isEnabled());
    }

    public CheckBoxSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates before reading attributes, since each setter below depends on the inflated
        // views.
        LayoutInflater.from(context).inflate(LayoutRes2.basecompat_widget_saoitem_checkbox, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.CheckBoxSaoItem);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttributes(attrs, R.styleable.CheckBoxSaoItem)");
        boolean badgeVisible = typedArray.getBoolean(ResourceStyleables.CheckBoxSaoItem_saoBadgeVisible, false);
        boolean helpVisible = typedArray.getBoolean(ResourceStyleables.CheckBoxSaoItem_saoHelpVisible, false);
        boolean actionClickable = typedArray.getBoolean(ResourceStyleables.CheckBoxSaoItem_saoActionClickable, false);
        String saoTitle = typedArray.getString(ResourceStyleables.CheckBoxSaoItem_saoTitle);
        boolean checked = typedArray.getBoolean(ResourceStyleables.CheckBoxSaoItem_saoChecked, false);
        String saoDescription = typedArray.getString(ResourceStyleables.CheckBoxSaoItem_saoDescription);
        // Every value was copied out, so the array can be recycled before the setters run.
        typedArray.recycle();
        this.setTitle((CharSequence)saoTitle);
        // Setting the initial checked state here calls no action, since none can have been set
        // yet.
        this.setChecked(checked);
        this.setDescription((CharSequence)saoDescription);
        this.setHelpVisible(helpVisible);
        this.setBadgeVisible(badgeVisible);
        // Runs last so the checkbox's enabled state reflects both the attribute and the row's
        // enabled state.
        this.setActionClickable(actionClickable);
    }

    // Default-argument bridge: mask bit 2 selects the default attrs, bit 4 the default defStyleAttr
    public CheckBoxSaoItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CheckBoxSaoItem(Context context, AttributeSet attrs) {
        // Mask 4 lets the bridge replace defStyleAttr with 0 while keeping attrs.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public CheckBoxSaoItem(Context context) {
        // Mask 6 is bits 2 and 4, so the bridge uses null attrs and defStyleAttr 0.
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }
}
