/*
 * Holds a NestedScrollView root for ViewBinding use, and getRoot returns the public rootView field
 * as assigned, without inflating or searching any views.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class OperationDialogV40PowerIdleTestBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
