/*
 * Shows the confirmation page after a device is added, where either of two buttons closes the host
 * activity. Callers set the public fields before the view is created, and onViewCreated reads them
 * once. Those fields decide whether the first-add hint block appears and which icon, product name
 * and hint text fill it.
 */
package com.ralranix.agri.v4.operation.device.add;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.ralranix.agri.v4.operation.device.util.DeviceResHelper;
import com.ralranix.support.basecompat.app.BaseFragment;

public final class AddDeviceSuccessFragment extends BaseFragment {
    public String productType = "";
    public String productName = "";
    /**
     * Both default to false, so unless a caller sets showFirstAddHit the hint block is hidden and
     * productType, productName and includesVoucher are never read.
     */
    public boolean showFirstAddHit, includesVoucher;

    public AddDeviceSuccessFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_add_device_success);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ((Button) getView().findViewById(ViewIds.btn_add_device_success_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AddDeviceSuccessFragment.this.finishOnConfirm(it);
            }
        });


        ((Button) getView().findViewById(ViewIds.btn_add_device_success_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AddDeviceSuccessFragment.this.finishOnOk(it);
            }
        });

        /**
         * 首次添加设备时显示提示
         */
        View firstAddHitView = getView().findViewById(ViewIds.vg_first_add_device_hit);
        // GONE rather than INVISIBLE, so a hidden hint takes no space in the layout.
        firstAddHitView.setVisibility(showFirstAddHit ? View.VISIBLE : View.GONE);

        if (showFirstAddHit) {
            int productIcon = DeviceResHelper.INSTANCE.iconRes(this.productType);
            // Only a positive resource id from iconRes is applied; any other result leaves the
            // image that the layout already sets.
            if (productIcon > 0) {
                ((ImageView) getView().findViewById(ViewIds.iv_first_add_device_icon)).setImageResource(productIcon);
            }
            ((TextView) getView().findViewById(ViewIds.tv_first_add_device_product_name)).setText(this.productName);
            // With includesVoucher the voucher clause is appended after the data-traffic clause;
            // otherwise only the data-traffic clause is shown.
            String hitStringTemp = includesVoucher ? "含 2 GB 数据流量" + "及5000元农药券" : "含 2 GB 数据流量";
            ((TextView) getView().findViewById(ViewIds.tv_first_add_device_hit)).setText(hitStringTemp);
        }
    }

    /**
     * Both buttons end the same way. getActivity returns null once the fragment is detached, and
     * then a tap does nothing.
     */
    private void finishOnConfirm(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    private void finishOnOk(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
