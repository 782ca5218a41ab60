/*
 * Base DialogFragment that gives subclasses a title-less, transparent dialog window and wraps
 * their content layout in a frame with a shared background. Its helper objects are built in
 * onCreate from the context and the parent fragment manager. The window is stretched to full size
 * in onCreateDialog, then resized in onStart by getDialogWidth and getDialogHeight, so subclasses
 * change the size by overriding those. Back presses and cancelling both end in onDismiss, which
 * runs dismissCallback when one is set.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.basecompat.res.DrawableIds;
import app.core.AppMessenger;
import app.core.FragmentNavigator;
import app.core.contract.FragmentRouter;
import app.core.contract.MessageSink;
import app.ui.helper.ContextResources;
import app.basecompat.action.ActionCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractDialog extends DialogFragment {

   public MessageSink themeHelper;

   public ContextResources uiHelper;

   public FragmentRouter fragmentDelegate;

   public ActionCallback dismissCallback;

   /**
    * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so by default onStart makes the window wrap its
    * content.
    */
   public int width = -2;

   public int height = -2;

   /**
    * Subclasses using this class's onCreateView must return a real layout resource, because
    * inflating -1 throws.
    */
   public int getLayoutId() {
      return -1;
   }

   public int getDialogWidth() {
      return this.width;
   }

   public int getDialogHeight() {
      return this.height;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onCancel(dialog);
      // Cancelling also ends in onDismiss, which runs dismissCallback once for the close.
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // The helpers need a context and the parent fragment manager, so they are built here and are
      // not set before onCreate runs.
      this.setThemeHelper((MessageSink)(new AppMessenger(context)));
      Context ctx = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
      this.setUiHelper(new ContextResources(ctx));
      FragmentManager manager = this.getParentFragmentManager();
      Intrinsics.checkNotNullExpressionValue(manager, "parentFragmentManager");
      this.setFragmentDelegate((FragmentRouter)(new FragmentNavigator(manager)));
      this.setCancelable(true);
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
      // 1 is Window.FEATURE_NO_TITLE, which must be requested before content is added to the
      // dialog.
      dialog.requestWindowFeature(1);
      Window window = dialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawableResource(android.R.color.transparent);
         // -1 is MATCH_PARENT. onStart later replaces this with the dialog's own size.
         window.setLayout(-1, -1);
      }
      dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
         // Ignores auto-repeated back events. Returning false lets the dialog's normal key
         // handling run as well.
         if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            dismiss();
         }
         return false;
      });
      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      FrameLayout rootView = new FrameLayout(inflater.getContext());
      rootView.setBackgroundResource(DrawableIds.basecompat_dialog_background);
      View view = inflater.inflate(this.getLayoutId(), rootView, false);
      rootView.addView(view);
      return rootView;
   }


   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
      if (this.dismissCallback != null) {
         this.dismissCallback.execute();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            window.setLayout(this.getDialogWidth(), this.getDialogHeight());
         }
      }

   }

   public final void setThemeHelper(MessageSink themeHelper) {
      // The Kotlin intrinsic throws on null, so these helpers can only be replaced, never cleared.
      Intrinsics.checkNotNullParameter(themeHelper, "<set-?>");
      this.themeHelper = themeHelper;
   }

   public final void setUiHelper(ContextResources uiHelper) {
      Intrinsics.checkNotNullParameter(uiHelper, "<set-?>");
      this.uiHelper = uiHelper;
   }

   public final void setFragmentDelegate(FragmentRouter fragmentDelegate) {
      Intrinsics.checkNotNullParameter(fragmentDelegate, "<set-?>");
      this.fragmentDelegate = fragmentDelegate;
   }
}
