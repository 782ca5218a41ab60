/*
 * Runs the reset-password screen. It binds the layout to a ViewModelResetPassword obtained in
 * onCreate. On confirm it hands the ICC, phone and verification code from the fragment arguments
 * to reset, and in the callback it gives reset it pops the back stack past forgetPasswordFragment.
 */
package com.ralranix.auth.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import app.resource.drawable.LayoutIds
import app.resource.drawable.ViewIds
import com.ralranix.auth.base.BaseFragment
import com.ralranix.auth.ui.databinding.AuthFragmentResetPasswordBinding
import com.ralranix.auth.viewmodels.ViewModelResetPassword

class ResetPasswordFragment : BaseFragment() {
    private lateinit var viewModel: ViewModelResetPassword
    override fun getLayoutId(): Int {
        return LayoutIds.auth_fragment_reset_password
    }

    override fun createBinding(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        val binding: AuthFragmentResetPasswordBinding = AuthFragmentResetPasswordBinding.bind(view)
        // viewModel is lateinit, so it must already have been assigned in onCreate by the time
        // this runs, or reading it throws UninitializedPropertyAccessException.
        binding.setViewModel(viewModel)
        binding.ibBack.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.btnConfirm.setOnClickListener {
            // Missing arguments fall back to ICC 86 and empty phone and code strings instead of
            // failing, so reset always receives non-null values.
            val icc = arguments?.getInt("ICC") ?: 86
            val phone = arguments?.getString("PHONE") ?: ""
            val verifyCode = arguments?.getString("VERIFY_CODE") ?: ""
            viewModel.reset(icc, phone, verifyCode) {
                // With inclusive true, forgetPasswordFragment itself is removed along with every
                // screen above it.
                findNavController().popBackStack(ViewIds.forgetPasswordFragment, true)
            }
        }
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModelProvider().get(ViewModelResetPassword::class.java)
    }

}
