/*
 * Device traffic detail page: a top radio menu switches a child container between a usage page and
 * a source page. initView reads "device_id" and "device_sn" from the fragment arguments, stores
 * them, and leaves the activity if either is empty. It then opens on the usage tab and wires the
 * menu. Each tab switch builds a new child fragment with the same two values.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.ViewKt;

import com.ralranix.agri.v4.traffic.base.TrafficBaseFragment;
import com.ralranix.agri.v4.traffic.base.TrafficBaseViewModel;
import com.ralranix.agri.v4.traffic.widget.topbar.TrafficTopBar;

import app.agri.module.traffic.core.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;

public final class TrafficDetailFragment extends TrafficBaseFragment<TrafficBaseViewModel> {
    /**
     * Both values start empty and are set from the arguments in initView.
     */
    public String deviceId = "";
    public String deviceSn = "";

    @Override
    public int getLayoutId() {
        return LayoutIds.traffic_fragment_device_traffic_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        Bundle arguments = getArguments();
        String deviceSn = "";
        // A missing bundle or key becomes "", which the check below rejects.
        String deviceId = arguments == null ? null : arguments.getString("device_id");
        if (deviceId == null) {
            deviceId = "";
        }
        Bundle arguments2 = getArguments();
        String string2 = arguments2 == null ? null : arguments2.getString("device_sn");
        if (string2 != null) {
            deviceSn = string2;
        }
        this.deviceId = deviceId;
        this.deviceSn = deviceSn;
        // finish() does not return from this method, so the views below are still wired for the
        // closing activity.
        if (deviceId.length() == 0 || deviceSn.length() == 0) {
            getKit().showShortToast(getUiHelper().getString(StringIds.traffic_load_fail));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        ((TrafficTopBar) getView().findViewById(ViewIds.sim_detail_top_bar)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficDetailFragment.onTopBarLeftClick(view2);
            }
        });
        ((RadioGroup) getView().findViewById(ViewIds.traffic_top_radio_menu)).check(ViewIds.radio_traffic_user);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("device_sn", deviceSn);
        TrafficDetailUseFragment trafficDetailUseFragment = new TrafficDetailUseFragment();
        trafficDetailUseFragment.setArguments(bundle);
        beginTransaction.replace(ViewIds.vg_traffic_detail_content, trafficDetailUseFragment);
        beginTransaction.commit();
        // Effectively-final copies so the anonymous listener can capture them.
        String finalDeviceId = deviceId;
        String finalDeviceSn = deviceSn;
        ((RadioGroup) getView().findViewById(ViewIds.traffic_top_radio_menu)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                TrafficDetailFragment.onMenuCheckedChanged(TrafficDetailFragment.this, finalDeviceId, finalDeviceSn, radioGroup, i);
            }
        });
        ((ImageView) getView().findViewById(ViewIds.traffic_question_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficDetailFragment.onQuestionClick(TrafficDetailFragment.this, view2);
            }
        });
    }

    /**
     * Unlike the home page, back only pops the navigation stack and keeps the activity.
     */
    public static final void onTopBarLeftClick(View view) {
        ViewKt.findNavController(view).popBackStack();
    }

    // Swaps the content area between the usage and source pages.
    public static final void onMenuCheckedChanged(TrafficDetailFragment this$0, String deviceId, String deviceSn, RadioGroup radioGroup, int i) {
        // Each switch replaces the container with a new instance, so the page it leaves is not
        // kept.
        if (i == ViewIds.radio_traffic_user) {
            FragmentManager childFragmentManager = this$0.getChildFragmentManager();
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("device_id", deviceId);
            bundle.putString("device_sn", deviceSn);
            TrafficDetailUseFragment trafficDetailUseFragment = new TrafficDetailUseFragment();
            trafficDetailUseFragment.setArguments(bundle);
            beginTransaction.replace(ViewIds.vg_traffic_detail_content, trafficDetailUseFragment);
            beginTransaction.commit();
        } else if (i != ViewIds.radio_traffic_source) {
            return;
        } else {
            FragmentManager childFragmentManager2 = this$0.getChildFragmentManager();
            FragmentTransaction beginTransaction2 = childFragmentManager2.beginTransaction();
            Bundle bundle2 = new Bundle();
            bundle2.putString("device_id", deviceId);
            bundle2.putString("device_sn", deviceSn);
            TrafficDetailSourceFragment trafficDetailSourceFragment = new TrafficDetailSourceFragment();
            trafficDetailSourceFragment.setArguments(bundle2);
            beginTransaction2.replace(ViewIds.vg_traffic_detail_content, trafficDetailSourceFragment);
            beginTransaction2.commit();
        }
    }

    /**
     * The help icon only shows a toast; it opens no page.
     */
    public static final void onQuestionClick(TrafficDetailFragment this$0, View view) {
        this$0.getKit().showShortToast(this$0.getUiHelper().getString(StringIds.traffic_empty));
    }

    @Override
    public Class<TrafficBaseViewModel> providerVMClass() {
        // Returns null; nothing in this page calls getViewModel, and the child pages load their
        // own data.
        return null;
    }
}
