/*
 * Exposes a ScrollView through ViewBinding; getRoot returns the public rootView field as assigned,
 * without binding or checking any child views.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OperationFragmentBatteryInfoBinding implements ViewBinding {
    @NonNull
    public ScrollView rootView;

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }
}
