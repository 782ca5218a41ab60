package com.ralranix.agri.v4.land.common.ui.HDMap.share;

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

public final class HDMapShareRecordsFragment extends SurveyBaseFragment {

    private static final String TAG_SHARING = "tab_sharing";
    private static final String TAG_SHARED = "tab_shared";

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_high_layer_share_records;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both tabs get the same uuid from the arguments. A missing key gives an empty string.
        // Array order sets the tab index: 0 is sharing and 1 is shared. Tabs the child manager
        // already holds are reused.
        Fragment sharing = getChildFragmentManager().findFragmentByTag(TAG_SHARING);
        Fragment shared = getChildFragmentManager().findFragmentByTag(TAG_SHARED);
        tabFragments = new Fragment[] {
                sharing!=null?sharing:FragmentRecordSharing.Companion.newInstance(requireArguments().getString("uuid","")),
                shared!=null?shared:FragmentRecordShared.Companion.newInstance(requireArguments().getString("uuid",""))};

        ((AppCompatImageButton) getView().findViewById(ViewResourceIds.topBar_back)).setOnClickListener(v->{
            requireActivity().getSupportFragmentManager().popBackStack();
        });

        // Switch tabs by hiding the current fragment and showing (or adding) the chosen one
        ((RadioGroup) getView().findViewById(ViewResourceIds.rg_status)).setOnCheckedChangeListener((group,checkedId)->{
            int pos;
            if(checkedId==ViewResourceIds.rb_sharing){
                pos = 0;
            }else if(checkedId==ViewResourceIds.rb_shared){
                pos = 1;
            }else{
                // Any checked id other than the two tab buttons has no tab, so it fails loudly.
                throw new RuntimeException();
            }
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // currentFragment is null only before the first tab is selected.
            if(currentFragment!=null){
                transaction.hide(currentFragment);
            }
            Fragment fragmentNew = tabFragments[pos];
            // A tab is added on its first selection and shown afterwards, so a hidden tab keeps
            // its state.
            if(!fragmentNew.isAdded()){
                transaction.add(ViewResourceIds.fl_record,fragmentNew,pos==0?TAG_SHARING:TAG_SHARED);
            }else{
                transaction.show(fragmentNew);
            }
            // The commit is asynchronous. currentFragment changes immediately so the next switch
            // hides this tab.
            transaction.commit();
            currentFragment = fragmentNew;
        });

        ((RadioButton) getView().findViewById(ViewResourceIds.rb_sharing)).setChecked(true);
    }

    public Fragment[] tabFragments;


    public Fragment currentFragment;

    public static final class Factory {

        @NonNull
        public HDMapShareRecordsFragment create(@NonNull String uuid) {
            Bundle bundle = new Bundle();
            // This key must match the one read when the tabs are built.
            bundle.putString("uuid", uuid);
            HDMapShareRecordsFragment fragment = new HDMapShareRecordsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }


    /**
     * Instances come from FACTORY, which always sets the "uuid" argument, or are recreated by the
     * fragment manager with the saved arguments.
     */
    public HDMapShareRecordsFragment() {
    }

    public static final Factory FACTORY = new Factory();
}
