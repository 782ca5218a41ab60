/*
 * Provides a non-cancelable, full-screen, dimmed loading dialog whose optional title comes from
 * the TITLE argument. FACTORY.create stores the title in a Bundle before the fragment exists, and
 * onViewCreated reads it back. show(FragmentManager) displays the dialog under the class's simple
 * name as its tag.
 */
package com.ralranix.agri.v4.care;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.agri.base.ui.care.LayoutIds;
import app.agri.base.ui.care.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class DialogLoading extends DialogFragment {

  public Dialog onCreateDialog(Bundle bundle) {
    Dialog dialog = super.onCreateDialog(bundle);
    Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
    // Back presses and outside touches cannot dismiss it; only a dismiss call from code closes it,
    // as LoadingDismissClient does.
    dialog.setCancelable(false);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = dialog.getWindow();
    if (window != null) {
      // A transparent background, with -1 (MATCH_PARENT) for both sizes, fills the screen, and 0.6
      // dims whatever lies behind.
      window.setBackgroundDrawable(new ColorDrawable(0));
      window.setLayout(-1, -1);
      window.setDimAmount(0.6f);
    }
    return dialog;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(LayoutIds.care_dialog_loading, container, false);
    // Also sets the fragment-level cancelable flag, which DialogFragment applies to its dialog.
    setCancelable(false);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, bundle);
    Bundle arguments = getArguments();
    final String suffix;
    // Without arguments the title is null, and the title view ends up hidden.
    if (arguments == null){
      suffix = null;
    }else{
     suffix  = arguments.getString("TITLE");
    }
    View titleRoot = getView();
    ((TextView) (titleRoot == null ? null : titleRoot.findViewById(ResourceIds.load_title))).setText(suffix);
    // A null or empty title gives the view GONE, so it takes no space; any other title gives
    // VISIBLE.
    View visibilityRoot = getView();
    ((TextView) (visibilityRoot == null ? null : visibilityRoot.findViewById(ResourceIds.load_title)))
        .setVisibility(TextUtils.isEmpty(suffix) ? View.GONE : View.VISIBLE);
  }

  @Override
  public void show(FragmentManager fragmentManager, String tag) {
    Intrinsics.checkNotNullParameter(fragmentManager, "manager");
    try {
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // Removing this fragment first clears any earlier attachment before show adds it again. Any
      // exception from either step, such as one from a transaction after the state is saved, is
      // printed and swallowed, so callers never see it.
      fragmentTransaction.remove(this).commit();
      super.show(fragmentManager, tag);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static final class Factory {
    public DialogLoading create(String title) {
      Bundle bundle = new Bundle();
      bundle.putString("TITLE", title);
      DialogLoading loading = new DialogLoading();
      loading.setArguments(bundle);
      return loading;
    }
  }
  /**
   * Shared factory with no state; each create call returns a new dialog.
   */
  public  static final DialogLoading.Factory FACTORY = new Factory();

  public void show(FragmentManager fragmentmanager){
    Intrinsics.checkNotNullParameter(fragmentmanager, "manager");
    show(fragmentmanager, DialogLoading.class.getSimpleName());
  }

}
