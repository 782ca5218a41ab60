/*
 * Shows a row of title and content that can be made tappable as a whole, with an icon shown while
 * it is. Title and content live in String fields mirrored to their TextViews, and the constructor
 * replaces missing attributes with empty strings. The ll_layout listener is attached only during
 * construction, and only when the isClickable attribute is true. After that, setItemClickable
 * changes the flag, the layout's clickability and the icon, but never adds or removes a listener.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewWidget extends LinearLayout {
    /**
     * Read at tap time, so it can be assigned after construction; while it is null, taps do
     * nothing.
     */
    public Function1<? super TextViewWidget,Unit> clickAction;
    @NotNull
    public String content;
    /**
     * The last value given to setItemClickable; the constructor reads it to decide whether to
     * attach the row listener.
     */
    public boolean itemClickable;
    @NotNull
    public String title;

    public TextViewWidget(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context,attributeSet);
         Intrinsics.checkNotNullParameter(context,"context");
         // Non-null defaults are set before the setters below overwrite them with attribute values
         // or empty strings.
         this.title = "";
         this.content = "";
         LayoutInflater.from(context).inflate(
                 LayoutRes2.basecompat_textview_widget,this);

         TypedArray tArry = context.obtainStyledAttributes(
                 attributeSet, ResourceStyleables.TextViewWidget);
         Intrinsics.checkNotNullExpressionValue(tArry,"context.obtainStyledAttributes(attrs, R.styleable.TextViewWidget)");

        String title = tArry.getString(ResourceStyleables.TextViewWidget_textTitle);
        if(title==null) {
            title ="";
        }
        setTitle(title);
        String content =tArry.getString(
                ResourceStyleables.TextViewWidget_textContent);
        if(content ==null) {
            content ="";
        }
        setContent(content);
        setItemClickable(tArry.getBoolean(ResourceStyleables.TextViewWidget_isClickable,
                false));
        // Reads the flag that setItemClickable has just set from the isClickable attribute, which
        // defaults to false.
        if(itemClickable) {
            // Attached once, at construction. Later changes to clickAction need no new listener.
            findViewById(ViewIds.ll_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Function1 action = clickAction;
                    if(action!=null) {
                        action.invoke(TextViewWidget.this);
                    }
                }
            });
        }
        // Recycled after the final read, the isClickable boolean.
        tArry.recycle();
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final boolean getItemClickable() {
        return this.itemClickable;
    }


    @NotNull
    public final String getTitle() {
        return this.title;
    }
    public final void setContent(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        this.content = value;
        ((TextView)findViewById(ViewIds.tv_content)).setText(value);

    }
    public final void setItemClickable(boolean value) {
        this.itemClickable = value;
        // With false, ll_layout stops taking taps even if a listener was attached at construction;
        // the icon follows the same flag.
        findViewById(ViewIds.ll_layout).setClickable(this.itemClickable);
        ((ImageView)findViewById(ViewIds.iv_icon)).setVisibility(
                this.itemClickable ? VISIBLE : GONE);
    }

    public final void setTitle(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value,"value");
        this.title = value;
        ((TextView)findViewById(ViewIds.tv_title)).setText(this.title);
    }
}
