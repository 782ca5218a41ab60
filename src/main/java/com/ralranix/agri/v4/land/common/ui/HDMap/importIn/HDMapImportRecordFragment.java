/*
 * Record screen with two tabs, importing and imported, switched by a radio group and shown one at
 * a time in a single container. onViewCreated builds tabFragments, wires back to pop the
 * activity's back stack, and sets the tab listener. It then checks the importing button so that
 * the listener, set just before, can show the first tab. currentFragment is kept between listener
 * calls so each switch can hide the tab shown before.
 */
package com.ralranix.agri.v4.land.common.ui.HDMap.importIn;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment;

import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

public final class HDMapImportRecordFragment extends SurveyBaseFragment {

    /**
     * Indexes 0 and 1 match the positions the tab listener picks from the checked button.
     */
    public Fragment[] tabFragments;

    /**
     * Each tab is added under its tag, so findFragmentByTag can return it after the view is
     * recreated.
     */
    private static final String TAG_IMPORTING = "tab_importing";
    private static final String TAG_IMPORTED = "tab_imported";

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_high_layer_import_records;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         // Array order sets the tab index: 0 is importing and 1 is imported. The array is rebuilt
         // each time the view is created, reusing tabs the child manager already holds.
         Fragment importing = getChildFragmentManager().findFragmentByTag(TAG_IMPORTING);
         Fragment imported = getChildFragmentManager().findFragmentByTag(TAG_IMPORTED);
         tabFragments = new Fragment[]{importing!=null?importing:new FragmentImporting(),imported!=null?imported:new FragmentImported()};

        ((AppCompatImageButton) getView().findViewById(ViewResourceIds.topBar_back)).setOnClickListener(v->{
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        // Switch tabs by hiding the current fragment and showing (or adding) the chosen one
        ((RadioGroup) getView().findViewById(ViewResourceIds.rg_status)).setOnCheckedChangeListener((group,checkedId)->{
            int pos;
            if(checkedId==ViewResourceIds.rb_importing){
                pos = 0;
            }else if(checkedId==ViewResourceIds.rb_imported){
                pos = 1;
            }else{
                // Any other id throws, including -1, which a RadioGroup reports when its check is
                // cleared.
                throw new RuntimeException();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if(currentFragment!=null){
                transaction.hide(currentFragment);
            }
            Fragment fragmentNew = tabFragments[pos];
            // The first visit adds the tab with its tag; later visits only show it, so a hidden
            // tab keeps its state.
            if(!fragmentNew.isAdded()){
                transaction.add(ViewResourceIds.fl_record,fragmentNew,pos==0?TAG_IMPORTING:TAG_IMPORTED);
            }else{
                transaction.show(fragmentNew);
            }
            // commit runs later on the main thread, but currentFragment is set now so the next
            // switch hides this tab.
            transaction.commit();
            currentFragment = fragmentNew;
        });


        ((RadioButton) getView().findViewById(ViewResourceIds.rb_importing)).setChecked(true);

    }
    /**
     * Null until the first switch; in that case nothing is hidden.
     */
    public Fragment currentFragment;

}
