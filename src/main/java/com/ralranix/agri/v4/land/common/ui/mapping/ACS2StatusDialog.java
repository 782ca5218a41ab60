/*
 * Shows a full-screen dialog with the status of the device that DeviceRegistry reports as
 * selected: name, serial number, network state and operator, RTK fix state, battery and satellite
 * count. onCreateView styles the window and inflates the layout, and initView caches the widgets
 * and wires the back button and the RTK status frame. While the dialog is resumed it is registered
 * on the default EventBus, and each CreationMarker event re-reads the selected device through
 * refreshStatus. Tapping the RTK frame opens DialogRTKStations at the device's RTK coordinates.
 * The nested OperatorNames turns a numeric operator code into a display string.
 */
package com.ralranix.agri.v4.land.common.ui.mapping;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.ralranix.auth.widget.CommonShapeButton;
import com.ralranix.agri.v4.land.common.widget.CommonShapeTextView;
import com.ralranix.support.basecompat.kit.AppKit;

import app.survey.device.Acs2;
import app.survey.device.CreationMarker;
import app.survey.device.DeviceRegistry;
import app.survey.device.NetworkHelper;
import app.survey.device.SurveyPrecheck;
import app.uav.telemetry.state.CounterSet;
import app.uav.telemetry.state.ModeState;
import app.resource.ids.LayoutRes;
import app.resource.ids.ResourceIds;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ACS2设备信息弹窗
 */
public final class ACS2StatusDialog extends DialogFragment {
    /**
     * Shared OperatorNames instance. refreshStatus passes it to OperatorNames.operatorNameOf to
     * build the network name label.
     */
    public static final OperatorNames companion = new OperatorNames((DefaultConstructorMarker) null);
    /**
     * The widget fields stay null until initView assigns them. refreshStatus checks each one
     * before use and throws an uninitialized-property exception if initView has not run.
     */
    public AppCompatTextView acsName;
    public AppCompatTextView acsSn;
    public CommonShapeTextView netOnlineText;
    public CommonShapeButton netOfflineButton;
    public AppCompatImageView netStateIcon;
    public AppCompatTextView netName;
    public AppCompatTextView rtkStatus;
    public AppCompatTextView battery;
    public AppCompatTextView satelliteNum;

    /**
     * Back-button handler in the top bar, which closes the dialog.
     */
    public static final void initView$lambda$0(ACS2StatusDialog aCS2StatusDialog, View view) {
        Intrinsics.checkNotNullParameter(aCS2StatusDialog, "this$0");
        aCS2StatusDialog.dismiss();
    }

    /**
     * Click handler for the RTK status frame. It delegates to showRtkStations, which opens nothing
     * when no device is selected.
     */
    public static final void initView$lambda$1(ACS2StatusDialog aCS2StatusDialog, View view) {
        Intrinsics.checkNotNullParameter(aCS2StatusDialog, "this$0");
        aCS2StatusDialog.showRtkStations();
    }

    /**
     * Sets the top-bar title, attaches the two click handlers and caches every status widget in
     * the fields that refreshStatus writes. Each lookup is checked for non-null, so a layout
     * without one of these ids fails here rather than later in refreshStatus.
     */
    public final void initView(View view) {
        ((AppCompatTextView) view.findViewById(ViewResourceIds.topBar_title)).setText(getString(StringRes.survey_str_rc));
        ((AppCompatImageButton) view.findViewById(ViewResourceIds.topBar_back)).setOnClickListener(v -> initView$lambda$0(this, v));
        ((FrameLayout) view.findViewById(ViewResourceIds.fl_rtk_status)).setOnClickListener(v -> initView$lambda$1(this, v));
        View findViewById = view.findViewById(ViewResourceIds.acs3_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById<AppCompatTextView>(R.id.acs3_name)");
        this.acsName = (AppCompatTextView) findViewById;
        View findViewById2 = view.findViewById(ViewResourceIds.acs3_sn);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById<AppCompatTextView>(R.id.acs3_sn)");
        this.acsSn = (AppCompatTextView) findViewById2;
        View findViewById3 = view.findViewById(ViewResourceIds.acs3_net_online);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById<CommonShapeTextView>(R.id.acs3_net_online)");
        this.netOnlineText = (CommonShapeTextView) findViewById3;
        View findViewById4 = view.findViewById(ViewResourceIds.acs3_net_offline);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById<CommonShapeButton>(R.id.acs3_net_offline)");
        this.netOfflineButton = (CommonShapeButton) findViewById4;
        View findViewById5 = view.findViewById(ViewResourceIds.acs3_net_state_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById<AppCompatImageView>(R.id.acs3_net_state_icon)");
        this.netStateIcon = (AppCompatImageView) findViewById5;
        View findViewById6 = view.findViewById(ViewResourceIds.acs3_net_name);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById<AppCompatTextView>(R.id.acs3_net_name)");
        this.netName = (AppCompatTextView) findViewById6;
        View findViewById7 = view.findViewById(ViewResourceIds.acs3_RTK_status);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById<AppCompatTextView>(R.id.acs3_RTK_status)");
        this.rtkStatus = (AppCompatTextView) findViewById7;
        View findViewById8 = view.findViewById(ViewResourceIds.acs3_battery);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "view.findViewById<AppCompatTextView>(R.id.acs3_battery)");
        this.battery = (AppCompatTextView) findViewById8;
        View findViewById9 = view.findViewById(ViewResourceIds.acs3_satellite_num);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "view.findViewById<AppCompatTextView>(R.id.acs3_satellite_num)");
        this.satelliteNum = (AppCompatTextView) findViewById9;
    }

    /**
     * Copies the selected device's current state into the cached widgets. The online flag decides
     * which network widgets show and which strings are used.
     */
    public final void refreshStatus() {
        Acs2 selectedDevice = DeviceRegistry.INSTANCE.getSelectedDevice();
        // With no selected device the method returns at once, so the widgets keep whatever they
        // last showed.
        if (selectedDevice == null) {
            return;
        }
        // Read once and reused for the visibility, icon, name and signal-icon choices below. The
        // RTK text further down calls isConnected again on its own.
        boolean online = selectedDevice.isConnected();
        AppCompatTextView appCompatTextView = this.acsName;
        if (appCompatTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acsName");
            throw null;
        }
        appCompatTextView.setText(selectedDevice.getName());
        AppCompatTextView appCompatTextView2 = this.acsSn;
        if (appCompatTextView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acsSn");
            throw null;
        }
        appCompatTextView2.setText(selectedDevice.getSn());
        CommonShapeTextView commonShapeTextView = this.netOnlineText;
        if (commonShapeTextView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_net_online");
            throw null;
        }
        // The online label and the offline button exclude each other, so exactly
        // one of them takes up space.
        commonShapeTextView.setVisibility(online ? View.VISIBLE : View.GONE);
        CommonShapeButton commonShapeButton = this.netOfflineButton;
        if (commonShapeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_net_offline");
            throw null;
        }
        // online ^ true equals !online. The offline button is therefore visible exactly when the
        // online label is gone.
        commonShapeButton.setVisibility(online ^ true ? View.VISIBLE : View.GONE);
        // The connected icon is used when online and the disconnect icon when not. The signal icon
        // chosen below is separate from this one.
        int stateIconRes = online ? ResourceIds.survey_icon_net_connected : ResourceIds.survey_icon_net_disconnect;
        AppCompatImageView appCompatImageView = this.netStateIcon;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_net_state_icon");
            throw null;
        }
        appCompatImageView.setImageResource(stateIconRes);
        // Gateway status carries three values: getStatus supplies the operator code, getLevel the
        // network type and getPhase the signal icon.
        ModeState networkState = selectedDevice.getGatewayStatus();
        String netNameText;
        // When online, the label is the operator string followed directly by the network type
        // name, with no separator. For example, operator code 3 gives the survey_str_china_telecom
        // text followed by whatever networkTypeName returns for the level. When offline, it is the
        // survey_str_uav_offline text.
        if (online) {
            netNameText = Intrinsics.stringPlus(OperatorNames.operatorNameOf(companion, networkState.getStatus()), NetworkHelper.INSTANCE.networkTypeName(networkState.getLevel()));
        } else {
            netNameText = getString(StringRes.survey_str_uav_offline);
            Intrinsics.checkNotNullExpressionValue(netNameText, "getString(R.string.survey_str_uav_offline)");
        }
        // The icon is drawn at the end of the netName text through the relative compound-drawable
        // slot, so it follows layout direction.
        int rssiIconRes = online ? NetworkHelper.INSTANCE.rssiIconRes(networkState.getPhase()) : ResourceIds.survey_icon_net_offline;
        AppCompatTextView appCompatTextView3 = this.netName;
        if (appCompatTextView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_net_name");
            throw null;
        }
        appCompatTextView3.setText(netNameText);
        AppCompatTextView appCompatTextView4 = this.netName;
        if (appCompatTextView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_net_name");
            throw null;
        }
        appCompatTextView4.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, rssiIconRes, 0);
        // Three outcomes: the survey_str_unconnect text when disconnected; the survey_str_normal
        // text when connected and SurveyPrecheck.VALIDATOR reports an RTK fix; otherwise the
        // survey_str_locating2 text.
        String rtkStatusText = !selectedDevice.isConnected() ? getString(StringRes.survey_str_unconnect) : (SurveyPrecheck.VALIDATOR.isRtkFixed(selectedDevice) ? getString(StringRes.survey_str_normal) : getString(StringRes.survey_str_locating2));
        Intrinsics.checkNotNullExpressionValue(rtkStatusText, "if (!acS2Device.onLine()) {\n            getString(R.string.survey_str_unconnect)\n        } else if (MapperUtil.checkRTKStatus(acS2Device)) {\n            getString(R.string.survey_str_normal)\n        } else {\n            getString(R.string.survey_str_locating2)\n        }");
        AppCompatTextView appCompatTextView5 = this.rtkStatus;
        if (appCompatTextView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_RTK_status");
            throw null;
        }
        appCompatTextView5.setText(rtkStatusText);
        CounterSet batteryInfo = selectedDevice.getControllerStatus();
        AppCompatTextView appCompatTextView6 = this.battery;
        if (appCompatTextView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_battery");
            throw null;
        }
        // Shows the controller status's tertiary value followed by a percent sign, so 80 becomes
        // "80%".
        appCompatTextView6.setText(batteryInfo.getTertiary() + "%");
        AppCompatTextView appCompatTextView7 = this.satelliteNum;
        if (appCompatTextView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("acs3_satellite_num");
            throw null;
        }
        // The satellite count shown is the level code of the device's RTK status, printed as a
        // plain number.
        appCompatTextView7.setText(String.valueOf(selectedDevice.getRtkStatus().getLevelCode()));
    }

    /**
     * Opens the RTK station dialog at the selected device's latitude and longitude, passing
     * its sn. With no selected device nothing opens. The child fragment
     * manager ties the new dialog to this one's lifecycle.
     */
    public final void showRtkStations() {
        Acs2 selectedDevice = DeviceRegistry.INSTANCE.getSelectedDevice();
        if (selectedDevice == null) {
            return;
        }
        // The coordinates and serial number are taken from the selected device at the moment of
        // the tap, not from the values last shown on screen.
        double latitude = selectedDevice.getRtkStatus().getLatitude();
        double longitude = selectedDevice.getRtkStatus().getLongitude();
        String sn = selectedDevice.getSn();
        DialogRTKStations.Companion.newInstance(latitude, longitude, sn).show(getChildFragmentManager(), DialogRTKStations.class.getSimpleName());
    }

    /**
     * Runs before the view exists, so the dialog window can still be styled here. getDialog is
     * required to be non-null, which holds only while the fragment is shown as a dialog.
     */
    @Override
    @SuppressLint({"CutPasteId"})
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        Intrinsics.checkNotNull(dialog);
        // The window feature has to be requested before the dialog receives content. That is why
        // this call comes first.
        dialog.requestWindowFeature(1);
        Dialog dialog2 = getDialog();
        Intrinsics.checkNotNull(dialog2);
        Window window = dialog2.getWindow();
        Intrinsics.checkNotNull(window);
        // Zero decor padding together with MATCH_PARENT width and height lets the layout cover the
        // whole screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // An empty ColorDrawable is transparent, so the window's default background does not show
        // around the layout.
        window.setBackgroundDrawable(new ColorDrawable());
        // Inflated with no parent, so the root's layout params from the XML are dropped and the
        // window size set above applies. initView must run before the view is returned so that
        // later refreshes find their widgets.
        View inflate = layoutInflater.inflate(LayoutRes.survey_acs3_status, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        initView(inflate);
        return inflate;
    }

    /**
     * Unregistering in onPause pairs with registering in onResume. Events are received only while
     * the dialog is resumed, and the bus never holds a paused dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, which the widget updates in refreshStatus require. The event's
     * content is not read; it only triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIUpdate(CreationMarker creationMarker) {
        Intrinsics.checkNotNullParameter(creationMarker, "event");
        refreshStatus();
    }

    /**
     * Maps operator codes to localized names, reading strings through the application context from
     * AppKit, so no fragment is needed.
     */
    public static final class OperatorNames {
        public OperatorNames() {
        }

        public OperatorNames(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Static bridge used by refreshStatus through the shared companion instance.
         */
        public static final String operatorNameOf(OperatorNames operatorNames, int operator) {
            return operatorNames.operatorName(operator);
        }

        /**
         * Codes 0, 2 and 7 fall through to the survey_str_china_mobile string. Codes 1 and 6 give
         * survey_str_china_unicom, and codes 3, 5 and 11 give survey_str_china_telecom. Any other
         * code, such as 4 or a negative value, gives survey_str_unknown_operator.
         */
        public final String operatorName(int operator) {
            if (!(operator == 0 || operator == 2 || operator == 7)) {
                if (operator == 1 || operator == 6) {
                    String string = AppKit.instance.getContext().getString(StringRes.survey_str_china_unicom);
                    Intrinsics.checkNotNullExpressionValue(string, "AppKit.getContext().getString(R.string.survey_str_china_unicom)");
                    return string;
                } else if (operator == 3 || operator == 5 || operator == 11) {
                    String string = AppKit.instance.getContext().getString(StringRes.survey_str_china_telecom);
                    Intrinsics.checkNotNullExpressionValue(string, "AppKit.getContext().getString(R.string.survey_str_china_telecom)");
                    return string;
                } else {
                    String string = AppKit.instance.getContext().getString(StringRes.survey_str_unknown_operator);
                    Intrinsics.checkNotNullExpressionValue(string, "AppKit.getContext().getString(R.string.survey_str_unknown_operator)");
                    return string;
                }
            }
            String string = AppKit.instance.getContext().getString(StringRes.survey_str_china_mobile);
            Intrinsics.checkNotNullExpressionValue(string, "AppKit.getContext().getString(R.string.survey_str_china_mobile)");
            return string;
        }
    }
}
