/*
 * Inflates a row with three text lines and an optional image, fills them from XML attributes, and
 * forwards taps on an inner container to clickAction with this item. Each string setter stores its
 * value in a public field and writes it to the matching text view, so the getters return the
 * field, and writing a field directly leaves the view unchanged. The drawable is kept in the image
 * field, and the image view is hidden whenever that drawable is null.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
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

public final class MultiTextItem extends LinearLayout {

  /**
   * Read at tap time by the container's listener, so it can be set after construction; while it is
   * null, taps do nothing.
   */
  public Function1<? super MultiTextItem, Unit> clickAction;
  /**
   * Holds the drawable last passed to setImageView; getImageView returns this field, not whatever
   * the view currently shows.
   */
  public Drawable image;

  public String mainContent = "";
  public String getMainContent(){
    return mainContent;
  }

  public void setMainContent(String value){
    mainContent = value;
    ((TextView)findViewById(ViewIds.tv_main_content)).setText(mainContent);
  }

  public String subContent = "";

  public String getSubContent(){
    return subContent;
  }

  public void setSubContent(String value){
    subContent = value;
    ((TextView)findViewById(ViewIds.tv_sub_content)).setText(subContent);
  }

  public String descriptionContent = "";

  public String getDescriptionContent(){
    return descriptionContent;
  }

  public void setDescriptionContent(String value){
    descriptionContent = value;
    ((TextView)findViewById(ViewIds.tv_description)).setText(descriptionContent);
  }

  public Drawable getImageView() {
    return image;
  }

  public void setImageView(Drawable imageView) {
    image = imageView;
    // Null hides the view; a non-null drawable shows it again.
    if (image ==null) {
      ((ImageView)findViewById(ViewIds.iv_image)).setVisibility(View.GONE);
    } else {
      ((ImageView)findViewById(ViewIds.iv_image)).setVisibility(View.VISIBLE);
    }
    ((ImageView)findViewById(ViewIds.iv_image)).setImageDrawable(image);
  }

  public MultiTextItem(Context context,AttributeSet attrs)
  {
    super(context,attrs);
    LayoutInflater.from(context).inflate(LayoutRes2.basecompat_multi_text_item,this);
    final TypedArray tp = context.obtainStyledAttributes(attrs, ResourceStyleables.MultiTextItem);
    // getString returns null for an unset attribute, so each text line falls back to an empty
    // string before its setter runs.
    setMainContent(tp.getString(ResourceStyleables.MultiTextItem_textTitle) == null? "" : tp.getString(ResourceStyleables.MultiTextItem_textTitle));
    setSubContent(tp.getString(ResourceStyleables.MultiTextItem_textContent) == null? "" : tp.getString(ResourceStyleables.MultiTextItem_textContent));
    setDescriptionContent(tp.getString(ResourceStyleables.MultiTextItem_textDescription) == null? "" : tp.getString(ResourceStyleables.MultiTextItem_textDescription));
    // getDrawable returns null when imageResource is absent, and setImageView then leaves the
    // image view GONE.
    setImageView(tp.getDrawable(ResourceStyleables.MultiTextItem_imageResource));
    findViewById(ViewIds.ll_layout).setOnClickListener(v->{
      if(clickAction!=null)clickAction.invoke(this);
    });
    // Recycled only after every attribute has been read, since reading from a recycled TypedArray
    // is not allowed.
    tp.recycle();

  }
}
