/*
 * Inflates a row layout into this view, fills its title, content and description text from XML
 * attributes, and forwards taps on an inner container to the optional clickAction with this
 * widget. Each text setter stores the string in its public field and then writes it to the
 * matching text view, so each getter returns the stored field rather than the view's text.
 * Inflation has to come first in the constructor, because every setter finds its child view by id.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditTextWidget extends LinearLayout {

  /**
   * Set only by setClick, and it decides only whether the description or the icon is shown; taps
   * reach clickAction whatever its value.
   */
  public boolean clickable;
  /**
   * Read at tap time by the container's listener, so it can be assigned after construction; while
   * it is null, taps do nothing.
   */
  public Function1<? super EditTextWidget, Unit> clickAction;
  /**
   * Assigning this public field directly leaves the text view unchanged; only setTitle keeps the
   * two in step.
   */
  public String title = "";

  public String getTitle(){
    return title;
  }

  public void setTitle(String value){
    title = value;
    ((TextView)findViewById(ViewIds.tv_title)).setText(title);
  }

  public String content = "";

  public String getContent(){
    return content;
  }

  public void setContent(String value){
    content = value;
    ((TextView)findViewById(ViewIds.tv_content)).setText(content);
  }

  public String description = "";

  public String getDescription(){
    return description;
  }

  public void setDescription(String value){
    description = value;
    ((TextView)findViewById(ViewIds.tv_description)).setText(description);
  }

  public EditTextWidget(Context context,AttributeSet attrs)
  {
    super(context,attrs);
    LayoutInflater.from(context).inflate(LayoutRes2.basecompat_edittext,this);
    final TypedArray tp = context.obtainStyledAttributes(attrs, ResourceStyleables.EditTextWidget);
    // getString returns null for an attribute left out of the XML, so each text falls back to an
    // empty string before it reaches its setter.
    setTitle(tp.getString(ResourceStyleables.EditTextWidget_textTitle) == null? "" : tp.getString(ResourceStyleables.EditTextWidget_textTitle));
    setContent(tp.getString(ResourceStyleables.EditTextWidget_textContent) == null? "" : tp.getString(ResourceStyleables.EditTextWidget_textContent));
    setDescription(tp.getString(ResourceStyleables.EditTextWidget_textDescription) == null? "" : tp.getString(ResourceStyleables.EditTextWidget_textDescription));
    setClick(tp.getBoolean(ResourceStyleables.EditTextWidget_isClickable,false));
    findViewById(ViewIds.cs_layout).setOnClickListener(v->{
      if(clickAction!=null)clickAction.invoke(this);
    });
    tp.recycle();

  }

  // A clickable widget shows the icon in place of the description.
  private void setClick(boolean value) {
    clickable = value;
    ((TextView)findViewById(ViewIds.tv_description)).setVisibility(clickable? View.GONE : View.VISIBLE);
    findViewById(ViewIds.iv_icon).setVisibility(clickable? View.VISIBLE: View.GONE);
  }
}
