/*
 * Runs the update screen for the package keyed "_GG_FIX_6_RTK", tagged with update state 64 both
 * in onAttach and in the arguments saved when the update starts. initViews fills the shared
 * battery-update layout and wires the update button. Each ProgressEvent then reads the device's
 * transfer and verify state to redraw the step text, icon, size label and progress bar. A finished
 * stage 2 with status 3005 swaps in UpdatedOverFragment, and status 3002 in stage 1 goes to
 * onDownloadFailed.
 */
package com.ralranix.agri.v4.operation.device.update.ui.update;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralranix.agri.v4.operation.device.update.device.model.AppBean;
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment;

import app.ui.resource.ids.DrawableIds;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.StringIds;
import app.update.util.FileSizeFormatter;
import app.update.util.ProgressEvent;

public final class RTKUpdateFragment extends BaseUpdateFragment {
    /**
     * Click handler for the update button. The progress area is shown and the button hidden before
     * the checks run. A thrown exception hides that layout again, brings the button back and shows
     * the message. getView() must be non-null, or setVisibility throws.
     */
    public static final void onUpdateClick(RTKUpdateFragment this$0, View v) {
        View view = this$0.getView();
        View ll_1 = (view == null ? null : view.findViewById(IdResources.ll_1));
        ll_1.setVisibility(View.VISIBLE);
        View view2 = this$0.getView();
        View btn_update = (view2 == null ? null : view2.findViewById(IdResources.btn_update));
        btn_update.setVisibility(View.GONE);
        try {
            // The order matters: checkPreconditions throws before anything is saved or
            // startDeviceDown runs, so the catch only reverts the views.
            this$0.checkPreconditions();
            // The 64 matches the value passed to setUpdateState in onAttach.
            this$0.saveUpdateArguments(64);
            this$0.startDeviceDown();
        } catch (Exception e) {
            // The catch reuses the views found before the try, restoring the button and hiding the
            // progress area.
            ll_1.setVisibility(View.GONE);
            btn_update.setVisibility(View.VISIBLE);
            this$0.getKit().showMessage(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void resetProgressViews(boolean clear) {
        // The base reset always runs. Only a true clear also restores the install step text,
        // zeroes the bar and hides the size label.
        super.resetProgressViews(clear);
        if (clear) {
            View view = getView();
            ((TextView) (view == null ? null : view.findViewById(IdResources.tv_step))).setText(getUiHelper().getString(StringIds.device_update_action_install_fw_now));
            View view2 = getView();
            ((ProgressBar) (view2 == null ? null : view2.findViewById(IdResources.pb_update))).setProgress(0);
            View view3 = getView();
            View tv_update_size = (view3 == null ? null : view3.findViewById(IdResources.tv_update_size));
            tv_update_size.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_fragment_buttery_update;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // UpdatedOverFragment is later built with this value through getUpdateState().
        setUpdateState(64);
    }

    @Override
    public void onEventProgress(ProgressEvent event) {
        super.onEventProgress(event);
        // Once isFragmentGone() is true, the event stops before any view lookup.
        if (isFragmentGone()) {
            return;
        }
        // The visibility switch applies only when the status is neither 0 nor 3005 and the verify
        // type is non-zero.
        if (!(getDevice().getTransferState().getSysStatus() == 0 || getDevice().getTransferState().getSysStatus() == 3005L || getDevice().getVerifyState().getType() == 0)) {
            View view = getView();
            View ll_1 = (view == null ? null : view.findViewById(IdResources.ll_1));
            ll_1.setVisibility(View.VISIBLE);
            View view2 = getView();
            View btn_update = (view2 == null ? null : view2.findViewById(IdResources.btn_update));
            btn_update.setVisibility(View.GONE);
        }
        // progress values are in per mille
        int k = getDevice().getVerifyState().getProgress();
        if (getDevice().getVerifyState().getType() == 1) {
            // In stage 1, code 3002 goes to onDownloadFailed and skips the download views.
            if (getDevice().getTransferState().getSysStatus() == 3002L) {
                onDownloadFailed();
                return;
            }
            View view3 = getView();
            ((TextView) (view3 == null ? null : view3.findViewById(IdResources.tv_step))).setText(getUiHelper().getString(StringIds.device_update_action_download_fw_now));
            View view4 = getView();
            View tv_update_size = (view4 == null ? null : view4.findViewById(IdResources.tv_update_size));
            tv_update_size.setVisibility(View.VISIBLE);
            View view5 = getView();
            ((ImageView) (view5 == null ? null : view5.findViewById(IdResources.iv_buttery_cloud))).setImageResource(DrawableIds.device_update_svg_cloud_down);
            View view6 = getView();
            TextView textView = (TextView) (view6 == null ? null : view6.findViewById(IdResources.tv_update_size));
            FileSizeFormatter fileSizeFormatter = FileSizeFormatter.INSTANCE;
            // Example: k = 100 and a file size of 5,000,000 show the formatted 500,000 over the
            // formatted 5,000,000.
            textView.setText(fileSizeFormatter.format(getDevice().getDeviceConfig().getFile_size() * k / 1000) + "/" + fileSizeFormatter.format(getDevice().getDeviceConfig().getFile_size()));
            View view7 = getView();
            ((ProgressBar) (view7 != null ? view7.findViewById(IdResources.pb_update) : null)).setProgress(k / 10);
        } else if (getDevice().getVerifyState().getType() == 2) {
            // update_content is replaced only when the status is 3005 and verification reports
            // finished; otherwise the install views are refreshed.
            if (getDevice().getTransferState().getSysStatus() == 3005L && getDevice().getVerifyState().isFinished()) {
                getFKit().replace(IdResources.update_content, new UpdatedOverFragment(getUpdateState()), 0, 0);
                return;
            }
            View view8 = getView();
            ((TextView) (view8 == null ? null : view8.findViewById(IdResources.tv_step))).setText(getUiHelper().getString(StringIds.device_update_action_install_fw_now));
            View view9 = getView();
            View tv_update_size2 = (view9 == null ? null : view9.findViewById(IdResources.tv_update_size));
            tv_update_size2.setVisibility(View.GONE);
            View view10 = getView();
            ((ImageView) (view10 == null ? null : view10.findViewById(IdResources.iv_buttery_cloud))).setImageResource(DrawableIds.device_update_svg_install);
            View view11 = getView();
            ((ProgressBar) (view11 != null ? view11.findViewById(IdResources.pb_update) : null)).setProgress(getDevice().getVerifyState().getProgress() / 10);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        View view = getView();
        View btn_update = (view == null ? null : view.findViewById(IdResources.btn_update));
        RTKUpdateFragment rTKUpdateFragment = this;
        ((Button) btn_update).setOnClickListener(v -> onUpdateClick(rTKUpdateFragment, v));
        View view2 = getView();
        ((ImageView) (view2 == null ? null : view2.findViewById(IdResources.iv_buttery_cloud))).setImageResource(DrawableIds.device_update_svg_fc_cloud);
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(IdResources.tv_update_title))).setText("RKT板卡固件");
        View view4 = getView();
        ((TextView) (view4 == null ? null : view4.findViewById(IdResources.tv_update_size))).setText(getDevice().getDeviceConfig().getFile_size_format());
        AppBean appBean = firstAppOf("_GG_FIX_6_RTK");
        String version_name = appBean == null ? null : appBean.getVersion_name();
        // A null version name leaves tv_version as the layout set it.
        if (version_name != null) {
            View view5 = getView();
            ((TextView) (view5 == null ? null : view5.findViewById(IdResources.tv_version))).setText(getUiHelper().getFormattedString(StringIds.device_update_action_version_new, version_name));
        }
        View view6 = getView();
        TextView textView = (TextView) (view6 == null ? null : view6.findViewById(IdResources.tv_version_content));
        AppBean appBean2 = firstAppOf("_GG_FIX_6_RTK");
        // A missing app entry passes null, which shows as empty text.
        textView.setText(appBean2 == null ? null : appBean2.getRelease_note());
    }
}
