/*
 * Declares the binding type for the auth_fragment_re_login layout. It holds final references to
 * that layout's buttons, account field and input layout, containers, clear icon and hint text,
 * plus the current ViewModelReLogin. Its bind helpers attach it to an already inflated root, and
 * AuthFragmentReLoginBindingImpl supplies setViewModel and all update logic.
 */
package com.ralranix.auth.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralranix.auth.viewmodels.ViewModelReLogin;
import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.drawable.LayoutIds;

public abstract class AuthFragmentReLoginBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnChangeRegister;
    @NonNull
    public final AppCompatButton btnForgetPassword;
    @NonNull
    public final AppCompatButton btnLoginAuthCode;
    @NonNull
    public final AppCompatButton btnLoginPassword;
    @NonNull
    public final CommonShapeButton btnSendCode;
    @NonNull
    public final CommonShapeButton btnLogin;
    @NonNull
    public final ConstraintLayout layoutPassword;
    @NonNull
    public final TextInputEditText etAccount;
    @NonNull
    public final ImageView ivClearInput;
    @NonNull
    public final LinearLayout llPhone;
    @NonNull
    public final LinearLayout layoutAuthCode;
    @NonNull
    public final TextInputLayout tilPassword;
    @NonNull
    public final TextView tvHint;
    /**
     * AuthFragmentReLoginBindingImpl reads this field on each binding pass and in its text
     * listener. Its setViewModel writes the field and marks the binding dirty in the same call.
     */
    @Bindable
    public ViewModelReLogin mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, five for this
     * layout. Every view argument arrives already resolved from the subclass's bindings array.
     */
    public AuthFragmentReLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton btnChangeRegister, AppCompatButton btnForgetPassword, AppCompatButton btnLoginAuthCode, AppCompatButton btnLoginPassword, CommonShapeButton btnSendCode, CommonShapeButton btnLogin, ConstraintLayout layoutPassword, TextInputEditText etAccount, ImageView ivClearInput, LinearLayout llPhone, LinearLayout layoutAuthCode, TextInputLayout tilPassword, TextView tvHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangeRegister = btnChangeRegister;
        this.btnForgetPassword = btnForgetPassword;
        this.btnLoginAuthCode = btnLoginAuthCode;
        this.btnLoginPassword = btnLoginPassword;
        this.btnSendCode = btnSendCode;
        this.btnLogin = btnLogin;
        this.layoutPassword = layoutPassword;
        this.etAccount = etAccount;
        this.ivClearInput = ivClearInput;
        this.llPhone = llPhone;
        this.layoutAuthCode = layoutAuthCode;
        this.tilPassword = tilPassword;
        this.tvHint = tvHint;
    }

    public abstract void setViewModel(@Nullable ViewModelReLogin viewModelReLogin);

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has
     * been set.
     */
    public static AuthFragmentReLoginBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthFragmentReLoginBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // The layout id tells the library which generated binding to build for root. The result is
        // then cast to this type.
        return (AuthFragmentReLoginBinding) ViewDataBinding.bind(component, root, LayoutIds.auth_fragment_re_login);
    }
}
