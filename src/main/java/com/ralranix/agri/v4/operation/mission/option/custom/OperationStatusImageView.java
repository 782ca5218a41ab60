package com.ralranix.agri.v4.operation.mission.option.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A path-editor button part that is dimmed and not clickable while its action is unavailable.
 */
public class OperationStatusImageView extends AppCompatImageView {

    public OperationStatusImageView(Context context) {
        super(context);
    }

    public OperationStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveMode(boolean active) {
        setEnabled(active);
        setAlpha(active ? 1f : 0.4f);
    }
}
