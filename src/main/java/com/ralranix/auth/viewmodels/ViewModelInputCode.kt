/*
 * Backs the verification-code screen. It checks an entered code, logs in with a code through
 * UserRepository, and resends the SMS code after a 60-second countdown. Construction starts the
 * countdown, sendAgain restarts it after a successful send, and onCleared cancels it. Each request
 * posts a LoadingState, runs its network call on the IO dispatcher, then posts a FailureState
 * carrying a message.
 */
package com.ralranix.auth.viewmodels

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.auth.AuthApiProvider
import com.ralranix.agri.operation.R
import app.core.auth.state.UiState
import com.ralranix.auth.base.BaseRequestViewModel
import com.ralranix.auth.repository.UserRepository
import com.ralranix.support.basecompat.kit.AppKit.instance as AppKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor needs a UserRepository, so instances come from ViewModeFactory.
 */
class ViewModelInputCode(private val repository: UserRepository) :
    BaseRequestViewModel() {
    private val countryCode = ObservableInt(86)
    private val phone = ObservableField("")
    private var timer: CountDownTimer? = null
    /**
     * Set true by startCountdown and set back to false only in the timer's onFinish.
     */
    private val countingDown = ObservableBoolean()
    /**
     * While counting, this holds the remaining-seconds text; after the timer finishes, it holds
     * the send-again prompt.
     */
    private val sendCodeText = ObservableField("")

    class ViewModeFactory(private val repository: UserRepository) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so the unchecked cast only holds when the requested type is
            // ViewModelInputCode.
            return ViewModelInputCode(repository) as T
        }
    }

    fun getSendCodeText(): ObservableField<String> {
        return sendCodeText
    }

    init {
        startCountdown()//开始倒数计时
    }

    fun getCountryCode(): ObservableInt {
        return countryCode
    }

    fun getCountingDown(): ObservableBoolean {
        return countingDown
    }

    fun getPhone(): ObservableField<String> {
        return phone
    }

    fun checkCode(code: String, succeedCallback: (String) -> Unit, errCallBack: () -> Unit) {
        launch({
            val countryCode = countryCode.get()!!
            // The stored phone is sent as is here, without the whitespace stripping that
            // ViewModelForgetPassword applies.
            val phoneNumber = phone.get().orEmpty()
            unPeekLiveData.setValue(
                UiState.LoadingState(
                    AppKit.kit.getString(
                        R.string.auth_checking
                    )
                )
            )
            // A missing body or data makes the !! throw, so succeedCallback is never reached in
            // that case.
            val verify = withContext(Dispatchers.IO) {
                AuthApiProvider.get().checkVerifyCode(countryCode, phoneNumber, code).execute()
                    .body()!!.data!!
            }
            unPeekLiveData.setValue(UiState.FailureState(""))
            // The value passed on is the server's verify_code from the response, not the code the
            // user typed.
            succeedCallback(verify.verify_code)
        }, errCallBack)
    }


    /**
     * The number and code come in as arguments instead of being read from the observable fields.
     */
    fun loginByVerifyCode(cc: Int, phone: String, code: String, callback: () -> Unit) {
        launch({
            unPeekLiveData.setValue(
                UiState.LoadingState(
                    AppKit.kit.getString(
                        R.string.auth_logining
                    )
                )
            )
            withContext(Dispatchers.IO) {
                repository.loginByVerifyCode(cc, phone, code)
            }
            unPeekLiveData.setValue(
                UiState.FailureState(
                    AppKit.kit.getString(
                        R.string.auth_login_success
                    )
                )
            )
            callback()
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops onTick and onFinish from writing into the fields after the model is
        // cleared.
        timer?.cancel()
    }

    fun sendAgain() {
        launch({
            val countryCode = countryCode.get()!!
            val phone = phone.get().orEmpty()
            unPeekLiveData.setValue(
                UiState.LoadingState(
                    AppKit.kit.getString(
                        R.string.auth_sending
                    )
                )
            )
            withContext(Dispatchers.IO) {
                AuthApiProvider.get().sendSmsCode(countryCode, phone).execute()
            }
            unPeekLiveData.setValue(
                UiState.FailureState(
                    AppKit.kit.getString(
                        R.string.auth_code_send
                    )
                )
            )
            // The countdown restarts only if the SMS request returned without throwing; a failed
            // send leaves the send-again prompt in place.
            startCountdown()
        })
    }

    private fun startCountdown() {
        // Only one timer per model; a later call cancels it and clears the text it wrote.
        timer?.cancel()
        sendCodeText.set("")
        countingDown.set(true)
        // The timer runs 60000 ms in total and ticks every 1000 ms. Each tick shows l / 1000
        // seconds, so with 59500 ms left, integer division displays 59.
        timer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onTick(l: Long) {
                sendCodeText.set(
                    AppKit.kit.getFormattedString(
                        R.string.auth_time_later_send,
                        l / 1000
                    )
                )
            }

            override fun onFinish() {
                countingDown.set(false)
                sendCodeText.set(AppKit.kit.getString(R.string.auth_send_code_again))
            }

        }
        // The text was emptied a few lines above on this same thread, so this check passes and the
        // new timer starts.
        if (TextUtils.isEmpty(sendCodeText.get())) {
            timer?.start()
        }
    }

}
