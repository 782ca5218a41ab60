/*
 * Hosts the auth navigation graph in main_fragment_host and provides the AuthNavigator callbacks.
 * checkVerify runs a check through VerifyManager with the session's access token. On success it
 * calls jumpHome, which opens the home route only when UserRepository.checkPermission reports
 * success and otherwise shows a warning dialog that cannot be cancelled. The font scale is applied
 * twice, once to the base context at attach and again to every Resources returned by getResources.
 */
package com.ralranix.auth.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import app.core.auth.AuthNavigator
import app.resource.drawable.LayoutIds
import app.resource.drawable.ViewIds
import f.n.c.f.toast.ToastKit
import app.account.session.SessionManager2
import app.basecompat.dialog.DialogFactory2
import app.util5.FontScaleHelper
import com.ralranix.auth.config.AuthRouterConfig
import com.ralranix.auth.repository.UserRepository
import com.ralranix.faceverify.VerifyManager

open class LoginActivity : AppCompatActivity(), AuthNavigator {

    /**
     * Read in attachBaseContext and on every getResources call, so a change made after attach
     * reaches only getResources.
     */
    var fontScale = 1f

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(FontScaleHelper.INSTANCE.withFontScale(newBase,fontScale))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.auth_activity_login)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation stays inside the auth graph held by main_fragment_host.
        val navController = Navigation.findNavController(this, ViewIds.main_fragment_host)
        return navController.navigateUp()
    }

    override fun jumpHome() {
            UserRepository.checkPermission { success->
                if (success){
                val homeIntent = AuthRouterConfig.INSTANCE.getPathIntent(applicationContext, AuthRouterConfig.INSTANCE.getHOME_PATH())
                startActivity(homeIntent)
                finish()
                } else {
                    val okDialog =
                        DialogFactory2.instance.createWarningDialog("非内部测试人员")
                            .withIconResId(0)
                            .withOkText("退出应用")
                            .withCallback {}
                        // Back presses and outside touches cannot close the dialog, and its
                        // callback is empty, so the user stays on this screen.
                        okDialog.setCancelable(false)
                        okDialog.show(supportFragmentManager)
                }
            }
    }


    override fun getResources(): Resources {
        val res = super.getResources()
        return FontScaleHelper.INSTANCE.applyFontScale(baseContext,res,fontScale)
    }

    override fun checkVerify() {
        val accessToken = SessionManager2.getInstance().user.accessToken
        VerifyManager.doCheckVerify(accessToken, this, object : VerifyManager.OnCheckVerifyListener {
            override fun onFail() {
                // On failure only a toast is shown, and the activity stays open.
                ToastKit.companion.showToast("加载失败", 0)
            }

            override fun onSuccess() {
                 jumpHome()
            }

        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded, so VerifyManager never sees the result
        // Intent.
        VerifyManager.onActivityResult(requestCode, resultCode)
    }

    override fun onBackPressed() {
        // Back first navigates up within the auth screens. On the start screen it clears the
        // session and closes the activity.
        val navController = Navigation.findNavController(this, ViewIds.main_fragment_host)
        if (navController.navigateUp()) return
        SessionManager2.getInstance().clearSession(this)
        super.onBackPressed()
    }

}
