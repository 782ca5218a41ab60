/*
 * Binds the reset-password screen's views to a ViewModelResetPassword in both directions.
 * setViewModel and a whole-value change to the view model's password field set bits in mDirtyFlags
 * and request a rebind. executeBindings then reads the password once and updates btnConfirm,
 * etNewPassword and the end icon of tilNewPassword. passwordInputListener returns typed text to
 * the same field, which comes back as bit 0x1. The constructor's invalidateAll makes the first
 * pass a full rebind that attaches the watcher.
 */
package com.ralranix.auth.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralranix.auth.viewmodels.ViewModelResetPassword;
import com.ralranix.auth.widget.CommonShapeButton;

import app.auth.common.binding.BindingAdapters;
import app.auth.common.res.BR;
import app.resource.drawable.ViewIds;

public class AuthFragmentResetPasswordBindingImpl extends AuthFragmentResetPasswordBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 are views without expressions. Slots 0 to 3 are the root and the three
        // views that executeBindings writes.
        sViewsWithIds.put(ViewIds.ib_back, 4);
        sViewsWithIds.put(ViewIds.tv_log, 5);
        sViewsWithIds.put(ViewIds.tv_reset_password_txt, 6);
        sViewsWithIds.put(ViewIds.tv_reset_password_desc, 7);
    }

    // bit 0x1: password field, 0x2: view model, 0x4: full rebind
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    public AuthFragmentResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable ViewModelResetPassword viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 passes the 0x7 mask, so the next pass rereads the password from the new
            // model and re-registers slot 0 on its field.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reached from onFieldChange for slot 0. Only a BR._all change marks the field dirty, and
     * returning true tells the library to schedule a rebind.
     */
    public final boolean onPasswordFieldChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and zeroing under one lock keeps a change made during the view writes for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String showPassword = null;
        ObservableField password = null;
        int passwordLength = 0;
        boolean hasText = false;
        boolean enable = false;

        ViewModelResetPassword viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                password = viewModel.getPassword();
            }
            // Points slot 0's listener at the current password field. A null field removes it, so
            // edits to a replaced field no longer dirty this binding.
            updateRegistration(0, password);

            if (password != null) {
                showPassword = (String) password.get();
            }
            if (showPassword != null) {
                passwordLength = showPassword.length();
            }

            hasText = passwordLength > 0;
            // A null or empty value gives length 0, which hides the end icon and disables
            // btnConfirm. "abc123", at six characters, is the shortest value that enables it.
            enable = passwordLength > 5;

        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnConfirm.setEnabled(enable);
            TextViewBindingAdapter.setText(this.etNewPassword, showPassword);
            BindingAdapters.setEndIconVisible(this.tilNewPassword, hasText);
        }

        // Only the full-rebind bit 0x4 attaches the watcher. Changes to the view model or field
        // never reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etNewPassword, null, null, null, this.passwordInputListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 outright. It satisfies every mask in executeBindings, so no earlier
            // pending bit is missed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        if (id != 0) {
            return false;
        }
        return onPasswordFieldChanged((ObservableField) obj, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = true;
        if (BR.viewModel == variableId) {
            setViewModel((ViewModelResetPassword) variable);
        } else {
            set = false;
        }
        return set;
    }

    public AuthFragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CommonShapeButton) bindings[3], (TextInputEditText) bindings[2], (AppCompatImageButton) bindings[4], (TextInputLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.btnConfirm.setTag(null);
        this.etNewPassword.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tilNewPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Copies etNewPassword's text into the password field on every edit. The text is dropped when
     * the view model or its field is null.
     */
    public InverseBindingListener passwordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String userNameTemp = TextViewBindingAdapter.getTextString(etNewPassword);
            ViewModelResetPassword viewModel_ = mViewModel;
            boolean changed = viewModel_ != null;
            if (changed) {
                boolean hasPassword = false;
                ObservableField<String> phone = viewModel_.getPassword();
                hasPassword = phone != null;
                if (hasPassword) {
                    phone.set(userNameTemp);
                }
            }
        }
    };
}
