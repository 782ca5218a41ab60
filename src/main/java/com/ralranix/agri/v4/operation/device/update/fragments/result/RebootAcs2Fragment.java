/*
 * Shows a device reboot step of a firmware update and reacts to progress events until the device
 * has gone offline and come back. onStart registers the fragment with the default EventBus and
 * onStop unregisters it, so onEventProgress runs on the main thread only while the fragment is
 * started. Each event reads the status of the device's update task. Status 5 shows the offline
 * view and sets mHasOffline, and any other status shows the online text. Once mHasOffline is set,
 * a later non-5 status switches the tip to success and enables the finish button, which closes the
 * activity.
 */
package com.ralranix.agri.v4.operation.device.update.fragments.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.v4.operation.device.update.base.BaseFragment;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.StringIds;
import app.ui.resource.ids.UpdateCallback;
import app.update.util.ProgressEvent;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RebootAcs2Fragment extends BaseFragment {
    /** Set once the device has been seen offline while rebooting. */
    public boolean mHasOffline;

    /**
     * Click handler for the finish button, wired in initViews; it ends the whole hosting activity,
     * not just this fragment.
     */
    public static final void onCloseClick(RebootAcs2Fragment rebootAcs2Fragment, View v) {
        Intrinsics.checkNotNullParameter(rebootAcs2Fragment, "this$0");
        rebootAcs2Fragment.requireActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProgress(ProgressEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Skips events that arrive once the fragment is gone, since every step below looks up
        // views by id.
        if (isFragmentGone()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("onEventProgress: 重启检查 ");
        sb.append(getDevice().getUpdateTask().getStatus());
        sb.append(" - ROOT ");
        sb.append(this.mHasOffline);
        // Status 5 is the one case shown as offline. The status comes from the shared device's
        // update task; the event object only triggers the check.
        if (getDevice().getUpdateTask().getStatus() == 5) {
            View view = getView();
            ((View) Objects.requireNonNull(view == null ? null : view.findViewById(IdResources.view_reboot_acs2_offline))).setVisibility(View.VISIBLE);
            View view2 = getView();
            ((TextView) Objects.requireNonNull(view2 == null ? null : view2.findViewById(IdResources.tv_reboot_acs2_tip))).setText(getUiHelper().getString(StringIds.device_update_action_offline_tips));
            View view3 = getView();
            ((TextView) Objects.requireNonNull(view3 == null ? null : view3.findViewById(IdResources.tv_reboot_acs2_status))).setText(getUiHelper().getString(StringIds.device_update_action_offline));
            // Remembering the offline sighting is what lets a later online status count as a
            // finished reboot.
            this.mHasOffline = true;
            return;
        }
        View view4 = getView();
        ((View) Objects.requireNonNull(view4 == null ? null : view4.findViewById(IdResources.view_reboot_acs2_offline))).setVisibility(View.GONE);
        View view5 = getView();
        ((TextView) Objects.requireNonNull(view5 == null ? null : view5.findViewById(IdResources.tv_reboot_acs2_status))).setText(getUiHelper().getString(StringIds.device_update_action_online));
        // The success tip and the enabled button need both an earlier status 5 and a current non-5
        // status. An online status before any offline one only updates the status text, so the
        // button keeps the enabled state the layout gives it.
        if (this.mHasOffline) {
            View view6 = getView();
            ((TextView) Objects.requireNonNull(view6 == null ? null : view6.findViewById(IdResources.tv_reboot_acs2_tip))).setText(getUiHelper().getString(StringIds.device_update_action_upgrade_success));
            View view7 = getView();
            ((Button) Objects.requireNonNull(view7 != null ? view7.findViewById(IdResources.btn_reboot_acs2_over) : null)).setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_view_reboot_acs2;
    }

    @Override
    public void initViews() {
        super.initViews();
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Hosts that implement UpdateCallback are told the flow can no longer be cancelled and
        // that it has completed; other hosts are left alone.
        if (requireActivity instanceof UpdateCallback) {
            ((UpdateCallback) requireActivity).setCancelable(false);
            ((UpdateCallback) requireActivity).onComplete();
        }
        View view = getView();
        ((Button) Objects.requireNonNull(view == null ? null : view.findViewById(IdResources.btn_reboot_acs2_over))).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                RebootAcs2Fragment.onCloseClick(RebootAcs2Fragment.this, view);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from start to stop, so only events seen while started are
        // counted; mHasOffline is not reset between start cycles.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
