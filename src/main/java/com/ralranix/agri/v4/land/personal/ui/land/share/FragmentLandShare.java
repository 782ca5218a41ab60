/*
 * Builds a two-tab share screen, with a friend tab and a team tab, for the guid list and batch
 * flag passed in its arguments. onViewCreated reuses or creates the two child fragments, sets up
 * the header buttons and both tabs, then shows tab 0. Later tab changes go through the listener to
 * setTabStyle and showFragment. The fragments array and currentFragment are shared by
 * onViewCreated and showFragment, so showFragment works only after onViewCreated has filled the
 * array. The record button replaces the activity's root container with a records screen for the
 * first guid, adding a back-stack entry.
 */
package com.ralranix.agri.v4.land.personal.ui.land.share;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.ralranix.agri.v4.land.common.ui.base.SurveyBaseFragment;

import app.resource.ids.LayoutRes;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FragmentLandShare extends SurveyBaseFragment {
    /**
     * Factory holder; newInstance writes the "guids" and "isBatch" arguments that onViewCreated
     * reads back, so those keys must stay in step.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Index 0 holds the friend tab and index 1 the team tab, matching the tab positions passed to
     * showFragment; null until onViewCreated runs.
     */
    public Fragment[] fragments;
    /**
     * Child fragment shown last; showFragment hides it before it adds or shows the next one.
     */
    public Fragment currentFragment;

    /**
     * Opens records for the first guid only; with an empty list, get(0) throws
     * IndexOutOfBoundsException.
     */
    public static final void onRecordClick(FragmentLandShare fragmentLandShare, ArrayList<String> guids, View view) {
        Intrinsics.checkNotNullParameter(fragmentLandShare, "this$0");
        Intrinsics.checkNotNullParameter(guids, "$guids");
        String guid = guids.get(0);
        Intrinsics.checkNotNullExpressionValue(guid, "guids[0]");
        fragmentLandShare.openRecords(guid);
    }

    /**
     * Bridges for the tab listener below: styling goes to setTabStyle and the content switch to
     * showFragment.
     */
    public static final void applyTabSelection(FragmentLandShare fragmentLandShare, TabLayout.Tab tab, boolean selected) {
        fragmentLandShare.setTabStyle(tab, selected);
    }

    public static final void selectTabPosition(FragmentLandShare fragmentLandShare, int position) {
        fragmentLandShare.showFragment(position);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_fragment_land_share;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // requireArguments throws IllegalStateException when no arguments were set, so instances
        // are expected to come from Companion.newInstance.
        Bundle arguments = requireArguments();
        ArrayList<String> stringArrayList = arguments.getStringArrayList("guids");
        // A missing "guids" key becomes an empty list, so both tab fragments still receive a
        // non-null list.
        if (stringArrayList == null) {
            stringArrayList = new ArrayList<>();
        }
        // Bundle.getBoolean returns false when the key is absent, which selects the non-batch
        // button layout.
        boolean isBatch = arguments.getBoolean("isBatch");
        Fragment[] tabFragments = new Fragment[2];
        LandShareToFriendFragment.Factory companion = LandShareToFriendFragment.Factory;
        // Tab fragments already held by the child manager (restored or kept across a view
        // rebuild) are reused instead of adding new ones.
        Fragment restoredFriend = getChildFragmentManager().findFragmentByTag("land_share_tab_0");
        // These tags match the ones showFragment gives on add, "land_share_tab_" followed by the
        // position.
        Fragment restoredTeam = getChildFragmentManager().findFragmentByTag("land_share_tab_1");
        tabFragments[0] = restoredFriend != null ? restoredFriend : companion.newInstance(stringArrayList, isBatch);
        tabFragments[1] = restoredTeam != null ? restoredTeam : LandShareToTeamFragment.Companion.newInstance(stringArrayList, isBatch);
        this.fragments = tabFragments;
        // A restored team tab becomes currentFragment when nothing is current yet, so the
        // showFragment(0) at the end hides it before the friend tab is shown.
        if (this.currentFragment == null && restoredTeam != null) {
            this.currentFragment = restoredTeam;
        }
        // Final copy captured by the record click listener.
        final ArrayList<String> guids = stringArrayList;
        View iconRoot = getView();
        View shareIcon = iconRoot == null ? null : iconRoot.findViewById(ViewResourceIds.land_share_icon);
        // Throws if the view is gone or the layout lacks this id, before any visibility is set.
        Intrinsics.checkNotNullExpressionValue(shareIcon, "land_share_icon");
        // The icon appears only in batch mode; cancel and
        // record appear only outside it.
        shareIcon.setVisibility(isBatch ? View.VISIBLE : View.GONE);
        View iconClickRoot = getView();
        View shareIconButton = iconClickRoot == null ? null : iconClickRoot.findViewById(ViewResourceIds.land_share_icon);
        ((AppCompatImageButton) shareIconButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                FragmentLandShare.onBackClick(FragmentLandShare.this, clicked);
            }
        });
        View cancelRoot = getView();
        View cancelButton = cancelRoot == null ? null : cancelRoot.findViewById(ViewResourceIds.land_share_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelButton, "land_share_cancel");
        cancelButton.setVisibility(!isBatch ? View.VISIBLE : View.GONE);
        View cancelClickRoot = getView();
        ((AppCompatButton) (cancelClickRoot == null ? null : cancelClickRoot.findViewById(ViewResourceIds.land_share_cancel))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                FragmentLandShare.onCancelClick(FragmentLandShare.this, clicked);
            }
        });
        View recordRoot = getView();
        View recordButton = recordRoot == null ? null : recordRoot.findViewById(ViewResourceIds.land_share_record);
        Intrinsics.checkNotNullExpressionValue(recordButton, "land_share_record");
        recordButton.setVisibility(!isBatch ? View.VISIBLE : View.GONE);
        View recordClickRoot = getView();
        View recordClickButton = recordClickRoot == null ? null : recordClickRoot.findViewById(ViewResourceIds.land_share_record);
        ((AppCompatButton) recordClickButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                FragmentLandShare.onRecordClick(FragmentLandShare.this, guids, clicked);
            }
        });
        View tabsRoot = getView();
        // Tabs are added in order, friend at position 0 and team at position 1, matching the
        // indexes of the fragments array.
        TabLayout tabLayout = (TabLayout) (tabsRoot == null ? null : tabsRoot.findViewById(ViewResourceIds.tas));
        View newTabRoot = getView();
        tabLayout.addTab(((TabLayout) (newTabRoot == null ? null : newTabRoot.findViewById(ViewResourceIds.tas))).newTab().setCustomView(LayoutRes.survey_tab_item));
        View firstTabRoot = getView();
        TabLayout.Tab tabAt = ((TabLayout) (firstTabRoot == null ? null : firstTabRoot.findViewById(ViewResourceIds.tas))).getTabAt(0);
        View customView = tabAt == null ? null : tabAt.getCustomView();
        TextView textView = customView == null ? null : (TextView) customView.findViewById(ViewResourceIds.tab_item);
        // If the custom layout lacks a tab_item text view, the label and styling are skipped
        // without error.
        if (textView != null) {
            textView.setText(getString(StringRes.survey_str_friend));
            // This matches the 16sp selected size used in
            // setTabStyle.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            // The listener is attached only after both tabs exist, so the first tab's initial
            // selection never reaches setTabStyle; this line gives it the selected look directly.
            textView.setSelected(true);
        }
        View secondTabsRoot = getView();
        TabLayout tabLayout2 = (TabLayout) (secondTabsRoot == null ? null : secondTabsRoot.findViewById(ViewResourceIds.tas));
        View secondNewTabRoot = getView();
        tabLayout2.addTab(((TabLayout) (secondNewTabRoot == null ? null : secondNewTabRoot.findViewById(ViewResourceIds.tas))).newTab().setCustomView(LayoutRes.survey_tab_item));
        View secondTabRoot = getView();
        TabLayout.Tab tabAt2 = ((TabLayout) (secondTabRoot == null ? null : secondTabRoot.findViewById(ViewResourceIds.tas))).getTabAt(1);
        View customView2 = tabAt2 != null ? tabAt2.getCustomView() : null;
        TextView textView2 = customView2 != null ? (TextView) customView2.findViewById(ViewResourceIds.tab_item) : null;
        if (textView2 != null) {
            // The team tab keeps the layout's default text size and is not marked selected until
            // the user picks it.
            textView2.setText(getString(StringRes.survey_str_team));
        }
        View listenerRoot = getView();
        ((TabLayout) (listenerRoot != null ? listenerRoot.findViewById(ViewResourceIds.tas) : null)).addOnTabSelectedListener((TabLayout.OnTabSelectedListener) new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Styling comes first, then the child fragment is swapped by the tab's position.
                FragmentLandShare.applyTabSelection(FragmentLandShare.this, tab, true);
                FragmentLandShare.selectTabPosition(FragmentLandShare.this, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Intrinsics.checkNotNullParameter(tab, "tab");
                FragmentLandShare.applyTabSelection(FragmentLandShare.this, tab, false);
            }
        });
        // Shows the friend tab at start; for a restored fragment, isAdded in showFragment makes it
        // a show instead of a second add.
        showFragment(0);
    }

    /**
     * The active tab gets 16sp and the selected state, the others 14sp; checkNotNull throws for a
     * tab without a custom view, and every tab added here has one.
     */
    public final void setTabStyle(TabLayout.Tab tab, boolean selected) {
        Intrinsics.checkNotNull(tab.getCustomView());
        TextView textView = (TextView) tab.getCustomView().findViewById(ViewResourceIds.tab_item);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 16.0f : 14.0f);
        textView.setSelected(selected);
        textView.invalidate();
    }

    /**
     * One transaction hides the current child, then adds or shows the target. Example: going from
     * 0 to 1 for the first time hides the friend tab and adds the team tab to fl_content tagged
     * "land_share_tab_1"; going back to 0 hides the team tab and only shows the friend tab. A
     * position other than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    public final void showFragment(int position) {
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(beginTransaction, "childFragmentManager.beginTransaction()");
        Fragment fragment = this.currentFragment;
        if (fragment != null) {
            beginTransaction.hide(fragment);
        }
        Fragment[] tabFragments = this.fragments;
        // Reached when showFragment runs before onViewCreated has filled the array; the call
        // throws.
        if (tabFragments == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTabFragment");
            throw null;
        }
        Fragment fragment2 = tabFragments[position];
        if (!fragment2.isAdded()) {
            beginTransaction.add(ViewResourceIds.fl_content, fragment2, "land_share_tab_" + position);
        } else {
            beginTransaction.show(fragment2);
        }
        beginTransaction.commit();
        // commit only schedules the transaction, and currentFragment is updated at once so that a
        // quick second call hides the right fragment.
        this.currentFragment = fragment2;
    }

    /**
     * Replaces the activity-level fl_root container and pushes a back-stack entry, so Back or the
     * share icon's popBackStack returns to this screen.
     */
    public final void openRecords(String guid) {
        FragmentTransaction beginTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
        FragmentLandShareRecords.Companion companion = FragmentLandShareRecords.Companion;
        beginTransaction.replace(ViewResourceIds.fl_root, companion.newInstance(guid), null).addToBackStack(null).commit();
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Applies the default value (false) for isBatch when bit 2 of the mask is set
        public static FragmentLandShare newInstance$default(Companion companion, ArrayList<String> guids, boolean isBatch, int mask, Object marker) {
            return companion.newInstance(guids, (mask & 2) != 0 ? false : isBatch);
        }

        /**
         * The bundle stores the list it is given under "guids"; a null list throws here before any
         * fragment is created.
         */
        public final FragmentLandShare newInstance(ArrayList<String> guids, boolean isBatch) {
            Intrinsics.checkNotNullParameter(guids, "guids");
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("guids", guids);
            bundle.putBoolean("isBatch", isBatch);
            FragmentLandShare fragmentLandShare = new FragmentLandShare();
            fragmentLandShare.setArguments(bundle);
            return fragmentLandShare;
        }
    }

    /**
     * Pops the activity's back stack; it is reached from the share icon, which is visible only in
     * batch mode.
     */
    public static final void onBackClick(FragmentLandShare fragmentLandShare, View view) {
        Intrinsics.checkNotNullParameter(fragmentLandShare, "this$0");
        fragmentLandShare.requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    public static final void onCancelClick(FragmentLandShare fragmentLandShare, View view) {
        Intrinsics.checkNotNullParameter(fragmentLandShare, "this$0");
        fragmentLandShare.requireActivity().finish();
    }
}
