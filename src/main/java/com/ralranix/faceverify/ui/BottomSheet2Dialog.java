/*
 * Material bottom sheet offering cancel, re-upload of a photo, and a move to identity
 * authentication. It uses the same theme, dim and key forwarding to the host activity as the other
 * bottom sheet. The boolean argument "single" hides the identity authentication button when true.
 * Each non-cancel button dismisses the sheet first and then, if a listener is set, calls the
 * matching ActionListener method.
 */
package com.ralranix.faceverify.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.res4.Layouts;
import app.res4.ResourceIds;
import app.res4.Styles;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheet2Dialog extends BottomSheetDialogFragment {
	public static final Companion companion = new Companion();

	/**
	 * Callbacks for the two non-cancel buttons; the host assigns listener before showing the
	 * sheet.
	 */
	public interface ActionListener {
		void onReUpload();
		void onGotoIdentityAuth();
	}

	public ActionListener listener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(BottomSheetDialogFragment.STYLE_NORMAL, Styles.CustomBottomSheetDialogTheme);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Dialog dialog = super.onCreateDialog(savedInstanceState);
		Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
		if (dialog.getWindow() != null) {
			Intrinsics.checkNotNull(dialog.getWindow());
			dialog.getWindow().setDimAmount(0.75f);//设置背景圈的透明度0~1.0
		}
		//响应返回键
		dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
			if(isAdded()) {
				switch (keyEvent.getAction()){
					case KeyEvent.ACTION_DOWN:
						if(getActivity()!=null){
							getActivity().onKeyDown(i, keyEvent);
						}
						break;
					case KeyEvent.ACTION_UP:
						if(getActivity()!=null){
							getActivity().onKeyUp(i, keyEvent);
						}
						break;
				}
			}
			// Not consuming the event lets the dialog keep its default behaviour after forwarding
			// it to the activity.
			return false;
		});
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		return inflater.inflate(Layouts.id_auth_dialog_more_select, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, savedInstanceState);

		// requireArguments throws if no arguments bundle was set, so callers must pass one even
		// without "single". A missing key reads as false and leaves the identity button visible.
		boolean done = requireArguments().getBoolean("single",false);


		getView().findViewById(ResourceIds.btn_cancel).setOnClickListener((v) -> {
			onCancelClick(v);
		});
		getView().findViewById(ResourceIds.btn_reUpload_photo).setOnClickListener((v) -> {
			onReUploadClick(v);
		});
		// GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
		getView().findViewById(ResourceIds.btn_goto_identity_auth).setVisibility(done ? View.GONE : View.VISIBLE);
		getView().findViewById(ResourceIds.btn_goto_identity_auth).setOnClickListener((v) -> {
			onGotoIdentityAuthClick(v);
		});
	}

	private void onCancelClick(View view) {
		dismiss();
	}

	private void onReUploadClick(View view) {
		dismiss();
		if(listener !=null){
			listener.onReUpload();
		}
	}

	private void onGotoIdentityAuthClick(View view) {
		dismiss();
		if(listener !=null){
			listener.onGotoIdentityAuth();
		}
	}

	public static final class Companion {
		;
	}
}
