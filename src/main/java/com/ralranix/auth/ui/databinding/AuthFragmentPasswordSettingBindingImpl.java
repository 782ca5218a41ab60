/*
 * Binds the password-setting screen's views to a ViewModelSettingPassword and keeps them in step
 * both ways. setViewModel and a whole-value change to the password ObservableField each set a bit
 * in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * object lock, reads the password, and updates the confirm button, the text field and the end
 * icon. Typing in etPassword goes the other way: passwordInputListener writes the text into the
 * same field, and that change returns as bit 0x1. The constructor ends with invalidateAll, so the
 * first pass is a full rebind that also installs the text watcher.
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
import com.ralranix.auth.viewmodels.ViewModelSettingPassword;
import com.ralranix.auth.widget.CommonShapeButton;

import app.auth.common.binding.BindingAdapters;
import app.auth.common.res.BR;
import app.resource.drawable.ViewIds;

public class AuthFragmentPasswordSettingBindingImpl extends AuthFragmentPasswordSettingBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that no expression touches get slots 4 to 7. Slots 0 to 3 hold the root and the
        // three views that executeBindings updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ib_back, 4);
        sViewsWithIds.put(ViewIds.tv_log, 5);
        sViewsWithIds.put(ViewIds.tv_reset_password_txt, 6);
        sViewsWithIds.put(ViewIds.tv_reset_password_desc, 7);
    }

    // bit 0x1: password field, 0x2: view model, 0x4: full rebind
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;

    public AuthFragmentPasswordSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable ViewModelSettingPassword viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Reached through onFieldChange for slot 0. Only a whole-value change (BR._all, which
     * ObservableField.set reports) marks the password dirty, and returning true makes the library
     * schedule a rebind.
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
        // Reading and zeroing the flags inside one lock means a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String showPassword = null;
        ObservableField password = null;
        int passwordLength = 0;
        boolean hasText = false;
        boolean enable = false;

        ViewModelSettingPassword viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                password = viewModel.getPassword();
            }
            // Moves the slot 0 listener onto the current password field. With no view model or
            // field it removes the old listener, so set calls on a replaced field stop dirtying
            // this binding.
            updateRegistration(0, password);

            if (password != null) {
                showPassword = (String) password.get();
            }
            if (showPassword != null) {
                passwordLength = showPassword.length();
            }
            hasText = passwordLength > 0;
            // A null field or value gives length 0, which hides the end icon and disables the
            // button. Six characters such as "abc123" are the fewest that enable it, while "abc12"
            // keeps it disabled.
            enable = passwordLength > 5;

        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnConfirm.setEnabled(enable);
            TextViewBindingAdapter.setText(this.etPassword, showPassword);
            BindingAdapters.setEndIconVisible(this.tilPassword, hasText);
        }

        // Only bit 0x4, which invalidateAll sets, attaches the watcher. A view model or field
        // change alone never attaches it again.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etPassword, null, null, null, this.passwordInputListener);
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
            // Assigns rather than ORs. Bit 0x4 alone passes every mask in executeBindings, so any
            // pending bits are still covered.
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
            setViewModel((ViewModelSettingPassword) variable);
        } else {
            set = false;
        }
        return set;
    }

    public AuthFragmentPasswordSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CommonShapeButton) bindings[3], (TextInputEditText) bindings[2], (AppCompatImageButton) bindings[4], (TextInputLayout) bindings[1], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        this.btnConfirm.setTag(null);
        this.etPassword.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tilPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Runs on each text change in etPassword and copies the text into the view model's password
     * field. When the view model or its field is null, the typed text is not stored anywhere.
     */
    public InverseBindingListener passwordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String userNameTemp = TextViewBindingAdapter.getTextString(etPassword);
            ViewModelSettingPassword viewModel_ = mViewModel;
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
