/*
 * Base data binding for the verify-code layout. It holds the layout's views as final fields along
 * with the bindable ViewModelInputCode, while AuthFragmentInputVerifyCodeBindingImpl supplies
 * setViewModel and the logic that refreshes the next button and the description from the view
 * model.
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

import com.ralranix.auth.viewmodels.ViewModelInputCode;
import com.ralranix.auth.widget.CommonShapeButton;
import com.ralranix.auth.widget.PasswordEditText;

import app.resource.drawable.LayoutIds;

public abstract class AuthFragmentInputVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final CommonShapeButton nextButton;

    @NonNull
    public final PasswordEditText codeEditText;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView inoutCodeText;

    @NonNull
    public final ImageView logoImage;

    /**
     * Read by the subclass on each pass; set it through setViewModel so that the change schedules
     * a rebind.
     */
    @Bindable
    public ViewModelInputCode mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register.
     */
    public AuthFragmentInputVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 CommonShapeButton nextButton, PasswordEditText codeEditText, AppCompatImageButton backButton, TextView descText,
                                                 TextView inoutCodeText, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.codeEditText = codeEditText;
        this.backButton = backButton;
        this.descText = descText;
        this.inoutCodeText = inoutCodeText;
        this.logoImage = logoImage;
    }

    public abstract void setViewModel(@Nullable ViewModelInputCode viewModel);

    public static AuthFragmentInputVerifyCodeBinding bind(@NonNull View view) {
        // Uses the default component from DataBindingUtil for an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthFragmentInputVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the lookup build the matching binding; the cast holds only for views
        // inflated from auth_fragment_input_verify_code.
        return (AuthFragmentInputVerifyCodeBinding) bind(component, view, LayoutIds.auth_fragment_input_verify_code);
    }
}
