/*
 * Builds a form row from an inflated layout: a title, an editable field with a clear icon, and two
 * tip lines under the field, one for errors and one for input guidance. The constructor reads
 * styled attributes and passes each one through its public setter, so values from XML and values
 * from code follow the same path. Getters for text read the child views, while getters for colors
 * and flags return fields. Each edit goes through ValidationWatcher, which toggles the clear icon
 * and runs the optional validator. The validator's result feeds setErrorTipsVisienable, the one
 * place that decides which tip line shows; setEditMessage and setInputTipsMessage also call it
 * again after they change text.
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

import com.ralranix.agri.operation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EasyEditTextSaoItem extends FrameLayout {
    /**
     * Holds the last value passed to setTitleMessage, with null stored as an empty string;
     * getTitleMessage reads the TextView instead of this field.
     */
    public String titleMessage;
    public float titleTextSize;
    @ColorInt
    public int titleTextColor;

    /**
     * Holds the text last set through setEditMessage and is not updated as the user types, so
     * getEditMessage, which reads the EditText, gives the current input.
     */
    public String editMessage;
    public float editTextSize;
    @ColorInt
    public int editTextColor;

    public String hintMessage;
    @ColorInt
    public int hintTextColor;
    /**
     * Starts as plain text and is replaced by android:inputType when that attribute is present.
     */
    public int inputType;

    /**
     * Optional validator that runs after every edit; a true result asks for the error tip, while
     * false or a null result hides it.
     */
    public Function1<? super Editable, Boolean> volatileEditError;
    public final ValidationWatcher validationWatcher = new ValidationWatcher();
    public String errorTipsMessage;
    /**
     * Stores the effective state, which is the requested value only when the error message is
     * non-empty, so it reads false while the error message is empty.
     */
    public boolean errorTipsVisible;
    public float errorTipsTextSize;
    @ColorInt
    public int errorTipsTextColor;

    public String inputTipsMessage;
    /**
     * Defaults to false, so the input tip line stays hidden, even when a message is set, until
     * setDefaultInputTipsVisiEnable(true) is called.
     */
    public boolean defaultInputTipsVisible;
    public float inputTipsTextSize;
    @ColorInt
    public int inputTipsTextColor;

    /**
     * Controls both whether the clear icon may appear and whether clicking it clears the field.
     */
    public boolean clearVisiEnable;
    /**
     * Receives the EditText and its new focus state on each focus change; null means no callback
     * runs.
     */
    public Function2<? super View, ? super Boolean, Unit> focusCall;

    public EasyEditTextSaoItem(@NotNull Context contexnt) {
        this(contexnt, null);
    }

    public EasyEditTextSaoItem(@NotNull Context contexnt, @Nullable AttributeSet attrs) {
        this(contexnt, attrs, 0);
    }

    public EasyEditTextSaoItem(@NotNull Context contexnt, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(contexnt, attrs, defStyleAttr);

        this.titleMessage = "";
        this.titleTextColor = Color.parseColor("#333333");
        this.editMessage = "";
        this.editTextColor = Color.parseColor("#333333");
        this.hintMessage = "";
        this.hintTextColor = Color.parseColor("#999999");
        this.inputType = InputType.TYPE_CLASS_TEXT;
        this.errorTipsMessage = "";

        this.errorTipsTextColor = -65536;

        this.inputTipsMessage = "";
        this.inputTipsTextColor = -65536;
        this.clearVisiEnable = true;

        // The layout must be inflated into this view before any setter runs, because every setter
        // looks up a child view by id.
        LayoutInflater.from(getContext()).inflate(R.layout.basecompat_widget_saoitem_easy_edittext,
                this);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.EasyEditTextSaoItem);
        setTitleMessage(a.getString(R.styleable.EasyEditTextSaoItem_saoTitle));
        // A missing size attribute gives 0, which the size setters treat as "keep the layout's own
        // size".
        setTitleTextSize(a.getDimensionPixelSize(R.styleable.EasyEditTextSaoItem_saoTitleSize, 0));
        setTitleTextColor(a.getColor(R.styleable.EasyEditTextSaoItem_saoTitleColor,
                this.titleTextColor));
        // Set before the watcher is attached below, so the initial text does not run the
        // validator.
        setEditMessage(a.getString(R.styleable.EasyEditTextSaoItem_saoText));
        setEditTextColor(a.getColor(R.styleable.EasyEditTextSaoItem_saoTextColor,
                this.editTextColor));
        setEditTextSize(a.getDimensionPixelSize(R.styleable.EasyEditTextSaoItem_saoTextSize, 0));
        setHintMessage(a.getString(R.styleable.EasyEditTextSaoItem_android_hint));
        setHintTextColor(a.getColor(R.styleable.EasyEditTextSaoItem_android_textColorHint,
                this.hintTextColor));
        setInputType(a.getInt(R.styleable.EasyEditTextSaoItem_android_inputType,
                this.inputType));
        String digits = a.getString(R.styleable.EasyEditTextSaoItem_android_digits);
        // An absent digits attribute becomes an empty string, which setDigits ignores, so the key
        // listener stays as it is.
        setDigits(digits != null ? digits : "");

        ((EditText) findViewById(R.id.sao_edit)).addTextChangedListener(validationWatcher);

        // Set after setEditMessage has already evaluated tip visibility with the flag still false,
        // so no error tip shows at start.
        setErrorTipsMessage(a.getString(R.styleable.EasyEditTextSaoItem_saoErrorTipsMessage));
        setErrorTipsTextColor(a.getColor(R.styleable.EasyEditTextSaoItem_saoErrorTipsTextColor,
                this.errorTipsTextColor));
        setErrorTipsTextSize(a.getDimensionPixelSize(R.styleable.EasyEditTextSaoItem_saoErrorTipsTextSize, 0));

        // Setting the message re-evaluates visibility, but the input tip stays hidden because
        // default input tips are still disabled at this point.
        setInputTipsMessage(a.getString(R.styleable.EasyEditTextSaoItem_saoInputTipsMessage));
        setInputTipsTextColor(a.getColor(R.styleable.EasyEditTextSaoItem_saoInputTipsTextColor,
                this.inputTipsTextColor));
        setInputTipsTextSize(a.getDimensionPixelSize(R.styleable.EasyEditTextSaoItem_saoInputTipsTextSize,
                0));

        // Runs after the initial text is in place, so the icon starts visible only when the field
        // has text and the attribute allows it; a missing attribute means enabled.
        setClearVisiEnable(a.getBoolean(R.styleable.EasyEditTextSaoItem_saoClearVisible, true));

        a.recycle();

        ((ImageView) findViewById(R.id.sao_clear)).setOnClickListener(view -> {
            // Clearing the editable text fires the watcher, which then hides the icon and runs the
            // validator on the empty text.
            if (getClearVisiEnable()) {
                ((EditText) findViewById(R.id.sao_edit)).getEditableText().clear();
            }
        });

        ((EditText) findViewById(R.id.sao_edit)).setOnFocusChangeListener((view, b) -> {
            if (focusCall != null) {
                focusCall.invoke(view, b);
            }
        });

    }

    public final boolean getClearVisiEnable() {
        return this.clearVisiEnable;
    }

    public final void setClearVisiEnable(boolean enable) {
        // Disabling hides the icon at once; because the watcher updates the icon only while
        // clearing is enabled, the icon then stays hidden until this is set back to true.
        this.clearVisiEnable = enable;
        ((ImageView) findViewById(R.id.sao_clear)).setVisibility(this.clearVisiEnable &&
                this.getEditMessage().length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public final boolean getDefaultInputTipsVisiEnable() {
        return this.defaultInputTipsVisible;
    }

    public final void setDefaultInputTipsVisiEnable(boolean value) {
        this.defaultInputTipsVisible = value;
        // Re-applies the current error flag so the input tip line shows or hides to match the new
        // setting.
        setErrorTipsVisienable(this.errorTipsVisible);
    }

    @NotNull
    public final String getTitleMessage() {
        return ((TextView) findViewById(R.id.title)).getText().toString();
    }

    public final void setTitleMessage(@Nullable String value) {
        this.titleMessage = value != null ? value : "";
        ((TextView) findViewById(R.id.title)).setText(this.titleMessage);
    }

    public final float getTitleTextSize() {
        return ((TextView) findViewById(R.id.title)).getTextSize();
    }

    public final void setTitleTextSize(float value) {
        this.titleTextSize = value;
        // Only positive pixel sizes are applied: a 0 from a missing attribute keeps the layout
        // size, while 42 sets the text to 42 px.
        if (this.titleTextSize > 0) {
            ((TextView) findViewById(R.id.title)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.titleTextSize);
        }
    }

    public final int getTitleTextColor() {
        return this.titleTextColor;
    }

    public final void setTitleTextColor(@ColorInt int value) {
        this.titleTextColor = value;
        ((TextView) findViewById(R.id.title)).setTextColor(this.titleTextColor);
    }

    @NotNull
    public final String getEditMessage() {
        return ((EditText) findViewById(R.id.sao_edit)).getText().toString();
    }

    public final void setEditMessage(@Nullable String value) {
        this.editMessage = value != null ? value : "";
        ((EditText) findViewById(R.id.sao_edit)).setText(this.editMessage,
                TextView.BufferType.EDITABLE);
        // Re-runs the tip rule with the current flag so the tip lines reflect the messages as they
        // are now.
        setErrorTipsVisienable(this.errorTipsVisible);

        // When the field has focus, the cursor moves to the end of the new text, for example to
        // index 3 after "abc", so typing continues after it.
        if (((EditText) findViewById(R.id.sao_edit)).hasFocus()) {
            ((EditText) findViewById(R.id.sao_edit)).setSelection(this.editMessage.length());
        }
    }

    public final float getEditTextSize() {
        return ((EditText) findViewById(R.id.sao_edit)).getTextSize();
    }

    public final void setEditTextSize(float value) {
        this.editTextSize = value;
        if (this.editTextSize > 0) {
            ((EditText) findViewById(R.id.sao_edit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.editTextSize);
        }
    }

    public final int getEditTextColor() {
        return this.editTextColor;
    }

    public final void setEditTextColor(@ColorInt int value) {
        this.editTextColor = value;
        ((EditText) findViewById(R.id.sao_edit)).setTextColor(this.editTextColor);
    }

    @NotNull
    public final String getHintMessage() {
        return  ((EditText) findViewById(R.id.sao_edit)).getHint().toString();
    }

    public final void setHintMessage(@Nullable String value) {
        this.hintMessage = value != null ? value : "";
        ((EditText) findViewById(R.id.sao_edit)).setHint(this.hintMessage);
    }

    public final int getHintTextColor() {
        return this.hintTextColor;
    }

    public final void setHintTextColor(@ColorInt int value) {
        this.hintTextColor = value;
        ((EditText) findViewById(R.id.sao_edit)).setHintTextColor(this.hintTextColor);
    }

    public final int getInputType() {
        return this.inputType;
    }

    public final void setInputType(int value) {
        this.inputType = value;
        ((EditText) findViewById(R.id.sao_edit)).setInputType(this.inputType);
    }

    public final void setDigits(@NotNull String value) {
        // An empty string leaves the current key listener unchanged; otherwise only the listed
        // characters are accepted, for example "0123456789" allows digits only.
        if (value.length() > 0) {
            KeyListener keyListener = DigitsKeyListener.getInstance(value);
            ((EditText) findViewById(R.id.sao_edit)).setKeyListener(keyListener);
        }
    }

    @NotNull
    public final String getErrorTipsMessage() {
        return ((TextView) findViewById(R.id.edit_error_tips)).getText().toString();
    }

    public final void setErrorTipsMessage(@Nullable String value) {
        this.errorTipsMessage = value != null ? value : "";
        ((TextView) findViewById(R.id.edit_error_tips)).setText(this.errorTipsMessage);
    }

    public final float getErrorTipsTextSize() {
        return ((TextView) findViewById(R.id.edit_error_tips)).getTextSize();
    }

    public final void setErrorTipsTextSize(float value) {
        this.errorTipsTextSize = value;
        if (this.errorTipsTextSize > 0) {
            ((TextView) findViewById(R.id.edit_error_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.errorTipsTextSize);
        }
    }

    public final int getErrorTipsTextColor() {
        return this.errorTipsTextColor;
    }

    public final void setErrorTipsTextColor(@ColorInt int value) {
        this.errorTipsTextColor = value;
        ((TextView) findViewById(R.id.edit_error_tips)).setTextColor(this
                .errorTipsTextColor);
    }

    public final boolean getErrorTipsVisienable() {
        return this.errorTipsVisible;
    }

    // Error tips show only when requested and non-empty; input tips show only when
    // no error is shown, the message is non-empty and default input tips are enabled.
    public final void setErrorTipsVisienable(boolean value) {
        // Example: with error message "Required", input tip "Max 20" and default input tips
        // enabled, true shows only the error line, false shows only the input tip, and with an
        // empty error message true still stores false.
        this.errorTipsVisible = value && this.getErrorTipsMessage().length() > 0;
        ((TextView) findViewById(R.id.edit_error_tips)).setVisibility(this.errorTipsVisible ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.edit_input_tips)).setVisibility(!this.errorTipsVisible
                && this.getInputTipsMessage().length() > 0 && this.defaultInputTipsVisible ? View.VISIBLE : View.GONE);
    }

    public final Function1<Editable, Boolean> getVolatileEditError() {
        return (Function1<Editable, Boolean>) this.volatileEditError;
    }

    public final void setVolatileEditError(@Nullable Function1<? super Editable, Boolean> value) {
        this.volatileEditError = value;
    }

    @NotNull
    public final String getInputTipsMessage() {
        return ((TextView) findViewById(R.id.edit_input_tips)).getText().toString();
    }

    public final void setInputTipsMessage(@Nullable String value) {
        this.inputTipsMessage = value != null ? value : "";
        ((TextView) findViewById(R.id.edit_input_tips)).setText(this.inputTipsMessage);
        // Re-evaluates tip visibility so that setting or clearing the input message shows or hides
        // its line at once.
        setErrorTipsVisienable(this.errorTipsVisible);
    }

    public final float getInputTipsTextSize() {
        return ((TextView) findViewById(R.id.edit_input_tips)).getTextSize();
    }

    public final void setInputTipsTextSize(float value) {
        this.inputTipsTextSize = value;
        if (this.inputTipsTextSize > 0) {
            ((TextView) findViewById(R.id.edit_input_tips)).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this.inputTipsTextSize);
        }
    }

    public final int getInputTipsTextColor() {
        return this.inputTipsTextColor;
    }

    public final void setInputTipsTextColor(@ColorInt int value) {
        this.inputTipsTextColor = value;
        ((TextView) findViewById(R.id.edit_input_tips)).setTextColor(this
                .inputTipsTextColor);
    }

    public final Function2<View, Boolean, Unit> getFocusCall() {
        return (Function2<View, Boolean, Unit>) this.focusCall;
    }

    public final void setFocusCall(@Nullable Function2<? super View, ? super Boolean, Unit> value)
    {
        this.focusCall = value;
    }

    /**
     * Attached to the EditText in the constructor; only afterTextChanged does any work.
     */
    private final class ValidationWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String.valueOf(s);
            // While clearing is enabled, the icon is hidden for empty text and shown otherwise; a
            // null Editable leaves it visible.
            if(getClearVisiEnable()){
                ((ImageView) findViewById(R.id.sao_clear)).setVisibility(s != null && s.length() == 0
                        ? View.INVISIBLE : View.VISIBLE);
            }

            Function1<Editable, Boolean> editErrorCall = getVolatileEditError();
            // A missing validator or a null answer counts as no error; for example, a validator
            // that returns true for "ab" with error message "Too short" shows the error tip and
            // hides the input tip.
            Boolean resault = editErrorCall != null ? editErrorCall.invoke(s) : null;
            setErrorTipsVisienable(resault != null ? resault : false);
        }
    }
}
