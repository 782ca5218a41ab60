/*
 * Builds a settings-style row from an inflated layout that holds a title, a text line with an
 * optional trailing icon, a description, a help icon and button, and a badge. The three-argument
 * constructor reads the styled attributes once, recycles them, and then passes each value through
 * the public setters, so a row built from XML and one built in code follow the same visibility
 * rules. Most getters and setters read and write the child views directly. Only the icon resource
 * id and the help callback are kept on the object. Help taps do nothing until setHelpClickAction
 * has attached the button listener.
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

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextMessageSaoItem extends FrameLayout {

    /**
     * Read at each tap once setHelpClickAction has installed the button listener, so a later
     * assignment takes effect without reattaching anything. When it is null, taps are ignored.
     */
    @Nullable
    public Function1<? super TextMessageSaoItem,Unit> helpClickAction;
    /**
     * The drawable resource id last passed to setTextIcon, where 0 means no icon. It is stored
     * because the TextView keeps only the drawable, not the id it came from.
     */
    public int textIcon;

    public TextMessageSaoItem(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        Intrinsics.checkNotNullParameter(context,"context");
        // Inflates into this view itself, so the layout's children become descendants that
        // findViewById can reach. Every setter below depends on this running first.
        LayoutInflater.from(context).inflate(
                LayoutRes2.basecompat_widget_saoitem_text_message,this);

        // attrs is null for the one-argument constructor. In that case each lookup below falls
        // back to its default: false for the flags, null for the strings and 0 for the icon.
        TypedArray tAry = context.obtainStyledAttributes(attrs, ResourceStyleables.TextMessageSaoItem);

        Intrinsics.checkNotNullExpressionValue(tAry,"context.obtainStyledAttributes(attrs, R.styleable.TextMessageSaoItem)");

        boolean badgeVisable =tAry.getBoolean(
                ResourceStyleables.TextMessageSaoItem_saoBadgeVisible,false);
        boolean helpVisable = tAry.getBoolean(
                ResourceStyleables.TextMessageSaoItem_saoHelpVisible,false);

        String title = tAry.getString(ResourceStyleables.TextMessageSaoItem_saoTitle);
        String text = tAry.getString(ResourceStyleables.TextMessageSaoItem_saoText);
        // 0 when the attribute is absent, which setTextIcon turns into no trailing drawable.
        int textIcon = tAry.getResourceId(ResourceStyleables.TextMessageSaoItem_saoTextIcon, 0);
        String description = tAry.getString(ResourceStyleables.TextMessageSaoItem_saoDescription);

        // Recycled before the setters run; every value needed was already copied into a local.
        tAry.recycle();

        // Each value goes through its setter, so the empty-hides rule in setDescription and the
        // paired toggle in setHelpVisible apply to XML values as well.
        setTitle(title);
        setText(text);
        setTextIcon(textIcon);
        setDescription(description);
        setHelpVisible(helpVisable);
        setBadgeVisible(badgeVisable);

    }

    public TextMessageSaoItem(@NotNull Context context) {
        // No attributes and no default style attribute, so both flags start false, the texts start
        // empty and no icon is set.
        this(context,null,0);
    }

    public TextMessageSaoItem(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);

    }

    public final boolean getBadgeVisible() {
        ImageView imageView = (ImageView)this.findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_badge");
        // Visibility is the only badge state there is, so INVISIBLE also reads as false here.
        return imageView.getVisibility() == View.VISIBLE;
    }

    @Nullable
    public final CharSequence getDescription() {
        TextView textView = (TextView)this.findViewById(ViewIds.tv_description);
        // Returns what the view holds. After setDescription(null) this is an empty text rather
        // than null.
        return textView.getText();
    }

    public final boolean getHelpVisible() {
        ImageView imageView = (ImageView)this.findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_help");
        return imageView.getVisibility() == View.VISIBLE;
    }

    @Nullable
    public final CharSequence getText() {
        TextView textView = (TextView)this.findViewById(ViewIds.tv_text);
        return textView.getText();
    }

    public final int getTextColor() {
        TextView textView = (TextView)this.findViewById(ViewIds.tv_text);
        return textView.getCurrentTextColor();
    }

    public final int getTextIcon() {
        return this.textIcon;
    }

    @Nullable
    public final CharSequence getTitle() {
        TextView textView = (TextView)this.findViewById(ViewIds.tv_title);
        return textView.getText();
    }

    public final void setBadgeVisible(boolean visible) {
        ImageView imageView = (ImageView)this.findViewById(ViewIds.img_badge);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_badge");
        imageView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public final void setDescription(@Nullable CharSequence value) {
        TextView textView = (TextView)this.findViewById(ViewIds.tv_description);
        textView.setText(value);

        TextView textView2 = (TextView)this.findViewById(ViewIds.tv_description);
        Intrinsics.checkNotNullExpressionValue(textView2,"tv_description");
        // Null or zero-length hides the description. For example, "" gives GONE, while " " has
        // length 1 and stays VISIBLE.
        boolean b = value==null || value.length() == 0;
        textView2.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    public final void setHelpVisible(boolean visible) {
        // The icon and the button are toggled together, so a hidden help icon leaves no tappable
        // area behind.
        ImageView imageView = (ImageView)findViewById(ViewIds.img_help);
        Intrinsics.checkNotNullExpressionValue(imageView,"img_help");
        imageView.setVisibility(visible?View.VISIBLE:View.GONE);

        View view =findViewById(ViewIds.btn_help);
        Intrinsics.checkNotNullExpressionValue(view,"btn_help");
        view.setVisibility(visible?View.VISIBLE:View.GONE);

    }

    public final void setHelpClickAction(
            @NotNull Function1<? super TextMessageSaoItem,Unit> action) {
        Intrinsics.checkNotNullParameter(action,"action");
        helpClickAction = action;
        // The lambda reads the field at tap time, so calling this method again only swaps the
        // stored action.
        findViewById(ViewIds.btn_help).setOnClickListener(view -> {
            Function1 onHelpClickAction = helpClickAction;
            if (onHelpClickAction !=null)  {
                onHelpClickAction.invoke(TextMessageSaoItem.this);
            }
        });
    }

    public final void setText(@Nullable CharSequence value) {
        ((TextView)findViewById(ViewIds.tv_text)).setText(value);
    }

    public final void setTextColor(int value) {
        ((TextView)findViewById(ViewIds.tv_text)).setTextColor(value);
    }

    public final void setTextIcon(int iconRes) {
        // Passing 0 clears the trailing drawable, and the id is kept so getTextIcon can report it.
        this.textIcon = iconRes;
        TextView textView = (TextView)this.findViewById(ViewIds.tv_text);
        // Puts the icon in the right-hand slot. The left, top and bottom slots are cleared on
        // every call.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconRes, 0);
    }

    public final void setTitle(@Nullable CharSequence value) {
        ((TextView)findViewById(ViewIds.tv_title)).setText(value);
    }

}
