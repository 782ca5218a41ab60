/*
 * Inflates a row with a title, optional text, an optional description and a trailing navigation
 * image, and sets them from XML attributes. It offers one callback for taps on the whole item and
 * another for taps on the navigation image. Each callback is guarded by its own flag, which is
 * checked at tap time, so flags and actions can be set in either order. The text is normalised to
 * a non-null value and also kept in the text field, while the title and description are held only
 * by their views.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ResourceStyleables;
import app.basecompat.res.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TestSaoItemH56 extends FrameLayout {

  public boolean actionClickable;
  public boolean navigationActionClickable;
  public Function1<? super TestSaoItemH56, Unit> onClickAction;
  public Function0<Unit> navigationAction;
  public CharSequence text;

  public TestSaoItemH56(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs,defStyleAttr);
    // Initialised before inflation so the field is non-null from the start, ahead of the setText
    // call that follows.
    this.text = "";
    LayoutInflater.from(context).inflate(LayoutRes2.basecompat_widget_saoitem_h56_text,this);
    TypedArray typedArray = context.obtainStyledAttributes(attrs,ResourceStyleables.TestSaoItemH56);
    boolean actionClickable = typedArray.getBoolean(ResourceStyleables.TestSaoItemH56_saoActionClickable,false);
    boolean navigationClickable = typedArray.getBoolean(ResourceStyleables.TestSaoItemH56_saoNavigationActionClickable,false);
    String title = typedArray.getString(ResourceStyleables.TestSaoItemH56_saoTitle);
    String text = typedArray.getString(ResourceStyleables.TestSaoItemH56_saoText);
    // If saoTextColor is absent, the colour parsed from this literal is used.
    int textColor = typedArray.getColor(ResourceStyleables.TestSaoItemH56_saoTextColor,Color.parseColor("#999999"));
    String desc = typedArray.getString(ResourceStyleables.TestSaoItemH56_saoDescription);
    typedArray.recycle();
    setTitle(title);
    setText(text);
    setTextColor(textColor);
    setDescription(desc);
    // The navigation flag is applied last, after inflation, because setNavigationActionClickable
    // looks up img_more and reads isEnabled().
    setActionClickable(actionClickable);
    setNavigationActionClickable(navigationClickable);
  }

  public TestSaoItemH56(Context context) {
    this(context,null,0);
  }

  public TestSaoItemH56(Context context, AttributeSet attrs) {
    this(context,attrs,0);
  }

  public final CharSequence getTitle(){
    return ((TextView)findViewById(ViewIds.tv_title)).getText();
  }

  public final void setTitle(CharSequence value){
    ((TextView)findViewById(ViewIds.tv_title)).setText(value);
  }

  public final CharSequence getDescription(){
    return ((TextView)findViewById(ViewIds.tv_description)).getText();
  }

  public final void setDescription(CharSequence value){
    TextView tv_description = (TextView)findViewById(ViewIds.tv_description);
    tv_description.setText(value);
    tv_description.setVisibility((value ==null || value.length() == 0)? GONE:VISIBLE);
  }

  public final boolean getActionClickable(){
    return actionClickable;
  }

  /**
   * Changes no view; it only decides whether the listener installed by setOnClickAction forwards
   * taps.
   */
  public final void setActionClickable(boolean clickable) {
    actionClickable = clickable;
  }

  public final boolean getNavigationActionClickable(){
    return navigationActionClickable;
  }

  public final void setNavigationActionClickable(boolean clickable) {
    // The image is shown only if clickable is true and the item is enabled at this call: calling
    // it with true on a disabled item leaves img_more GONE.
    navigationActionClickable = clickable;
    ((View)findViewById(ViewIds.img_more)).setVisibility(clickable && isEnabled()? VISIBLE : GONE);
  }

  public final CharSequence getText(){
    return ((TextView)findViewById(ViewIds.tv_text)).getText();
  }

  public final void setText(CharSequence value){
    // A null value becomes an empty string, which keeps text non-null and hides the text view on
    // the next lines.
    text = value == null ? "" : value;
    ((TextView)findViewById(ViewIds.tv_text)).setText(text);
    ((TextView)findViewById(ViewIds.tv_text)).setVisibility((text ==null || text.length() == 0)? GONE:VISIBLE);
  }

  public final void setTextColor(int color) {
    ((TextView)findViewById(ViewIds.tv_text)).setTextColor(color);
  }

  public final int getTextColor() {
    return ((TextView)findViewById(ViewIds.tv_text)).getCurrentTextColor();
  }

  /**
   * Replaces any earlier listener on img_more. Both navigationActionClickable and navigationAction
   * are read when the tap happens, so a tap while the flag is false does nothing.
   */
  public final void setNavigationAction(Function0<Unit> action) {
    navigationAction = action;
    findViewById(ViewIds.img_more).setOnClickListener(view->{
      if(navigationActionClickable){
        if(navigationAction!=null)navigationAction.invoke();
      }
    });
  }

  public final void setOnClickAction(Function1<? super TestSaoItemH56, Unit> action) {
    onClickAction = action;
    // Listens on ctn_item, so taps anywhere in that container reach onClickAction, but only while
    // actionClickable is true.
    findViewById(ViewIds.ctn_item).setOnClickListener(view -> {
      if(actionClickable){
        if(onClickAction!=null)onClickAction.invoke(this);
      }
    });
  }

}
