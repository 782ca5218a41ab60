/*
 * Full-screen dialog that replaces the inherited frame with an action-bar layout on a dark
 * background. It places the subclass layout inside the bar's content container. Once the view is
 * created, it sets the title and wires the back button.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralranix.support.basecompat.ColorIds;
import app.basecompat.res.LayoutRes2;
import app.basecompat.res.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public abstract class ActionBarFullScreenDialog extends AbstractFullScreenDialog {
   public String title;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(LayoutRes2.basecompat_dialog_actionbar, container, false);
      view.setBackgroundColor(ContextCompat.getColor(this.requireContext(), ColorIds.basecompat_background_dark));
      // The default layout id of -1 skips content inflation and leaves a dialog with only the bar.
      // A positive id is inflated and attached directly into ctn_content.
      if (this.getLayoutId() > 0) {
         ViewGroup content = (ViewGroup)view.findViewById(ViewIds.ctn_content);
         inflater.inflate(this.getLayoutId(), content, true);
      }

      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // getView() here returns the view that onCreateView built, so the title and back button come
      // from the action-bar layout.
      View rootView = this.getView();
      ((TextView)rootView.findViewById(ViewIds.tv_title)).setText((CharSequence)this.title);
      rootView = this.getView();
      ImageButton backButton = (ImageButton)rootView.findViewById(ViewIds.btn_back);
      backButton.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
         public final void onClick(View clicked) {
            // dismiss ends in onDismiss, so dismissCallback also runs for the back button.
            ActionBarFullScreenDialog.this.dismiss();
         }
      }));
   }
}
