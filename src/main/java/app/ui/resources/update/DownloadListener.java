/*
 * Adapts SimpleFileDownloader callbacks to a DownloadProgressListener, forwarding completion,
 * percentage progress and errors unchanged.
 */
package app.ui.resources.update;

import com.ralranix.agri.v4.operation.app.update.SimpleFileDownloader;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadListener implements SimpleFileDownloader.DownloadCallback {

   /**
    * Receives every callback; it is never null-checked, so a null passed to the constructor fails
    * on the first callback.
    */
   public final AppUpdateManager2.DownloadProgressListener listener;

   public DownloadListener(AppUpdateManager2.DownloadProgressListener listener) {
      this.listener = listener;
   }

   @Override
   public void onComplete(File downloadedFile) {
      Intrinsics.checkNotNullParameter(downloadedFile, "downloadedFile");
      listener.onSuccess(downloadedFile);
   }

   @Override
   public void onProgress(SimpleFileDownloader.DownloadProgress progress) {
      Intrinsics.checkNotNullParameter(progress, "progress");
      // Passes on only the percent; the byte counts are not forwarded.
      listener.onProgress(progress.getPercent());
      // progress text is built but not used
      String progressText = progress.getPercent() + "%, " + progress.getBytesDone() + " / " + progress.getTotalBytes();
   }

   @Override
   public void onError(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
      Intrinsics.stringPlus("error: ", e);
      // The error is printed and then forwarded, so the receiving listener still decides how to
      // report it.
      e.printStackTrace();
      listener.onError(e);
   }
}
