package com.ralranix.auth.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The sign-in screens' button; its shape comes from its background.
 */
public class CommonShapeButton extends AppCompatButton {
    public CommonShapeButton(Context context) {
        super(context);
    }

    public CommonShapeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
