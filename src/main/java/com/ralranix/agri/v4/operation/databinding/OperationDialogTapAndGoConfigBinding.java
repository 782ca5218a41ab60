/*
 * Gives a LinearLayout root to ViewBinding callers; getRoot does no lookup or inflation and simply
 * returns the assignable public rootView field.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OperationDialogTapAndGoConfigBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
