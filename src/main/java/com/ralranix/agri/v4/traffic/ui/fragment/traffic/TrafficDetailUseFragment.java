/*
 * Usage tab of the device detail page. On each resume it reads "device_id" and "device_sn" from
 * its arguments and finishes the activity if either is empty. It reuses the rate held by
 * UserHolder only when that is the same object this tab stored for the same serial. Otherwise it
 * fetches the rate through the view model, stores the result in both UserHolder and the static
 * cache, and shows it with showRate.
 */
package com.ralranix.agri.v4.traffic.ui.fragment.traffic;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ralranix.agri.v4.traffic.base.TrafficBaseFragment;
import com.ralranix.agri.v4.traffic.network.bean.device.DeviceTrafficBean;
import com.ralranix.agri.v4.traffic.ui.fragment.traffic.viewmodel.TrafficHomeViewModel;

import app.agri.module.traffic.core.LayoutIds;
import app.res2.StringIds;
import app.res2.ViewIds;
import app.traffic.core.UserHolder;
import app.result.Timestamps;
import app.traffic.callback.ResultCallback;
import app.util3.DateUtils;
import app.util3.SizeFormatter;

import com.blankj.utilcode.util.ToastUtils;

public final class TrafficDetailUseFragment extends TrafficBaseFragment<TrafficHomeViewModel> {
    /**
     * Static fields shared by every instance, recording the object last stored in UserHolder and
     * its serial.
     */
    private static Timestamps cachedTimestamps;
    private static String cachedSn;

    @Override
    public int getLayoutId() {
        return LayoutIds.traffic_fragment_user_traffic_detail_use;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        String deviceSn = "";
        String deviceId = arguments == null ? null : arguments.getString("device_id");
        if (deviceId == null) {
            deviceId = "";
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            String string2 = arguments2.getString("device_sn");
            if (string2 != null) {
                deviceSn = string2;
            }
        }
        if (deviceId.length() == 0 || deviceSn.length() == 0) {
            getKit().showShortToast(getUiHelper().getString(StringIds.traffic_load_fail));
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // Reuse the cached traffic info when present, otherwise fetch it.
        Timestamps currentUser = UserHolder.INSTANCE.getCurrentUser();
        // The holder keeps one value that is not keyed by serial, so it is reused only when it is
        // the value this tab stored for the same serial.
        if (currentUser != null && currentUser == cachedTimestamps && deviceSn.equals(cachedSn)) {
            showRate(currentUser);
            return;
        }
        TrafficHomeViewModel viewModel = getViewModel();
        if (viewModel == null) {
            return;
        }
        // Keeps the serial of this request so the cache is tagged with the serial that was asked
        // for.
        final String sn = deviceSn;
        viewModel.getDeviceTrafficInfoBySn(deviceSn, new ResultCallback<DeviceTrafficBean>() {
            @Override
            public void onResult(DeviceTrafficBean data) {
                DeviceTrafficBean.Rate rate = data.getRate();
                // A reply without a rate shows a toast with an empty message and leaves the cache
                // untouched.
                if (rate == null) {
                    ToastUtils.showShort(TrafficDetailUseFragment.this.getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, ""));
                    return;
                }
                Timestamps timestamps = new Timestamps();
                // The Timestamps fields are reused for traffic: start holds the remaining amount,
                // end the used amount, and updated the expiry time.
                timestamps.setStart(rate.getRemain());
                timestamps.setEnd(rate.getUsed());
                timestamps.setUpdated(rate.getExpire_time());
                UserHolder.INSTANCE.setCurrentUser(timestamps);
                cachedTimestamps = timestamps;
                cachedSn = sn;
                TrafficDetailUseFragment.this.showRate(timestamps);
            }

            @Override
            public void onError(int i, String errorMsg) {
                ToastUtils.showShort(TrafficDetailUseFragment.this.getUiHelper().getFormattedString(StringIds.traffic_fetch_fail, errorMsg));
            }
        });
    }

    /**
     * The time line shows the current clock, not the fetch time. The total shows the used amount
     * from getEnd, and the expiry is formatted as epoch seconds.
     */
    public final void showRate(Timestamps timestamps) {
        ((TextView) getView().findViewById(ViewIds.traffic_time_tv)).setText(getUiHelper().getFormattedString(StringIds.traffic_my_time, DateUtils.INSTANCE.formatNow("yyyy/MM/dd HH:mm")));
        ((TextView) getView().findViewById(ViewIds.traffic_use_total_value)).setText(SizeFormatter.INSTANCE.formatBytes(timestamps.getEnd()));
        ((TextView) getView().findViewById(ViewIds.traffic_use_expired_at)).setText(getUiHelper().getFormattedString(StringIds.traffic_my_valid_end, DateUtils.INSTANCE.formatEpochSeconds(timestamps.getUpdated())));
    }

    @Override
    public Class<TrafficHomeViewModel> providerVMClass() {
        // The same view model type as the home page, which provides getDeviceTrafficInfoBySn.
        return TrafficHomeViewModel.class;
    }
}
