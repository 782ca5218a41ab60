/*
 * Full-screen dialog that shows a drone's details as tabs in a ViewPager2. The caller must set the
 * Uav and may set a starting page. onViewCreated builds the ordered tab list from the device's
 * spray mode and type and hands it to DeviceInfoAdapter. It links the pager to the TabLayout
 * through TabLayoutMediator and configureTab, then jumps to pageIndex. A back button dismisses the
 * dialog. A system button, shown only when FeatureToggle is enabled, opens SystemInfoDialog for
 * the same device.
 */
package com.ralranix.agri.v4.operation.device.uav.infos;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ralranix.agri.v4.operation.componats.base.TranslucentDialog;
import com.ralranix.agri.v4.operation.device.model.DeviceType;
import com.ralranix.agri.v4.operation.view.TabCustomView;
import com.ralranix.support.basecompat.app.BaseFragment;

import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.ui.item.DisplayItem;
import app.device.model.Uav;
import app.basecompat.config.FeatureToggle;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class DeviceInfoDialog extends TranslucentDialog {
    /**
     * List order is tab order: location, battery, spray or spread, power, sense, link. pageIndex
     * counts into this order.
     */
    public final ArrayList<BaseDeviceInfoFragment> fragments = new ArrayList();
    /**
     * Page opened first; it stays 0 unless setPageIndex ran before the view was created. For
     * example, 1 opens the battery tab.
     */
    public int pageIndex;
    public Uav uav;

    /**
     * Pager adapter over a fixed fragment list. createFragment returns the stored instance instead
     * of building a new one, so each page keeps the device set on it.
     */
    public static final class DeviceInfoAdapter extends FragmentStateAdapter {
        public final ArrayList<BaseFragment> fragments = new ArrayList();

        public DeviceInfoAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
        }

        public DeviceInfoAdapter(Fragment fragment) {
            super(fragment);
            Intrinsics.checkNotNullParameter(fragment, "fragment");
        }

        @Override
        public BaseFragment createFragment(int i) {
            BaseFragment baseFragment = this.fragments.get(i);
            Intrinsics.checkNotNullExpressionValue(baseFragment, "fragments[position]");
            return baseFragment;
        }

        @Override
        public int getItemCount() {
            return this.fragments.size();
        }

        /**
         * Replaces the whole list; getItemCount reads this list directly.
         */
        public final void setFragments(List<BaseDeviceInfoFragment> fragments) {
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }

    /**
     * Zoom-out page animation. Pages more than one position from the centre are hidden. Nearer
     * pages shrink to at least 85% and fade to at least 50% alpha.
     */
    public static final class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
        public final float minAlpha = 0.5f;
        public final float minScale = 0.85f;

        @Override
        public void transformPage(View view, float position) {
            Intrinsics.checkNotNullParameter(view, "view");
            int width = view.getWidth();
            int height = view.getHeight();
            if (position < -1.0f) {
                view.setAlpha(0.0f);
            } else if (position <= 1.0f) {
                // Example: position 0.5 gives scale max(0.85, 0.5) = 0.85 and alpha 0.5; position
                // 0.1 gives scale 0.9 and alpha 0.5 + (0.05/0.15)·0.5 ≈ 0.67.
                float scale = Math.max(this.minScale, 1 - Math.abs(position));
                float vertMargin = ((float) height) * (1 - scale) / 2.0f;
                float horzMargin = ((float) width) * (1 - scale) / 2.0f;
                // Left pages shift right and right pages shift left, by the horizontal margin
                // minus half the vertical one, pulling the shrunk page toward the centre.
                if (position < 0.0f) {
                    view.setTranslationX(horzMargin - (vertMargin / ((float) 2)));
                } else {
                    view.setTranslationX(-horzMargin + (vertMargin / ((float) 2)));
                }
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setAlpha(this.minAlpha + (((scale - this.minScale) / (1 - this.minScale)) * (1 - this.minAlpha)));
            } else {
                view.setAlpha(0.0f);
            }
        }
    }

    /**
     * Called by TabLayoutMediator for each position. It builds a TabCustomView from the icon and
     * title of the fragment at the same index, so this list and the adapter's list must keep the
     * same order.
     */
    public static final void configureTab(DeviceInfoDialog this$0, TabLayout.Tab tab, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");

        tab.view.setBackground(this$0.getUiHelper().getDrawable(DrawableIds.operation_selector_button_transparent));
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TabCustomView tabCustomView = new TabCustomView(requireContext);

        BaseDeviceInfoFragment target = this$0.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(target, "fragments[position]");
        DisplayItem item = target;
        tabCustomView.setIcon(item.getIcon());

        tabCustomView.setText(item.getTitle());
        tab.setCustomView(tabCustomView);
    }

    /**
     * Opens SystemInfoDialog for this dialog's Uav on the child fragment manager.
     */
    public static final void onSystemInfoClick(DeviceInfoDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SystemInfoDialog dialog = new SystemInfoDialog();
        dialog.setInfoProvider(this$0.getUav());
        FragmentManager supportFragmentManager = this$0.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "childFragmentManager");
        dialog.show(supportFragmentManager);
    }

    public static final void onBackClick(DeviceInfoDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Throws Kotlin's uninitialized-property exception if setUav was never called, so setUav must
     * come before the view is created.
     */
    public final Uav getUav() {
        Uav uav = this.uav;
        if (uav != null) {
            return uav;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uav");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_dialog_device_info);
        setFullScreen();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        DeviceInfoAdapter adapter = null;
        // -1 is 0xFFFFFFFF, opaque white.
        view.setBackgroundColor(-1);
        BaseDeviceInfoFragment disPlayLocation = new LocationInfoFragment();
        disPlayLocation.setDevice(getUav());
        this.fragments.add(disPlayLocation);

        BaseDeviceInfoFragment displayBattery = new BatteryInfoFragment();
        displayBattery.setDevice(getUav());
        this.fragments.add(displayBattery);
        BaseDeviceInfoFragment displaySpread;

        // Mode 2 selects the spread tab; mode 1 and every other mode get the spray tab.
        switch (getUav().getSprayStatus().getMode()) {
            case 1:
                displaySpread = new SprayInfoFragment();
                displaySpread.setDevice(getUav());
                this.fragments.add(displaySpread);
                break;
            case 2:
                displaySpread = new SpreadInfoFragment();
                displaySpread.setDevice(getUav());
                this.fragments.add(displaySpread);
                break;
            default:
                displaySpread = new SprayInfoFragment();
                displaySpread.setDevice(getUav());
                this.fragments.add(displaySpread);
                break;
        }
        // Devices whose type code equals UAV_V's code 2 get V40PowerInfoFragment; all others get
        // PowerInfoFragment.
        if (getUav().getType() == DeviceType.UAV_V.getType()) {
            BaseDeviceInfoFragment disPlayWarning = new V40PowerInfoFragment();
            disPlayWarning.setDevice(getUav());
            this.fragments.add(disPlayWarning);
        } else {
            BaseDeviceInfoFragment disPlayWarning1 = new PowerInfoFragment();
            disPlayWarning1.setDevice(getUav());
            this.fragments.add(disPlayWarning1);
        }

        BaseDeviceInfoFragment disPlayWarning2 = new SenseInfoFragment();
        disPlayWarning2.setDevice(getUav());
        this.fragments.add(disPlayWarning2);

        BaseDeviceInfoFragment disPlayWarning23 = new LinkInfoFragment();
        disPlayWarning23.setDevice(getUav());
        this.fragments.add(disPlayWarning23);

        // The activity check only gates creation. The adapter is bound to this dialog as a
        // Fragment, so its pages live in this dialog's child fragment manager.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            adapter = new DeviceInfoAdapter(DeviceInfoDialog.this);
        }
        if (adapter != null) {
            adapter.setFragments(this.fragments);
        }
        View view2 = getView();
        ((ViewPager2) (view2 == null ? null : view2.findViewById(ViewIds.vp_device_info))).setPageTransformer(new ZoomOutPageTransformer());
        View view3 = getView();
        ((ViewPager2) (view3 == null ? null : view3.findViewById(ViewIds.vp_device_info))).setAdapter(adapter);
        View view4 = getView();
        ((ViewPager2) (view4 == null ? null : view4.findViewById(ViewIds.vp_device_info))).setUserInputEnabled(false);
        View view5 = getView();
        ((ViewPager2) (view5 == null ? null : view5.findViewById(ViewIds.vp_device_info))).setOffscreenPageLimit(10);
        View view6 = getView();
        View view7 = getView();
        // attach() needs the adapter already set. It creates one tab per adapter item and calls
        // configureTab for each.
        new TabLayoutMediator(
                (TabLayout) (view6 == null ? null : view6.findViewById(ViewIds.tab_device_info)),
                (ViewPager2) (view7 == null ? null : view7.findViewById(ViewIds.vp_device_info)),
                (tab, position) -> configureTab(DeviceInfoDialog.this, tab, position)).attach();

        View view8 = getView();
        View findViewById = view8 == null ? null : view8.findViewById(ViewIds.btn_device_info_system);
        Intrinsics.checkNotNullExpressionValue(findViewById, "btn_device_info_system");
        // The system info button appears only when the feature toggle
        // is on.
        findViewById.setVisibility(FeatureToggle.INSTANCE.getEnabled() ? View.VISIBLE : View.GONE);
        View view9 = getView();
        ((Button) (view9 == null ? null : view9.findViewById(ViewIds.btn_device_info_system))).setOnClickListener(v -> {
            onSystemInfoClick(DeviceInfoDialog.this, v);
        });

        View view10 = getView();
        ((ViewPager2) (view10 == null ? null : view10.findViewById(ViewIds.vp_device_info))).setCurrentItem(this.pageIndex, false);
        View view11 = getView();
        ((ImageButton) (view11 == null ? null : view11.findViewById(ViewIds.btn_device_info_back))).setOnClickListener(v -> {
            onBackClick(DeviceInfoDialog.this, v);
        });
    }

    public final void setPageIndex(int index) {
        this.pageIndex = index;
    }

    /**
     * Rejects null; the stored device is passed to every tab fragment in onViewCreated.
     */
    public final void setUav(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "<set-?>");
        this.uav = uav;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
