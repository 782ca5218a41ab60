package com.ralranix.agri.v4.operation.device.update.ui.update;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.v4.operation.device.update.device.model.AppBean;
import com.ralranix.agri.v4.operation.device.update.fragments.result.UpdatedOverFragment;
import com.ralranix.agri.v4.operation.device.update.ui.adapter.FirmwareVersionContentAdapter;

import app.ui.resource.ids.DrawableIds;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.StringIds;
import app.update.util.FileSizeFormatter;
import app.agri.client.device.ota.firmware.updater.progress.UpdateProgressEvent;
import app.update.state.ErrorMessages;

import java.util.ArrayList;

/**
 * Update screen for the list of selectable firmware entries. Update state 1 is set on attach and
 * passed again when the update starts.
 */
public final class FcUpdateFragment extends BaseUpdateFragment {
    /**
     * Lists the selected firmware entries. Its item count is also stored through setErrorCode.
     */
    public final FirmwareVersionContentAdapter adapter = new FirmwareVersionContentAdapter();

    /**
     * Hides the update button and shows the progress area before any check runs, so the button
     * can't be tapped again while the update begins.
     */
    public static final void onUpdateClick(FcUpdateFragment fragment, View view) {
        View root = fragment.getView();
        View progressLayout = root == null ? null : root.findViewById(IdResources.ll_1);
        progressLayout.setVisibility(0);
        View root2 = fragment.getView();
        View updateButton = root2 == null ? null : root2.findViewById(IdResources.btn_update);
        updateButton.setVisibility(8);

        // Checks run before the arguments are saved and the download starts, and a throw skips the
        // steps after it. String.valueOf prints a null message as the text "null".
        try {
            fragment.checkPreconditions();
            // Must match the state set in onAttach.
            fragment.saveUpdateArguments(1);
            fragment.startDeviceDown();
        } catch (Exception e) {
            fragment.getKit().showMessage(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void resetProgressViews(boolean reScanError) {
        super.resetProgressViews(reScanError);
        if (reScanError) {
            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(IdResources.tv_step)))
                    .setText(getUiHelper().getString(StringIds.device_update_action_install_fw_now));
            View root2 = getView();
            ((ProgressBar) (root2 == null ? null : root2.findViewById(IdResources.pb_update))).setProgress(0);
            View root3 = getView();
            View sizeView = root3 == null ? null : root3.findViewById(IdResources.tv_update_size);
            sizeView.setVisibility(8);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_fragment_fc_update;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.setUpdateState(1);
    }

    @Override
    public void onEventProgress(UpdateProgressEvent event) {
        // The base class handles the event first. View updates stop once the fragment is gone,
        // because every lookup goes through getView().
        super.onEventProgress(event);
        if (this.isFragmentGone()) {
            return;
        }
        // Shows the progress area whenever the status code is neither 0 nor 3005 and the stage is
        // not 0.
        if (this.getDevice().getStatus().getCode() != 0L && this.getDevice().getStatus().getCode() != 3005L
                && this.getDevice().getProgress().getStage() != 0) {
            View root = getView();
            View progressLayout = root == null ? null : root.findViewById(IdResources.ll_1);
            progressLayout.setVisibility(0);
            View root2 = getView();
            View updateButton = root2 == null ? null : root2.findViewById(IdResources.btn_update);
            updateButton.setVisibility(8);
        }

        // This reads the download progress, per mille, and both stages use it. A reading of 400
        // sets the stage 1 bar to 40.
        int installProgress = this.getDevice().getProgress().getDownloadProgress();
        // Stage 1: downloading the firmware
        if (this.getDevice().getProgress().getStage() == 1) {
            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(IdResources.tv_step)))
                    .setText(getUiHelper().getString(StringIds.device_update_action_download_fw_now));
            View root2 = getView();
            View sizeView = root2 == null ? null : root2.findViewById(IdResources.tv_update_size);
            sizeView.setVisibility(0);
            View root3 = getView();
            ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_cloud)))
                    .setImageResource(DrawableIds.device_update_svg_cloud_down);
            View root4 = getView();
            TextView sizeText = (TextView) (root4 == null ? null : root4.findViewById(IdResources.tv_update_size));
            FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;
            sizeText.setText(formatter.format(this.getDevice().getDownloadInfo().getTotalSize() * installProgress / 1000)
                    + "/" + formatter.format(this.getDevice().getDownloadInfo().getTotalSize()));
            View root5 = getView();
            ((ProgressBar) (root5 == null ? null : root5.findViewById(IdResources.pb_update))).setProgress(installProgress / 10);
        // Stage 2: installing the firmware
        } else if (this.getDevice().getProgress().getStage() == 2) {
            // Status 3005 on a finished device ends the flow and the result screen replaces this
            // one. The return keeps the code below from touching the replaced views.
            if (this.getDevice().getStatus().getCode() == 3005L && this.getDevice().isFinished()) {
                this.getFKit().replace(IdResources.update_content, new UpdatedOverFragment(this.getUpdateState()));
                return;
            }

            // The step text names the device currently being installed, taken from
            // getCurrentType().
            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(IdResources.tv_step)))
                    .setText(getUiHelper().formatString(StringIds.device_update_action_install_fw_detail_now,
                            ErrorMessages.INSTANCE.getDeviceDisplayName(this.getDevice().getProgress().getCurrentType())));
            View root2 = getView();
            View sizeView = root2 == null ? null : root2.findViewById(IdResources.tv_update_size);
            sizeView.setVisibility(8);
            View root3 = getView();
            ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_cloud)))
                    .setImageResource(DrawableIds.device_update_svg_install);
            // The bar adds an install share to the download share. The divisor in that share is
            // the selected-entry count stored in initViews.
            View root4 = getView();
            ((ProgressBar) (root4 == null ? null : root4.findViewById(IdResources.pb_update)))
                    .setProgress(installProgress / 10 + this.getDevice().getProgress().getInstallProgress() / 10 * (100 / this.getErrorCode() / 100));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        View root = getView();
        View updateButton = root == null ? null : root.findViewById(IdResources.btn_update);
        FcUpdateFragment fragment = this;
        ((Button) updateButton).setOnClickListener(clicked -> onUpdateClick(fragment, clicked));
        View root2 = getView();
        ((RecyclerView) (root2 == null ? null : root2.findViewById(IdResources.rv_version_content)))
                .setLayoutManager(new LinearLayoutManager(this.requireContext()));
        View root3 = getView();
        ((RecyclerView) (root3 == null ? null : root3.findViewById(IdResources.rv_version_content))).setAdapter(this.adapter);
        // Cleared first so that a repeated initViews doesn't list entries twice.
        this.adapter.clearItems();
        // Only the selected firmware entries are listed
        Iterable apps = this.getDevice().getApps().getFirmwareApps();
        ArrayList selected = new ArrayList<>();
        for (Object app : apps) {
            if (((AppBean) app).isSelect()) {
                selected.add(app);
            }
        }
        this.adapter.addItems(selected);
        // The selected-entry count is kept through setErrorCode and read back in stage 2.
        this.setErrorCode(this.adapter.getItemCount());
        // Shows the download info's own total-size text. Stage 1 later replaces it with a
        // formatted done/total count.
        View root4 = getView();
        ((TextView) (root4 == null ? null : root4.findViewById(IdResources.tv_update_size)))
                .setText(this.getDevice().getDownloadInfo().getTotalSizeText());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
