/*
 * Checks for and downloads app updates. The constructor builds an AppUpdateChecker from the
 * package name, key and token. checkVersion or checkCurrentVersion asks that checker about a
 * version code and passes the answer on to the listener set with setListener. downloadUpdate
 * derives a file path under a cache download directory, refuses names that resolve outside it, and
 * starts a SimpleFileDownloader that reports through a DownloadListener. UpdatePrompter ties these
 * steps together by showing a loading dialog and passing an UpdateDialogListener as the progress
 * listener.
 */
package app.ui.resources.update;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentManager;

import app.basecompat.dialog.DialogFactory2;
import app.res3.StringResources;

import com.ralranix.agri.v4.user.app.AppUpdateChecker;
import com.ralranix.agri.v4.operation.app.update.SimpleFileDownloader;
import com.ralranix.agri.v4.user.app.model.AppUpdateInfo;
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;

public final class AppUpdateManager2 {
   /**
    * Holds the most recently started downloader and is replaced by each downloadUpdate call;
    * cancelDownload acts on this one only.
    */
   public SimpleFileDownloader downloader;
   public final UpdateChecker checker;
   public final String packageName;
   public final String appKey;
   public String token;
   /**
    * Null until setListener is called; results that arrive before then are dropped.
    */
   public AppUpdateManager2.UpdateListener listener;
   public static final AppUpdateManager2.UpdatePrompter prompter = new AppUpdateManager2.UpdatePrompter((DefaultConstructorMarker)null);

   public AppUpdateManager2(String packageName, String appKey, String token) {
      Intrinsics.checkNotNullParameter(packageName, "packageName");
      Intrinsics.checkNotNullParameter(appKey, "appKey");
      Intrinsics.checkNotNullParameter(token, "token");
      this.packageName = packageName;
      this.appKey = appKey;
      this.token = token;
      // The checker receives the token as it is now, so later assignments to the token field do
      // not reach it.
      this.checker = new AppUpdateChecker(this.packageName, this.appKey, this.token);
   }

   public static final AppUpdateManager2.UpdateListener getListener(AppUpdateManager2 manager) {
      return manager.listener;
   }

   public final void checkForUpdate() {
      this.checker.checkUpdate();
   }

   public final void cancelDownload() {
      SimpleFileDownloader currentDownloader = this.downloader;
      if (currentDownloader != null) {
         currentDownloader.cancel();
      }

   }

   public final void checkVersion(int currentVersion) {
      // The listener is read when each callback fires, not when this call is made, so a listener
      // set in between still gets the result. Errors are only printed and never reach the
      // UpdateListener.
      this.checker.checkVersion(currentVersion, new UpdateChecker.CheckListener() {
         @Override
         public void onNoUpdate() {
            AppUpdateManager2.UpdateListener updateListener = AppUpdateManager2.getListener(AppUpdateManager2.this);
            if (updateListener != null) {
               updateListener.onNoUpdate();
            }

         }

         @Override
         public void onUpdateAvailable(AppUpdateInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            AppUpdateManager2.UpdateListener updateListener = AppUpdateManager2.getListener(AppUpdateManager2.this);
            if (updateListener != null) {
               updateListener.onUpdateAvailable(info);
            }

         }

         @Override
         public void onError(Throwable e) {
            Intrinsics.checkNotNullParameter(e, "e");
            e.printStackTrace();
         }
      });
   }

   public final void checkCurrentVersion(Context context) throws PackageManager.NameNotFoundException {
      Intrinsics.checkNotNullParameter(context, "context");
      // Uses the installed package's versionCode and throws NameNotFoundException if the package
      // lookup fails.
      this.checkVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
   }

   public final AppUpdateManager2 setListener(AppUpdateManager2.UpdateListener listener) {
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
      return this;
   }

   public final void downloadUpdate(AppUpdateInfo updateInfo, AppUpdateManager2.DownloadProgressListener listener) {
      Intrinsics.checkNotNullParameter(updateInfo, "updateInfo");
      Intrinsics.checkNotNullParameter(listener, "listener");
      String outputFile;
      String downloadDir;
      AppKit appKit = AppKit.INSTANCE;
      File externalCacheDir = appKit.getContext().getExternalCacheDir();
      // The external cache directory may be unavailable, and in that case the internal cache
      // directory is used instead.
      if (externalCacheDir != null) {
         downloadDir = externalCacheDir.getAbsolutePath() + "/download/";
      } else {
         downloadDir = appKit.getContext().getCacheDir().getAbsolutePath() + "/download/";
      }
      StringBuilder pathBuilder = new StringBuilder();
      outputFile = pathBuilder.append(downloadDir).append(updateInfo.getFileName()).toString();

      Intrinsics.stringPlus("outputFile: ", outputFile);
      File targetFile = new File(outputFile);
      // Canonical paths resolve dot segments. With a downloadDir of /c/download/, a file name of
      // ../a.apk becomes /c/a.apk and fails the check, so the listener gets an IOException and no
      // download starts.
      if (!isInDirectory(new File(downloadDir), targetFile)) {
         listener.onError(new IOException("Invalid file name: " + updateInfo.getFileName()));
         return;
      }
      SimpleFileDownloader newDownloader = (new SimpleFileDownloader.Builder()).setUrl(updateInfo.getDownloadlink()).setOutputFile(targetFile).build();
      // Stored before the download starts so that cancelDownload can stop it while it runs.
      this.downloader = newDownloader;
      if (newDownloader != null) {
         newDownloader.startDownload(new DownloadListener(listener));
      }

   }

   private static boolean isInDirectory(File dir, File file) {
      try {
         // The trailing separator keeps a sibling such as /c/download2/x from passing as inside
         // /c/download. If either path cannot be resolved, the file counts as outside.
         String dirPath = dir.getCanonicalPath() + File.separator;
         return file.getCanonicalPath().startsWith(dirPath);
      } catch (IOException e) {
         return false;
      }
   }

   public interface DownloadProgressListener {
      void onProgress(double progress);

      void onSuccess(File downloadedFile);

      void onError(Throwable e);
   }

   public interface UpdateListener {
      void onNoUpdate();

      void onUpdateAvailable(AppUpdateInfo info);
   }

   public static final class UpdatePrompter {
      public UpdatePrompter() {
      }

      public UpdatePrompter(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The dialog is shown before the download starts. UpdateDialogListener then updates its
       * message with progress and dismisses it on success or error.
       */
      public final void showDialogAndDownload(FragmentManager fragmentManager, AppUpdateManager2 manager, AppUpdateInfo info) {
         Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
         Intrinsics.checkNotNullParameter(manager, "manager");
         Intrinsics.checkNotNullParameter(info, "info");
         LoadingDialog dialog = DialogFactory2.INSTANCE.createLoadingDialog(AppKit.INSTANCE.getKit().getString(StringResources.xdk_app_update_downloading));
         dialog.show(fragmentManager);
         manager.downloadUpdate(info, new UpdateDialogListener(dialog, fragmentManager));
      }
   }
}
