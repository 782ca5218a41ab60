/*
 * Shows a title, a main content line with selectable alignment, an optional sub-content line, and
 * an icon that marks the content as tappable. Each text value is kept in a String field and
 * mirrored to its TextView, so the getters return the fields, not the view text. The constructor
 * replaces missing attributes with empty strings or "end" before calling the setters, so the
 * @NotNull fields never hold null. The content tap listener is attached only in the constructor,
 * and only when the isClickable attribute is true.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewItem extends LinearLayout {
    /**
     * Read when the content is tapped, so it can be assigned after construction; while it is null,
     * taps do nothing.
     */
    public Function1<? super  TextViewItem,Unit> clickAction;
    @NotNull
    public String mainContent;
    @NotNull
    public String mainContentAlignment;
    @NotNull
    public String subContent;
    @NotNull
    public String title;
    /**
     * The last value given to setItemClickable; the constructor reads it to decide whether to
     * attach the content listener.
     */
    public boolean clickable;

    public TextViewItem(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context,attributeSet);
        Intrinsics.checkNotNullParameter(context,"context");
        // Defaults are set before any setter runs, so the @NotNull fields start non-null. "end"
        // matches the alignment fallback used below.
        this.title = "";
        this.mainContent = "";
        this.mainContentAlignment = "end";
        this.subContent = "";
        LayoutInflater.from(context).inflate(
                LayoutRes2.basecompat_textview_item,this);
        TypedArray tAry = context.obtainStyledAttributes(attributeSet,
                ResourceStyleables.TextViewItem);
        Intrinsics.checkNotNullExpressionValue(tAry,"context.obtainStyledAttributes(attrs, R.styleable.TextViewItem)");

        String title = tAry.getString(ResourceStyleables.TextViewItem_textTitle);
        if(title == null) {
            title ="";
        }
        setTitle(title);
        String textContent = tAry.getString(ResourceStyleables.TextViewItem_textContent);
        if(textContent ==null) {
            textContent ="";
        }
        setMainContent(textContent);
        String subContent = tAry.getString(ResourceStyleables.TextViewItem_textDescription);
        if (subContent ==null) {
            subContent ="";
        }
        setSubContent(subContent);
        // A missing alignment becomes "end", which setMainContentAlignment maps to Gravity.END.
        String alignment = tAry.getString(ResourceStyleables.TextViewItem_contentGravity);
        if(alignment==null) {
            alignment ="end";
        }
        setMainContentAlignment(alignment);
        // Sets the flag, the content's clickability and the icon before the check below reads
        // clickable.
        setItemClickable(tAry.getBoolean(ResourceStyleables.TextViewItem_isClickable,false));
        if(clickable) {
            // This is the only place the content listener is attached. A later
            // setItemClickable(true) on an item built without the attribute toggles the icon and
            // clickability but adds no listener.
            this.findViewById(ViewIds.tv_content).setOnClickListener(view -> {
                Function1 vClickAction = clickAction;
                if(vClickAction!=null) {
                    vClickAction.invoke(TextViewItem.this);
                }
            });
        }

        // Recycled only after the last read, the isClickable boolean.
        tAry.recycle();
    }

    @NotNull
    public final String getMainContent() {
        return mainContent;
    }

    @NotNull
    public final String getMainContentAlignment() {
        return mainContentAlignment;
    }

    @NotNull
    public final String getSubContent() {
        return this.subContent;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean getItemClickable() {
        return this.clickable;
    }

    public final void setItemClickable(boolean clickable) {
        this.clickable = clickable;
        // Controls whether tv_content takes taps; the iv_icon visibility tracks the same flag.
        findViewById(ViewIds.tv_content).setClickable(this.clickable);
        ((ImageView)findViewById(ViewIds.iv_icon)).setVisibility(
                this.clickable ? VISIBLE : GONE);
    }

    public final void setMainContent(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        this.mainContent = value;
        ((TextView)findViewById(ViewIds.tv_content)).setText(mainContent);
    }

    // The alignment comes as a gravity flag in hex: "0x3" means start, anything else end.
    public final void setMainContentAlignment(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        // The string is stored as given, so getMainContentAlignment returns, for example, "0x5"
        // rather than a Gravity constant.
        this.mainContentAlignment =value;
        
        ((TextView)findViewById(ViewIds.tv_content)).
                setGravity(Intrinsics.areEqual(mainContentAlignment,"0x3") ?
                Gravity.START : Intrinsics.areEqual(mainContentAlignment,"0x5")
                        ? Gravity.END : Gravity.END);

    }

    public final void setSubContent(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        this.subContent = value;
        // When value is blank, the view is GONE and keeps its previous text. Otherwise
        // it is shown with value.
        if(StringsKt.isBlank(value)){
            ((TextView)findViewById(ViewIds.tv_sub_content)).setVisibility(View.GONE);
        } else  {
            ((TextView)findViewById(ViewIds.tv_sub_content)).setVisibility(View.VISIBLE);
            ((TextView)findViewById(ViewIds.tv_sub_content)).setText(value);
        }
    }

    public final void setTitle(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        this.title =value;

        ((TextView)findViewById(ViewIds.tv_title)).setText(this.title);

    }

    /**
     * Forwards a content tap to item's clickAction when one is set; the view argument is not read.
     */
    public static final void onContentClicked(TextViewItem item, View view) {
        Intrinsics.checkNotNullParameter(item,"this$0");
        Function1 action = item.clickAction;
        if(action!=null) {
            action.invoke(item);
        }
    }

}
