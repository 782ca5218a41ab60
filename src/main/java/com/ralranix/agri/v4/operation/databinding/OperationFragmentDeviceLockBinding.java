/*
 * Gives a ConstraintLayout root to ViewBinding callers; getRoot reads the assignable public
 * rootView field and performs no lookup of child views.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentDeviceLockBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
