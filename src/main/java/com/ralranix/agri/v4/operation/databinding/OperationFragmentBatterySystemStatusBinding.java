/*
 * Holds a NestedScrollView as the binding root; getRoot returns the public rootView field
 * directly, so callers receive whatever was last assigned to it.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentBatterySystemStatusBinding implements ViewBinding {
    @NonNull
    public NestedScrollView rootView;

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
