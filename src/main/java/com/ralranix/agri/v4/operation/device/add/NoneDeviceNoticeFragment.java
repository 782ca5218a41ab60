/*
 * Shows a notice page whose single button launches AddDeviceActivity; no other state or input is
 * involved.
 */
package com.ralranix.agri.v4.operation.device.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.BaseFragment;

public final class NoneDeviceNoticeFragment extends BaseFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_none_device_notice);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((Button) getView().findViewById(ViewIds.btn_none_device_notice_add_device)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                NoneDeviceNoticeFragment.this.onAddDeviceClick(it);
            }
        });
    }

    private void onAddDeviceClick(View view) {
        // requireContext throws IllegalStateException if the fragment is detached. The new
        // activity starts on top, and this page is not finished.
        startActivity(new Intent(requireContext(), AddDeviceActivity.class));
    }
}
