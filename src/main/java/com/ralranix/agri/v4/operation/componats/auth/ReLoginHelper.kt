/*
 * Opens a re-login screen for the given activity, with only one launch pending at a time, guarded
 * by a shared flag that the launch callback clears. When the screen returns, it logs only whether
 * an access token is now present, then reinitialises AgriApi.
 */
package com.ralranix.agri.v4.operation.componats.auth

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.account.session.SessionManager2
import app.config.TrafficPurchaseHelper.INSTANCE as TrafficPurchaseHelper
import app.device.api.AgriApi
import app.ui.ActivityLauncher
import app.util5.Logger.instance as Logger

object ReLoginHelper {
    // 防止重复发起重登录
    private var reLoginInProgress = false

    fun startReLogin(activity: FragmentActivity?) {
        if (activity != null) {
            // A second call while a re-login screen is still open returns here, so no second
            // screen is launched.
            if (reLoginInProgress) {
                return
            }
            val accessToken = SessionManager2.getInstance().getUser().getAccessToken()
            Logger.logLongDebug("ZXH", "重登录accessToken=${maskToken(accessToken)}")
            val intentLogin = TrafficPurchaseHelper.resolveIntent(activity, "com.ralranix.auth.relogin")
            // When no intent resolves for the action, nothing is launched and the flag stays
            // false, so a later call can try again.
            if (intentLogin != null) {
                reLoginInProgress = true
                // The flag is set just before launch, and the callback clears it whatever the
                // resultCode, so a cancelled login also allows the next attempt.
                ActivityLauncher().launchForResult(
                    activity,
                    intentLogin
                ) { requestCode: Int, resultCode: Int, data: Intent? ->
                    reLoginInProgress = false
                    val accessToken1 = SessionManager2.getInstance().getUser().getAccessToken()
                    Logger.logLongDebug("ZXH", "重登录accessToken1=${maskToken(accessToken1)}")
                    // Runs after every return from the re-login screen, whatever its result, and
                    // passes the application context rather than the activity.
                    AgriApi.init(activity.applicationContext)
                }
            }
        }
    }

    // 日志中不输出令牌本身，只标明是否存在
    private fun maskToken(token: String?): String = if (token.isNullOrEmpty()) "" else "***"
}
