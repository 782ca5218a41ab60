/*
 * Runs the update screen for type 1. initViews lists the device's firmware entries that are marked
 * selected and shows the preformatted total size; it wires only the update button. onUpdateClick
 * hides the button, shows progress and starts the transfer through the base class. Each event then
 * redraws the step text, icon, size and bar from the verify and transfer state. In stage 2 the
 * step text names the part being installed, mapping the verify state's name through
 * ErrorMessages.getDeviceDisplayName. Stage 2 with status 3005 and a finished verify state opens
 * UpdatedOverFragment with type 1.
 */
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
import app.update.util.ProgressEvent;
import app.update.state.ErrorMessages;

import java.util.ArrayList;

/**
 * Its only state of its own is the adapter, refilled on each initViews; all progress is read from
 * the device as events arrive.
 */
public final class FcUpdateFragment extends BaseUpdateFragment {
    /**
     * Lists the selected firmware entries.
     */
    public final FirmwareVersionContentAdapter adapter = new FirmwareVersionContentAdapter();

    /**
     * Shows the progress layout and hides the button before starting, and undoes both if any step
     * throws, so the button is back for another attempt.
     */
    public static final void onUpdateClick(FcUpdateFragment fragment, View view) {
        View root = fragment.getView();
        View progressLayout = root == null ? null : root.findViewById(IdResources.ll_1);
        progressLayout.setVisibility(View.VISIBLE);
        View root2 = fragment.getView();
        View updateButton = root2 == null ? null : root2.findViewById(IdResources.btn_update);
        updateButton.setVisibility(View.GONE);

        try {
            fragment.checkPreconditions();
            // Type 1 matches onAttach. checkPreconditions comes first, so a failing check leaves
            // nothing saved or started.
            fragment.saveUpdateArguments(1);
            fragment.startDeviceDown();
        } catch (Exception e) {
            progressLayout.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            // String.valueOf keeps a null message from throwing; it is shown as "null".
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
            sizeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        // This screen has its own layout, with iv_cloud as the icon and rv_version_content as the
        // entry list.
        return LayoutRes2.device_update_fragment_fc_update;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stores update type 1 on attach; the finish branch reads it back through getUpdateState.
        this.setUpdateState(1);
    }

    @Override
    public void onEventProgress(ProgressEvent event) {
        // The base handler runs first; when the fragment is gone this method returns before any
        // view lookup.
        super.onEventProgress(event);
        if (this.isFragmentGone()) {
            return;
        }
        // A nonzero status other than 3005 plus a nonzero verify type puts the screen into
        // progress mode, hiding the update button.
        if (this.getDevice().getTransferState().getSysStatus() != 0L && this.getDevice().getTransferState().getSysStatus() != 3005L
                && this.getDevice().getVerifyState().getType() != 0) {
            View root = getView();
            View progressLayout = root == null ? null : root.findViewById(IdResources.ll_1);
            progressLayout.setVisibility(View.VISIBLE);
            View root2 = getView();
            View updateButton = root2 == null ? null : root2.findViewById(IdResources.btn_update);
            updateButton.setVisibility(View.GONE);
        }

        // The progress of the current stage (download, then install), per mille. A reading of 400
        // sets the bar to 40.
        int installProgress = this.getDevice().getVerifyState().getProgress();
        // Stage 1: downloading the firmware
        if (this.getDevice().getVerifyState().getType() == 1) {
            // Code 3002 is a failed download: the progress views are reset and the button comes back.
            if (this.getDevice().getTransferState().getSysStatus() == 3002L) {
                // The views are reset, updateUi(true) is called, and the method returns so the
                // download drawing below is skipped.
                resetProgressViews(true);
                updateUi(true);
                return;
            }
            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(IdResources.tv_step)))
                    .setText(getUiHelper().getString(StringIds.device_update_action_download_fw_now));
            View root2 = getView();
            View sizeView = root2 == null ? null : root2.findViewById(IdResources.tv_update_size);
            sizeView.setVisibility(View.VISIBLE);
            View root3 = getView();
            ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_cloud)))
                    .setImageResource(DrawableIds.device_update_svg_cloud_down);
            View root4 = getView();
            TextView sizeText = (TextView) (root4 == null ? null : root4.findViewById(IdResources.tv_update_size));
            FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;
            // Example with a file size of 1,000,000 and installProgress 375: 1,000,000 × 375 /
            // 1000 = 375,000 is formatted before the slash and 1,000,000 after it. The bar gets
            // 375 / 10 = 37, since int division drops the remainder.
            sizeText.setText(formatter.format(this.getDevice().getDeviceConfig().getFile_size() * installProgress / 1000)
                    + "/" + formatter.format(this.getDevice().getDeviceConfig().getFile_size()));
            View root5 = getView();
            ((ProgressBar) (root5 == null ? null : root5.findViewById(IdResources.pb_update))).setProgress(installProgress / 10);
        // Stage 2: installing the firmware
        } else if (this.getDevice().getVerifyState().getType() == 2) {
            // Status 3005 with a finished verify state replaces the content with the result screen
            // for type 1 and ends the method.
            if (this.getDevice().getTransferState().getSysStatus() == 3005L && this.getDevice().getVerifyState().isFinished()) {
                this.getFKit().replace(IdResources.update_content, new UpdatedOverFragment(this.getUpdateState()), 0, 0);
                return;
            }

            // The step text is rebuilt on every event from the verify state's name, so the label
            // follows whichever part the device reports.
            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(IdResources.tv_step)))
                    .setText(getUiHelper().getFormattedString(StringIds.device_update_action_install_fw_detail_now,
                            ErrorMessages.instance.getDeviceDisplayName(this.getDevice().getVerifyState().getName())));
            View root2 = getView();
            View sizeView = root2 == null ? null : root2.findViewById(IdResources.tv_update_size);
            // The byte count belongs to the download stage only, so it is hidden during install.
            sizeView.setVisibility(View.GONE);
            View root3 = getView();
            ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_cloud)))
                    .setImageResource(DrawableIds.device_update_svg_install);
            // In stage 2 the device reports the install's own progress, per mille.
            View root4 = getView();
            ((ProgressBar) (root4 == null ? null : root4.findViewById(IdResources.pb_update)))
                    .setProgress(installProgress / 10);
        }
    }

    @Override
    public void initViews() {
        // After the base setup, the update button gets its handler and the entry list gets a
        // vertical LinearLayoutManager and the adapter. There is no back button handler on this
        // screen.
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
        // The adapter is cleared before adding, so running initViews again does not duplicate
        // entries.
        this.adapter.clearAll();
        // Only the selected firmware entries are listed
        Iterable apps = this.getDevice().getSecondaryProgress().getAllApps();
        // Entries with isSelect false are skipped; when none are selected, the list stays empty.
        ArrayList selected = new ArrayList<>();
        for (Object app : apps) {
            if (((AppBean) app).isSelect()) {
                selected.add(app);
            }
        }
        this.adapter.addAll(selected);
        // The size line uses the preformatted getFile_size_format value rather than
        // FileSizeFormatter; stage 1 events overwrite it later.
        View root4 = getView();
        ((TextView) (root4 == null ? null : root4.findViewById(IdResources.tv_update_size)))
                .setText(this.getDevice().getDeviceConfig().getFile_size_format());
    }

    /**
     * Empty, since views are fetched through getView on each use and nothing is cached.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
