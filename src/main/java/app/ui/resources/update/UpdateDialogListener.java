/*
 * Shows download progress in a loading dialog and dismisses it when the download ends, then shows
 * an error dialog on failure or installs the file on success.
 */
package app.ui.resources.update;

import androidx.fragment.app.FragmentManager;

import app.basecompat.dialog.DialogFactory2;
import app.res3.StringResources;

import com.ralranix.support.basecompat.app.dialogs.LoadingDialog;
import com.ralranix.support.basecompat.kit.AppKit;

import com.blankj.utilcode.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class UpdateDialogListener implements AppUpdateManager2.DownloadProgressListener {

   public final LoadingDialog dialog;

   public final FragmentManager fragmentManager;

   public UpdateDialogListener(LoadingDialog dialog,
                               FragmentManager fragmentManager) {
      this.dialog = dialog;
      this.fragmentManager = fragmentManager;
   }

   @Override
   public void onError(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      e.printStackTrace();
      // The loading dialog is dismissed before the error dialog is shown on the same
      // FragmentManager.
      this.dialog.dismiss();
      DialogFactory2.INSTANCE.createErrorDialog(AppKit.INSTANCE.getKit().getString(StringResources.xdk_app_update_fail)).show(this.fragmentManager);
   }

   @Override
   public void onProgress(double progress) {
      // The cast truncates, so 57.9 percent is shown as 57.
      this.dialog.setMessage(AppKit.INSTANCE.getKit().getFormattedString(StringResources.xdk_app_update_download_progress, (int)progress));
   }

   @Override
   public void onSuccess(File downloadedFile) {
      Intrinsics.checkNotNullParameter(downloadedFile, "downloadedFile");
      this.dialog.dismiss();
      // If the file is missing, the dialog is already gone and nothing else is shown.
      if(downloadedFile.exists()){
         AppUtils.installApp(downloadedFile);
      }
   }
}
