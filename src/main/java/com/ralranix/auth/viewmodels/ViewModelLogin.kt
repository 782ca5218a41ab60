/*
 * Holds the login screen's data-bound fields and switches them between sign-in and register modes.
 * showSignIn and showRegister swap the button and auth-code labels and clear the inputs. login and
 * sendVerifyCode run through the base class's launch: they post a loading state to unPeekLiveData,
 * do the network work on the IO dispatcher, post a result state, then call the caller's callback.
 * The nested factory builds the model around a supplied repository.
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
import app.core.auth.state.UiState
import app.util.text.stripWhitespace
import com.ralranix.auth.base.BaseRequestViewModel
import com.ralranix.auth.config.AuthConfig
import com.ralranix.auth.repository.UserRepository
import com.ralranix.support.basecompat.kit.AppKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewModelLogin (
    private val repository: UserRepository
): BaseRequestViewModel() {
    /**
     * Read as icc in sendVerifyCode and passed to both API calls and the result bundle.
     */
    val countryCode = ObservableInt(86)
    val phone = ObservableField("")
    val password = ObservableField("")
    /**
     * True after showSignIn and false after showRegister; starts false.
     */
    val loginMode = ObservableBoolean()
    val buttonText =
        ObservableField(AppKit.instance.kit.getString(StringIds.auth_register))
    val authCodeText =
        ObservableField(AppKit.instance.kit.getString(StringIds.auth_authCode_desc))
    val userName = ObservableField("")
    
    @JvmName("showSignIn")
    fun showSignIn() {
        loginMode.set(true)
        buttonText.set(AppKit.instance.kit.getString(StringIds.auth_sign_in))
        // Sign-in clears the auth-code hint and phone but keeps password, unlike showRegister.
        authCodeText.set("")
        phone.set("")
    }
    
    @JvmName("showRegister")
    fun showRegister() {
        loginMode.set(false)
        buttonText.set(AppKit.instance.kit.getString(StringIds.auth_register))
        authCodeText.set(AppKit.instance.kit.getString(StringIds.auth_authCode_desc))
        phone.set("")
        password.set("")
    }
    
    @JvmName("login")
    fun login(callback: () -> Unit) {
        launch({
            
            // With permissionChecked the typed userName is used as is; otherwise the phone after
            // stripWhitespace. A null field becomes an empty string.
            val account = if (AuthConfig.permissionChecked) {
                userName.get() ?: ""
            } else {
                (phone.get() ?: "").stripWhitespace()
            }
            val password = password.get() ?: ""
            unPeekLiveData.value = UiState.LoadingState(AppKit.instance.kit.getString(StringIds.auth_logining))
            // Runs off the main thread; if loginByPassword throws, the lines below never run, so
            // callback only fires after it returns normally.
            withContext(Dispatchers.IO) {
                repository.loginByPassword(
                    account, password
                )
            }
            unPeekLiveData.value = UiState.FailureState(AppKit.instance.kit.getString(StringIds.auth_login_success))
            callback.invoke()
        })
    }
    
    @JvmName("sendVerifyCode")
    fun sendVerifyCode(callback: (Bundle) -> Unit) {
        launch({
            val icc = countryCode.get()
            val phone = (phone.get() ?: "").stripWhitespace()
            unPeekLiveData.value = UiState.LoadingState(AppKit.instance.kit.getString(StringIds.auth_sending))
            // Set inside the IO block and read after it returns.
            var isExist = false
            withContext(Dispatchers.IO) {
                // Both !! throw when the body or its data is null, which stops the coroutine
                // before any SMS code is requested.
                AuthApiProvider.INSTANCE.api.checkAccountExist(icc, phone).execute()
                    .body()!!
                    .data!!.apply {
                        isExist = this.exist
                    }
                
                // Called whether or not the account exists; its response is not read.
                AuthApiProvider.INSTANCE.api.sendSmsCode(icc, phone).execute()
            }
            unPeekLiveData.value = UiState.FailureState(AppKit.instance.kit.getString(StringIds.auth_code_send))
            // ACTION is 2 when the phone is already registered, otherwise 0
            val action = if (isExist) {
                2
            } else {
                0
            }
            // For example, icc 86 with an already registered phone gives ICC=86, PHONE=the
            // stripped number, ACTION=2.
            Bundle().apply {
                putInt("ICC", icc)
                putString("PHONE", phone)
                putInt("ACTION", action)
            }.apply(callback)
        })
    }
    
    
    /**
     * Ignores modelClass and always builds a ViewModelLogin, so it only works when that class is
     * requested.
     */
    class ViewModeFactory(
        private val repository: UserRepository
    )
        : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ViewModelLogin(
                repository
            ) as T
        
    }
}
