/*
 * Declares the typed view holder for the login layout: one final public field per view that code
 * needs to reach, plus the bindable ViewModelLogin. The constructor only stores the views that a
 * concrete subclass passes in after the framework has located them in the inflated tree. The
 * static helpers turn an already inflated root view into an instance of this type. Pushing
 * view-model values into the views, and reading edits back, is left to the subclass through
 * setViewModel.
 */
package com.ralranix.auth.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralranix.auth.viewmodels.ViewModelLogin;
import com.ralranix.auth.widget.CommonShapeButton;
import com.ralranix.auth.widget.PhoneEditText;

import app.resource.drawable.LayoutIds;

/**
 * Every view field is final and is assigned once in the constructor, so the views a binding holds
 * stay fixed; only mViewModel changes over the binding's life.
 */
public abstract class AuthFragmentLoginBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnForgetPassword;

    @NonNull
    public final AppCompatButton btnLoginAuthCode;

    @NonNull
    public final AppCompatButton btnLoginPassword;

    @NonNull
    public final CommonShapeButton btnAuthCode;

    @NonNull
    public final CommonShapeButton btnLogin;

    @NonNull
    public final AppCompatCheckBox cbAgreement;

    @NonNull
    public final ConstraintLayout clAgreement;

    @NonNull
    public final ConstraintLayout clPassword;

    @NonNull
    public final TextInputEditText etAuthCode;

    @NonNull
    public final PhoneEditText etPhone;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final AppCompatImageView ivAgreement;

    @NonNull
    public final LinearLayoutCompat llLoginPanel;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llAuthCode;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final AppCompatTextView tvAgreement;

    @NonNull
    public final TextView tvAreaCode;

    @NonNull
    public final ImageView tvLog;

    @NonNull
    public final TextView tvPasswordHint;

    @NonNull
    public final AppCompatTextView tvPolicy;

    @NonNull
    public final TextView tvError;

    /**
     * Public and non-final so the concrete binding can store the current view model here and read
     * it on each binding pass; it stays null until setViewModel is called.
     */
    @Bindable
    public ViewModelLogin mViewModel;

    /**
     * _localFieldCount is handed to ViewDataBinding and sizes its table of observable
     * registrations, so the subclass passes one slot per observable it watches. The view arguments
     * must come in the order of this parameter list, because each is copied straight into the
     * field of the same name with no null or type check.
     */
    public AuthFragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton btnForgetPassword, AppCompatButton btnLoginAuthCode,
            AppCompatButton btnLoginPassword, CommonShapeButton btnAuthCode,
            CommonShapeButton btnLogin, AppCompatCheckBox cbAgreement,
            ConstraintLayout clAgreement, ConstraintLayout clPassword,
            TextInputEditText etAuthCode, PhoneEditText etPhone, AppCompatEditText etPassword,
            AppCompatImageView ivAgreement, LinearLayoutCompat llLoginPanel,
            LinearLayout llPhone, LinearLayout llAuthCode, ConstraintLayout clRoot,
            TextInputLayout tilPassword, AppCompatTextView tvAgreement, TextView tvAreaCode,
            ImageView tvLog, TextView tvPasswordHint, AppCompatTextView tvPolicy,
            TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnForgetPassword = btnForgetPassword;
        this.btnLoginAuthCode = btnLoginAuthCode;
        this.btnLoginPassword = btnLoginPassword;
        this.btnAuthCode = btnAuthCode;
        this.btnLogin = btnLogin;
        this.cbAgreement = cbAgreement;
        this.clAgreement = clAgreement;
        this.clPassword = clPassword;
        this.etAuthCode = etAuthCode;
        this.etPhone = etPhone;
        this.etPassword = etPassword;
        this.ivAgreement = ivAgreement;
        this.llLoginPanel = llLoginPanel;
        this.llPhone = llPhone;
        this.llAuthCode = llAuthCode;
        this.clRoot = clRoot;
        this.tilPassword = tilPassword;
        this.tvAgreement = tvAgreement;
        this.tvAreaCode = tvAreaCode;
        this.tvLog = tvLog;
        this.tvPasswordHint = tvPasswordHint;
        this.tvPolicy = tvPolicy;
        this.tvError = tvError;
    }

    /**
     * Implementations store the view model, mark the binding dirty and schedule a rebind; with
     * null, the next pass feeds the views null text, zero and false.
     */
    public abstract void setViewModel(@Nullable ViewModelLogin viewModel);

    /**
     * Uses the process-wide default DataBindingComponent, which is null when none has been set,
     * and hands off to bindWithComponent.
     */
    public static AuthFragmentLoginBinding bindView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthFragmentLoginBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind resolves the binding for this layout id and the given root, and the
        // result is cast to this type, so the root must have been inflated from the login layout.
        return (AuthFragmentLoginBinding)bind(component, view, LayoutIds.auth_fragment_login);
    }
}
