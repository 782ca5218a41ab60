/*
 * Shows the result screen built from the latest_version layout, with two ways onward. initViews
 * locks the host against cancelling and reports completion. It then wires the details text to open
 * DeviceCurrentFMListActivity and the check button to replace this screen with a new
 * NewCheckFragment.
 */
package com.ralranix.agri.v4.operation.device.update.fragments.result;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.v4.operation.device.update.DeviceCurrentFMListActivity;
import com.ralranix.agri.v4.operation.device.update.base.BaseFragment;
import com.ralranix.agri.v4.operation.device.update.fragments.NewCheckFragment;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.UpdateCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatedFragment extends BaseFragment {
    public static final void onDetailsClick(UpdatedFragment updatedFragment, View v) {
        Intrinsics.checkNotNullParameter(updatedFragment, "this$0");
        // Starts a separate activity on top of the host without finishing it, so the host and this
        // fragment stay in place underneath.
        Intent intent = new Intent(updatedFragment.requireActivity(), DeviceCurrentFMListActivity.class);
        updatedFragment.startActivity(intent);
    }

    public static final void onCheckVersionClick(UpdatedFragment updatedFragment, View v) {
        Intrinsics.checkNotNullParameter(updatedFragment, "this$0");
        // Swaps a new NewCheckFragment into update_content, the same container the other result
        // screens use, to run another check.
        updatedFragment.getFKit().replace(IdResources.update_content, new NewCheckFragment(), 0, 0);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_fragment_latest_version;
    }

    @Override
    public void initViews() {
        super.initViews();
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Only hosts that implement UpdateCallback are locked against cancelling and told the flow
        // has completed.
        if (requireActivity instanceof UpdateCallback) {
            ((UpdateCallback) requireActivity).setCancelable(false);
            ((UpdateCallback) requireActivity).onComplete();
        }
        View view = getView();
        ((TextView) Objects.requireNonNull(view == null ? null : view.findViewById(IdResources.tv_details))).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                UpdatedFragment.onDetailsClick(UpdatedFragment.this, view);
            }
        });
        View view2 = getView();
        ((Button) Objects.requireNonNull(view2 != null ? view2.findViewById(IdResources.btn_check_version) : null)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                UpdatedFragment.onCheckVersionClick(UpdatedFragment.this, view);
            }
        });
    }
}
