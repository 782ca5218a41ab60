/*
 * Drives the re-login screen from a ViewModelReLogin through five observable slots. getCode()
 * feeds the clear icon, getLoading() chooses between layoutPassword and layoutAuthCode, and
 * getCountryCode() fills tvAreaCode. getPassword() fills etAccount and gates btnLogin and the end
 * icon, and getPhone() is formatted into tvHint. setViewModel and each whole-value change set
 * their own bit in mDirtyFlags and request a rebind; executeBindings clears the bits under the
 * lock and rewrites only the groups whose bits were set. phoneInputListener carries typed text
 * from etAccount back into getPassword().
 */
package com.ralranix.auth.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralranix.auth.viewmodels.ViewModelReLogin;
import com.ralranix.auth.widget.CommonShapeButton;

import app.auth.common.binding.BindingAdapters;
import app.auth.common.res.BR;
import app.resource.drawable.StringIds;
import app.resource.drawable.ViewIds;
import app.util.text.TextCheckKt;

public class AuthFragmentReLoginBindingImpl extends AuthFragmentReLoginBinding {
    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that no expression touches get slots 9 to 14. Slots 0 to 8 hold the root and the
        // views that executeBindings updates, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.ll_phone, 9);
        sViewsWithIds.put(ViewIds.btn_send_code, 10);
        sViewsWithIds.put(ViewIds.btn_login_password, 11);
        sViewsWithIds.put(ViewIds.btn_login_authCode, 12);
        sViewsWithIds.put(ViewIds.btn_forget_password, 13);
        sViewsWithIds.put(ViewIds.btn_change_register, 14);
    }

    // bits 0x1-0x10: the five observables, 0x20: view model, 0x40: full rebind
    public long mDirtyFlags = -1;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAreaCode;

    public AuthFragmentReLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(@Nullable ViewModelReLogin viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of every inner mask in executeBindings (0x61, 0x62, 0x64, 0x68,
            // 0x70), so a new view model rereads all five observables.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Handles slot 0, which is registered on getCode(). It sets bit 0x1 on a whole-value change.
     */
    public final boolean onPhoneChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 1, getLoading(). Bit 0x2 refreshes only the two container visibilities.
     */
    public final boolean onLoadingChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 2, getCountryCode(). Bit 0x4 refreshes tvAreaCode.
     */
    public final boolean onCountryCodeChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 3, which is registered on getPassword(). Bit 0x8 refreshes etAccount, btnLogin
     * and the end icon.
     */
    public final boolean onAccountChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles slot 4, which is registered on getPhone(). Bit 0x10 refreshes tvHint.
     */
    public final boolean onPasswordChanged(ObservableField<String> observableField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and zeroed in one locked step, so bits set during this pass
        // wait for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean loadingAuthCode = false;
        String code = null;
        boolean loadingPwd = false;
        String areaCode = null;
        String account = null;
        boolean enable = false;
        String phoneHint = null;

        boolean hasPassword = false;
        ViewModelReLogin viewModel = this.mViewModel;

        // Each inner test pairs one observable's bit with 0x20 and 0x40. For example, a loading
        // change sets only 0x2, so just the 0x62 block recomputes and just the two visibility
        // writes below run.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField arg0 = null;
                if (viewModel != null) {
                    arg0 = viewModel.getCode();
                }
                // Slot numbers here must match the cases in onFieldChange. A null argument removes
                // whatever listener the slot held before.
                updateRegistration(0, arg0);

                if (arg0 != null) {
                    code = (String) arg0.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean arg1 = null;
                if (viewModel != null) {
                    arg1 = viewModel.getLoading();
                }
                updateRegistration(1, arg1);

                if (arg1 != null) {
                    loadingPwd = arg1.get();
                }
                // The two containers always get opposite visibility. True shows layoutPassword and
                // hides layoutAuthCode, and false does the reverse; with no view model the value
                // stays false, so layoutAuthCode shows.
                loadingAuthCode = !loadingPwd;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableInt arg2 = null;
                if (viewModel != null) {
                    arg2 = viewModel.getCountryCode();
                }
                updateRegistration(2, arg2);
                int countryCode = 0;
                if (arg2 != null) {
                    countryCode = arg2.get();
                }
                // A missing view model or field formats 0. Otherwise the current value, such as
                // 44, is the only format argument.
                areaCode = this.tvAreaCode.getResources().getString(StringIds.auth_area_code_value, countryCode);
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField arg3 = null;
                if (viewModel != null) {
                    arg3 = viewModel.getPassword();
                }
                updateRegistration(3, arg3);

                if (arg3 != null) {
                    account = (String) arg3.get();
                }
                int accountLength = 0;
                if (account != null) {
                    accountLength = account.length();
                }
                hasPassword = accountLength > 0;
                // Length 0 hides the end icon. Six or more characters enable btnLogin, so "12345"
                // leaves it disabled.
                enable = accountLength > 5;

            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField arg4 = null;
                if (viewModel != null) {
                    arg4 = viewModel.getPhone();
                }
                updateRegistration(4, arg4);
                String phone = null;
                if (arg4 != null) {
                    phone = (String) arg4.get();
                }
                phoneHint = TextCheckKt.formatPhoneNumber(phone);
            }
        }

        // Each write uses the same mask as the block that computed its value, so defaults left by
        // skipped blocks never reach a view.
        if ((dirtyFlags & 0x68L) != 0) {
            this.btnLogin.setEnabled(enable);
            // The adapter replaces the text only when the contents differ, so text that
            // phoneInputListener stores and that comes back through bit 0x8 does not reset the
            // field.
            TextViewBindingAdapter.setText(this.etAccount, account);
            BindingAdapters.setEndIconVisible(this.tilPassword, hasPassword);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setViewVisible(this.layoutPassword, loadingPwd);
            BindingAdapters.setViewVisible(this.layoutAuthCode, loadingAuthCode);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is installed only on bit 0x40, which invalidateAll sets.
            TextViewBindingAdapter.setTextWatcher(this.etAccount, null, null, null, this.phoneInputListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.bindClearIcon(this.ivClearInput, code);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.tvAreaCode, areaCode);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.tvHint, phoneHint);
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
            // Replaces any pending bits with 0x40 alone, which every mask in executeBindings
            // includes.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object field, int fieldId) {
        // Routes each slot id from updateRegistration to its handler. Any id outside 0 to 4
        // reports no change.
        switch (id) {
            case 0:
                return onPhoneChanged((ObservableField) field, fieldId);
            case 1:
                return onLoadingChanged((ObservableBoolean) field, fieldId);
            case 2:
                return onCountryCodeChanged((ObservableInt) field, fieldId);
            case 3:
                return onAccountChanged((ObservableField) field, fieldId);
            case 4:
                return onPasswordChanged((ObservableField) field, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean set = true;
        if (BR.viewModel == variableId) {
            setViewModel((ViewModelReLogin) variable);
        } else {
            set = false;
        }
        return set;
    }

    public AuthFragmentReLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots are used, one per observable. Each cast must match the view type
        // at that array position.
        super(bindingComponent, root, 5, (AppCompatButton) bindings[14], (AppCompatButton) bindings[13], (AppCompatButton) bindings[12], (AppCompatButton) bindings[11], (CommonShapeButton) bindings[10], (CommonShapeButton) bindings[8], (ConstraintLayout) bindings[5], (TextInputEditText) bindings[7], (ImageView) bindings[1], (LinearLayout) bindings[9], (LinearLayout) bindings[4], (TextInputLayout) bindings[6], (TextView) bindings[3]);
        this.btnLogin.setTag(null);
        this.layoutPassword.setTag(null);
        this.etAccount.setTag(null);
        this.ivClearInput.setTag(null);
        this.layoutAuthCode.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAreaCode = (TextView) bindings[2];
        this.tvAreaCode.setTag(null);
        this.tilPassword.setTag(null);
        this.tvHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Copies etAccount's text into getPassword() on every edit. That is the same field
     * executeBindings shows in etAccount, so typing and binding share one value. With a null view
     * model or field, the text is not stored.
     */
    public InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String userNameTemp = TextViewBindingAdapter.getTextString(etAccount);
            ViewModelReLogin viewModel_ = mViewModel;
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
