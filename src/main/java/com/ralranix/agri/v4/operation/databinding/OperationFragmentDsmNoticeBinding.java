/*
 * Serves a ConstraintLayout root through the ViewBinding contract; getRoot returns the public
 * rootView field unchanged and binds none of its child views.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentDsmNoticeBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
