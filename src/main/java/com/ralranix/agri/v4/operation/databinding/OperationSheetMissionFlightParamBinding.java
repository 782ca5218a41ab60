/*
 * Holds a LinearLayout in a mutable public field and hands that same field back as the ViewBinding
 * root from getRoot.
 */
package com.ralranix.agri.v4.operation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OperationSheetMissionFlightParamBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
