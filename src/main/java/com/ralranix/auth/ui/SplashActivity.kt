/*
 * Acts as the startup gate. It requests the permissions in AuthConfig.scopes, then loads the
 * stored session and, after 1200 ms, shows a poster when clientId is set or goes straight to the
 * token check. A token whose expireIn is still ahead leads to the ID-auth policy check and then
 * home. An expired token is refreshed on the IO dispatcher, with LoginActivity as the fallback
 * when the refresh token is empty or the refresh fails. uiScope is cancelled in onDestroy, so a
 * pending refresh stops with the activity.
 */
package com.ralranix.auth.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.account.session.SessionManager2
import app.account.session.SessionStore
import app.resource.drawable.LayoutIds
import app.resource.drawable.StringIds
import app.resource.drawable.ViewIds
import app.basecompat.dialog.DialogFactory2
import com.ralranix.auth.config.AuthConfig
import com.ralranix.auth.config.AuthRouterConfig
import com.ralranix.auth.repository.UserRepository
import com.ralranix.auth.ui.poster.PosterFragment
import com.ralranix.support.basecompat.app.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class SplashActivity : BaseActivity(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {
    /**
     * MainScope runs on the main dispatcher, so code after withContext resumes on the UI thread
     * and may start activities or touch views.
     */
    private val uiScope = MainScope()

    override fun onDestroy() {
        uiScope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.auth_activity_entry)
        requestPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String?>) {
        val dialog = DialogFactory2.instance
            .createWarningDialog(getString(StringIds.auth_authorizd_failed_tip))
            .withTitle(getString(StringIds.auth_lack_permission))
            .withIconResId(0)
            .withOkText(getString(StringIds.auth_exit_app))
            .withCallback {
                finish()
            }
        // The dialog cannot be dismissed, so its OK callback, which finishes the activity, is the
        // only way out.
        dialog.isCancelable = false
        dialog.show(supportFragmentManager)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        // A partial grant also reaches this callback, so init runs only when every scope is held.
        if (EasyPermissions.hasPermissions(this, *AuthConfig.scopes)) {
            init()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
        finish()
    }

    private fun init() {
        // The session must be loaded before the later reads of getUser in checkTokenExpiry and
        // checkAuthAndRoute.
        SessionManager2.getSessionStore().loadSession(applicationContext)
        kit.postDelayed({
            if (!TextUtils.isEmpty(AuthConfig.clientId)) {
                showPoster()
            } else {
                checkTokenExpiry()
            }
        }, 1200)
    }

    private fun showPoster() {
        val fragment = PosterFragment()
        fragment.setOnFinishListener(object : PosterFragment.OnFinishListener {
            override fun onFinish() {
                checkTokenExpiry()
            }
        })
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.fl_poster, fragment)
            .commitNow()
    }

    private fun checkTokenExpiry() {
        // expireIn is compared in seconds. For example, now = 5,000,000 ms gives 5000 s, so
        // expireIn 5001 proceeds to routing, while 5000 goes to refreshToken.
        if (SessionManager2.getSessionStore()
                .getUser().expireIn > System.currentTimeMillis() / 1000
        ) {
            checkAuthAndRoute()
        } else {
            refreshToken()
        }
    }

    private fun goToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun checkAuthAndRoute() {
        if (AuthConfig.policyRequired) {
            if (SessionManager2.getSessionStore().getUser().isIDAuthPassed) {
                enterHome()
            } else {
                // When policyRequired is set and ID auth has not passed, the session is cleared
                // before login so it is not reused on the next launch.
                SessionManager2.getSessionStore().clearSession(this)
                goToLogin()
            }
        } else {
            enterHome()
        }
    }

    private fun enterHome() {
        // A false result shows a non-cancelable dialog whose OK sends the user to LoginActivity
        // instead of home.
        UserRepository.checkPermission { value ->
            if (value) {
                startActivity(
                    AuthRouterConfig.INSTANCE.getPathIntent(
                        applicationContext,
                        AuthRouterConfig.INSTANCE.getHOME_PATH()
                    )
                )
                finish()
            } else {
                val dialog = DialogFactory2.instance
                    .createWarningDialog(getString(StringIds.auth_non_internal_testers))
                    .withIconResId(0)
                    .withOkText(getString(StringIds.auth_exit_app))
                    .withCallback {
                        goToLogin()
                    }
                dialog.isCancelable = false
                dialog.show(supportFragmentManager)
            }
        }
    }

    //start: refresh token when token is expired.
    private fun refreshToken() {
        val am: SessionStore = SessionManager2.getSessionStore()
        val refreshToken = am.getUser().getRefreshToken()
        if (TextUtils.isEmpty(refreshToken)) {
            goToLogin()
        } else {
            // The logged-in flag stays true only while the refresh is in flight, and every outcome
            // below sets it back to false.
            am.setLoggedIn(true)
            uiScope.launch {
                try {
                    withContext(Dispatchers.IO) {

                        UserRepository(this@SplashActivity).refreshToken(
                            "refresh_token",
                            refreshToken
                        )
                    }
                    am.setLoggedIn(false)
                    checkAuthAndRoute()
                } catch (e: CancellationException) {
                    am.setLoggedIn(false)
                    throw e
                } catch (e: Exception) {
                    e.printStackTrace()
                    am.setLoggedIn(false)
                    goToLogin()
                }
            }
        }
    }
    //end

    private fun requestPermissions() {
        // With no scopes there is nothing to request, so startup continues at once.
        if (AuthConfig.scopes.isEmpty()) {
            init()
        } else {
            // If the user declines, the rationale offers re-apply and exit buttons. Choosing exit
            // reaches onRationaleDenied, which finishes the activity.
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(
                    this,
                    123,
                    *AuthConfig.scopes
                )
                    .setRationale(getString(StringIds.auth_app_deny_authorizd_tip))
                    .setNegativeButtonText(getString(StringIds.auth_exit_app))
                    .setPositiveButtonText(getString(StringIds.auth_re_apply))
                    .build()
            )
        }
    }
}
