/*
 * Base data binding for the forget-password layout. It holds the layout's views as final fields
 * along with the bindable view model, while AuthFragmentForgetPasswordBindingImpl supplies
 * setViewModel and the logic that pushes view model values into the views.
 */
package com.ralranix.auth.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralranix.auth.viewmodels.ViewModelForgetPassword;
import com.ralranix.auth.widget.CommonShapeButton;

import app.resource.drawable.LayoutIds;

public abstract class AuthFragmentForgetPasswordBinding extends ViewDataBinding {
    @NonNull
    public final CommonShapeButton nextButton;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayout phoneLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView areaCodeText;

    @NonNull
    public final ImageView logoImage;

    /**
     * Read by the subclass on each binding pass; set it through setViewModel so that a rebind is
     * scheduled.
     */
    @Bindable
    public ViewModelForgetPassword mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass registers for change
     * callbacks.
     */
    public AuthFragmentForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                CommonShapeButton nextButton, AppCompatImageButton backButton, LinearLayout phoneLayout, TextView descText,
                                                TextView titleText, TextView areaCodeText, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.phoneLayout = phoneLayout;
        this.descText = descText;
        this.titleText = titleText;
        this.areaCodeText = areaCodeText;
        this.logoImage = logoImage;
    }

    public abstract void setViewModel(@Nullable ViewModelForgetPassword viewModel);

    public static AuthFragmentForgetPasswordBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthFragmentForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the lookup builds the matching binding; the cast holds only
        // for views inflated from that layout.
        return (AuthFragmentForgetPasswordBinding) bind(component, view, LayoutIds.auth_fragment_forget_password);
    }
}
