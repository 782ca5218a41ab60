package com.ralranix.agri.v4.operation.app.update

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import app.ui.resources.update.AppUpdateManager2
import com.ralranix.agri.v4.user.app.model.AppUpdateInfo

/**
 * The home screen's check for a newer app: the user's guid goes with the app key of the
 * manifest, and a found update is offered for download at once.
 */
object AppUpdateManager {

    fun checkUpdate(activity: FragmentActivity, guid: String) {
        val metaData = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData
        val manager = AppUpdateManager2(activity.packageName, metaData?.getString("XA_APP_KEY", "") ?: "", guid)
        manager.setListener(object : AppUpdateManager2.UpdateListener {
            override fun onNoUpdate() {
            }

            override fun onUpdateAvailable(info: AppUpdateInfo) {
                if (!activity.isFinishing) {
                    AppUpdateManager2.prompter.showDialogAndDownload(activity.supportFragmentManager, manager, info)
                }
            }
        })
        manager.checkCurrentVersion(activity)
    }
}
