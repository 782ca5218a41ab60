/*
 * Re-authenticates the user held by SessionManager2 and pre-fills the view model with that user's
 * calling code and mobile, with the code cleared. A sign-in success reports RESULT_OK to the
 * hosting activity and finishes it, while a sent code leads into the verify-code graph. The
 * register-switch button replaces this activity with LoginActivity. onCreate must assign the view
 * model before createBinding and initData use it.
 */
package com.ralranix.auth.ui

import com.ralranix.agri.operation.R

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.account.session.SessionManager2
import com.ralranix.auth.base.BaseFragment
import com.ralranix.auth.repository.UserRepository
import com.ralranix.auth.ui.databinding.AuthFragmentReLoginBinding
import com.ralranix.auth.viewmodels.ViewModelReLogin

class ReLoginFragment : BaseFragment() {
    private lateinit var viewModel: ViewModelReLogin
    override fun getLayoutId(): Int = R.layout.auth_fragment_re_login

    override fun initData() {
        viewModel.liveData.observe(this,createStateObserver())
    }


    override fun createBinding(
        rootView: View,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        AuthFragmentReLoginBinding.bind(rootView).apply {
            setViewModel(this@ReLoginFragment.viewModel)
            val userSession = SessionManager2.getInstance().user
            // Fall back to 86 when the stored calling code is not a number
            val icc = try {
                userSession.icc.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                86
            }
            this@ReLoginFragment.viewModel.countryCode.set(icc)
            this@ReLoginFragment.viewModel.phone.set(userSession.mobile)
            // Clears any code left in the view model, so the field starts empty.
            this@ReLoginFragment.viewModel.code.set("")
            btnLoginPassword.setOnClickListener { onPasswordLoginClick() }
            btnLoginAuthCode.setOnClickListener { onAuthCodeLoginClick() }
            btnForgetPassword.setOnClickListener { onForgetPasswordClick() }
            btnSendCode.setOnClickListener { onSendCodeClick() }
            btnLogin.setOnClickListener { onSignInClick() }
            btnChangeRegister.setOnClickListener { onChangeRegisterClick() }
            return this
        }
    }

    private fun onPasswordLoginClick() {
        // The password-login button only calls showLoading, and the code-login button only calls
        // hideLoading; neither sends a request.
        viewModel.showLoading()
    }

    private fun onForgetPasswordClick() {
        navigateTo(R.id.action_reLoginFragment_to_forget_password_graph, null)
    }

    private fun onAuthCodeLoginClick() {
        viewModel.hideLoading()
    }

    private fun onSignInClick() {
        viewModel.login {
            // RESULT_OK is set before finish so that an activity that started this one for a
            // result sees success.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    private fun onChangeRegisterClick() {
        // Finishing after the start removes this screen from the back stack, and since no result
        // is set, a caller waiting for one receives the default RESULT_CANCELED.
        requireActivity().startActivity(Intent(requireContext(),LoginActivity::class.java))
        requireActivity().finish()
    }

    private fun onSendCodeClick() {
        viewModel.sendVerifyCode {
            navigateTo(R.id.action_reLoginFragment_to_verify_code_graph,it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userRepository = UserRepository(requireContext())
        viewModel = getViewModelProviderWith(
            ViewModelReLogin.ViewModeFactory(
                userRepository
            )
        )[ViewModelReLogin::class.java]
    }
}
