/*
 * Sends a password reset for a phone number, country code and verification code that the caller
 * supplies. reset first checks the bound password, showing a toast and returning early if the
 * check fails. Otherwise it posts a loading state, calls the reset API on the IO dispatcher, posts
 * a message and runs the callback.
 */
package com.ralranix.auth.viewmodels

import androidx.databinding.ObservableField
import app.account.auth.AuthApiProvider
import app.resource.drawable.StringIds
import app.util.text.isValidPassword
import com.ralranix.auth.base.BaseRequestViewModel
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.core.auth.state.UiState
import f.n.c.f.toast.ToastKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewModelResetPassword : BaseRequestViewModel() {

    /**
     * 密码修改
     */
    val password = ObservableField("")

    fun reset(icc: Int, phone: String, code: String, callback: () -> Unit) {
        val password = this.password.get().orEmpty()
        // The check runs before launch, so a rejected password never starts a coroutine or a
        // request.
        if (!password.isValidPassword()) {
            return ToastKit.companion.showToast(AppKit.res.getString(StringIds.auth_password_low), 0)
        }
        launch({
            unPeekLiveData.value = UiState.LoadingState(AppKit.res.getString(StringIds.auth_setting))
            withContext(Dispatchers.IO) {
                AuthApiProvider.get().resetPassword(icc, phone, code, password).execute()
            }
            unPeekLiveData.value = UiState.FailureState(AppKit.res.getString(StringIds.auth_sett_success))
            callback()
        })
    }


}
