/*
 * Handles the first step of password recovery. The view binds countryCode and phone, and
 * sendVerifyCode checks on the IO dispatcher that the account exists. It sends an SMS code only
 * when the account exists, then hands the caller a Bundle describing the number. Progress and
 * outcome messages go out through unPeekLiveData as UiState values.
 */
package com.ralranix.auth.viewmodels

import android.os.Bundle
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.account.auth.AuthApiProvider
import com.ralranix.agri.operation.R
import app.core.auth.state.UiState
import app.util.text.stripWhitespace
import com.ralranix.account.network.exception.CustomException
import com.ralranix.auth.base.BaseRequestViewModel
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewModelForgetPassword : BaseRequestViewModel() {
    private val countryCode = ObservableInt(86)
    private val phone = ObservableField("")

    fun getCountryCode(): ObservableInt {
        return countryCode
    }

    fun getPhone(): ObservableField<String> {
        return phone
    }

    fun sendVerifyCode(callback: (Bundle) -> Unit) {
        launch({
            val cc = countryCode.get()!!
            // Whitespace is stripped so that the same normalized number is used for both requests
            // and placed in the bundle; a null field becomes an empty string.
            val phoneNumber = phone.get().orEmpty().stripWhitespace()
            unPeekLiveData.setValue(
                UiState.LoadingState(
                    AppKit.kit.getString(
                        R.string.auth_sending
                    )
                )
            )
            withContext(Dispatchers.IO) {
                // A code is only sent when the account exists
                val body = AuthApiProvider.get().checkAccountExist(cc, phoneNumber).execute().body()!!
                val exist = body.data!!
                if (!exist.exist) {
                    // A missing account throws CustomException with code 9999, so the SMS request,
                    // the sent message and the callback are all skipped.
                    throw CustomException(
                        9999,
                        AppKit.getContext().getString(R.string.auth_non_account)
                    )
                } else {
                    AuthApiProvider.get().sendSmsCode(cc, phoneNumber).execute()
                }
            }
            unPeekLiveData.setValue(
                UiState.FailureState(
                    AppKit.kit.getString(
                        R.string.auth_code_send
                    )
                )
            )
            // This is reached only after both requests returned without throwing; the keys ICC,
            // PHONE and ACTION (set to 1) are what the callback receives.
            val bundle = Bundle()
            bundle.putInt("ICC", cc)
            bundle.putString("PHONE", phoneNumber)
            bundle.putInt("ACTION", 1)
            callback(bundle)
        })
    }

}
