/*
 * Runs the verification-code entry screen. It seeds the view model from the "ICC" and "PHONE"
 * arguments, checks each entered code through the view model, and then acts on the "ACTION"
 * argument. That action either opens password setting or password reset with a bundle of country
 * code, phone and code, or logs in by code. The view model needs a UserRepository, so it is built
 * through a factory in onCreate. The keyboard is raised on every resume.
 */
package com.ralranix.auth.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.resource.drawable.LayoutIds
import app.resource.drawable.ViewIds
import com.ralranix.auth.base.BaseFragment
import com.ralranix.auth.repository.UserRepository
import com.ralranix.auth.ui.databinding.AuthFragmentInputVerifyCodeBinding
import com.ralranix.auth.viewmodels.ViewModelInputCode
import com.ralranix.auth.widget.PasswordEditText

class InputVerifyCodeFragment : BaseFragment() {

    private lateinit var viewModel: ViewModelInputCode

    override fun getLayoutId(): Int = LayoutIds.auth_fragment_input_verify_code

    override fun initData() {
        // The fallback 86 applies only when there are no arguments at all; a bundle without "ICC"
        // gives 0 from getInt.
        val iccCode = arguments?.getInt("ICC") ?: 86
        val phoneNumber = arguments?.getString("PHONE") ?: ""
        viewModel.getCountryCode().set(iccCode)
        viewModel.getPhone().set(phoneNumber)
        viewModel.liveData.observe(this, createStateObserver())
    }

    override fun createBinding(view: View, saveInstanceState: Bundle?): ViewDataBinding {
        return AuthFragmentInputVerifyCodeBinding.bind(view).apply {
            setViewModel(this@InputVerifyCodeFragment.viewModel)
            backButton.setOnClickListener {
                navigateBack(it)
            }
            nextButton.setOnClickListener {
                resendCode(it)
            }
            // Every input event runs a full check of the current text.
            codeEditText.setOnInputListener { view, text ->
                checkCode(text)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userRepository = UserRepository(requireContext())
        // ViewModelProvider uses the factory only when no ViewModelInputCode exists yet for this
        // owner, so a new repository built on recreation may go unused.
        viewModel = getViewModelProviderWith(ViewModelInputCode.ViewModeFactory(userRepository)).get(ViewModelInputCode::class.java)
    }

    fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    fun resendCode(view: View) {
        viewModel.sendAgain()
    }

    fun checkCode(code: String) {
        // On success the view model passes the code to onCodeEntered; on failure the code field is
        // cleared so the user can type again.
        viewModel.checkCode(code, ::onCodeEntered) {
            requireView().findViewById<PasswordEditText>(ViewIds.et_code).setText("")
        }
    }

    protected fun onCodeEntered(code: String) {
        val iccCode = viewModel.getCountryCode().get()
        val phoneNumber = viewModel.getPhone().get() ?: ""
        val bundle = BaseFragment.Companion.createArguments(iccCode, phoneNumber, code)
        // Missing arguments or a missing "ACTION" both give 0, which is ACTION_REGISTER, and an
        // unknown value matches no branch and does nothing.
        when (arguments?.getInt("ACTION", 0) ?: 0) {
            ACTION_REGISTER -> {
                navigateTo(ViewIds.action_inputVerifyCodeFragment_to_passwordSettingFragment, bundle)
            }
            ACTION_RESET_PWD -> {
                navigateTo(ViewIds.action_inputVerifyCodeFragment_to_resetPasswordFragment, bundle)
            }
            ACTION_QUICK_LOGIN -> {
                viewModel.loginByVerifyCode(iccCode,phoneNumber,code){
                    // The back stack is popped to loginFragment with inclusive false, so
                    // loginFragment itself stays on the stack.
                    navigateAfterAuth()
                    findNavController().popBackStack(ViewIds.loginFragment, false)
                }
            }

            ACTION_LOGIN -> {
                viewModel.loginByVerifyCode(iccCode,phoneNumber,code){
                    // The caller receives RESULT_OK before this activity closes, with no result
                    // data.
                    this.requireActivity().setResult(Activity.RESULT_OK)
                    this.requireActivity().finish()
                }
            }
        }
    }


    private fun showKeyboard(context: Context) {
        val imm = (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        // Focus is requested first so that showSoftInput has a focused view to attach the keyboard
        // to.
        requireView().findViewById<PasswordEditText>(ViewIds.et_code).requestFocus()
        imm.showSoftInput(requireView().findViewById<PasswordEditText>(ViewIds.et_code), InputMethodManager.SHOW_IMPLICIT)
    }
    override fun onResume() {
        super.onResume()
        showKeyboard(requireContext())
    }

    companion object {
        // Values of the "ACTION" argument
        const val ACTION_REGISTER = 0
        const val ACTION_RESET_PWD = 1
        const val ACTION_QUICK_LOGIN = 2
        const val ACTION_LOGIN = 3
    }
}
