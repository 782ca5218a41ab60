/*
 * Keeps the login screen's views in step with a ViewModelLogin through a dirty-bit scheme. Each
 * observable the view model exposes is registered in one of eight slots. When one of them
 * notifies, onFieldChange ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears the bits under the lock, recomputes only the values whose masks match, and
 * pushes them into the views. Three InverseBindingListener instances carry user edits from the
 * text fields back into the view model, whose notifications start the next pass.
 */
package com.ralranix.auth.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralranix.auth.config.AuthConfig;
import com.ralranix.auth.viewmodels.ViewModelLogin;

import app.lib.auth.binding.ViewBindingAdapters;
import app.resource.drawable.StringIds;
import app.lib.auth.res.VariableIds;
import app.resource.drawable.ViewIds;
import app.util.text.TextCheckKt;

/**
 * Dirty bits 0x1 to 0x80 match registration slots 0 to 7, 0x100 marks a new view model and 0x200 a
 * full invalidation; bits from 0x400 up are set only on the local copy inside executeBindings to
 * record which branch a derived value took.
 */
public class AuthFragmentLoginBindingImpl extends AuthFragmentLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.tv_log, 13);
        sViewsWithIds.put(ViewIds.ll_login_panel, 14);
        sViewsWithIds.put(ViewIds.ll_phone, 15);
        sViewsWithIds.put(ViewIds.btn_login_password, 16);
        sViewsWithIds.put(ViewIds.btn_login_authCode, 17);
        sViewsWithIds.put(ViewIds.btn_forget_password, 18);
        sViewsWithIds.put(ViewIds.cl_agreement, 19);
        sViewsWithIds.put(ViewIds.cb_agreement, 20);
        sViewsWithIds.put(ViewIds.tv_agreement, 21);
        sViewsWithIds.put(ViewIds.tv_policy, 22);
        sViewsWithIds.put(ViewIds.iv_agreement, 23);
    }
    // views
    @NonNull
    public final View dividerView;
    // Inverse Binding Event Handlers
    public InverseBindingListener authCodeListener = new InverseBindingListener() {
        // Runs on each edit of etAuthCode once executeBindings has installed it; the text is
        // written into the view model's password field.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etAuthCode);
            // localize variables for thread safety
            // viewModel
            com.ralranix.auth.viewmodels.ViewModelLogin viewModel = mViewModel;
            // viewModel.password
            androidx.databinding.ObservableField<java.lang.String> viewModelAuthCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelAuthCodeJavaLangObjectNull = false;

            // mViewModel is copied to a local first so a concurrent setViewModel cannot swap it
            // between the null check and the call; with no view model, or no field, the edit is
            // dropped silently.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAuthCode = viewModel.getPassword();

                viewModelAuthCodeJavaLangObjectNull = (viewModelAuthCode) != (null);
                if (viewModelAuthCodeJavaLangObjectNull) {

                    viewModelAuthCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs on each edit of etPhone, which feeds phone; the resulting notification on slot 7
     * triggers the pass that re-validates the phone number and the login button.
     */
    public InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel
            com.ralranix.auth.viewmodels.ViewModelLogin viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {

                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Runs on each edit of etPassword and follows the same null rules as the other two listeners,
     * so an edit made before a view model is set is dropped.
     */
    public InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            // localize variables for thread safety
            // viewModel.userName
            androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.ralranix.auth.viewmodels.ViewModelLogin viewModel = mViewModel;
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserName = viewModel.getUserName();

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {

                    viewModelUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    public long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 24-entry array, placing bound views by their
     * layout tags and the other id'd views by sViewsWithIds.
     */
    public AuthFragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public AuthFragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of registration slots that executeBindings uses (0 to 7). Each array
        // index is cast to the type its parameter expects, so the indices must stay in step with
        // the layout.
        super(bindingComponent, root, 8
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (com.ralranix.auth.widget.CommonShapeButton) bindings[8]
            , (com.ralranix.auth.widget.CommonShapeButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.ralranix.auth.widget.PhoneEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views, leaving those tags free
        // once the views have been captured.
        this.btnAuthCode.setTag(null);
        this.btnLogin.setTag(null);
        this.clPassword.setTag(null);
        this.etAuthCode.setTag(null);
        this.etPhone.setTag(null);
        this.etPassword.setTag(null);
        this.llAuthCode.setTag(null);
        // Stored here because the parent class has no field for this view.
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.clRoot.setTag(null);
        this.tilPassword.setTag(null);
        this.tvAreaCode.setTag(null);
        this.tvPasswordHint.setTag(null);
        this.tvError.setTag(null);
        setRootTag(root);
        // Sets 0x200 so the first pass computes every value and installs the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough, because 0x200 alone matches every
                // mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings; the values are not written to the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a pass has been requested and has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (VariableIds.viewModel == variableId) {
            setViewModel((com.ralranix.auth.viewmodels.ViewModelLogin) variable);
        }
        else {
            // Returning false for any other id tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralranix.auth.viewmodels.ViewModelLogin ViewModel) {
        // The field is set before the bit is marked, so the pass that follows reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every value mask, so a new view model recomputes everything and moves
            // each registration slot onto the new model's observables.
            mDirtyFlags |= 0x100L;
        }
        // Notifies listeners of the bindable viewModel property.
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 user name, 1
        // country code, 2 password, 3 login mode, 4 auth code text, 5 login mode again, 6 button
        // text, 7 phone. A return of true tells the framework to rebind; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onPasswordInputChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onAreaCodeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onAuthCodeChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onPasswordVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onErrorChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onAgreeChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onCountryChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onPhoneNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onPasswordInputChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordInput, int fieldId) {
        // Only a whole-value change, reported as VariableIds._all, marks the slot; any other field
        // id is ignored and returns false. Bit 0x1 redraws etPassword's text and re-runs the
        // account and login-button chain.
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAreaCodeChanged(androidx.databinding.ObservableInt ViewModelAreaCode, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x2 re-formats tvAreaCode.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAuthCodeChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAuthCode, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x4 refreshes etAuthCode and tilPassword, and feeds the login-button
                    // check through mask 0x385.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPasswordVisibleChanged(androidx.databinding.ObservableBoolean ViewModelPasswordVisible, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x8 recomputes the visibility of clPassword, etPhone, etPassword,
                    // dividerView and tvAreaCode.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onErrorChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x10 refreshes tvError.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onAgreeChanged(androidx.databinding.ObservableBoolean ViewModelAgree, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x20 toggles llAuthCode; slot 5 watches the same observable as slot 3,
                    // so one change sets both 0x8 and 0x20.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCountryChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelCountry, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x40 refreshes tvPasswordHint.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPhoneNumberChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == VariableIds._all) {
            synchronized(this) {
                    // Bit 0x80 re-validates the phone, updating etPhone, btnAuthCode and btnLogin.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ViewModelLogin viewModel = mViewModel;
        boolean viewModelPhoneLengthValid = false;
        java.lang.String viewModelButtonTextGet = null;
        java.lang.String viewModelPhoneGet = null;
        boolean viewModelIsLoginModeGet = false;
        java.lang.String viewModelAreaCodeText = null;
        boolean viewModelPasswordNotEmpty = false;
        boolean viewModelIsLoginModeNot = false;
        java.lang.String viewModelUserNameGet = null;
        ObservableField<java.lang.String> viewModelUserName = null;
        ObservableField<java.lang.String> viewModelPassword = null;
        int viewModelPasswordLength = 0;
        java.lang.String viewModelPasswordGet = null;
        java.lang.String viewModelAuthCodeTextGet = null;

        // 0x3ff covers every slot bit plus 0x100 and 0x200; with none of them set, nothing is
        // read.
        if ((dirtyFlags & 0x3ffL) != 0L) {

            if ((dirtyFlags & 0x301L) != 0L) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.getUserName();
                    }
                    // Moves slot 0's listener onto the current observable, dropping any earlier
                    // one; a null observable leaves the slot unregistered.
                    updateRegistration(0, viewModelUserName);

                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                    ObservableInt viewModelCountryCode = null;
                    if (viewModel != null) {
                        // read viewModel.countryCode
                        viewModelCountryCode = viewModel.getCountryCode();
                    }
                    updateRegistration(1, viewModelCountryCode);

                    // A missing country code is shown as 0; the string resource is formatted with
                    // the integer, for example 86.
                    int viewModelCountryCodeGet = viewModelCountryCode != null ? viewModelCountryCode.get() : 0;
                    viewModelAreaCodeText = this.tvAreaCode.getResources().getString(StringIds.auth_area_code_value, java.lang.Integer.valueOf(viewModelCountryCodeGet));
            }
            if ((dirtyFlags & 0x304L) != 0L) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    updateRegistration(2, viewModelPassword);

                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
                    // A null password counts as length 0, so viewModelPasswordNotEmpty is false.
                    if (viewModelPasswordGet != null) {
                        viewModelPasswordLength = viewModelPasswordGet.length();
                    }
                    viewModelPasswordNotEmpty = viewModelPasswordLength > 0;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                    ObservableBoolean viewModelIsLoginMode = null;
                    if (viewModel != null) {
                        // read viewModel.isLoginMode
                        viewModelIsLoginMode = viewModel.getLoginMode();
                    }
                    updateRegistration(3, viewModelIsLoginMode);

                    if (viewModelIsLoginMode != null) {
                        // read viewModel.isLoginMode.get()
                        viewModelIsLoginModeGet = viewModelIsLoginMode.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                    ObservableField<java.lang.String> viewModelAuthCodeText = null;
                    if (viewModel != null) {
                        // read viewModel.authCodeText
                        viewModelAuthCodeText = viewModel.getAuthCodeText();
                    }
                    updateRegistration(4, viewModelAuthCodeText);

                    if (viewModelAuthCodeText != null) {
                        // read viewModel.authCodeText.get()
                        viewModelAuthCodeTextGet = viewModelAuthCodeText.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                    ObservableBoolean viewModelIsLoginMode = null;
                    if (viewModel != null) {
                        // read viewModel.isLoginMode
                        viewModelIsLoginMode = viewModel.getLoginMode();
                    }
                    // A missing observable reads as false, so its negation makes llAuthCode
                    // visible when no view model is set.
                    updateRegistration(5, viewModelIsLoginMode);

                    // read !viewModel.isLoginMode.get()
                    viewModelIsLoginModeNot = !(viewModelIsLoginMode != null ? viewModelIsLoginMode.get() : false);
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                    ObservableField<java.lang.String> viewModelButtonText = null;
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                    }
                    updateRegistration(6, viewModelButtonText);

                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        viewModelButtonTextGet = viewModelButtonText.get();
                    }
            }
            // The mask includes the user-name and password bits as well as phone, because btnLogin
            // depends on all three.
            long phoneFlags = dirtyFlags & 0x385L;
            if (phoneFlags != 0L) {
                    ObservableField<java.lang.String> viewModelPhone = null;
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateRegistration(7, viewModelPhone);

                    if (viewModelPhone != null) {
                        // read viewModel.phone.get()
                        viewModelPhoneGet = viewModelPhone.get();
                    }

                    // the phone number counts as valid once it has more than 5 characters
                    java.lang.String viewModelPhoneStripped = TextCheckKt.stripWhitespace(viewModelPhoneGet);
                    int viewModelPhoneStrippedLength = 0;
                    if (viewModelPhoneStripped != null) {
                        viewModelPhoneStrippedLength = viewModelPhoneStripped.length();
                    }
                    // For example, a stripped value of 6 characters gives 6 > 5, which is valid,
                    // while 5 characters or a null result gives false.
                    viewModelPhoneLengthValid = viewModelPhoneStrippedLength > 5;
                    if (phoneFlags != 0L) {
                        // Records the branch on the local flags; 0x4000 later makes the pass fetch
                        // the user name as a fallback.
                        if (viewModelPhoneLengthValid) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
            }
        }
        // The AuthConfig flag is read fresh on each pass that covers login mode; it is not
        // observed, so a change to it shows up only when bit 0x8, 0x100 or 0x200 is next set.
        long configFlags = dirtyFlags & 0x308L;
        boolean configPermissionChecked = false;
        if (configFlags != 0L) {
                configPermissionChecked = AuthConfig.INSTANCE.getPermissionChecked();
                if (configFlags != 0L) {
                    if (configPermissionChecked) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
        }
        boolean userNameVisible = false;
        // phone is valid, or else the user name is not empty
        boolean viewModelAccountValid = false;
        // The user name is fetched again here because the 0x301 block skips it when only the phone
        // or password changed, which would leave viewModelUserNameGet null; updating the
        // registration keeps slot 0 attached.
        if ((dirtyFlags & 0x4000L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                }
                updateRegistration(0, viewModelUserName);

                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
                viewModelAccountValid = (viewModelUserNameGet != null ? viewModelUserNameGet.length() : 0) > 0;
        }
        boolean phoneVisible = false;
        if ((dirtyFlags & 0x308L) != 0L) {
                // With the permission flag true and login mode true, userNameVisible is true and
                // the phone views hide; with the flag false, the phone views show whatever the
                // login mode.
                userNameVisible = configPermissionChecked ? viewModelIsLoginModeGet : false;
                phoneVisible = !userNameVisible;
        }
        long accountFlags = dirtyFlags & 0x385L;
        // The account is valid when the phone passes, or, on the 0x4000 path, when the user name
        // is non-empty. When none of the chain's bits is set the value is forced to false, and
        // btnLogin is left untouched because loginFlags is zero.
        if (accountFlags != 0L) {
                if (viewModelPhoneLengthValid) {
                    viewModelAccountValid = true;
                }
                if (accountFlags != 0L) {
                    if (viewModelAccountValid) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
        } else {
                viewModelAccountValid = false;
        }
        boolean viewModelPasswordValid = false;
        // The password is fetched again for the same reason as the user name: when only the phone
        // changed, the 0x304 block did not read it.
        if ((dirtyFlags & 0x2000L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    viewModelPasswordGet = viewModelPassword.get();
                }
                // For example, "abc123" gives 6 > 5, which is valid; a null password falls back to
                // viewModelPasswordLength, which is also 0 then.
                viewModelPasswordValid = (viewModelPasswordGet != null ? viewModelPasswordGet.length() : viewModelPasswordLength) > 5;
        }
        long loginFlags = dirtyFlags & 0x385L;
        // With a phone of 7 stripped characters and a 6-character password the button is enabled;
        // with a 5-character password it is not; with a 4-character phone and an empty user name
        // the password is never checked.
        boolean loginEnabled = loginFlags != 0L ? (viewModelAccountValid ? viewModelPasswordValid : false) : false;

        // Then assign the processed values to the correct fields
        if ((dirtyFlags & 0x380L) != 0L) {
            // The auth-code button enables on phone length alone, unlike btnLogin.
            this.btnAuthCode.setEnabled(viewModelPhoneLengthValid);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the echo of a user edit through phoneListener does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if (loginFlags != 0L) {
            this.btnLogin.setEnabled(loginEnabled);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            // clPassword follows login mode directly, without the AuthConfig gate applied to the
            // other four views.
            ViewBindingAdapters.setVisible(this.clPassword, viewModelIsLoginModeGet);
            ViewBindingAdapters.setVisible(this.etPhone, phoneVisible);
            ViewBindingAdapters.setVisible(this.etPassword, userNameVisible);
            ViewBindingAdapters.setVisible(this.dividerView, phoneVisible);
            ViewBindingAdapters.setVisible(this.tvAreaCode, phoneVisible);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            // etAuthCode shows the password field that authCodeListener writes back, and
            // tilPassword turns on its error state once that value is non-empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etAuthCode, viewModelPasswordGet);
            ViewBindingAdapters.setErrorEnabled(this.tilPassword, viewModelPasswordNotEmpty);
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            // Installed only on full invalidation: setViewModel sets 0x100, not 0x200, so these
            // watchers are attached once after construction and follow view-model swaps by reading
            // mViewModel each time they fire.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, authCodeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            // etPassword shows the user name, pairing with passwordListener, which writes edits
            // back to it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // Shown exactly when login mode is off.
            ViewBindingAdapters.setVisible(this.llAuthCode, viewModelIsLoginModeNot);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // Uses the string formatted in the 0x302 block.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAreaCode, viewModelAreaCodeText);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            // tvPasswordHint shows the view model's button text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPasswordHint, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            // tvError shows the auth code text; a null value clears the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvError, viewModelAuthCodeTextGet);
        }
    }
}
