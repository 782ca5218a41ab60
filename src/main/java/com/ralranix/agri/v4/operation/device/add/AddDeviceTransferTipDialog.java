/*
 * Shows a full-screen tip for one device transfer step, with a confirm button that runs a callback
 * supplied by the caller and a cancel button that only closes the dialog. TransferTipBuilder
 * collects the step number, context text and callback, copies them into a new dialog's fields and
 * shows it under a fixed tag. When the view is created, a ten-second countdown starts updating the
 * confirm button's label, and onDestroy cancels that countdown.
 */
package com.ralranix.agri.v4.operation.device.add;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import app.resource.LayoutIds;
import app.resource.StringResources;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.BaseDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The constructor is public so the fragment manager can recreate the dialog; callers should build it with TransferTipBuilder.show.
 */
public final class AddDeviceTransferTipDialog extends BaseDialog {
	public String contextText;
	/**
	 * Created by startCountDown, then cancelled and cleared in onDestroy; it is the only handle
	 * that can stop the ticks.
	 */
	public CountDownTimer countDownTimer;
	public Function0<Unit> okCallback;
	/**
	 * Selects which of five instruction strings is shown; only the values 1 to 5 are recognised.
	 */
	public int transferStep;

	public AddDeviceTransferTipDialog() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.operation_dialog_add_device_transfer_tip);
		setFullScreen();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops further onTick and onFinish calls. Those calls read getView(), so they
		// must not keep running after the dialog is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		view.setBackgroundColor(Color.TRANSPARENT);
		//倒计时
		startCountDown();
		((AppCompatButton) getView().findViewById(ViewIds.transfer_btn_add)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				AddDeviceTransferTipDialog.this.onConfirmClick(it);
			}
		});
		((AppCompatButton) getView().findViewById(ViewIds.transfer_btn_cancel)).setOnClickListener(new View.OnClickListener() {
			public final void onClick(View it) {
				AddDeviceTransferTipDialog.this.onCancelClick(it);
			}
		});
		//设置说明
		String transferStepText;
		// Any other value, including the default 0 when the builder never set a step, gives an
		// empty description. The chosen string goes through Html.fromHtml below, so it may carry
		// HTML markup.
		switch (transferStep) {
			case 1:
				transferStepText = getUiHelper().getString(StringResources.operation_dev_trans1);
				break;
			case 2:
				transferStepText = getUiHelper().getString(StringResources.operation_dev_trans2);
				break;
			case 3:
				transferStepText = getUiHelper().getString(StringResources.operation_dev_trans3);
				break;
			case 4:
				transferStepText = getUiHelper().getString(StringResources.operation_dev_trans4);
				break;
			case 5:
				transferStepText = getUiHelper().getString(StringResources.operation_dev_trans5);
				break;
			default:
				transferStepText = "";
		}
		((AppCompatTextView) getView().findViewById(ViewIds.tv_transfer_desc)).setText(Html.fromHtml(transferStepText));
		((AppCompatTextView) getView().findViewById(ViewIds.tv_transfer_context)).setText(contextText);
	}

	private void onConfirmClick(View view) {
		// The dialog is dismissed before the callback runs; with a null callback, confirm behaves
		// just like cancel.
		dismiss();
		if (okCallback != null) {
			okCallback.invoke();
		}
	}

	private void onCancelClick(View view) {
		dismiss();
	}

	public final void startCountDown() {
		// Ten seconds in total with one-second ticks. Each tick appends the remaining whole
		// seconds, so with 9400 ms left the label ends in (9S), because integer division drops the
		// fraction.
		countDownTimer = new CountDownTimer(10000, 1000) {
			public void onTick(long millisUntilFinished) {
				((AppCompatButton) getView().findViewById(ViewIds.transfer_btn_add)).setText(getUiHelper().getString(StringResources.operation_dev_add_go_on) + "(" + millisUntilFinished / 1000 + "S)");
			}

			// When time runs out the seconds suffix is removed and the button is enabled, so it is
			// usable from here whatever state the layout gave it.
			public void onFinish() {
				((AppCompatButton) getView().findViewById(ViewIds.transfer_btn_add)).setText(getUiHelper().getString(StringResources.operation_dev_add_go_on));
				((AppCompatButton) getView().findViewById(ViewIds.transfer_btn_add)).setEnabled(true);
			}
		};
		countDownTimer.start();
	}

	/**
	 * 建造者模式，用于构造对话框
	 */
	public static final class TransferTipBuilder {
		/**
		 * These mirror the dialog's fields and stay null or 0 until their setters are called.
		 */
		public int transferStep;
		public String contextText;
		public Function0<Unit> okCallback;

		public final TransferTipBuilder setTransferStep(int transferStep) {
			this.transferStep = transferStep;
			return this;
		}

		public final TransferTipBuilder setContextText(String contextText) {
			this.contextText = contextText;
			return this;
		}

		public final TransferTipBuilder setOkCallback(Function0<Unit> okListener) {
			this.okCallback = okListener;
			return this;
		}

		/**
		 * 根据建造者的参数构建并显示对话框
		 */
		public final void show(FragmentManager fragmentManager) {
			// Each builder value is copied straight onto the matching dialog field, and show then
			// commits the dialog under the tag AddDeviceTransferTipDialog.
			AddDeviceTransferTipDialog dialog = new AddDeviceTransferTipDialog();
			dialog.transferStep = transferStep;
			dialog.contextText = contextText;
			dialog.okCallback = okCallback;
			dialog.show(fragmentManager, "AddDeviceTransferTipDialog");
		}
	}
}
