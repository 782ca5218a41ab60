/*
 * Provides a RelativeLayout as the binding root; getRoot returns the assignable public rootView
 * field, binding no child views and running no checks.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 调试悬浮窗
 */
public final class OperationFloatWindowForDebugBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
