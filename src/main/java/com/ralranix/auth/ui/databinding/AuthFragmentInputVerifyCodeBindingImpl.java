/*
 * Keeps the verify-code screen in sync with ViewModelInputCode by observing three fields.
 * sendCodeText becomes the next button's label, countingDown disables that button while it is
 * true, and phone, after TextCheckKt.formatPhoneNumber, fills the description string. Changes to
 * these fields or to the view model set bits in mDirtyFlags, and executeBindings reads those bits
 * to update only the affected views. Nothing flows back from the views, since there is no inverse
 * listener.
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

public class AuthFragmentInputVerifyCodeBindingImpl extends AuthFragmentInputVerifyCodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.ib_back, 3);
        sViewsWithIds.put(ViewIds.tv_log, 4);
        sViewsWithIds.put(ViewIds.tv_inout_code_txt, 5);
        sViewsWithIds.put(ViewIds.et_code, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // dirty flags: 0x1 viewModel.sendCodeText, 0x2 viewModel.countingDown, 0x4 viewModel.phone, 0x8 viewModel, 0x10 initial binding
    public long mDirtyFlags = -1L;

    public AuthFragmentInputVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, hold every view the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public AuthFragmentInputVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: slot 0 for sendCodeText, slot 1 for countingDown and slot 2 for
        // phone.
        super(bindingComponent, root, 3
                , (com.ralranix.auth.widget.CommonShapeButton) bindings[2]
                , (com.ralranix.auth.widget.PasswordEditText) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[4]
        );
        this.nextButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone suffices because each of the 0x19, 0x1a and 0x1c masks includes it,
                // so the first pass recomputes everything.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.ralranix.auth.viewmodels.ViewModelInputCode) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ralranix.auth.viewmodels.ViewModelInputCode Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // 0x8 lies in all three masks, so a new view model re-reads every field and moves
            // every registration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and its value picks which dirty
        // bit gets set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendCodeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCountingDown((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSendCodeText(androidx.databinding.ObservableField<java.lang.String> ViewModelSendCodeText, int fieldId) {
        // Only a whole-field change sets the bit; other fieldIds return false and schedule
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCountingDown(androidx.databinding.ObservableBoolean ViewModelCountingDown, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that arrives mid-pass sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSendCodeTextGet = null;
        java.lang.String descTextString = null;
        boolean viewModelNotCountingDown = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelSendCodeText = null;
        androidx.databinding.ObservableBoolean viewModelCountingDown = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        com.ralranix.auth.viewmodels.ViewModelInputCode viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 covers sendCodeText, a new view model or the initial pass.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sendCodeText
                    viewModelSendCodeText = viewModel.getSendCodeText();
                }
                // Re-points the observation in slot 0 at the current field, or drops it when the
                // field is null.
                updateRegistration(0, viewModelSendCodeText);

                if (viewModelSendCodeText != null) {
                    // read viewModel.sendCodeText.get()
                    viewModelSendCodeTextGet = viewModelSendCodeText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.countingDown
                    viewModelCountingDown = viewModel.getCountingDown();
                }
                updateRegistration(1, viewModelCountingDown);

                // the button is enabled while no countdown is running
                viewModelNotCountingDown = !(viewModelCountingDown != null ? viewModelCountingDown.get() : false);
            }
            // 0x1c covers phone, a new view model or the initial pass.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(2, viewModelPhone);

                // A null view model or phone field passes null to formatPhoneNumber, and the
                // result fills the auth_input_code_desc format argument.
                java.lang.String formattedPhone = TextCheckKt.formatPhoneNumber(viewModelPhone != null ? viewModelPhone.get() : null);
                descTextString = descText.getResources().getString(StringIds.auth_input_code_desc, formattedPhone);
            }
        }
        // The label and the enabled state are written under separate masks, so a change to
        // countingDown alone leaves the button's label untouched.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextButton, viewModelSendCodeTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.nextButton.setEnabled(viewModelNotCountingDown);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, descTextString);
        }
    }
}
