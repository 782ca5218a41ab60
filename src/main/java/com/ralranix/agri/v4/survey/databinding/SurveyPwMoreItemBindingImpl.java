/*
 * Fills one more-option row from a MoreOptionBean. setOption stores the bean, raises dirty flag 0
 * and requests a rebind; executeBindings later copies the bean's icon resource, title resource and
 * title color into the icon and title views. No view has an id entry, so mapBindings finds the
 * root, icon and title by their binding tags in slots 0, 1 and 2. All reads and writes of the
 * dirty flags take this object's lock.
 */
package com.ralranix.agri.v4.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralranix.agri.v4.land.common.util.MoreOptionBean;

import app.land.convert.ViewBindings;
import app.resource.ids.Defaults;

public class SurveyPwMoreItemBindingImpl extends SurveyPwMoreItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public SurveyPwMoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SurveyPwMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The icon and title tags are cleared after mapping, having served only to locate these
        // views.
        this.icon.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 stands for the whole layout and falls inside the 0x3 mask, so the first
                // pass sets the views even before any bean arrives.
                mDirtyFlags = 0x2L;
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
        // Only the id held in Defaults.version is accepted, and any other id returns false; a
        // value that is not a MoreOptionBean makes the cast throw ClassCastException.
        if (Defaults.version == variableId) {
            setOption((MoreOptionBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOption(@Nullable MoreOptionBean Option) {
        this.mOption = Option;
        synchronized(this) {
            // OR-ing keeps flag 1 set if a full invalidation is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that the property under Defaults.version
        // changed.
        notifyPropertyChanged(Defaults.version);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setOption arriving during this pass
            // raises the flag again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MoreOptionBean option = mOption;
        int optionTitleColor = 0;
        int optionTitleResId = 0;
        int optionIconResId = 0;

        // Mask 0x3 joins flag 0 (option) and flag 1 (whole layout), so either change refreshes all
        // three values.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null option leaves all three values at 0, and the views below are still
                // updated with those zeros.
                if (option != null) {
                    // read option.titleColor
                    optionTitleColor = option.getTitleColor();
                    // read option.titleResId
                    optionTitleResId = option.getTitleResId();
                    // read option.iconResId
                    optionIconResId = option.getIconResId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindings.setIconResId(this.icon, optionIconResId);
            this.title.setText(optionTitleResId);
            ViewBindings.setSafeTextColor(this.title, optionTitleColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): option
        flag 1 (0x2L): null
    flag mapping end*/
}
