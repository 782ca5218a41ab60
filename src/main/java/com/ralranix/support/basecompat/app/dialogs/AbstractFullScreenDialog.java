/*
 * Dialog base that fills the screen by returning -1 (MATCH_PARENT) for both sizes, and gives
 * subclasses an onContentCreated hook that runs once the view exists.
 */
package com.ralranix.support.basecompat.app.dialogs;

import android.os.Bundle;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractFullScreenDialog extends AbstractDialog {
   public int width2;
   public int height2;

   @Override
   public int getDialogWidth() {
      return this.width2;
   }

   @Override
   public int getDialogHeight() {
      return this.height2;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // Runs after super, so subclasses see a fully created view.
      this.onContentCreated(view, savedInstanceState);
   }

   public void onContentCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   public AbstractFullScreenDialog() {
      super();
      this.width2 = -1;
      this.height2 = -1;
   }
}
