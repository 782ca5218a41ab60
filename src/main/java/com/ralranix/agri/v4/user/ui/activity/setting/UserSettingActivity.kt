/*
 * A settings screen whose click handlers are all wired in onRestoreState, and whose map tile cache
 * size is measured on a background task in onResume and again after each clear. Version checks
 * build a new AppUpdateManager from the signed-in user's guid and an app key read from manifest
 * metadata. The manager is kept in updateChecker so that the update dialog's yes button can pass
 * it to the download prompter. A silent check at setup only toggles the update indicator. A
 * user-started check also shows a loading dialog and a result dialog. Callbacks from background
 * tasks and the update listener touch views only through runIfAlive.
 */
package com.ralranix.agri.v4.user.ui.activity.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.ralranix.agri.v4.user.app.model.AppUpdateInfo
import com.ralranix.agri.v4.user.base.UserBaseActivity
import com.ralranix.agri.v4.user.base.UserBaseViewModel
import com.ralranix.agri.v4.user.config.UserConfig
import com.ralranix.agri.v4.user.ui.dialog.AboutDialog
import com.ralranix.agri.v4.user.ui.dialog.NoFlyManagerDialog
import com.ralranix.agri.v4.user.ui.fragment.debug.DebugFragment
import com.ralranix.agri.v4.user.widget.topbar.UserTopBar
import com.ralranix.auth.ui.LoginActivity
import com.ralranix.support.basecompat.app.dialogs.LoadingDialog
import com.ralranix.support.basecompat.app.dialogs.YesNoDialog
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit

import com.ralranix.agri.operation.R

import app.basecompat.dialog.DialogFactory2 as DialogFactory
import app.basecompat.config.FeatureToggle
import app.core.SharedPrefs
import app.ui.helper.runIfAlive
import app.task.Tasks
import app.util5.NumberFormatter.INSTANCE as NumberFormatter
import app.ui.resources.update.AppUpdateManager2 as AppUpdateManager
import app.account.session.SessionManager2 as SessionManager
import app.ui.resources.config.DebugFlags
import app.nofly.NoFlyManager.INSTANCE as NoFlyManager

import app.common.util.activity.ActivityTracker

import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.modules.SqlTileWriter

import java.io.File

class UserSettingActivity : UserBaseActivity<UserBaseViewModel>() {

    /**
     * Replaced on each checkNewVersion call, so the yes listener reads whichever checker was
     * created last at the moment of the click, not necessarily the one that reported the update.
     */
    private var updateChecker: AppUpdateManager? = null

    override fun getLayoutResId(): Int = R.layout.user_activity_user_setting

    override fun getViewModelClass(): Class<UserBaseViewModel>? = null

    override fun onRestoreState(savedInstanceState: Bundle?) {
        super.onRestoreState(savedInstanceState)

        findViewById<UserTopBar>(R.id.setting_top_bar).showLeftButton {
            finish()
        }

        // The same listener is attached again in onResume's success path, so the row stays
        // tappable after the size is recomputed.
        findViewById<FrameLayout>(R.id.vg_clear_map_cache)
            .setOnClickListener {
                clearTileCache()
            }

        findViewById<Button>(R.id.btn_user_setting_login_out).setOnClickListener {
            loginOut()
        }
        findViewById<Button>(R.id.btn_user_setting_about).setOnClickListener {
            AboutDialog().show(supportFragmentManager)
        }

        // The button is shown only when FeatureToggle.enabled is true. The transaction swaps
        // DebugFragment into the root view with no addToBackStack call.
        findViewById<Button>(R.id.btn_user_setting_debug).let { btnDebug ->
            btnDebug.visibility = if (FeatureToggle.enabled) View.VISIBLE else View.GONE
            btnDebug.setOnClickListener {
                val fragment = DebugFragment()
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.vg_user_setting_root_view, fragment)
                fragmentTransaction.commit()
            }
        }

        // The dialog is opened only after accessId is set, so it never shows a whitelist for an
        // unset user.
        findViewById<FrameLayout>(R.id.vg_no_fly_zone).setOnClickListener {
            // The whitelist shown is the signed-in user's.
            NoFlyManager.getManager().accessId = SessionManager.getInstance().getUser().guid
            NoFlyManagerDialog().show(supportFragmentManager)
        }

        findViewById<FrameLayout>(R.id.vg_user_setting_check_version).setOnClickListener {
            checkNewVersion(silent = false)
        }

        // Hidden at first; the silent check below makes it visible only if onUpdateAvailable
        // fires.
        findViewById<ImageView>(R.id.tv_user_setting_version_check_indicator).visibility = View.GONE
        checkNewVersion(silent = true)

        // The emulator row is visible only in the education version. The switch writes
        // DebugFlags.emulator directly on each toggle, with no confirmation.
        findViewById<FrameLayout>(R.id.vg_user_setting_emulator).visibility =
            if (DebugFlags.educationVersion.value) View.VISIBLE else View.GONE
        findViewById<SwitchCompat>(R.id.tv_user_setting_emulator).isChecked = DebugFlags.emulator.value
        findViewById<SwitchCompat>(R.id.tv_user_setting_emulator).setOnCheckedChangeListener { buttonView, isChecked ->
            DebugFlags.emulator.value = isChecked
        }
    }

    /**
     * With silent = true, only the update indicator changes. With silent = false, a loading dialog
     * is shown first and closed in either listener callback before the result dialog appears.
     */
    private fun checkNewVersion(silent: Boolean) {
        var loading: LoadingDialog? = null
        if (!silent) {
            loading = DialogFactory.instance
                .createLoadingDialog(getString(R.string.user_version_checking))
            loading?.show(supportFragmentManager)
        }

        val guid = SessionManager.getInstance().getUser().guid
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)

        // The education flag takes precedence over FeatureToggle. For example, education true and
        // toggle true selects XA_APP_KEY_EDUCATION; education false and toggle true selects
        // XA_APP_KEY_DEBUG.
        val appKey = if (DebugFlags.educationVersion.value) {
            applicationInfo.metaData.getString("XA_APP_KEY_EDUCATION", "")
        } else {
            if (FeatureToggle.enabled) {
                applicationInfo.metaData.getString("XA_APP_KEY_DEBUG", "")
            } else {
                applicationInfo.metaData.getString("XA_APP_KEY", "")
            }
        }

        updateChecker = AppUpdateManager(packageInfo.packageName, appKey, guid)
        updateChecker?.setListener(object : AppUpdateManager.UpdateListener {
            override fun onNoUpdate() {
                // The listener may fire after the activity is gone, so view and dialog work is
                // wrapped in runIfAlive.
                runIfAlive {
                    findViewById<ImageView>(R.id.tv_user_setting_version_check_indicator).visibility = View.GONE
                    // A silent check stops here, after hiding the indicator, so no dialog appears
                    // at screen start.
                    if (silent) return@runIfAlive
                    // dismiss runs only while the loading fragment is still added, which covers
                    // the case where it was already closed or never attached.
                    loading?.run {
                        if (isAdded) {
                            dismiss()
                        }
                    }
                    DialogFactory.instance.createWarningDialog("")
                        .withTitle(getString(R.string.user_lastest_version))
                        .withOkText(getString(R.string.user_i_know))
                        .withIconResId(0)
                        .withCallback {
                            it.dismiss()
                        }
                        .show(supportFragmentManager)
                }
            }

            // The indicator is shown even for a silent check, which marks the version row when a
            // newer build exists.
            override fun onUpdateAvailable(info: AppUpdateInfo) {
                runIfAlive {
                    findViewById<ImageView>(R.id.tv_user_setting_version_check_indicator).visibility = View.VISIBLE
                    if (silent) return@runIfAlive
                    loading?.run {
                        if (isAdded) {
                            dismiss()
                        }
                    }

                    YesNoDialog()
                        .setTitle(AppKit.kit.getString(R.string.xdk_app_update_title))
                        .setMessage(
                            AppKit.kit.getFormattedString(
                                R.string.xdk_app_update_found,
                                info.versionName,
                            ),
                        )
                        .setYesTextResId(R.string.base_button_yes)
                        .setYesListener {
                            // Reads the field at click time rather than capturing the checker, and
                            // does nothing if the field is null.
                            updateChecker?.let {
                                AppUpdateManager.prompter.showDialogAndDownload(
                                    supportFragmentManager,
                                    it,
                                    info,
                                )
                            }
                        }
                        .show(supportFragmentManager)
                }
            }
        })

        // The application context is passed, not the activity.
        updateChecker?.checkCurrentVersion(applicationContext)
    }

    /**
     * The row is disabled first so repeat taps cannot start a second purge. Both the success and
     * the error action enable it again.
     */
    private fun clearTileCache() {
        findViewById<FrameLayout>(R.id.vg_clear_map_cache).isEnabled = false
        findViewById<TextView>(R.id.tv_clear_map_cache_size)
            .setText(R.string.user_calculating)
        Tasks
            .create {
                // The purge and the size read run together inside the task body, so the size shown
                // is the size after purging.
                SqlTileWriter().purgeCache()
                getCacheDbSize()
            }
            .setSuccessAction { val size: Long = this
                runIfAlive {
                    findViewById<TextView>(R.id.tv_clear_map_cache_size)
                        .text = "${NumberFormatter.formatOneDecimal(size / 1024.0 / 1024)} MB"
                    findViewById<FrameLayout>(R.id.vg_clear_map_cache).isEnabled = true
                }
            }
            .setErrorAction {
                runIfAlive {
                    findViewById<TextView>(R.id.tv_clear_map_cache_size)
                        .text = "N/A"
                    findViewById<FrameLayout>(R.id.vg_clear_map_cache).isEnabled = true
                }
            }
            .start()
    }

    /**
     * mkdirs makes sure the osmdroid tile cache directory exists before the path is built. A
     * missing cache.db counts as 0 bytes, so an empty cache shows 0.0 MB instead of an error.
     */
    private fun getCacheDbSize(): Long {
        Configuration.getInstance().osmdroidTileCache.mkdirs()
        val cacheDbLength = File(
            Configuration.getInstance().osmdroidTileCache.absolutePath
                + File.separator
                + "cache.db",
        )
        if (cacheDbLength.exists()) {
            return cacheDbLength.length()
        }
        return 0L
    }

    /**
     * Nothing is cleared until the user confirms; the no button only closes the dialog.
     */
    private fun loginOut() {
        DialogFactory.instance
            .createConfirmDialog(getString(R.string.user_logout_tip))
            .setYesText(getString(R.string.user_sign_out))
            .setNoListener {
                it.dismiss()
            }
            .setYesListener {
                // The session, the in-memory token and the stored IOT session string are cleared
                // before LoginActivity starts. finishAll then closes every tracked activity, this
                // one included.
                SessionManager.getInstance().clearSession(this)
                UserConfig.token = null
                SharedPrefs(this, "iot_session").putString("IOT_SESSION", "")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                ActivityTracker.finishAll()
            }
            .show(supportFragmentManager)
    }

    /**
     * The cache size is recomputed on each resume, so it reflects changes made while the screen
     * was in the background.
     */
    override fun onResume() {
        super.onResume()

        findViewById<TextView>(R.id.tv_clear_map_cache_size)
            .setText(R.string.user_calculating)
        Tasks.create {
            getCacheDbSize()
        }.setSuccessAction { val size: Long = this
            runIfAlive {
                findViewById<TextView>(R.id.tv_clear_map_cache_size)
                    .text = "${NumberFormatter.formatOneDecimal(size / 1024.0 / 1024)} MB"
                findViewById<FrameLayout>(R.id.vg_clear_map_cache).isEnabled = true
                findViewById<FrameLayout>(R.id.vg_clear_map_cache).setOnClickListener {
                    clearTileCache()
                }
            }
        }.setErrorAction {
            runIfAlive {
                findViewById<TextView>(R.id.tv_clear_map_cache_size)
                    .text = "N/A"
                // Unlike the error path in clearTileCache, a failed size read here leaves the
                // clear-cache row disabled until a later resume succeeds.
                findViewById<FrameLayout>(R.id.vg_clear_map_cache).isEnabled = false
            }
        }.start()
    }
}
