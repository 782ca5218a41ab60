/*
 * Shows the home panel for one Acs2Device: its name, online state, an update notice, and RTK,
 * battery and signal status, along with buttons that open detail dialogs, a survey or a device
 * update. The device is handed in through setDevice and read again on each refresh and each click,
 * so no state is cached beside it. onUIChange rebuilds every widget from the current device.
 * onResume calls it directly and then registers with the event bus, so later StartupTimer events
 * redraw the panel on the main thread until onPause unregisters. onViewCreated fills placeholders
 * and wires the click handlers.
 */
package com.ralranix.agri.v4.operation.device;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.v4.operation.device.update.DeviceUpdateManager;
import com.ralranix.agri.v4.operation.view.OperationIconTextView;
import com.ralranix.support.basecompat.app.BaseFragment;

import com.ralranix.agri.operation.R;
import app.config.TrafficPurchaseHelper;
import app.device.model.Acs2Device;
import app.core.contract.MessageSink;
import app.timer.StartupTimer;
import device.status.DeviceDisplay;
import app.core.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class OperationACS2HomeFragment extends BaseFragment {
    /**
     * Set through setDevice. Null means no device is attached: onUIChange then draws the
     * disconnected state, and every click handler ignores the tap except onUpdateInfoClick, which
     * still opens with empty strings.
     */
    public Acs2Device device;

    public final void setDevice(Acs2Device device) {
        this.device = device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.operation_fragment_operation_acs2_home);
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops StartupTimer events from reaching onUIChange
        // while paused. It pairs with the register call in onResume.
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A direct call with a fresh event paints the current device state at once instead of
        // waiting for the next posted StartupTimer. It runs before register, so the view is
        // current before any bus event arrives.
        onUIChange(new StartupTimer());
        EventBusHelper.instance.register(this);
    }

    /**
     * Main thread mode lets the handler touch views directly. The event's contents are never read;
     * the event only triggers a full redraw from the device field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer event) {
        // DeviceDisplay maps the device to the icon and label pairs used below for RTK, battery
        // and signal.
        DeviceDisplay instance = DeviceDisplay.INSTANCE;
        // Every read below uses this local, so the whole redraw works from one device object.
        Acs2Device device = this.device;
        // A present device shows its own name and online flag. The flag then decides the update
        // notice and the enabled state of the name and the survey button.
        if (device != null) {
            ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_name))).setText(device.getName());
            ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setChecked(device.isOnline());
            // Online: the update notice follows DeviceUpdateManager for this device id, for
            // example isUpdateRequired true gives VISIBLE and false gives GONE. The name and the
            // survey button are enabled.
            if (device.isOnline()) {
                View view = getView();
                DeviceUpdateManager deviceUpdateManager = DeviceUpdateManager.INSTANCE;
                View view2 = (view == null ? null : view.findViewById(R.id.vg_operation_acs2_update_info));
                view2.setVisibility(deviceUpdateManager.isUpdateRequired(device.getId()) ? View.VISIBLE : View.GONE);
                ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setText(getUiHelper().getString(R.string.operation_dev_online));
                ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_name))).setEnabled(true);
                ((Button) (getView() == null ? null : getView().findViewById(R.id.btn_acs2_home_go_survey))).setEnabled(true);
            } else {
                // Offline: the update notice is hidden and the survey button and name are
                // disabled, so the survey button cannot fire onGoSurveyClick.
                View view3 = getView();
                View view4 = (view3 == null ? null : view3.findViewById(R.id.vg_operation_acs2_update_info));
                view4.setVisibility(View.GONE);
                ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setText(getUiHelper().getString(R.string.operation_main_module_offline));
                ((Button) (getView() == null ? null : getView().findViewById(R.id.btn_acs2_home_go_survey))).setEnabled(false);
                ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_name))).setEnabled(false);
            }
            ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_rtk))).setIcon(instance.getRtkIcon(device));
            ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_rtk))).setText(instance.getRtkText(device));
            ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_battery))).setIcon(instance.getBatteryIcon(device));
            ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_battery))).setText(instance.getBatteryText(device));
            ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_gateway))).setIcon(instance.getSignalIcon(device));
            ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_gateway))).setText(instance.getSignalText(device));
            return;
        }
        // No device: the update notice is hidden, the name shows the disconnected string, the
        // checkbox is cleared with the offline text, the survey button is disabled, and each
        // status item gets "--" with its error or disabled icon.
        View view5 = getView();
        View view6 = (view5 == null ? null : view5.findViewById(R.id.vg_operation_acs2_update_info));
        view6.setVisibility(View.GONE);
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_name))).setText(getUiHelper().getString(R.string.operation_dev_disconn));
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setChecked(false);
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setText(getUiHelper().getString(R.string.operation_main_module_offline));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.btn_acs2_home_go_survey))).setEnabled(false);
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_rtk))).setIcon(R.drawable.operation_ic_rtk_error_big);
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_rtk))).setText("--");
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_battery))).setIcon(R.drawable.operation_ic_battery_big_disable);
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_battery))).setText("--");
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_gateway))).setIcon(R.drawable.operation_ic_4g_riss_big_disable);
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_gateway))).setText("--");
    }

    @Override
    public void onViewCreated(View event, Bundle savedInstanceState) {
        super.onViewCreated(event, savedInstanceState);
        // The root's touch listener returns false, so the root's normal touch handling still runs
        // after it.
        event.setOnTouchListener((view, motionEvent) -> OperationACS2HomeFragment.onRootTouch(view, motionEvent));
        // The transparent background lets what lies behind the fragment show through. The name and
        // online checkbox then get "--" placeholders until the redraw in onResume replaces them.
        event.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_name))).setText("--");
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setChecked(false);
        ((CheckBox) (getView() == null ? null : getView().findViewById(R.id.tv_acs2_home_device_online))).setText("--");
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_gateway))).setOnClickListener(view -> OperationACS2HomeFragment.onGatewayClick(OperationACS2HomeFragment.this, view));
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_rtk))).setOnClickListener(view -> OperationACS2HomeFragment.onRtkClick(OperationACS2HomeFragment.this, view));
        ((OperationIconTextView) (getView() == null ? null : getView().findViewById(R.id.itv_acs2_device_home_battery))).setOnClickListener(view -> OperationACS2HomeFragment.onBatteryClick(OperationACS2HomeFragment.this, view));
        ((LinearLayout) (getView() == null ? null : getView().findViewById(R.id.vg_acs2_device_home_device_detail))).setOnClickListener(view -> OperationACS2HomeFragment.onDeviceDetailClick(OperationACS2HomeFragment.this, view));
        ((Button) (getView() == null ? null : getView().findViewById(R.id.btn_acs2_home_go_survey))).setOnClickListener(view -> OperationACS2HomeFragment.onGoSurveyClick(OperationACS2HomeFragment.this, view));
        ((LinearLayout) (getView() == null ? null : getView().findViewById(R.id.vg_operation_acs2_update_info))).setOnClickListener(view -> OperationACS2HomeFragment.onUpdateInfoClick(OperationACS2HomeFragment.this, view));
    }

    public final Acs2Device getDevice() {
        return device;
    }

    // Touches on the root view are never consumed.
    public static final boolean onRootTouch(View view, MotionEvent event) {
        return false;
    }

    /**
     * The gateway, RTK, battery and device-detail handlers each build a new ACS2DetailDialog for
     * the current device and show it on the parent fragment manager. With no device set, the tap
     * does nothing.
     */
    public static final void onGatewayClick(OperationACS2HomeFragment this$0, View view) {
        Acs2Device device = this$0.getDevice();
        if (device == null) {
            return;
        }
        ACS2DetailDialog dialog = new ACS2DetailDialog();
        dialog.setDevice(device);
        FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
        dialog.show(parentFragmentManager);
    }

    public static final void onRtkClick(OperationACS2HomeFragment this$0, View view) {
        Acs2Device device = this$0.getDevice();
        if (device == null) {
            return;
        }
        ACS2DetailDialog dialog = new ACS2DetailDialog();
        dialog.setDevice(device);
        FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
        dialog.show(parentFragmentManager);
    }

    public static final void onBatteryClick(OperationACS2HomeFragment this$0, View view) {
        Acs2Device device = this$0.getDevice();
        if (device == null) {
            return;
        }
        ACS2DetailDialog dialog = new ACS2DetailDialog();
        dialog.setDevice(device);
        FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
        dialog.show(parentFragmentManager);
    }

    public static final void onDeviceDetailClick(OperationACS2HomeFragment this$0, View view) {
        Acs2Device device = this$0.getDevice();
        if (device == null) {
            return;
        }
        ACS2DetailDialog dialog = new ACS2DetailDialog();
        dialog.setDevice(device);
        FragmentManager parentFragmentManager = this$0.getParentFragmentManager();
        dialog.show(parentFragmentManager);
    }

    /**
     * Checks run in order. With no device the method returns silently. A device without the
     * required RTK state gets a message and no survey. Only after both checks pass is the survey
     * opened.
     */
    public static final void onGoSurveyClick(OperationACS2HomeFragment this$0, View view) {
        Acs2Device device = this$0.getDevice();
        if (device == null) {
            return;
        }
        // Surveying is only allowed when the RTK fix mode is 3.
        if (device.getRtkStatus().getWidth() != 3) {
            // The message goes through the fragment's MessageSink using the no-RTK string, and the
            // click ends there.
            MessageSink kit = this$0.getKit();
            String string = this$0.getString(R.string.operation_dev_draw_no_rtk);
            kit.showMessage(string);
            return;
        }
        // TrafficPurchaseHelper opens the survey with the fragment's context and the device id.
        TrafficPurchaseHelper instance = TrafficPurchaseHelper.INSTANCE;
        Context requireContext = this$0.requireContext();
        instance.openSurvey(requireContext, device.getId());
    }

    /**
     * Each argument reads the device afresh and falls back to an empty string when the device or
     * that field is null, so openDeviceUpdate always receives three non-null strings. With no
     * device set, the call becomes openDeviceUpdate(context, "", "", "").
     */
    public static final void onUpdateInfoClick(OperationACS2HomeFragment this$0, View view) {
        TrafficPurchaseHelper instance = TrafficPurchaseHelper.INSTANCE;
        Context requireContext = this$0.requireContext();
        Acs2Device deviceForId = this$0.getDevice();
        String id = "";
        // The assignment inside the condition stores getId() before the null test, and a null
        // result is replaced by the empty string.
        if (deviceForId == null || (id = deviceForId.getId()) == null) {
            id = "";
        }
        Acs2Device deviceForSn = this$0.getDevice();
        String productSN = "";
        // productSN comes from getModel(), and alias, below, comes from getDeviceId(). The three
        // values are passed in that fixed order.
        if (deviceForSn == null || (productSN = deviceForSn.getModel()) == null) {
            productSN = "";
        }
        Acs2Device deviceForAlias = this$0.getDevice();
        String alias = "";
        if (deviceForAlias == null || (alias = deviceForAlias.getDeviceId()) == null) {
            alias = "";
        }
        instance.openDeviceUpdate(requireContext, id, productSN, alias);
    }
}
