/*
 * Builds a settings-style row like the message variant, adding a configurable text colour and a
 * whole-row tap marked by a trailing arrow. The constructor reads the styled attributes, recycles
 * them, and applies each one through its setter. It ends with setActionClickable, so the row
 * listener reflects the final flag. Row taps and help taps each call a stored function that is
 * read at tap time. The row listener exists only while actionClickable is true, and the help
 * listener only after setOnHelpClickAction. Apart from the icon id, the click flag and the two
 * callbacks, all state lives in the child views.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextSaoItem extends FrameLayout {

    /**
     * Mirrors the last value passed to setActionClickable; the ctn_item container's clickability
     * is set from it.
     */
    public boolean actionClickable;
    @Nullable
    public Function1<? super TextSaoItem,Unit> clickAction;
    @Nullable
    public Function1<? super TextSaoItem,Unit> helpClickAction;
    /**
     * The resource id last given to setTextIcon, where 0 means none.
     */
    public int textIcon;

    public TextSaoItem(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        Intrinsics.checkNotNullParameter(context,"context");
        LayoutInflater.from(context).inflate(
                LayoutRes2.basecompat_widget_saoitem_text,this);
        TypedArray tAry = context.obtainStyledAttributes(attrs, ResourceStyleables.TextSaoItem);

        Intrinsics.checkNotNullExpressionValue(tAry,"context.obtainStyledAttributes(attrs, R.styleable.TextSaoItem)");

        boolean badgeVisal = tAry.getBoolean(
                ResourceStyleables.TextSaoItem_saoBadgeVisible,
                false);
        boolean helpVisiable = tAry.getBoolean(
                ResourceStyleables.TextSaoItem_saoHelpVisible,
                false);
        boolean actionClab = tAry.getBoolean(
                ResourceStyleables.TextSaoItem_saoActionClickable,
                false);
        String title = tAry.getString(
                ResourceStyleables.TextSaoItem_saoTitle);
        String text = tAry.getString(ResourceStyleables.TextSaoItem_saoText);
        // Falls back to a fixed colour when the attribute is missing, so setTextColor always
        // receives a definite value.
        int textColor = tAry.getColor(
                ResourceStyleables.TextSaoItem_saoTextColor,
                Color.parseColor("#333333"));
        // 0 when absent, which leaves the text with no trailing drawable.
        int textIcon =tAry.getResourceId(ResourceStyleables.TextSaoItem_saoTextIcon,0);
        String description = tAry.getString(ResourceStyleables.TextSaoItem_saoDescription);
        // All attributes are copied into locals before recycling, because the setters below run
        // afterwards.
        tAry.recycle();


        setTitle(title);
        setText(text);
        setTextColor(textColor);
        setTextIcon(textIcon);
        setDescription(description);
        setHelpVisible(helpVisiable);
        setBadgeVisible(badgeVisal);
        // Called last, so the row listener and the arrow depend only on the final clickable flag.
        setActionClickable(actionClab);
    }

    public TextSaoItem(@NotNull Context context) {
        // With no attributes every flag is false, so the row starts with no row listener, no help
        // button and no badge.
        this(context,null,0);
    }

    public TextSaoItem(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public final boolean getActionClickable() {
        return this.actionClickable;
    }

    public final boolean getBadgeVisible() {
        ImageView imageView = (ImageView)findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_badge");
        // Reports only whether the badge view is VISIBLE; GONE and INVISIBLE both give false.
        return imageView.getVisibility() == View.VISIBLE;
    }

    @Nullable
    public final CharSequence getDescription() {
        TextView textView = (TextView)findViewById(ViewIds.tv_description);
        // Returns the view's text, which is empty rather than null after setDescription(null).
        return textView.getText();
    }

    public final boolean getHelpVisible() {
        ImageView imageView = (ImageView)findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_help");
        return imageView.getVisibility() == View.VISIBLE;
    }

    @Nullable
    public final CharSequence getText() {
        TextView textView = (TextView)findViewById(ViewIds.tv_text);
        return textView.getText();
    }

    public final int getTextColor() {
        TextView textView = (TextView)findViewById(ViewIds.tv_text);
        return textView.getCurrentTextColor();
    }

    public final int getTextIcon() {
        return textIcon;
    }

    @Nullable
    public final CharSequence getTitle() {
        TextView textView = (TextView)findViewById(ViewIds.tv_title);
        return textView.getText();
    }

    /**
     * Row clicks reach clickAction only while clickable is true. The listener is swapped in or out here
     * rather than the flag being checked at click time.
     */
    public final void setActionClickable(boolean clickable) {
        this.actionClickable = clickable;
        ConstraintLayout constraintLayout = (ConstraintLayout)findViewById(
                ViewIds.ctn_item);
        // Set before choosing the listener. In the false branch it is cleared again, because
        // setOnClickListener marks a view clickable even when given null.
        constraintLayout.setClickable(clickable);
        ImageView imageView =(ImageView)findViewById(ViewIds.img_more);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_more");
        imageView.setVisibility((!clickable && isEnabled()) ? View.GONE : View.VISIBLE);
        if(clickable) {
            // A tap forwards this row to clickAction, and does nothing while no action is set.
            findViewById(ViewIds.ctn_item).setOnClickListener(view -> {
                Function1 onClickAction = clickAction;
                if(onClickAction!=null) {
                    onClickAction.invoke(TextSaoItem.this);
                }
            });
        }else {
            findViewById(ViewIds.ctn_item).setOnClickListener(null);
            // Needed because the setOnClickListener(null) call just above turns clickability back
            // on.
            constraintLayout.setClickable(false);
        }
    }

    public final void setBadgeVisible(boolean isShow) {
        ImageView imageView = (ImageView)findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_badge");

        imageView.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    public final void setDescription(@Nullable CharSequence value) {
        ((TextView)findViewById(ViewIds.tv_description)).setText(value);

        TextView textview = (TextView)findViewById(ViewIds.tv_description);
        Intrinsics.checkNotNullExpressionValue(textview,"tv_description");
        // Null or zero-length hides the description; for example, "" gives GONE and "a" gives
        // VISIBLE.
        boolean b = value ==null || value.length() == 0;
        textview.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    public final void setHelpVisible(boolean isShow) {
        // The icon and the button share one flag, so a hidden help icon cannot still receive taps.
        ImageView imageView = (ImageView)findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_help");
        imageView.setVisibility(isShow?View.VISIBLE:View.GONE);

        View view =findViewById(ViewIds.btn_help);
        Intrinsics.checkNotNullExpressionValue(view,"btn_help");
        view.setVisibility(isShow?View.VISIBLE:View.GONE);

    }

    public final void setOnClickAction(@NotNull Function1<? super TextSaoItem,Unit> action) {
        Intrinsics.checkNotNullParameter(action,"action");
        // Only stores the action. Taps reach it only while setActionClickable(true) has the row
        // listener in place.
        clickAction = action;
    }
    public final void setOnHelpClickAction(@NotNull Function1<? super TextSaoItem,Unit> action) {
        Intrinsics.checkNotNullParameter(action,"action");
        this.helpClickAction =action;
        // The listener reads helpClickAction at each tap, so calling this again just replaces the
        // action.
        findViewById(ViewIds.btn_help).setOnClickListener(view -> {
            Function1 helpClick = helpClickAction;
            if(helpClick!=null) {
                helpClick.invoke(TextSaoItem.this);
            }
        });

    }
    public final void setText(@Nullable CharSequence value) {
        ((TextView)findViewById(ViewIds.tv_text)).setText(value);
    }

    public final void setTextColor(int value) {
        ((TextView)findViewById(ViewIds.tv_text)).setTextColor(value);
    }

    public final void setTextIcon(int res) {
        // The id is stored because the TextView cannot report which resource its drawable came
        // from; 0 clears the icon.
        this.textIcon = res;
        TextView tview =(TextView)findViewById(ViewIds.tv_text);
        // Uses the right-hand slot and clears the other three on every call.
        tview.setCompoundDrawablesWithIntrinsicBounds(0,0,res,0);

    }

    public final void setTitle(@Nullable CharSequence value) {
        ((TextView)findViewById(ViewIds.tv_title)).setText(value);
    }
}
