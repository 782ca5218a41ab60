/*
 * Wraps an inflated EditText that has a clear icon, and applies hint, text, size, color, input
 * type and allowed digits from styled attributes through the same setters that code can call. A
 * private TextChangeWatcher is attached after the initial values are set. It keeps the clear icon
 * in step with the text and passes each edited Editable to an optional callback. The text and hint
 * getters read the EditText, while the size, color and input type getters return the last value
 * stored in their fields.
 */
package com.ralranix.support.basecompat.widget.sao;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.ralranix.agri.operation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EditTextSaoItem extends FrameLayout {
    public final TextChangeWatcher textWatcher;

    /**
     * Holds the last hint passed to setHideMessage; getHideMessage reads the EditText's hint
     * instead of this field.
     */
    public String hideMessage;
    public boolean clearVisiEnable;
    public String textMessage;
    public int textColor;
    /**
     * Holds the pixel size last passed to setTextSize; it stays 0 when the attribute is absent, so
     * getTextSize can return 0 while the EditText keeps its layout size.
     */
    public float textSize;
    public int inputType;

    /**
     * Optional callback that receives the Editable after each edit once the watcher is attached;
     * null means no callback runs.
     */
    public Function1<? super Editable, Unit> volatileAffterTextChange;

    public EditTextSaoItem(@NotNull Context context) {
        this(context, null);
    }

    public EditTextSaoItem(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextSaoItem(@NotNull Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.hideMessage = "";
        this.clearVisiEnable = true;
        this.textMessage = "";
        this.textColor = Color.parseColor("#333333");
        this.textWatcher = new TextChangeWatcher();

        // Inflated before attributes are read, because every setter looks up a child view by id.
        LayoutInflater.from(context).inflate(R.layout.basecompat_widget_saoitem_edittext, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextSaoItem);

        setHideMessage(a.getString(R.styleable.EditTextSaoItem_android_hint) != null ? a.getString(R.styleable.EditTextSaoItem_android_hint) : "");
        String.valueOf("hideMessage" + this.getHideMessage());
        setTextMessage(a.getString(R.styleable.EditTextSaoItem_android_text) != null ? a.getString(R.styleable.EditTextSaoItem_android_text) : "");
        setClearVisiEnable(a.getBoolean(R.styleable.EditTextSaoItem_saoClearVisible, true));
        setTextSize(a.getDimensionPixelSize(R.styleable.EditTextSaoItem_android_textSize, 0));
        // When the attribute is absent, the color falls back to the basecompat_black color
        // resource.
        setTextColor(a.getColor(R.styleable.EditTextSaoItem_android_textColor, getResources().getColor(R.color.basecompat_black)));
        // When the attribute is absent, plain text input is applied.
        setInputType(a.getInt(R.styleable.EditTextSaoItem_android_inputType, InputType.TYPE_CLASS_TEXT));
        ((ImageView) findViewById(R.id.sao_clear)).setOnClickListener(view -> {
            if (getClearVisiEnable()) {
                ((EditText) findViewById(R.id.sao_edit)).getEditableText().clear();
            }
        });
        // The hint color arrives here as a resolved color int, so it goes through
        // setHintTextColorValue rather than setHintTextColor, which takes a resource id.
        this.setHintTextColorValue(a.getColor(R.styleable.EditTextSaoItem_android_textColorHint, Color.parseColor("#999999")));
        // An absent digits attribute becomes an empty string, which setDigits ignores.
        this.setDigits(a.getString(R.styleable.EditTextSaoItem_android_digits) == null ? "" : a.getString(R.styleable.EditTextSaoItem_android_digits));
        a.recycle();

        ((EditText) findViewById(R.id.sao_edit)).addTextChangedListener(this.textWatcher);
        // Hides the icon when the field starts empty and clearing is enabled.
        if(this.clearVisiEnable && this.getTextMessage().length() == 0){
            ((ImageView) findViewById(R.id.sao_clear)).setVisibility(View.INVISIBLE);
        }
    }

    public final String getHideMessage() {
        return ((EditText) findViewById(R.id.sao_edit)).getHint().toString();
    }

    public final void setHideMessage(@NotNull String value) {
        this.hideMessage = value;
        ((EditText) findViewById(R.id.sao_edit)).setHint(this.hideMessage);
    }

    public final boolean getClearVisiEnable() {
        return this.clearVisiEnable;
    }

    public final void setClearVisiEnable(boolean value) {
        this.clearVisiEnable = value;
        ((ImageView) findViewById(R.id.sao_clear)).setVisibility(this.clearVisiEnable &&
                this.getTextMessage().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public final String getTextMessage() {
        return ((EditText) findViewById(R.id.sao_edit)).getText().toString();
    }

    /**
     * After the watcher is attached, calling this fires afterTextChanged, so the icon and the
     * callback also follow text set from code.
     */
    public final void setTextMessage(@NotNull String value) {
        this.textMessage = value;
        ((EditText) findViewById(R.id.sao_edit)).setText(this.textMessage,
                TextView.BufferType.EDITABLE);
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(int value) {
        this.textColor = value;
        ((EditText) findViewById(R.id.sao_edit)).setTextColor(this.textColor);
    }

    public final void setHintTextColorValue(@ColorInt int value) {
        ((EditText) findViewById(R.id.sao_edit)).setHintTextColor(value);
    }

    /**
     * Takes a color resource id and resolves it, while setHintTextColorValue takes an already
     * resolved color int.
     */
    public final void setHintTextColor(@ColorRes int color) {
        ((EditText) findViewById(R.id.sao_edit)).setHintTextColor(getResources().getColor(color));
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize(float value) {
        this.textSize = value;
        // Only positive values are applied, in pixels; a value of 0 or less keeps the current size
        // but is still stored in the field.
        if (this.textSize > 0) {
            ((EditText) findViewById(R.id.sao_edit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.textSize);
        }
    }

    public final int getInputType() {
        return this.inputType;
    }

    public final void setInputType(int value) {
        this.inputType = value;
        ((EditText) findViewById(R.id.sao_edit)).setInputType(this.inputType);
    }

    public final void setDigits(@NotNull String value) {
        // An empty string keeps the current key listener; otherwise input is limited to the listed
        // characters.
        if(value.length() > 0){
            KeyListener keyListener = DigitsKeyListener.getInstance(value);
            ((EditText) findViewById(R.id.sao_edit)).setKeyListener(keyListener);
        }
    }

    public final Function1<Editable, Unit> getVolatileAffterTextChange() {
        return (Function1<Editable, Unit>) this.volatileAffterTextChange;
    }

    public final void setVolatileAffterTextChange(@Nullable Function1<? super Editable, Unit> value) {
        this.volatileAffterTextChange = value;
    }

    private final class TextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // While clearing is enabled, the icon is hidden for empty text and shown otherwise;
            // the click listener checks the same flag before clearing.
            if(getClearVisiEnable()){
                ((ImageView) findViewById(R.id.sao_clear)).setVisibility(s != null && s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            // The callback is read through the getter on every edit, so a callback set later takes
            // effect on the next change.
            Function1<Editable, Unit> textChangCall = getVolatileAffterTextChange();
            if(textChangCall != null){
                textChangCall.invoke(s);
            }
        }
    }
}
