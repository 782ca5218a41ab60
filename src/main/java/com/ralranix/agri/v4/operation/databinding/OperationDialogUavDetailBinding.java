/*
 * Presents a LinearLayout as the binding root, where getRoot returns the public, non-final
 * rootView field with no lookup of child views.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OperationDialogUavDetailBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
