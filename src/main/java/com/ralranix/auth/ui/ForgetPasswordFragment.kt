/*
 * Runs the forgot-password screen: it binds the layout to a ViewModelForgetPassword, connects the
 * back, area-code and next buttons, and observes the view model's state through the base class
 * observer. The view model is assigned in onCreate, and createBinding and initData both read it,
 * so they must run after onCreate or the lateinit access throws. A tap on next asks the view model
 * to send a code, and the view model supplies the arguments for the verify-code graph.
 */
package com.ralranix.auth.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.resource.drawable.LayoutIds
import app.resource.drawable.ViewIds
import com.ralranix.auth.base.BaseFragment
import com.ralranix.auth.ui.databinding.AuthFragmentForgetPasswordBinding
import com.ralranix.auth.ui.dialog.DialogFactory
import com.ralranix.auth.viewmodels.ViewModelForgetPassword

class ForgetPasswordFragment : BaseFragment() {

    private lateinit var viewModel: ViewModelForgetPassword

    override fun getLayoutId(): Int = LayoutIds.auth_fragment_forget_password

    override fun initData() {
        // Observation is tied to the fragment's own lifecycle, and each state change goes through
        // the observer that BaseFragment builds.
        viewModel.liveData.observe(this, createStateObserver())
    }

    override fun createBinding(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        return AuthFragmentForgetPasswordBinding.bind(view).apply {
            setViewModel(this@ForgetPasswordFragment.viewModel)
            backButton.setOnClickListener {
                navigateBack(it)
            }
            areaCodeText.setOnClickListener {
                showIccDialog(it)
            }
            nextButton.setOnClickListener {
                sendVerifyCode(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModelProvider().get(ViewModelForgetPassword::class.java)
    }

    fun navigateBack(view: View) {
        findNavController().navigateUp()
    }

    fun showIccDialog(view: View) {
        // The dialog callback writes the chosen model into the view model's country code holder,
        // and that is all it updates.
        DialogFactory.showICC(childFragmentManager) { model ->
            viewModel.getCountryCode().set(model)
        }
    }

    fun sendVerifyCode(view: View) {
        // Navigation happens only if the view model calls the lambda, and the bundle it passes
        // becomes the arguments of the verify-code graph.
        viewModel.sendVerifyCode { bundle -> navigateTo(ViewIds.action_forgetPasswordFragment_to_verify_code_graph, bundle) }
    }

}
