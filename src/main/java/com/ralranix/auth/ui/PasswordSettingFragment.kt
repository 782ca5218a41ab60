/*
 * Sets a new password using the calling code, phone and verification code taken from the
 * fragment's arguments. onCreate builds the view model from a UserRepository, createBinding binds
 * it with both buttons, and initData observes its liveData. On success the screen hands over to
 * navigateAfterAuth.
 */
package com.ralranix.auth.ui

import com.ralranix.agri.operation.R

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController
import com.ralranix.auth.base.BaseFragment
import com.ralranix.auth.repository.UserRepository
import com.ralranix.auth.ui.databinding.AuthFragmentPasswordSettingBinding
import com.ralranix.auth.viewmodels.ViewModelSettingPassword

class PasswordSettingFragment : BaseFragment() {
    private lateinit var viewModel: ViewModelSettingPassword
    override fun getLayoutId(): Int = R.layout.auth_fragment_password_setting
    override fun initData() {
        // The fragment itself is the owner here, so the observer stays attached until the fragment
        // is destroyed, not just its view.
        viewModel.liveData.observe(this, createStateObserver())
    }

    override fun createBinding(
        rootView: View,
        savedInstanceState: Bundle?
    ): ViewDataBinding {
        AuthFragmentPasswordSettingBinding.bindView(rootView).apply {
            setViewModel(this@PasswordSettingFragment.viewModel)
            ibPasswordVisible.setOnClickListener { onBackClick() }
            btnConfirm.setOnClickListener { onConfirmClick() }
            return this
        }
    }

    private fun onConfirmClick() {
        // The fallback of 86 applies only when arguments is null; a bundle lacking ICC yields 0
        // from Bundle.getInt. A missing phone or code becomes an empty string.
        val icc = arguments?.getInt("ICC") ?: 86
        val phone = arguments?.getString("PHONE") ?: ""
        val authCode = arguments?.getString("VERIFY_CODE") ?: ""
        viewModel.settingPassword(icc,phone,authCode) {
            navigateAfterAuth()
        }
    }

    private fun onBackClick() {
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userRepository = UserRepository(requireContext())
        viewModel = getViewModelProviderWith(
            ViewModelSettingPassword.ViewModeFactory(
                userRepository
            )
        )[ViewModelSettingPassword::class.java]
    }
}
