/*
 * Maps the views of the already inflated operate layout into the parent's typed fields by index.
 * The static table gives each view id a slot from 1 to 11. mapBindings fills a 12-element array
 * from the root using that table, with slot 0 holding the root ConstraintLayout, and the second
 * constructor hands those slots to the parent. The layout has no variables or observed fields. The
 * dirty flag therefore only records that a rebind was requested, and executeBindings just clears
 * it.
 */
package com.ralranix.agri.v4.survey.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.ViewResourceIds;

public class SurveyMappingFragmentOperateBindingImpl extends SurveyMappingFragmentOperateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the indexes cast in the three-argument constructor; for
        // example survey_mapping_border_top maps to 1, and bindings[1] becomes
        // surveyMappingBorderTop.
        sViewsWithIds.put(ViewResourceIds.survey_mapping_border_top, 1);
        sViewsWithIds.put(ViewResourceIds.ll_change, 2);
        sViewsWithIds.put(ViewResourceIds.survey_mapping_change, 3);
        sViewsWithIds.put(ViewResourceIds.radio_group, 4);
        sViewsWithIds.put(ViewResourceIds.mapping_operate_border, 5);
        sViewsWithIds.put(ViewResourceIds.mapping_operate_route, 6);
        sViewsWithIds.put(ViewResourceIds.mapping_operate_work, 7);
        sViewsWithIds.put(ViewResourceIds.mapping_operate_obstacle, 8);
        sViewsWithIds.put(ViewResourceIds.mapping_operate_noWork, 9);
        sViewsWithIds.put(ViewResourceIds.btn_Dot, 10);
        sViewsWithIds.put(ViewResourceIds.btn_ok, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public SurveyMappingFragmentOperateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is one root slot plus the eleven id slots in sViewsWithIds; sIncludes is null because
        // no other layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public SurveyMappingFragmentOperateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so btnDot comes from slot
        // 10 and btnOk from slot 11; mismatching either side swaps views or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[10]
            , (AppCompatButton) bindings[11]
            , (LinearLayout) bindings[2]
            , (AppCompatButton) bindings[5]
            , (AppCompatButton) bindings[9]
            , (AppCompatButton) bindings[8]
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[7]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[1]
            , (AppCompatImageView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Drops the plain tag left on the root now that mapping is done; setRootTag then
        // associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is tied to no variable in the flag mapping below; any nonzero value is
                // enough to mean a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the binding library instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading under the same lock as invalidateAll and executeBindings keeps this check
            // consistent with their writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields the switch has no cases, so every change notification returns
        // false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a pass needs, because no view takes a value from a
            // variable; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
