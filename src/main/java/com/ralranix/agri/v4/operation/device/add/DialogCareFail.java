/*
 * Shows a full-screen message dialog with a single OK button that dismisses it. CareFailBuilder
 * stores the message both on the new dialog's field and in its arguments Bundle. onCreate reads
 * the message back from the arguments before the layout is set.
 */
package com.ralranix.agri.v4.operation.device.add;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentManager;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import com.ralranix.support.basecompat.app.BaseDialog;

import org.jetbrains.annotations.NotNull;

/**
 * The dialog is meant to be created through CareFailBuilder.show.
 */
public final class DialogCareFail extends BaseDialog {
	public String message;

	public DialogCareFail() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment manager keeps arguments, so reading them here restores the message when the
		// dialog is recreated. Without arguments the field keeps the value it already had.
		if (getArguments() != null) {
			message = getArguments().getString("message");
		}
		setContentView(LayoutIds.operation_dialog_add_device_care_fail);
		setFullScreen();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// Makes the root background transparent, so only the layout's own content is drawn over
		// the screen.
		view.setBackgroundColor(Color.TRANSPARENT);
		((TextView) getView().findViewById(ViewIds.tv_message)).setText(message);
		((AppCompatButton) getView().findViewById(ViewIds.btn_alert_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View it) {
				DialogCareFail.this.onOkClick(it);
			}
		});
	}

	private void onOkClick(View view) {
		dismiss();
	}

	/**
	 * 建造者模式，用于构造对话框
	 */
	public static final class CareFailBuilder {
		public String message;

		@NotNull
		public final CareFailBuilder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * 根据建造者的参数构建并显示对话框
		 */
		public final void show(FragmentManager fragmentManager) {
			DialogCareFail dialog = new DialogCareFail();
			dialog.message = this.message;
			Bundle args = new Bundle();
			// The key message matches the lookup in onCreate. A null message stays null, and the
			// text view then shows empty text.
			args.putString("message", this.message);
			dialog.setArguments(args);
			dialog.show(fragmentManager, "DialogCareFail");
		}
	}
}
