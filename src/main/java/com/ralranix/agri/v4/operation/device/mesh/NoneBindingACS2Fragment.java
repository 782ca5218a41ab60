/*
 * Shows the none-binding ACS2 layout, whose add button opens AddDeviceActivity so the user can add
 * a device. The fragment keeps no state, and every tap starts a new activity.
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

public final class NoneBindingACS2Fragment extends BaseFragment {

    public static final void onAddClicked(NoneBindingACS2Fragment noneBindingACS2Fragment, View view) {
        Intrinsics.checkNotNullParameter(noneBindingACS2Fragment, "this$0");
        // startActivity is used rather than a result call, so nothing comes back to this fragment
        // when AddDeviceActivity finishes.
        noneBindingACS2Fragment.startActivity(new Intent(noneBindingACS2Fragment.requireContext(), AddDeviceActivity.class));
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_fragment_none_binding_acs2);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        View view2 = getView();
        ((Button) (view2 == null ? null : view2.findViewById(R.id.btn_none_binding_rc_add))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                NoneBindingACS2Fragment.onAddClicked(NoneBindingACS2Fragment.this, clicked);
            }
        });
    }
}
