/*
 * Declares the typed view holder for the password-setting layout: seven final view references and
 * the bindable ViewModelSettingPassword. The constructor stores the views once, the static helpers
 * wrap an inflated root view, and a subclass supplies setViewModel to drive the views.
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
import com.ralranix.auth.viewmodels.ViewModelSettingPassword;
import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.drawable.LayoutIds;

public abstract class AuthFragmentPasswordSettingBinding extends ViewDataBinding {
    @NonNull
    public final CommonShapeButton btnConfirm;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final AppCompatImageButton ibPasswordVisible;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTip;

    @Bindable
    public ViewModelSettingPassword mViewModel;

    /**
     * The views must come in parameter order; each is copied unchecked into its field, and
     * _localFieldCount sizes the parent's table of observable slots.
     */
    public AuthFragmentPasswordSettingBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CommonShapeButton btnConfirm, TextInputEditText etPassword,
            AppCompatImageButton ibPasswordVisible, TextInputLayout tilPassword,
            ImageView ivBack, TextView tvTitle, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etPassword = etPassword;
        this.ibPasswordVisible = ibPasswordVisible;
        this.tilPassword = tilPassword;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvTip = tvTip;
    }

    /**
     * Implementations store the view model and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable ViewModelSettingPassword viewModel);

    /**
     * Passes the process-wide default DataBindingComponent, which is null when none has been set.
     */
    public static AuthFragmentPasswordSettingBinding bindView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthFragmentPasswordSettingBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type, so the root must come from the password-setting layout.
        return (AuthFragmentPasswordSettingBinding)bind(component, view, LayoutIds.auth_fragment_password_setting);
    }
}
