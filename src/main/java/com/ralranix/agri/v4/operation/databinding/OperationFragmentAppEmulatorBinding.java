/*
 * Wraps a FrameLayout as the ViewBinding root, where getRoot simply returns the public rootView
 * field with no lookup or inflation step.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentAppEmulatorBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
