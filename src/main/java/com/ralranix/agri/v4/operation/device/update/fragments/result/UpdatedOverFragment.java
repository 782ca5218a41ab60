/*
 * Shows the end screen after a firmware update, with a tip chosen by the device type mask given to
 * the constructor. initViews locks the host against cancelling, reports completion and resets the
 * shared device object. It then picks one tip string and wires the complete button to finish the
 * activity. The mask is final, so another type needs a new instance.
 */
package com.ralranix.agri.v4.operation.device.update.fragments.result;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.v4.operation.device.update.base.BaseFragment;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.StringIds;
import app.ui.resource.ids.UpdateCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatedOverFragment extends BaseFragment {
    /**
     * Compared by equality with the single-bit values 1, 2, 4, 8, 16 and 32. A mask of 0, or one
     * with several bits set such as 3 or 12, matches none of them and gets the generic tip.
     */
    public final int deviceTypeMask;

    public UpdatedOverFragment(int i) {
        this.deviceTypeMask = i;
    }

    public static final void onCompleteClick(UpdatedOverFragment updatedOverFragment, View v) {
        Intrinsics.checkNotNullParameter(updatedOverFragment, "this$0");
        // Ends the whole hosting activity, closing the update flow.
        updatedOverFragment.requireActivity().finish();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_fragment_update_over;
    }

    @Override
    public void initViews() {
        String tips;
        super.initViews();
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        if (requireActivity instanceof UpdateCallback) {
            ((UpdateCallback) requireActivity).setCancelable(false);
            ((UpdateCallback) requireActivity).onComplete();
        }
        // Reset runs on every initViews call, before the tip is chosen, whatever the mask.
        getDevice().reset();
        int i = this.deviceTypeMask;
        // Example: a mask of 8 selects the ACS2 tip and 32 the MOC tip; 10, which is 8 plus 2,
        // falls through to the other tip.
        if (i == 1) {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_FC);
        } else if (i == 2) {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_FM);
        } else if (i == 4) {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_BT);
        } else if (i == 8) {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_ACS2);
        } else if (i == 16) {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_CM);
        } else if (i == 32) {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_MOC);
        } else {
            tips = getUiHelper().getString(StringIds.device_update_fw_end_other);
        }
        View view = getView();
        ((TextView) Objects.requireNonNull(view == null ? null : view.findViewById(IdResources.tv_tips))).setText(tips);
        View view2 = getView();
        ((Button) Objects.requireNonNull(view2 == null ? null : view2.findViewById(IdResources.btn_complete))).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                UpdatedOverFragment.onCompleteClick(UpdatedOverFragment.this, view);
            }
        });
    }
}
