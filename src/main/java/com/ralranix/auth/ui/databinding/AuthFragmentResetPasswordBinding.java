/*
 * Declares the binding type for the auth_fragment_reset_password layout. It holds final references
 * to that layout's confirm button, new-password field and its input layout, back button, logo and
 * two text views, plus the current ViewModelResetPassword. AuthFragmentResetPasswordBindingImpl
 * supplies setViewModel and all update logic.
 */
package com.ralranix.auth.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralranix.auth.viewmodels.ViewModelResetPassword;
import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.drawable.LayoutIds;

public abstract class AuthFragmentResetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final CommonShapeButton btnConfirm;
    @NonNull
    public final TextInputEditText etNewPassword;
    @NonNull
    public final AppCompatImageButton ibBack;
    @NonNull
    public final TextInputLayout tilNewPassword;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final TextView tvResetPasswordTitle;
    @NonNull
    public final TextView tvResetPasswordDesc;
    /**
     * Marked Bindable so that notifyPropertyChanged(BR.viewModel) in the subclass's setViewModel
     * reaches observers of this binding.
     */
    @Bindable
    public ViewModelResetPassword mViewModel;

    /**
     * _localFieldCount is 1 from the subclass, for the single observable slot it uses for the
     * password field.
     */
    public AuthFragmentResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, CommonShapeButton btnConfirm, TextInputEditText etNewPassword, AppCompatImageButton ibBack, TextInputLayout tilNewPassword, ImageView ivLogo, TextView tvResetPasswordTitle, TextView tvResetPasswordDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etNewPassword = etNewPassword;
        this.ibBack = ibBack;
        this.tilNewPassword = tilNewPassword;
        this.ivLogo = ivLogo;
        this.tvResetPasswordTitle = tvResetPasswordTitle;
        this.tvResetPasswordDesc = tvResetPasswordDesc;
    }

    public abstract void setViewModel(@Nullable ViewModelResetPassword viewModelResetPassword);

    /**
     * Passes the default component from DataBindingUtil, which can be null, on to
     * bindWithComponent.
     */
    public static AuthFragmentResetPasswordBinding bind(@NonNull View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthFragmentResetPasswordBinding bindWithComponent(@NonNull View root, @Nullable Object component) {
        // Builds the generated binding for auth_fragment_reset_password on root and casts the
        // result to this type.
        return (AuthFragmentResetPasswordBinding) ViewDataBinding.bind(component, root, LayoutIds.auth_fragment_reset_password);
    }
}
