/*
 * Checks the password from a bound field and, if it passes, registers the user through the
 * repository inside launch. It posts a loading state before the call and a message state after it,
 * then invokes the callback. A nested factory supplies the repository.
 */
package com.ralranix.auth.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resource.drawable.StringIds
import f.n.c.f.toast.ToastKit
import app.core.auth.state.UiState
import app.util.text.isValidPassword
import com.ralranix.auth.base.BaseRequestViewModel
import com.ralranix.auth.repository.UserRepository
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewModelSettingPassword(
    private val repo: UserRepository,
) : BaseRequestViewModel() {

    /**
     * Holds the password from the bound view; settingPassword reads it once when it starts.
     */
    val password = ObservableField("")

    fun settingPassword(icc: Int, phone: String, code: String, callback: () -> Unit) {
        // A null field value is treated as an empty string.
        val passwordValue: String = password.get() ?: ""
        if (!passwordValue.isValidPassword()) {
            ToastKit.companion.showToast(AppKit.getKit().getString(StringIds.auth_password_low), 0)
            return
        }
        launch({
            unPeekLiveData.value = UiState.LoadingState(
                AppKit.getKit()
                    .getString(StringIds.auth_setting)
            )
            // Runs the register call on the IO dispatcher, off the launching context.
            withContext(Dispatchers.IO) {
                repo.register(icc, phone, passwordValue, code)
            }
            unPeekLiveData.value = UiState.FailureState(
                AppKit.getKit()
                    .getString(StringIds.auth_sett_success)
            )
            callback.invoke()
        })
    }

    class ViewModeFactory(private val repo: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns a new instance whatever modelClass is requested; the cast is unchecked.
            return ViewModelSettingPassword(repo) as T
        }
    }
}
