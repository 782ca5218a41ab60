/*
 * Keeps the forget-password screen in sync with ViewModelForgetPassword. It observes the view
 * model's countryCode and phone fields and sets bits in mDirtyFlags when they or the view model
 * change. executeBindings later reads those bits and refreshes only the area code text, the phone
 * field and the next button's enabled state. Text typed into the phone field flows back into
 * viewModel.phone through the inverse listener, which makes phone a two-way binding.
 */
package com.ralranix.auth.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.auth.common.res.BR;
import app.resource.drawable.StringIds;
import app.resource.drawable.ViewIds;
import app.util.text.TextCheckKt;

public class AuthFragmentForgetPasswordBindingImpl extends AuthFragmentForgetPasswordBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.ib_back, 4);
        sViewsWithIds.put(ViewIds.tv_log, 5);
        sViewsWithIds.put(ViewIds.tv_forget_password_txt, 6);
        sViewsWithIds.put(ViewIds.tv_desc, 7);
        sViewsWithIds.put(ViewIds.ll_phone, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.ralranix.auth.widget.PhoneEditText phoneEditText;
    // variables
    public androidx.databinding.InverseBindingListener phoneEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // localize variables for thread safety
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;
            // viewModel
            com.ralranix.auth.viewmodels.ViewModelForgetPassword viewModel = mViewModel;
            // viewModel.phone
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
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
    // dirty flags: 0x1 viewModel.countryCode, 0x2 viewModel.phone, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = -1L;

    public AuthFragmentForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, cover the root and every view named by the constructor and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public AuthFragmentForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: slot 0 for countryCode and slot 1 for phone, matching onFieldChange
        // and the updateRegistration calls.
        super(bindingComponent, root, 2
                , (com.ralranix.auth.widget.CommonShapeButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[5]
        );
        // Clears the binding tags on the views that carry expressions.
        this.nextButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEditText = (com.ralranix.auth.widget.PhoneEditText) bindings[2];
        this.phoneEditText.setTag(null);
        this.areaCodeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough, since both the 0xd and 0xe masks in
                // executeBindings include it, so every value is recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ralranix.auth.viewmodels.ViewModelForgetPassword) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralranix.auth.viewmodels.ViewModelForgetPassword Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // 0x4 falls inside both 0xd and 0xe, so a new view model re-reads countryCode and
            // phone and moves their registrations to its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountryCode((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Only a whole-field change sets the bit; any other fieldId returns false and schedules
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCountryCode(androidx.databinding.ObservableInt ViewModelCountryCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives
        // during this pass sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountryCodeInt = null;
        java.lang.String viewModelPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableInt viewModelCountryCode = null;
        int viewModelCountryCodeGet = 0;
        boolean viewModelPhoneLength11 = false;
        com.ralranix.auth.viewmodels.ViewModelForgetPassword viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers countryCode, a new view model and the initial pass.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.countryCode
                    viewModelCountryCode = viewModel.getCountryCode();
                }
                // Moves the observation in slot 0 to the current field, or drops it when the field
                // is null.
                updateRegistration(0, viewModelCountryCode);

                if (viewModelCountryCode != null) {
                    // read viewModel.countryCode.get()
                    viewModelCountryCodeGet = viewModelCountryCode.get();
                }
                // A missing view model or field leaves the code at 0; for example, a code of 86 is
                // passed as 86 into the auth_area_code_value format.
                viewModelCountryCodeInt = areaCodeText.getResources().getString(StringIds.auth_area_code_value, Integer.valueOf(viewModelCountryCodeGet));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(1, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }

                // the next button is enabled once the phone number has 11 digits
                java.lang.String strippedPhone = TextCheckKt.stripWhitespace(viewModelPhoneGet);
                // Length is counted after TextCheckKt.stripWhitespace, with null counting as 0: a
                // stripped length of 11 enables the button, while 10 or 12 does not.
                viewModelPhoneLength11 = (strippedPhone != null ? strippedPhone.length() : 0) == 11;
            }
        }
        // The inverse listener may already have written this same value;
        // TextViewBindingAdapter.setText skips unchanged text, so echoing it back does not reset
        // the field.
        if ((dirtyFlags & 0xeL) != 0) {
            this.nextButton.setEnabled(viewModelPhoneLength11);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is installed only on the initial pass; it stays attached, so later
            // passes need not add it again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaCodeText, viewModelCountryCodeInt);
        }
    }
}
