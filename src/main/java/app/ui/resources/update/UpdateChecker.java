/*
 * Contract for an update checker: checkVersion takes a current version code and reports the
 * outcome through one of three CheckListener callbacks.
 */
package app.ui.resources.update;

import com.ralranix.agri.v4.user.app.model.AppUpdateInfo;

public interface UpdateChecker {
   void checkUpdate();

   void checkVersion(int currentVersion, UpdateChecker.CheckListener listener);

   public interface CheckListener {
      void onNoUpdate();

      void onUpdateAvailable(AppUpdateInfo info);

      void onError(Throwable e);
   }
}
