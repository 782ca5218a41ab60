/*
 * Exposes a LinearLayoutCompat as the ViewBinding root; getRoot returns the public, reassignable
 * rootView field without any lookup or inflation of views.
 */
package com.ralranix.agri.v4.operation.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentAddUavFailBinding implements ViewBinding {
    @NonNull
    public LinearLayoutCompat rootView;

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
