/*
 * Bottom sheet that shows the selected device's RTK state and the signed-in user's avatar. It
 * listens on the shared event bus only between onResume and onPause. Each CreationMarker event
 * makes onUIUpdate read the selected device from DeviceRegistry again and switch between three
 * layouts: no device, connected, and disconnected. Only the connected case calls updateRtkStatus,
 * which loads the avatar and picks the online or awaiting-RTK look from the device's fix state.
 * The close button, wired in onViewCreated, dismisses the sheet.
 */
package com.ralranix.agri.v4.land.common.ui.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import app.account.session.SessionManager2;
import app.core.EventBusHelper;
import app.survey.device.Acs2;
import app.survey.device.CreationMarker;
import app.survey.device.DeviceRegistry;
import app.survey.device.SurveyPrecheck;
import app.resource.ids.ColorRes2;
import app.resource.ids.LayoutRes;
import app.resource.ids.ResourceIds;
import app.resource.ids.StringRes;
import app.resource.ids.ViewResourceIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ralranix.support.basecompat.kit.AppKit;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BottomRTKStatusSheet extends BaseDialogBottomSheet {

    /**
     * Dismissal removes the fragment, which takes it through onPause and so off the event bus.
     */
    public static final void onCloseClick(BottomRTKStatusSheet bottomRTKStatusSheet, View view) {
        Intrinsics.checkNotNullParameter(bottomRTKStatusSheet, "this$0");
        bottomRTKStatusSheet.dismiss();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_sheet_rtk_status;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume, so events posted while the sheet is paused are
        // not delivered, and the views keep their last state until the next event after resuming.
        EventBusHelper.instance.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIUpdate(CreationMarker event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The device is looked up on every event rather than cached, so each update reflects the
        // registry's current selection.
        Acs2 selectedDevice = DeviceRegistry.INSTANCE.getSelectedDevice();
        View view = null;
        // No device selected: show "--" in light text, hide both the linking row and the status
        // block, show the no-device tip, and return before the name is written.
        if (selectedDevice == null) {
            View view2 = getView();
            ((TextView) (view2 == null ? null : view2.findViewById(ViewResourceIds.tv_rtk_name))).setText("--");
            View view3 = getView();
            ((TextView) (view3 == null ? null : view3.findViewById(ViewResourceIds.tv_rtk_name))).setTextColor(getResources().getColor(ColorRes2.basecompat_text_light));
            View view4 = getView();
            View findViewById = view4 == null ? null : view4.findViewById(ViewResourceIds.ll_device_linking);
            Intrinsics.checkNotNullExpressionValue(findViewById, "ll_device_linking");
            findViewById.setVisibility(View.GONE);
            View view5 = getView();
            View findViewById2 = view5 == null ? null : view5.findViewById(ViewResourceIds.cl_device_status);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "cl_device_status");
            findViewById2.setVisibility(View.GONE);
            View view6 = getView();
            if (view6 != null) {
                view = view6.findViewById(ViewResourceIds.tv_no_device_tip);
            }
            Intrinsics.checkNotNullExpressionValue(view, "tv_no_device_tip");
            view.setVisibility(View.VISIBLE);
            return;
        }
        // Connected: only the status block is shown, and updateRtkStatus fills in the icon, status
        // text and tip.
        if (selectedDevice.isConnected()) {
            View view7 = getView();
            View findViewById3 = view7 == null ? null : view7.findViewById(ViewResourceIds.ll_device_linking);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "ll_device_linking");
            findViewById3.setVisibility(View.GONE);
            View view8 = getView();
            View findViewById4 = view8 == null ? null : view8.findViewById(ViewResourceIds.cl_device_status);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "cl_device_status");
            findViewById4.setVisibility(View.VISIBLE);
            View view9 = getView();
            View findViewById5 = view9 == null ? null : view9.findViewById(ViewResourceIds.tv_no_device_tip);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "tv_no_device_tip");
            findViewById5.setVisibility(View.GONE);
            updateRtkStatus();
        } else {
            // Disconnected: the status block is hidden, but its icon and text are still set to the
            // offline look, and the no-device tip is shown as in the no-device case.
            View view10 = getView();
            View findViewById6 = view10 == null ? null : view10.findViewById(ViewResourceIds.ll_device_linking);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "ll_device_linking");
            findViewById6.setVisibility(View.GONE);
            View view11 = getView();
            View findViewById7 = view11 == null ? null : view11.findViewById(ViewResourceIds.cl_device_status);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "cl_device_status");
            findViewById7.setVisibility(View.GONE);
            View view12 = getView();
            View findViewById8 = view12 == null ? null : view12.findViewById(ViewResourceIds.tv_no_device_tip);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "tv_no_device_tip");
            findViewById8.setVisibility(View.VISIBLE);
            View view13 = getView();
            ((ImageView) (view13 == null ? null : view13.findViewById(ViewResourceIds.iv_rtk_status))).setImageResource(ResourceIds.survey_icon_big_acs2_offline);
            View view14 = getView();
            ((TextView) (view14 == null ? null : view14.findViewById(ViewResourceIds.tv_rkt_status))).setText(getString(StringRes.survey_str_none_rtk_location));
            View view15 = getView();
            ((TextView) (view15 == null ? null : view15.findViewById(ViewResourceIds.tv_rkt_status))).setTextColor(AppKit.instance.getKit().getColor(ColorRes2.survey_color_66000000));
        }
        // Reached only for connected and disconnected devices; both show the device name in the
        // regular text color.
        View view16 = getView();
        ((TextView) (view16 == null ? null : view16.findViewById(ViewResourceIds.tv_rtk_name))).setText(selectedDevice.getName());
        View view17 = getView();
        ((TextView) (view17 == null ? null : view17.findViewById(ViewResourceIds.tv_rtk_name))).setTextColor(getResources().getColor(ColorRes2.basecompat_text));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((AppCompatImageButton) (view2 == null ? null : view2.findViewById(ViewResourceIds.select_layer_close))).setOnClickListener(clicked -> onCloseClick(this, clicked));
    }

    public final void updateRtkStatus() {
        // The selection is read again instead of being taken from onUIUpdate; a null device here
        // falls through to the awaiting-RTK look.
        Acs2 selectedDevice = DeviceRegistry.INSTANCE.getSelectedDevice();
        String avatar = SessionManager2.Companion.getInstance().getUser().getAvatar();
        // An empty avatar URL skips loading and leaves iv_rtk_user with whatever image the layout
        // or an earlier load gave it.
        if (avatar.length() > 0) {
            int defaultHeadImage = ResourceIds.survey_svg_default_head_image;
            // The same default head image is used while loading and on failure; optionalCircleCrop
            // crops to a circle where the image type supports it, and HIGH priority moves this
            // request ahead of normal ones.
            RequestOptions requestOptions = new RequestOptions().fitCenter().optionalCircleCrop().placeholder(defaultHeadImage).error(defaultHeadImage).priority(Priority.HIGH);
            Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n                    .fitCenter()\n                    .optionalCircleCrop()\n                    .placeholder(R.drawable.survey_svg_default_head_image)\n                    .error(R.drawable.survey_svg_default_head_image)\n                    .priority(Priority.HIGH)");
            // Glide.with on the activity ties the request to that activity's lifecycle, pausing
            // and clearing it along with the activity.
            RequestBuilder<Drawable> requestBuilder = Glide.with(requireActivity()).load(avatar).apply(requestOptions);
            View view2 = getView();
            requestBuilder.into((ImageView) (view2 == null ? null : view2.findViewById(ViewResourceIds.iv_rtk_user)));
        }
        boolean online = false;
        // The device counts as online only when it exists and SurveyPrecheck reports an RTK fix;
        // every other case, including a null device, takes the awaiting-RTK branch below.
        if (selectedDevice != null && SurveyPrecheck.VALIDATOR.isRtkFixed(selectedDevice)) {
            online = true;
        }
        if (online) {
            View view3 = getView();
            ((ImageView) (view3 == null ? null : view3.findViewById(ViewResourceIds.iv_rtk_status))).setImageResource(ResourceIds.survey_icon_big_acs2_online);
            View view4 = getView();
            TextView textView = (TextView) (view4 == null ? null : view4.findViewById(ViewResourceIds.tv_rkt_status));
            // The same online string goes to both the main status label and the tip, and the tip
            // gets a green rounded background.
            int onlineText = StringRes.survey_str_rtk_online;
            textView.setText(getString(onlineText));
            View view5 = getView();
            ((TextView) (view5 == null ? null : view5.findViewById(ViewResourceIds.tv_rkt_status))).setTextColor(AppKit.instance.getKit().getColor(ColorRes2.survey_theme_1));
            View view6 = getView();
            ((TextView) (view6 == null ? null : view6.findViewById(ViewResourceIds.tv_rtk_status_tip))).setText(getString(onlineText));
            View view7 = getView();
            ((TextView) (view7 == null ? null : view7.findViewById(ViewResourceIds.tv_rtk_status_tip))).setBackgroundResource(ResourceIds.survey_shape_green_corners_4dp);
            return;
        }
        // Not fixed: the big icon, status label and tip switch to the no-RTK image, the enter-RTK
        // string, the survey_color_FFFAAD14 text color and a yellow rounded background.
        View view10 = getView();
        ((ImageView) (view10 == null ? null : view10.findViewById(ViewResourceIds.iv_rtk_status))).setImageResource(ResourceIds.survey_icon_big_acs2_nortk);
        View view11 = getView();
        TextView textView3 = (TextView) (view11 == null ? null : view11.findViewById(ViewResourceIds.tv_rkt_status));
        int enterRtkText = StringRes.survey_str_enter_rtk_status;
        textView3.setText(getString(enterRtkText));
        View view12 = getView();
        ((TextView) (view12 == null ? null : view12.findViewById(ViewResourceIds.tv_rkt_status))).setTextColor(AppKit.instance.getKit().getColor(ColorRes2.survey_color_FFFAAD14));
        View view13 = getView();
        ((TextView) (view13 == null ? null : view13.findViewById(ViewResourceIds.tv_rtk_status_tip))).setText(getString(enterRtkText));
        View view14 = getView();
        ((TextView) (view14 == null ? null : view14.findViewById(ViewResourceIds.tv_rtk_status_tip))).setBackgroundResource(ResourceIds.survey_shape_yellow_corners_4dp);
    }
}
