/*
 * Shows a full-window confirmation dialog with an optional title, a message and two buttons whose
 * labels come from public fields. Callers set title, message, noText, yesText and listener before
 * the fragment's view is created, because onViewCreated copies them into the inflated layout only
 * once. Either button dismisses the dialog first and then reports the choice through
 * ConfirmListener.
 */
package com.ralranix.faceverify.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import app.lib.res.LayoutIds;
import app.res4.ResourceIds;

public final class DialogYesNo extends DialogFragment {
	/**
	 * A null or empty value hides the title view instead of showing a blank line.
	 */
	public String title;
	public String message = "";
	public String noText = "";
	public String yesText = "";
	/**
	 * May stay null; a click then only dismisses the dialog.
	 */
	public ConfirmListener listener;
	
	public interface ConfirmListener {
		void onNoClick();
		void onYesClick();
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(@Nullable Bundle saveInstanceState) {
		Dialog dialog = super.onCreateDialog(saveInstanceState);
		dialog.setCancelable(false);
		// Requests a dialog with no title bar that is not cancelable.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// -1 is MATCH_PARENT for both sides, so the window fills the screen. The transparent
			// background leaves the inflated layout to supply anything visible.
			window.setLayout(-1, -1);
			// Dims the content behind the window by 0.75 on the 0 to 1 scale.
			window.setDimAmount(0.75F);
		}
		return dialog;
	}
	
	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		return inflater.inflate(LayoutIds.id_auth_dialog_yesno, container, false);
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getView().findViewById(ResourceIds.dialog_yesNo_title).setVisibility (
			TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
		getView().<TextView>findViewById(ResourceIds.dialog_yesNo_title)
			.setText(title);
		getView().<TextView>findViewById(ResourceIds.dialog_yesNo_msg)
			.setText(message);
		getView().<AppCompatButton>findViewById(ResourceIds.dialog_btn_No)
			.setText(noText);
		getView().<AppCompatButton>findViewById(ResourceIds.dialog_btn_yes)
			.setText(yesText);
		
		getView().<AppCompatButton>findViewById(ResourceIds.dialog_btn_No)
			.setOnClickListener(this::handleNoClick);
		
		getView().<AppCompatButton>findViewById(ResourceIds.dialog_btn_yes)
			.setOnClickListener(this::handleYesClick);
	}
	
	/**
	 * Dismisses before notifying the listener, and handleNoClick keeps the same order.
	 */
	private void handleYesClick(View view) {
		dismiss();
		if (listener != null) {
			listener.onYesClick();
		}
	}
	
	private void handleNoClick(View view) {
		dismiss();
		if (listener != null) {
			listener.onNoClick();
		}
	}
}
