/*
 * Home page for a device's traffic. initView takes "device_id" and "device_sn" from the hosting
 * activity's intent, finishes the activity if either is empty, and wires the back, detail, buy and
 * help buttons. When the base class reports the view visible, loadTraffic fetches the rate by
 * serial. It puts a new Timestamps into UserHolder (remaining, used, expiry) and shows the
 * remaining amount. The "no traffic" hint appears only when nothing remains.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.v4.traffic.base.TrafficBaseFragment;
import com.ralranix.agri.v4.traffic.network.bean.device.DeviceTrafficBean;
import com.ralranix.agri.v4.traffic.ui.activity.traffic.TrafficBuyActivity;
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel.TrafficHomeViewModel;
import com.ralranix.agri.v4.traffic.widget.topbar.TrafficTopBar;

import app.agri.module.traffic.core.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.traffic.core.UserHolder;
import app.result.Timestamps;
import app.traffic.callback.ResultCallback;
import app.util3.SizeFormatter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

public final class TrafficHomeFragment extends TrafficBaseFragment<TrafficHomeViewModel> {
    /**
     * Unlike the detail pages, these come from the activity intent rather than fragment arguments.
     */
    public String deviceId = "";
    public String deviceSn = "";

    /**
     * Requests by serial only; deviceId is passed on to other screens but is not used here.
     */
    public final void loadTraffic() {
        TrafficHomeViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }
        viewModel.getDeviceTrafficInfoBySn(this.deviceSn, new ResultCallback<DeviceTrafficBean>() {
            @Override
            public void onResult(DeviceTrafficBean data) {
                DeviceTrafficBean.Rate rate = data.getRate();
                // Visibility for the "no traffic" hint: 0 is View.VISIBLE and 8 is View.GONE.
                int i = 0;
                if (rate != null) {
                    // A new object is stored each time, which also makes
                    // TrafficDetailUseFragment's identity check fail and refetch.
                    UserHolder.INSTANCE.setCurrentUser(new Timestamps());
                    Timestamps currentUser = UserHolder.INSTANCE.getCurrentUser();
                    if (currentUser != null) {
                        currentUser.setStart(rate.getRemain());
                    }
                    Timestamps currentUser2 = UserHolder.INSTANCE.getCurrentUser();
                    if (currentUser2 != null) {
                        currentUser2.setEnd(rate.getUsed());
                    }
                    Timestamps currentUser3 = UserHolder.INSTANCE.getCurrentUser();
                    if (currentUser3 != null) {
                        currentUser3.setUpdated(rate.getExpire_time());
                    }
                    // The "no traffic" hint is hidden while traffic remains.
                    TextView textView = (TextView) TrafficHomeFragment.this.getView().findViewById(ViewIds.no_traffic_hint);
                    // Example: remain 0 keeps the hint visible; remain 1024 hides it.
                    if (rate.getRemain() > 0) {
                        i = 8;
                    }
                    textView.setVisibility(i);
                    ((TextView) TrafficHomeFragment.this.getView().findViewById(ViewIds.remain_traffic_value)).setText(SizeFormatter.INSTANCE.formatBytes(rate.getRemain()));
                    return;
                }
                // A reply without a rate logs the failure, shows a toast with an empty message and
                // leaves UserHolder unchanged.
                LogUtils.e("获取失败");
                ToastUtils.showShort(TrafficHomeFragment.this.getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, ""));
            }

            @Override
            public void onError(int i, String errorMsg) {
                LogUtils.e("获取失败" + errorMsg);
                ToastUtils.showShort(TrafficHomeFragment.this.getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, errorMsg));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.traffic_fragment_user_traffic_home;
    }

    @Override
    public void initData() {
        super.initData();
        initLoadingData();
    }

    @Override
    public void initView(View view) {
        Intent intent;
        String stringExtra;
        super.initView(view);
        Activity activity = getActivity();
        String deviceId = "";
        // A missing activity, intent or extra leaves the id as "".
        if (activity != null && (intent = activity.getIntent()) != null && (stringExtra = intent.getStringExtra("device_id")) != null) {
            deviceId = stringExtra;
        }
        String sn = "";
        Activity activity2 = getActivity();
        if (activity2 != null) {
            Intent intent2 = activity2.getIntent();
            if (intent2 != null) {
                String stringExtra2 = intent2.getStringExtra("device_sn");
                if (stringExtra2 != null) {
                    sn = stringExtra2;
                }
            }
        }
        // The activity is finished, but the method still goes on to store the values and attach
        // the listeners.
        if (deviceId.length() == 0 || sn.length() == 0) {
            getKit().showShortToast(getUiHelper().getString(StringIds.traffic_load_fail));
            Activity activity3 = getActivity();
            if (activity3 != null) {
                activity3.finish();
            }
        }
        this.deviceId = deviceId;
        this.deviceSn = sn;
        // Effectively-final copies captured by the click listeners below.
        String finalDeviceId = deviceId;
        String finalDeviceSn = sn;
        ((TrafficTopBar) getView().findViewById(ViewIds.user_sim_top_bar)).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficHomeFragment.onTopBarLeftClick(TrafficHomeFragment.this, view2);
            }
        });
        ((TextView) getView().findViewById(ViewIds.user_sim_detail_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficHomeFragment.onDetailClick(finalDeviceId, finalDeviceSn, TrafficHomeFragment.this, view2);
            }
        });
        ((TextView) getView().findViewById(ViewIds.buy_traffic_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficHomeFragment.onBuyClick(TrafficHomeFragment.this, finalDeviceId, finalDeviceSn, view2);
            }
        });
        ((TextView) getView().findViewById(ViewIds.more_question_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                TrafficHomeFragment.onMoreQuestionClick(TrafficHomeFragment.this, view2);
            }
        });
    }

    /**
     * Back finishes the whole activity.
     */
    public static final void onTopBarLeftClick(TrafficHomeFragment this$0, View view) {
        FragmentActivity requireActivity = this$0.requireActivity();
        requireActivity.finish();
    }

    /**
     * TrafficDetailFragment reads both values from this bundle as fragment arguments.
     */
    public static final void onDetailClick(String deviceId, String sn, TrafficHomeFragment this$0, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id", deviceId);
        bundle.putString("device_sn", sn);
        this$0.startNavigateNoOptions(ViewIds.navi_user_traffic_to_detail, bundle);
    }

    /**
     * The purchase screen is a separate activity that gets the ids as intent extras.
     */
    public static final void onBuyClick(TrafficHomeFragment this$0, String deviceId, String sn, View view) {
        Intent intent = new Intent(this$0.requireActivity(), TrafficBuyActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("device_sn", sn);
        this$0.startActivity(intent);
    }

    public static final void onMoreQuestionClick(TrafficHomeFragment this$0, View view) {
        // The help destination gets no arguments.
        this$0.startNavigateNoOptions(ViewIds.navi_user_traffic_to_question, null);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The traffic is refetched whenever the base class reports the view visible, not only on
        // first creation.
        loadTraffic();
    }

    @Override
    public Class<TrafficHomeViewModel> providerVMClass() {
        // The base fragment uses this class to supply getViewModel for loadTraffic.
        return TrafficHomeViewModel.class;
    }
}
