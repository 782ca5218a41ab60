/*
 * Wraps a NestedScrollView as the ViewBinding root; getRoot hands back the public rootView field
 * exactly as it is currently assigned.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class OperationDialogSystemInfoBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
