/*
 * Drives the update screen for one firmware package, tagged with update state 2. initViews fills
 * the shared battery-update layout from the device config and from the app entry keyed
 * "_GG_FIX_2_FLY_MAP", and the update button starts the transfer through the base class. After
 * that, each ProgressEvent reads the device's transfer and verify state again and redraws the step
 * text, icon, size label and progress bar for stage 1 or stage 2. A finished stage 2 with status
 * 3005 swaps the content area for UpdatedOverFragment. Status 3002 in stage 1 hands off to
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

public final class FlyMapUpdateFragment extends BaseUpdateFragment {
    /**
     * Click handler for the update button. The progress area is shown and the button hidden before
     * the checks run. An exception from checkPreconditions, saveUpdateArguments or startDeviceDown
     * hides that layout again, brings the button back and shows the message. getView() must be
     * non-null here, or setVisibility throws.
     */
    public static final void onUpdateClick(FlyMapUpdateFragment this$0, View v) {
        View view = this$0.getView();
        View ll_1 = (view == null ? null : view.findViewById(IdResources.ll_1));
        ll_1.setVisibility(View.VISIBLE);
        View view2 = this$0.getView();
        View btn_update = (view2 == null ? null : view2.findViewById(IdResources.btn_update));
        btn_update.setVisibility(View.GONE);
        try {
            // The order matters: a failed precondition throws before any arguments are saved or
            // the device transfer begins, so the catch only has to undo the view changes.
            this$0.checkPreconditions();
            // The 2 saved here is the same value that onAttach passes to setUpdateState.
            this$0.saveUpdateArguments(2);
            this$0.startDeviceDown();
        } catch (Exception e) {
            // ll_1 and btn_update are the locals found before the try, so the catch reverts the
            // same views it changed.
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
        // The base reset runs first. The views below are touched only when clear is true: the step
        // text goes back to the install message, the bar to 0, and the size label is hidden.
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
        // UpdatedOverFragment later receives this value through getUpdateState() when stage 2
        // completes.
        setUpdateState(2);
    }

    @Override
    public void onEventProgress(ProgressEvent event) {
        super.onEventProgress(event);
        // Returns before any view lookup once isFragmentGone() is true.
        if (isFragmentGone()) {
            return;
        }
        // The progress area is forced visible and the button hidden only when the status is
        // neither 0 nor 3005 and the verify type is not 0. Otherwise their visibility is left as
        // it is.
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
        // In stage 1, code 3002 ends the event in onDownloadFailed before any download view is
        // written.
        if (getDevice().getVerifyState().getType() == 1) {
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
            // Example: k = 450 with a file size of 2,000,000 shows the formatted 900,000 over the
            // formatted 2,000,000.
            textView.setText(fileSizeFormatter.format(getDevice().getDeviceConfig().getFile_size() * k / 1000) + "/" + fileSizeFormatter.format(getDevice().getDeviceConfig().getFile_size()));
            // k is an int, so dividing by 10 drops the last per-mille digit: k = 457 sets the bar
            // to 45.
            View view7 = getView();
            ((ProgressBar) (view7 != null ? view7.findViewById(IdResources.pb_update) : null)).setProgress(k / 10);
        } else if (getDevice().getVerifyState().getType() == 2) {
            // The finished screen replaces update_content only when the status is 3005 and the
            // verify state reports finished. Any other stage 2 event refreshes the install views.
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
            // The bar reads getProgress() again rather than k, and divides it by 10 the same way.
            View view11 = getView();
            ((ProgressBar) (view11 != null ? view11.findViewById(IdResources.pb_update) : null)).setProgress(getDevice().getVerifyState().getProgress() / 10);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        View view = getView();
        View btn_update = (view == null ? null : view.findViewById(IdResources.btn_update));
        FlyMapUpdateFragment flyMapUpdateFragment = this;
        ((Button) btn_update).setOnClickListener(v -> onUpdateClick(flyMapUpdateFragment, v));
        View view2 = getView();
        ((ImageView) (view2 == null ? null : view2.findViewById(IdResources.iv_buttery_cloud))).setImageResource(DrawableIds.device_update_svg_flymap_cloud);
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(IdResources.tv_update_title))).setText(getUiHelper().getString(StringIds.device_update_fw_flymap));
        View view4 = getView();
        ((TextView) (view4 == null ? null : view4.findViewById(IdResources.tv_update_size))).setText(String.valueOf(FileSizeFormatter.INSTANCE.format(getDevice().getDeviceConfig().getFile_size())));
        View view5 = getView();
        TextView textView = (TextView) (view5 == null ? null : view5.findViewById(IdResources.tv_version));
        AppBean appBean = firstAppOf("_GG_FIX_2_FLY_MAP");
        String version_name = appBean == null ? null : appBean.getVersion_name();
        // With no app entry or no version name, this passes null, which TextView shows as empty
        // text.
        textView.setText(version_name == null ? null : getUiHelper().getFormattedString(StringIds.device_update_action_version_new, version_name));
        View view6 = getView();
        TextView textView2 = (TextView) (view6 == null ? null : view6.findViewById(IdResources.tv_version_content));
        // firstAppOf is called a second time with the same key. A missing entry clears the release
        // note the same way.
        AppBean appBean2 = firstAppOf("_GG_FIX_2_FLY_MAP");
        textView2.setText(appBean2 == null ? null : appBean2.getRelease_note());
    }
}
