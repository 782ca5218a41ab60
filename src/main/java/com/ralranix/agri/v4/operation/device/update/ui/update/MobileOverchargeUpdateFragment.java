/*
 * Runs the update screen for the package keyed "_GG_FIX_5_OVER_CHARGE" in the shared
 * battery-update layout. initViews fills the title, icon, size, version and release note and wires
 * both clicks. The update click runs the base class's precondition, save and start steps in that
 * order. Each ProgressEvent then reads the device's transfer and verify state and redraws the step
 * text, size label, icon and progress bar for stage 1 or stage 2. A finished stage 2 with status
 * 3005 replaces the content with UpdatedOverFragment.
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

/**
 * Update screen for the overcharge package. The value 32 is used both as the update state in
 * onAttach and as the argument saved when the update starts. This screen also wires the header
 * back arrow to getFKit().popBackStack().
 */
public final class MobileOverchargeUpdateFragment extends BaseUpdateFragment {
    public static final void onBackClick(MobileOverchargeUpdateFragment this$0, View v) {
        // Only the back stack is popped here; nothing about the running update is changed by this
        // handler.
        this$0.getFKit().popBackStack();
    }

    /**
     * Click handler for the update button. The progress area is shown and the button hidden before
     * the checks run. An exception from any of the three steps hides that layout again, brings
     * the button back and shows the message. getView() must be non-null, or setVisibility throws.
     */
    public static final void onUpdateClick(MobileOverchargeUpdateFragment this$0, View v) {
        View view = this$0.getView();
        View ll_1 = (view == null ? null : view.findViewById(IdResources.ll_1));
        ll_1.setVisibility(View.VISIBLE);
        View view2 = this$0.getView();
        View btn_update = (view2 == null ? null : view2.findViewById(IdResources.btn_update));
        btn_update.setVisibility(View.GONE);
        try {
            // The three steps run in order, so a precondition failure throws before anything is
            // saved or the transfer starts.
            this$0.checkPreconditions();
            this$0.saveUpdateArguments(32);
            this$0.startDeviceDown();
        } catch (Exception e) {
            // These are the same locals captured before the try, so the catch undoes exactly the
            // two visibility changes made above.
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
        // After the base reset, a true clear puts the step text back to the install message, the
        // bar to 0 and hides the size label.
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
        // The value recorded here reaches UpdatedOverFragment through getUpdateState() once stage
        // 2 completes.
        setUpdateState(32);
    }

    @Override
    public void onEventProgress(ProgressEvent event) {
        super.onEventProgress(event);
        // No view is looked up once isFragmentGone() reports true.
        if (isFragmentGone()) {
            return;
        }
        // The progress area is forced on and the button off only when the status is neither 0 nor
        // 3005 and the verify type is non-zero; in every other case both keep their current
        // visibility.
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
        // In stage 1, code 3002 resets the progress views and brings the button back; any other
        // code writes the download views. Stage 2 writes the install views; other stages only get
        // the visibility step.
        if (getDevice().getVerifyState().getType() == 1) {
            if (getDevice().getTransferState().getSysStatus() == 3002L) {
                // Resetting with true first returns the step text, bar and size label to their
                // idle state; updateUi(true) from the base class runs afterwards.
                resetProgressViews(true);
                updateUi(true);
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
            // Example: k = 250 with a file size of 4,000,000 shows the formatted 1,000,000 over
            // the formatted 4,000,000.
            textView.setText(fileSizeFormatter.format(getDevice().getDeviceConfig().getFile_size() * k / 1000) + "/" + fileSizeFormatter.format(getDevice().getDeviceConfig().getFile_size()));
            View view7 = getView();
            ((ProgressBar) (view7 != null ? view7.findViewById(IdResources.pb_update) : null)).setProgress(k / 10);
        } else if (getDevice().getVerifyState().getType() == 2) {
            // Both checks must hold before update_content is replaced; a stage 2 event that is not
            // finished only refreshes the install views.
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
        View head_iv_left = (view == null ? null : view.findViewById(IdResources.head_iv_left));
        MobileOverchargeUpdateFragment mobileOverchargeUpdateFragment = this;
        ((ImageView) head_iv_left).setOnClickListener(v -> onBackClick(mobileOverchargeUpdateFragment, v));
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(IdResources.btn_update))).setOnClickListener(v -> onUpdateClick(mobileOverchargeUpdateFragment, v));
        View view3 = getView();
        ((ImageView) (view3 == null ? null : view3.findViewById(IdResources.iv_buttery_cloud))).setImageResource(DrawableIds.device_update_svg_charging_cloud);
        View view4 = getView();
        ((TextView) (view4 == null ? null : view4.findViewById(IdResources.tv_update_title))).setText(getUiHelper().getString(StringIds.device_update_fw_battery_super));
        View view5 = getView();
        ((TextView) (view5 == null ? null : view5.findViewById(IdResources.tv_update_size))).setText(String.valueOf(FileSizeFormatter.INSTANCE.format(getDevice().getDeviceConfig().getFile_size())));
        AppBean appBean = firstAppOf("_GG_FIX_5_OVER_CHARGE");
        String version_name = appBean == null ? null : appBean.getVersion_name();
        // A missing version name leaves tv_version with whatever text the layout gives it, unlike
        // a missing release note, which clears its view.
        if (version_name != null) {
            View view6 = getView();
            ((TextView) (view6 == null ? null : view6.findViewById(IdResources.tv_version))).setText(getUiHelper().getFormattedString(StringIds.device_update_action_version_new, version_name));
        }
        View view7 = getView();
        TextView textView = (TextView) (view7 == null ? null : view7.findViewById(IdResources.tv_version_content));
        // The same key is looked up a second time for the release note; null entries set null
        // text.
        AppBean appBean2 = firstAppOf("_GG_FIX_5_OVER_CHARGE");
        textView.setText(appBean2 == null ? null : appBean2.getRelease_note());
    }
}
