/*
 * Builds a settings row from an inflated layout holding a title, a description, a button, a help
 * image with its help button, and a badge image. Most properties keep no field of their own and
 * read or write those views directly. The constructor feeds the ButtonSaoItem styleable attributes
 * through the same setters that callers use. The button is enabled only when actionClickable and
 * the row's own enabled state are both true, and both setActionClickable and setEnabled reapply
 * that rule. Click callbacks live in fields that the listeners read at click time.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonSaoItem extends FrameLayout {
    /**
     * Read when the help button is clicked; assigning it directly changes the action only once
     * setHelpClickAction has installed the listener.
     */
    public Function1<? super ButtonSaoItem, Unit> helpClickAction;
    public Function1<? super ButtonSaoItem, Unit> clickAction;
    /**
     * Assigning this field directly does not touch the button; only setActionClickable and
     * setEnabled push it through.
     */
    public boolean actionClickable;

    public final boolean getActionClickable() {
        return this.actionClickable;
    }

    /**
     * With the row disabled the button stays disabled even when value is true.
     */
    public final void setActionClickable(boolean value) {
        this.actionClickable = value;
        ((Button) this.findViewById(ViewIds.btn_button)).setEnabled(this.actionClickable && this.isEnabled());
    }

    public final boolean getBadgeVisible() {
        ImageView badgeView = (ImageView) this.findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(badgeView, "img_badge");
        // 0 is View.VISIBLE, so a badge that is INVISIBLE or GONE reads as false.
        return badgeView.getVisibility() == 0;
    }

    public final void setBadgeVisible(boolean value) {
        ImageView badgeView = (ImageView) this.findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(badgeView, "img_badge");
        // 8 is View.GONE, so a hidden badge gives up its layout space.
        badgeView.setVisibility(value ? 0 : 8);
    }

    public final CharSequence getDescription() {
        return ((TextView) this.findViewById(ViewIds.tv_description)).getText();
    }

    /**
     * After setting the text, hides the description when value is null or has length 0, so the row
     * keeps no empty gap.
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

    /**
     * Checks only the image, which setHelpVisible sets together with the help button.
     */
    public final boolean getHelpVisible() {
        ImageView helpImage = (ImageView) this.findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(helpImage, "img_help");
        return helpImage.getVisibility() == 0;
    }

    /**
     * Hides the help button along with the image, so the click target goes away with the icon.
     */
    public final void setHelpVisible(boolean value) {
        ImageView helpImage = (ImageView) this.findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(helpImage, "img_help");
        helpImage.setVisibility(value ? 0 : 8);
        View helpButton = this.findViewById(ViewIds.btn_help);
        Intrinsics.checkNotNullExpressionValue(helpButton, "btn_help");
        helpButton.setVisibility(value ? 0 : 8);
    }

    public final CharSequence getText() {
        return ((Button) this.findViewById(ViewIds.btn_button)).getText();
    }

    public final void setText(CharSequence value) {
        ((Button) this.findViewById(ViewIds.btn_button)).setText(value);
    }

    public final CharSequence getTitle() {
        return ((TextView) this.findViewById(ViewIds.tv_title)).getText();
    }

    public final void setTitle(CharSequence value) {
        ((TextView) this.findViewById(ViewIds.tv_title)).setText(value);
    }

    public final void setClickAction(Function1<? super ButtonSaoItem, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.clickAction = action;
        ((Button) this.findViewById(ViewIds.btn_button)).setOnClickListener(view -> {
            Function1<? super ButtonSaoItem, Unit> current = ButtonSaoItem.this.clickAction;
            if (current != null) {
                current.invoke(ButtonSaoItem.this);
            }
        });
    }

    public final void setHelpClickAction(Function1<? super ButtonSaoItem, Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.helpClickAction = action;
        this.findViewById(ViewIds.btn_help).setOnClickListener(view -> {
            Function1<? super ButtonSaoItem, Unit> current = ButtonSaoItem.this.helpClickAction;
            if (current != null) {
                current.invoke(ButtonSaoItem.this);
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super runs first so that isEnabled() below already returns the new state when the button
        // is recomputed.
        super.setEnabled(enabled);
        ((TextView) this.findViewById(ViewIds.tv_title)).setEnabled(enabled);
        ((Button) this.findViewById(ViewIds.btn_button)).setEnabled(this.actionClickable && this.isEnabled());
    }

    /**
     * Inflation comes first because every setter below finds its views with findViewById.
     */
    public ButtonSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes2.basecompat_widget_saoitem_button, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceStyleables.ButtonSaoItem);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttributes(attrs, R.styleable.ButtonSaoItem)");
        // Boolean attributes default to false, so with no attrs the badge and help are gone and
        // the button is disabled.
        boolean badgeVisible = typedArray.getBoolean(ResourceStyleables.ButtonSaoItem_saoBadgeVisible, false);
        boolean helpVisible = typedArray.getBoolean(ResourceStyleables.ButtonSaoItem_saoHelpVisible, false);
        boolean actionClickable = typedArray.getBoolean(ResourceStyleables.ButtonSaoItem_saoActionClickable, false);
        String saoTitle = typedArray.getString(ResourceStyleables.ButtonSaoItem_saoTitle);
        String saoText = typedArray.getString(ResourceStyleables.ButtonSaoItem_saoText);
        String saoDescription = typedArray.getString(ResourceStyleables.ButtonSaoItem_saoDescription);
        // Recycled once all values have been copied out; the setters below need only the copies.
        typedArray.recycle();
        // A missing string attribute arrives as null, which clears the title and text and hides
        // the description.
        this.setTitle((CharSequence)saoTitle);
        this.setText((CharSequence)saoText);
        this.setDescription((CharSequence)saoDescription);
        this.setHelpVisible(helpVisible);
        this.setBadgeVisible(badgeVisible);
        this.setActionClickable(actionClickable);
    }

    // Default-argument bridge: mask bit 2 selects the default attrs, bit 4 the default defStyleAttr
    public ButtonSaoItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public ButtonSaoItem(Context context, AttributeSet attrs) {
        // Mask 4 keeps these attrs and takes 0 for defStyleAttr.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Mask 6 sets both bits, so attrs becomes null and defStyleAttr 0.
     */
    public ButtonSaoItem(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }
}
