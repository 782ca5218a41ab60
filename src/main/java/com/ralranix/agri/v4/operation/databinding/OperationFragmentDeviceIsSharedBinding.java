/*
 * Exposes a ConstraintLayout through ViewBinding, where getRoot returns the public rootView field
 * directly, without inflating, searching or validating any child views.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentDeviceIsSharedBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
