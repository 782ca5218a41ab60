/*
 * Shows the none-binding device layout and sends the user to AddDeviceActivity when its add button
 * is tapped. It stores nothing between taps, and each tap launches the activity again.
 */
package com.ralranix.agri.v4.operation.device.mesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ralranix.agri.v4.operation.device.add.AddDeviceActivity;
import com.ralranix.support.basecompat.app.BaseFragment;

import com.ralranix.agri.operation.R;

import kotlin.jvm.internal.Intrinsics;

public final class NoneBindingDeviceFragment extends BaseFragment {

    public static final void onAddClicked(NoneBindingDeviceFragment noneBindingDeviceFragment, View view) {
        Intrinsics.checkNotNullParameter(noneBindingDeviceFragment, "this$0");
        // requireContext takes the context of the attached fragment, and the launched activity
        // returns no result here.
        noneBindingDeviceFragment.startActivity(new Intent(noneBindingDeviceFragment.requireContext(), AddDeviceActivity.class));
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_fragment_none_binding_device);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(R.id.btn_none_binding_device_add))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                NoneBindingDeviceFragment.onAddClicked(NoneBindingDeviceFragment.this, clicked);
            }
        });
    }
}
