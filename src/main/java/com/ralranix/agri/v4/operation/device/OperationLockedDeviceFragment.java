/*
 * Shows a panel for a DeviceProfile of any type, with only its name and a detail row. The device
 * comes from setDevice. onViewCreated writes its name once, and while the fragment is resumed each
 * StartupTimer event on the bus rewrites it through onUIChange. Tapping the detail row opens the
 * detail dialog that matches the device's concrete type.
 */
package com.ralranix.agri.v4.operation.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralranix.support.basecompat.app.BaseFragment;

import com.ralranix.agri.operation.R;
import f.n.b.c.d.o.contracts.DeviceProfile;
import app.device.model.Acs2Device;
import app.device.model.Uav;
import app.core.EventBusHelper;
import app.timer.StartupTimer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OperationLockedDeviceFragment extends BaseFragment {
    public DeviceProfile device;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_fragment_device_lock);
    }

    @Override
    public void onPause() {
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the ACS2 panel, resume does not redraw at once. The name set in onViewCreated
        // stays until the next StartupTimer event.
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer event) {
        // isAdded skips events that arrive while the fragment is not attached. With no device, the
        // name is set to null, which a TextView shows as empty text.
        if (!isAdded()) {
            return;
        }
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_device_is_locked_device_name))).setText(this.device == null ? null : this.device.getName());
    }

    @Override
    public void onViewCreated(View event, Bundle savedInstanceState) {
        super.onViewCreated(event, savedInstanceState);
        // Root touches are not consumed, and the background is made transparent.
        event.setOnTouchListener((view, motionEvent) -> OperationLockedDeviceFragment.onRootTouch(view, motionEvent));
        event.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_device_is_locked_device_name))).setText(this.device == null ? null : this.device.getName());
        ((LinearLayout) (getView() == null ? null : getView().findViewById(R.id.vg_device_home_locked_device_detail))).setOnClickListener(view -> OperationLockedDeviceFragment.onDetailClick(OperationLockedDeviceFragment.this, view));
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
     * A Uav opens UavDetailDialog and an Acs2Device opens ACS2DetailDialog, each on the parent
     * fragment manager. Any other type, or a null device, fails both instanceof tests, and the
     * click does nothing.
     */
    public static final void onDetailClick(OperationLockedDeviceFragment this$0, View view) {
        DeviceProfile deviceProfile = this$0.getDevice();
        if (deviceProfile instanceof Uav) {
            UavDetailDialog dialog = new UavDetailDialog();
            dialog.setDevice((Uav) deviceProfile);
            FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
            dialog.show(parentFragmentManager);
        } else if (deviceProfile instanceof Acs2Device) {
            ACS2DetailDialog dialog = new ACS2DetailDialog();
            dialog.setDevice((Acs2Device) deviceProfile);
            FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
            dialog.show(parentFragmentManager);
        }
    }
}
