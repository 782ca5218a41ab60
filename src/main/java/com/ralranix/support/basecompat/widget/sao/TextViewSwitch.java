/*
 * Shows a row with a title, a content line and a Switch, and reports user toggles through a
 * two-argument callback. The title and content are held in String fields and mirrored to their
 * TextViews, and the constructor turns missing attributes into empty strings. The switch's checked
 * state is not stored on this object; the callback reads it from the Switch at click time.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextViewSwitch extends LinearLayout {
    /**
     * Receives this row and the switch's new checked state. It hangs off a click listener, not a
     * checked-change listener, so only user taps invoke it; changing the checked state from code
     * does not.
     */
    @Nullable
    public Function2<? super TextViewSwitch,? super Boolean, Unit> checkedChangeAction;
    @NotNull
    public String content;
    @NotNull
    public String title;

    public TextViewSwitch(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context,attributeSet);
        Intrinsics.checkNotNullParameter(context,"context");
        // Non-null defaults are set before inflation and before the setters replace them with
        // attribute values.
        this.title = "";
        this.content = "";
        LayoutInflater.from(context).inflate(
                LayoutRes2.basecompat_textview_switch,this);
        TypedArray tArry = context.obtainStyledAttributes(
                attributeSet,ResourceStyleables.TextViewSwitch);
        Intrinsics.checkNotNullExpressionValue(tArry,"context.obtainStyledAttributes(attrs, R.styleable.TextViewSwitch)");
        String title = tArry.getString(ResourceStyleables.TextViewSwitch_textTitle);
        if(title == null) {
            title ="";
        }
        setTitle(title);
        String content = tArry.getString(
                ResourceStyleables.TextViewSwitch_textContent);
        if(content ==null) {
            content="";
        }
        setContent(content);
        ((Switch)findViewById(ViewIds.s_switch)).setOnClickListener(view -> {
            TextViewSwitch tvs = TextViewSwitch.this;
            Function2 action = tvs.checkedChangeAction;
            if(action!=null) {
                action.invoke(tvs,((Switch)TextViewSwitch.this.findViewById(
                        ViewIds.s_switch)).isChecked());
            }
        });

        // Recycled after both strings have been read and applied.
        tArry.recycle();
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }


    public final void setContent(@NotNull String content) {
        Intrinsics.checkNotNullParameter(content,"value");
        // The field is set before the view, so getContent and the shown text always agree after
        // this returns.
        this.content = content;
        ((TextView)findViewById(ViewIds.tv_content)).setText(this.content);
    }
    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title,"value");
        this.title = title;
        ((TextView)findViewById(ViewIds.tv_title)).setText(this.title);
    }
}
