/*
 * Runs the update screen titled with the device_update_fw_battery string. initViews fills the
 * title, file size, version and release note, and wires the back and update buttons. onUpdateClick
 * swaps the button for the progress layout and starts the transfer through the base class. On each
 * event, onEventProgress then redraws the step text, icon, size and bar from the device's verify
 * and transfer state. Update type 4 is set in onAttach and passed to saveUpdateArguments, and
 * getUpdateState carries it to UpdatedOverFragment when stage 2 ends.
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
 * Keeps no fields of its own: every handler re-reads the device state and looks views up through
 * getView each time, so any lasting state sits in the base class.
 */
public final class ButteryUpdateFragment extends BaseUpdateFragment {

    /**
     * Only pops the fragment back stack; nothing in this handler stops a transfer that was already
     * started.
     */
    public static final void onBackClick(ButteryUpdateFragment fragment, View view) {
        fragment.getFKit().popBackStack();
    }

    /**
     * Swaps the update button for the progress layout before any step runs, so progress shows at
     * once; if any step throws, the catch block undoes the swap so the user can press again.
     */
    public static final void onUpdateClick(ButteryUpdateFragment fragment, View view) {
        View root = fragment.getView();
        View progressLayout = root == null ? null : root.findViewById(IdResources.ll_1);
        progressLayout.setVisibility(View.VISIBLE);
        View root2 = fragment.getView();
        View updateButton = root2 == null ? null : root2.findViewById(IdResources.btn_update);
        updateButton.setVisibility(View.GONE);

        try {
            // The order matters: checkPreconditions runs first, so a failed check throws before
            // any arguments are saved or the transfer starts. The 4 matches the type set in
            // onAttach.
            fragment.checkPreconditions();
            fragment.saveUpdateArguments(4);
            fragment.startDeviceDown();
        } catch (Exception e) {
            progressLayout.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
            // String.valueOf turns a null exception message into the text "null" instead of
            // throwing inside the handler.
            fragment.getKit().showMessage(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Extends the base reset. With reScanError true, the step text returns to the install label,
     * the bar goes to 0 and the size line is hidden; with false, only the base reset runs.
     */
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

    /**
     * ChargingManagerUpdateFragment returns the same layout, so both screens look up the same view
     * ids, including iv_buttery_cloud.
     */
    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_fragment_buttery_update;
    }

    /**
     * Records update type 4 when the fragment attaches, before its views exist, so getUpdateState
     * already returns it when onUpdateClick or the finish branch needs it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.setUpdateState(4);
    }

    /**
     * The base handler sees each event first; after that, nothing is drawn once the fragment is
     * gone, because every step below depends on getView.
     */
    @Override
    public void onEventProgress(ProgressEvent event) {
        super.onEventProgress(event);
        if (this.isFragmentGone()) {
            return;
        }
        // A nonzero transfer status other than 3005, together with a nonzero verify type, applies
        // the same swap onUpdateClick makes: progress layout shown, button hidden.
        if (this.getDevice().getTransferState().getSysStatus() != 0L && this.getDevice().getTransferState().getSysStatus() != 3005L
                && this.getDevice().getVerifyState().getType() != 0) {
            View root = getView();
            View progressLayout = root == null ? null : root.findViewById(IdResources.ll_1);
            progressLayout.setVisibility(View.VISIBLE);
            View root2 = getView();
            View updateButton = root2 == null ? null : root2.findViewById(IdResources.btn_update);
            updateButton.setVisibility(View.GONE);
        }

        int downloadProgress = this.getDevice().getVerifyState().getProgress();
        // Stage 1: downloading the firmware
        if (this.getDevice().getVerifyState().getType() == 1) {
            // Code 3002 is a failed download: the progress views are reset and the button comes back.
            if (this.getDevice().getTransferState().getSysStatus() == 3002L) {
                // The reset runs before updateUi(true), and the return keeps the download views
                // below from being redrawn over the reset state.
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
            ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_buttery_cloud)))
                    .setImageResource(DrawableIds.device_update_svg_cloud_down);
            View root4 = getView();
            TextView sizeText = (TextView) (root4 == null ? null : root4.findViewById(IdResources.tv_update_size));
            FileSizeFormatter formatter = FileSizeFormatter.INSTANCE;
            // The size is multiplied before dividing by 1000: a file size of 2,000,000 at progress
            // 250 gives 2,000,000 × 250 / 1000 = 500,000, formatted before the slash. The full
            // size is formatted after it, and the bar below is set to 250 / 10 = 25.
            sizeText.setText(formatter.format(this.getDevice().getDeviceConfig().getFile_size() * downloadProgress / 1000)
                    + "/" + formatter.format(this.getDevice().getDeviceConfig().getFile_size()));
            View root5 = getView();
            ((ProgressBar) (root5 == null ? null : root5.findViewById(IdResources.pb_update))).setProgress(downloadProgress / 10);
        // Stage 2: installing the firmware
        } else if (this.getDevice().getVerifyState().getType() == 2) {
            // Stage 2 completes only when status 3005 and a finished verify state come together.
            // The content area is then replaced by the result screen carrying this update type,
            // and nothing else is redrawn.
            if (this.getDevice().getTransferState().getSysStatus() == 3005L && this.getDevice().getVerifyState().isFinished()) {
                this.getFKit().replace(IdResources.update_content, new UpdatedOverFragment(this.getUpdateState()), 0, 0);
                return;
            }

            View root = getView();
            ((TextView) (root == null ? null : root.findViewById(IdResources.tv_step)))
                    .setText(getUiHelper().getString(StringIds.device_update_action_install_fw_now));
            View root2 = getView();
            View sizeView = root2 == null ? null : root2.findViewById(IdResources.tv_update_size);
            // The install stage hides the size line because only the download shows a byte count.
            sizeView.setVisibility(View.GONE);
            View root3 = getView();
            ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_buttery_cloud)))
                    .setImageResource(DrawableIds.device_update_svg_install);
            View root4 = getView();
            ((ProgressBar) (root4 == null ? null : root4.findViewById(IdResources.pb_update)))
                    .setProgress(this.getDevice().getVerifyState().getProgress() / 10);
        }
    }

    @Override
    public void initViews() {
        // Base setup runs first, then both click handlers are attached and the static texts are
        // filled. The size line starts at the full file size; download events rewrite it later.
        super.initViews();
        View root = getView();
        View backView = root == null ? null : root.findViewById(IdResources.head_iv_left);
        ButteryUpdateFragment fragment = this;
        ((ImageView) backView).setOnClickListener(clicked -> onBackClick(fragment, clicked));
        View root2 = getView();
        ((Button) (root2 == null ? null : root2.findViewById(IdResources.btn_update)))
                .setOnClickListener(clicked -> onUpdateClick(fragment, clicked));
        View root3 = getView();
        ((ImageView) (root3 == null ? null : root3.findViewById(IdResources.iv_buttery_cloud)))
                .setImageResource(DrawableIds.device_update_svg_buttery_cloud);
        View root4 = getView();
        ((TextView) (root4 == null ? null : root4.findViewById(IdResources.tv_update_title)))
                .setText(getUiHelper().getString(StringIds.device_update_fw_battery));
        View root5 = getView();
        ((TextView) (root5 == null ? null : root5.findViewById(IdResources.tv_update_size)))
                .setText(String.valueOf(FileSizeFormatter.INSTANCE.format(this.getDevice().getDeviceConfig().getFile_size())));
        View root6 = getView();
        TextView versionView = (TextView) (root6 == null ? null : root6.findViewById(IdResources.tv_version));
        // A missing entry or a missing version name sets the version line to null text instead of
        // a formatted string.
        AppBean bean = this.firstAppOf("_GG_FIX_3_BATTERY");
        String versionText;
        String versionName;
        if (bean != null && (versionName = bean.getVersion_name()) != null) {
            versionText = getUiHelper().getFormattedString(StringIds.device_update_action_version_new, versionName);
        } else {
            versionText = null;
        }
        versionView.setText(versionText);
        View root7 = getView();
        TextView contentView = (TextView) (root7 == null ? null : root7.findViewById(IdResources.tv_version_content));
        // The entry is fetched again by the same key; when none is found, the release note line
        // gets null text.
        AppBean contentBean = this.firstAppOf("_GG_FIX_3_BATTERY");
        contentView.setText(contentBean != null ? contentBean.getRelease_note() : null);
    }

    /**
     * Left empty because this class caches no views.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
    }
}
