/*
 * Shows a panel for a DeviceProfile with only its name and a detail row. The name is written in
 * onViewCreated and rewritten on each StartupTimer event while the fragment is resumed and
 * registered on the bus. Tapping the detail row opens DeviceShareToDialog, but only when the
 * device is a Uav.
 */
package com.ralranix.agri.v4.operation.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.v4.operation.device.share.DeviceShareToDialog;
import com.ralranix.support.basecompat.app.BaseFragment;

import com.ralranix.agri.operation.R;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Uav;
import app.core.EventBusHelper;
import app.timer.StartupTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OperationSharedDeviceFragment extends BaseFragment {
    public DeviceProfile device;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_fragment_device_is_shared);
    }

    @Override
    public void onPause() {
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering starts the StartupTimer redraws, and the unregister in onPause ends them.
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer event) {
        // isAdded skips redraws while detached. A null device sets a null name, which shows as
        // empty text.
        if (!isAdded()) {
            return;
        }
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_device_is_shared_device_name))).setText(this.device == null ? null : this.device.getName());
    }

    @Override
    public void onViewCreated(View event, Bundle savedInstanceState) {
        super.onViewCreated(event, savedInstanceState);
        // Touches on the root fall through to its normal handling, and the transparent background
        // leaves what is behind visible.
        event.setOnTouchListener((view, motionEvent) -> OperationSharedDeviceFragment.onRootTouch(view, motionEvent));
        event.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_device_is_shared_device_name))).setText(this.device == null ? null : this.device.getName());
        ((LinearLayout) (getView() == null ? null : getView().findViewById(R.id.vg_shared_device_home_device_detail))).setOnClickListener(view -> OperationSharedDeviceFragment.onDetailClick(OperationSharedDeviceFragment.this, view));
    }

    public final DeviceProfile getDevice() {
        return device;
    }

    public final void setDevice(DeviceProfile device) {
        this.device = device;
    }

    // Touches on the root view are never consumed.
    public static final boolean onRootTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * Any device that is not a Uav, including null, becomes null and the click returns. A Uav is
     * passed to a new DeviceShareToDialog, which is shown on the parent fragment manager.
     */
    public static final void onDetailClick(OperationSharedDeviceFragment this$0, View view) {
        DeviceProfile device = this$0.getDevice();
        if (!(device instanceof Uav)) {
            device = null;
        }
        if ((device == null ? null : (Uav) device) == null) {
            return;
        }
        DeviceShareToDialog dialog = new DeviceShareToDialog();
        dialog.setUav((Uav) device);
        FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
        dialog.show(parentFragmentManager);
    }
}
