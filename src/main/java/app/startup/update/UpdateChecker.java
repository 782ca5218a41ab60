/*
 * Update-check contract; requestUpdate reports through a listener with separate callbacks for no
 * update, available update info, or an error.
 */
package app.startup.update;

import com.ralranix.agri.v4.operation.app.update.model.AppUpdateInfo;

public interface UpdateChecker {
    void checkForUpdate();

    void requestUpdate(int code, UpdateListener updateListener);

    interface UpdateListener {
        void onNoUpdate();

        void onUpdateAvailable(AppUpdateInfo appUpdateInfo);

        void onUpdateError(Throwable error);
    }
}
