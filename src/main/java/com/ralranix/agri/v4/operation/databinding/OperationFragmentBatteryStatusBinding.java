/*
 * Presents a LinearLayout root for ViewBinding, and getRoot hands back the mutable public rootView
 * field with no child lookup or validation.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentBatteryStatusBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
