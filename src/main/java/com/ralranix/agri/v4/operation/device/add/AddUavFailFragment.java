/*
 * Shows the failure page for adding a UAV. It fills in the serial number as a formatted line and a
 * description taken from a JSON payload, and its close button ends the host activity.
 * UavFailBuilder copies the payload and serial number onto a new instance, and onViewCreated reads
 * them when the view is built.
 */
package com.ralranix.agri.v4.operation.device.add;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.device.bind.model.DeviceIdHolder;
import app.core.GsonHolder;
import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.BaseFragment;

/**
 * The constructor is public so the fragment manager can recreate the page; build it with UavFailBuilder.build.
 */
public final class AddUavFailFragment extends BaseFragment {
	/**
	 * Deserialized as DeviceIdHolder; its device id becomes the failure description text.
	 */
	public String failJson;
	public String serialNumber = "";

	public AddUavFailFragment() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.operation_fragment_add_uav_fail);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((AppCompatButton) getView().findViewById(ViewIds.btn_add_device_fail)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				AddUavFailFragment.this.onCloseClick(it);
			}
		});

		((AppCompatTextView) getView().findViewById(ViewIds.tv_device_sn)).setText(getUiHelper().getFormattedString(StringResources.operation_dev_serial_with, serialNumber));
		// Any failure here is caught and printed, leaving the description as the layout defined
		// it. This covers malformed JSON and a null failJson, for which Gson returns null and
		// getDeviceId then throws.
		try {
			DeviceIdHolder bean = GsonHolder.INSTANCE.getGson().fromJson(failJson, DeviceIdHolder.class);
			((AppCompatTextView) getView().findViewById(ViewIds.tv_fail_desc)).setText(bean.getDeviceId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onCloseClick(View view) {
		// requireActivity throws IllegalStateException if the fragment is not attached to an
		// activity.
		requireActivity().finish();
	}

	/**
	 * 建造者模式，用于构造该页面
	 */
	public static final class UavFailBuilder {
		public String failJson;
		public String serialNumber = "";

		public final UavFailBuilder setFailJson(String failJson) {
			this.failJson = failJson;
			return this;
		}

		public final UavFailBuilder setSerialNumber(String sn) {
			this.serialNumber = sn;
			return this;
		}

		/**
		 * 根据建造者的参数构建页面
		 *
		 * @return 包含建造者传递的参数的页面
		 */
		public final AddUavFailFragment build() {
			// The page is only built here, not shown; the caller has to add the returned fragment
			// to a fragment manager.
			AddUavFailFragment dialog = new AddUavFailFragment();
			dialog.failJson = this.failJson;
			dialog.serialNumber = this.serialNumber;
			return dialog;
		}
	}
}
