/*
 * Runs the login screen. It uses a data-bound layout and a ViewModelLogin whose buttons switch
 * between password and verification-code login, open a calling-code picker, send a code or sign
 * in. onCreate builds the view model from a UserRepository. createBinding wires it into the
 * binding with every click handler, and initData observes its liveData through the base class's
 * state observer. When AuthConfig.agreementPolicy is set, an agreement checkbox gates signing in
 * and sending a code. A warning image is shown when that check fails, and the other taps on the
 * screen hide it again.
 */
package com.ralranix.auth.ui

import com.ralranix.agri.operation.R

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.ralranix.auth.base.BaseFragment
import com.ralranix.auth.config.AuthConfig
import com.ralranix.auth.repository.UserRepository
import com.ralranix.auth.ui.databinding.AuthFragmentLoginBinding
import com.ralranix.auth.ui.dialog.DialogFactory
import com.ralranix.auth.viewmodels.ViewModelLogin
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

class LoginFragment : BaseFragment() {
    /**
     * Assigned in onCreate; createBinding and initData both read it, so they must run after
     * onCreate or the lateinit access throws.
     */
    private lateinit var viewModel: ViewModelLogin
    override fun getLayoutId() = R.layout.auth_fragment_login
    // The layout's views, looked up as the removed Kotlin Android Extensions did.
    private val root get() = requireView()
    /**
     * Each getter calls requireView and runs findViewById again on every access, so it throws if
     * used while the fragment has no view.
     */
    private val cb_agreement get() = requireView().findViewById<AppCompatCheckBox>(R.id.cb_agreement)
    private val cl_agreement get() = requireView().findViewById<ConstraintLayout>(R.id.cl_agreement)
    private val tv_agreement get() = requireView().findViewById<AppCompatTextView>(R.id.tv_agreement)
    private val tv_policy get() = requireView().findViewById<AppCompatTextView>(R.id.tv_policy)
    private val iv_agreement get() = requireView().findViewById<AppCompatImageView>(R.id.iv_agreement)
    /**
     * With no policy configured, this returns before registering any listener, and the agreement
     * row keeps its layout visibility. Otherwise a tap on the checkbox, the background or a link
     * first clears the warning image, and the links open the policy's URLs in WabActivity.
     */
    private fun initAgreementPolicy2() {
        val agreementPolicy = AuthConfig.agreementPolicy ?: return
        cb_agreement.setOnClickListener { hideAgreement2() }
        root.setOnClickListener { hideAgreement2() }
        cl_agreement.visibility = View.VISIBLE
        tv_agreement.text = agreementPolicy.agreementTxt
        tv_policy.text = agreementPolicy.policyTxt
        tv_agreement.setOnClickListener {
            hideAgreement2()
            openUrl(agreementPolicy.agreementUrl)
        }
        tv_policy.setOnClickListener {
            hideAgreement2()
            openUrl(agreementPolicy.policyUrl)
        }
    }

    /**
     * Hides the warning image that checkAgreement shows after a refused sign-in or code request.
     */
    private fun hideAgreement2() {
        iv_agreement.visibility = View.GONE
    }

    override fun initData() {
        // Observing with viewLifecycleOwner detaches the state observer when the view is
        // destroyed, even though the fragment itself lives on.
        viewModel.liveData.observe(viewLifecycleOwner, createStateObserver())
    }

    override fun createBinding(
        rootView: View,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        // The binding is built on the supplied rootView and returned from inside apply, so the
        // bound object is the method's result.
        AuthFragmentLoginBinding.bindWithComponent(rootView, null).apply {
            setViewModel(this@LoginFragment.viewModel)
            initAgreementPolicy2()
            tvAreaCode.setOnClickListener { onIccClick() }
            btnForgetPassword.setOnClickListener { onForgetPasswordClick() }
            btnLoginPassword.setOnClickListener { onPasswordLoginClick() }
            btnLoginAuthCode.setOnClickListener { onAuthCodeLoginClick() }
            btnLogin.setOnClickListener { onSignInClick() }
            btnAuthCode.setOnClickListener { onSendCodeClick() }
            return this
        }
    }

    private fun onIccClick() {
        // The calling code picked in the dialog is written into the view model's countryCode.
        DialogFactory.showICC(childFragmentManager) {
            viewModel.countryCode.set(it)
        }
    }

    private fun onForgetPasswordClick() {
        hideAgreement2()
        findNavController().navigate(R.id.action_loginFragment_to_forget_password_graph)
    }

    private fun onPasswordLoginClick() {
        hideAgreement2()
        viewModel.showSignIn()
    }

    private fun onAuthCodeLoginClick() {
        hideAgreement2()
        viewModel.showRegister()
    }

    private fun onSignInClick() {
        if (!checkAgreement()) return
        // Navigation happens only in the success callback given to login; a refused agreement
        // check returns before any request is made.
        viewModel.login {
            navigateAfterAuth()
        }
    }

    private fun onSendCodeClick() {
        if (!checkAgreement()) return
        // Whatever value the view model hands to this callback becomes the navigation arguments
        // for the verify-code graph.
        viewModel.sendVerifyCode {
            navigateTo(
                R.id.action_loginFragment_to_verify_code_graph,
                it
            )
        }
    }

    private fun openUrl(url: String) {
        startActivity(WabActivity.createIntent(requireContext(), url))
    }

    // The agreement has to be accepted only when a policy is configured
    private fun checkAgreement(): Boolean {
        // For example, if a policy is set and the box is unchecked, the warning image appears and
        // false is returned. onSignInClick and onSendCodeClick then return without calling the
        // view model.
        if (AuthConfig.agreementPolicy == null) return true
        val isChecked = cb_agreement.isChecked
        if (!isChecked) {
            iv_agreement.visibility = View.VISIBLE
            return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userRepository = UserRepository(requireContext())
        viewModel = getViewModelProviderWith(
            ViewModelLogin.ViewModeFactory(
                userRepository
            )
        )[ViewModelLogin::class.java]
    }
}
