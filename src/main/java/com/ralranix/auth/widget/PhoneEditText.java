/*
 * Formats the entered text into space-separated groups of 3, 4 and 4 characters, and shows a clear
 * icon taken from the right compound drawable. onTextChanged first captures that drawable and
 * shows it only while there is text. It then rebuilds the text with spaces and, if the result
 * differs, sets it back and moves the cursor. onTouchEvent clears the text when a touch ends over
 * the icon's area.
 */
package com.ralranix.auth.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneEditText extends TextInputEditText {
    public Drawable clearDrawable;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public PhoneEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void updateClearIcon(boolean show) {
        // Only the right slot changes. The other three compound drawables are passed back as they
        // are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], show ? clearDrawable : null, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(text, "text");

        // The drawable is captured on the first change, before updateClearIcon can hide it, and
        // the reference is kept so the icon can be shown again. Its bounds are set to its
        // intrinsic size because setCompoundDrawables draws with the bounds a drawable already
        // has.
        if (clearDrawable == null) {
            Drawable compoundDrawable = getCompoundDrawables()[2];
            clearDrawable = compoundDrawable;
            if (compoundDrawable != null) {
                Drawable compoundDrawable1 = clearDrawable;
                Intrinsics.checkNotNull(compoundDrawable1);
                int intrinsicWidth = compoundDrawable1.getIntrinsicWidth();
                Drawable compoundDrawable2 = clearDrawable;
                Intrinsics.checkNotNull(compoundDrawable2);
                compoundDrawable.setBounds(0, 0, intrinsicWidth, compoundDrawable2.getIntrinsicHeight());
            }
        }
        updateClearIcon(text.length() > 0);
        if (text.length() == 0) {
            return;
        }
        // Rebuild the number as groups of 3-4-4 digits separated by spaces
        StringBuilder sb = new StringBuilder();
        int length = text.length() - 1;
        if (length >= 0) {
            int i = 0;
            while (true) {
                int next = i + 1;
                // Spaces are dropped except at indexes 3 and 8. When the builder reaches 4 or 9
                // characters and the last one is not a space, a space is inserted before it, so
                // typing 13812345678 builds 138 1234 5678.
                if ((i == 3 || i == 8 || text.charAt(i) != ' ')) {
                    sb.append(text.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
                if (next > length) {
                    break;
                } else {
                    i = next;
                }
            }
        }
        // setText calls onTextChanged again, but the rebuilt text already matches its own
        // formatting, so the second pass stops here.
        if (!Intrinsics.areEqual(sb.toString(), text.toString())) {
            // If the builder has a space at start, typing (before 0) moves the cursor past it and
            // deleting moves it back; otherwise a one-character delete steps back. Typing a fourth
            // digit after 138 gives start 3 with a space there, so the cursor lands at 5, the end
            // of 138 1.
            int cursor = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    cursor++;
                } else {
                    cursor--;
                }
            } else if (before == 1) {
                cursor--;
            }
            Intrinsics.checkNotNullExpressionValue(sb.toString(), "sb.toString()");
            setText(sb.toString());

            try {
                setSelection(Math.min(cursor, sb.length()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNull(motionEvent);
        // For action 1 with an icon present, a touch whose x lies between the outer edge of the
        // right padding area and the inner padding edge clears the text and requests focus. That
        // strip is where the icon sits. The event is still passed to the superclass.
        if (motionEvent.getAction() == 1 && clearDrawable != null) {
            boolean onClearIcon = false;
            if (motionEvent.getX() > getWidth() - getTotalPaddingRight() && motionEvent.getX() < getWidth() - getPaddingRight()) {
                onClearIcon = true;
            }
            if (onClearIcon) {
                setText("");
                requestFocus();
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
