/*
 * Holds the form state for a phone re-login screen and runs its two requests. Data-bound fields
 * carry the country code, phone and password. login and sendVerifyCode strip whitespace from the
 * phone, post a loading state, call the network on the IO dispatcher, post a message and then
 * invoke the caller's callback. The nested factory builds the view model around a given
 * UserRepository.
 */
package com.ralranix.auth.viewmodels

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.auth.AuthApiProvider
import app.resource.drawable.StringIds
import app.util.text.stripWhitespace
import com.ralranix.auth.base.BaseRequestViewModel
import com.ralranix.auth.repository.UserRepository
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import app.core.auth.state.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewModelReLogin(private val repo: UserRepository) : BaseRequestViewModel() {

    /**
     * Defaults to 86 and is passed unchanged to the SMS call and into the bundle.
     */
    val countryCode = ObservableInt(86)
    val phone = ObservableField("")
    val code = ObservableField("")
    val password = ObservableField("")
    val loading = ObservableBoolean()

    fun showLoading() {
        loading.set(true)
    }

    /**
     * Also clears the password field, so hiding the loader leaves no typed password in the bound
     * field.
     */
    fun hideLoading() {
        loading.set(false)
        password.set("")
    }

    fun login(callback: () -> Unit) {
        launch({
            val phone = this@ViewModelReLogin.phone.get().orEmpty().stripWhitespace()
            val password = this@ViewModelReLogin.password.get().orEmpty()
            unPeekLiveData.value = UiState.LoadingState(AppKit.res.getString(StringIds.auth_logining))
            // Runs off the main thread; the state update and callback below are reached only if
            // this call returns without throwing.
            withContext(Dispatchers.IO) { repo.loginByPassword(phone, password) }
            unPeekLiveData.value = UiState.FailureState(AppKit.res.getString(StringIds.auth_login_success))
            callback()
        })
    }

    fun sendVerifyCode(callback: (Bundle) -> Unit) {
        launch({
            val icc = countryCode.get()
            val phone = this@ViewModelReLogin.phone.get().orEmpty().stripWhitespace()
            unPeekLiveData.value = UiState.LoadingState(AppKit.res.getString(StringIds.auth_sending))
            withContext(Dispatchers.IO) { AuthApiProvider.get().sendSmsCode(icc, phone).execute() }
            unPeekLiveData.value = UiState.FailureState(AppKit.res.getString(StringIds.auth_code_send))
            // Gives the caller the country code, the stripped phone and a fixed ACTION value of 3,
            // under the keys ICC, PHONE and ACTION.
            val bundle = Bundle()
            bundle.putInt("ICC", icc)
            bundle.putString("PHONE", phone)
            bundle.putInt("ACTION", 3)
            callback(bundle)
        })
    }

    @Suppress("UNCHECKED_CAST")
    class ViewModeFactory(private val repo: UserRepository) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always returns a new ViewModelReLogin cast to T, so it only fits
         * requests for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ViewModelReLogin(repo) as T
        }
    }

}
