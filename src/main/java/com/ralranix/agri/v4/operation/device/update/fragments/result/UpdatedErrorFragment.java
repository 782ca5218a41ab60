/*
 * Shows the error screen of the update flow and offers a button that starts a new update check.
 * initViews locks the host against cancelling and reports completion to it. It then wires the
 * button to onCheckUpdateClick, which swaps a fresh NewCheckFragment into the update_content
 * container.
 */
package com.ralranix.agri.v4.operation.device.update.fragments.result;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.ralranix.agri.v4.operation.device.update.base.BaseFragment;
import com.ralranix.agri.v4.operation.device.update.fragments.NewCheckFragment;
import app.ui.resource.ids.IdResources;
import app.ui.resource.ids.LayoutRes2;
import app.ui.resource.ids.UpdateCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class UpdatedErrorFragment extends BaseFragment {
    public String errorMessage = "";

    public static final void onCheckUpdateClick(UpdatedErrorFragment updatedErrorFragment, View v) {
        Intrinsics.checkNotNullParameter(updatedErrorFragment, "this$0");
        // Replaces this fragment in the shared update_content container, so the error screen is
        // dropped and the check starts again from a new instance.
        updatedErrorFragment.getFKit().replace(IdResources.update_content, new NewCheckFragment(), 0, 0);
    }

    /**
     * Rejects null through the Kotlin parameter check, so the field always holds a non-null
     * string.
     */
    public final void setErrorMessage(String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "<set-?>");
        this.errorMessage = errorMessage;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.device_update_fragment_update_error;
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
        ((Button) Objects.requireNonNull(view == null ? null : view.findViewById(IdResources.btn_error_check_update))).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                UpdatedErrorFragment.onCheckUpdateClick(UpdatedErrorFragment.this, view);
            }
        });
    }
}
