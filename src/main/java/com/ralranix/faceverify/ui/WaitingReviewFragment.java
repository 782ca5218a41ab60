/*
 * A screen whose top bar offers back navigation and a "more" button. Back moves up the navigation
 * graph, and "more" opens BottomSheet2Dialog. The boolean "single" from this fragment's arguments
 * is passed on to that sheet, and a BottomSheetCallback bound to this fragment is set as its
 * listener.
 */
package com.ralranix.faceverify.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.navigation.fragment.FragmentKt;

import callback.review.sheet.listener.BottomSheetCallback;

import app.lib.res.LayoutIds;
import app.res4.ResourceIds;

public final class WaitingReviewFragment
	extends BaseFragment {
	
	/**
	 * An empty holder; companion is its only instance and adds no behaviour.
	 */
	public static final class Companion {}
	public static final WaitingReviewFragment.Companion companion = new WaitingReviewFragment.Companion();
	
	@Override
	public void setupViews(View view, Bundle savedInstanceState) {
		getView().<AppCompatImageButton>findViewById(ResourceIds.top_bar_back)
			.setOnClickListener(this::onBackClick);
		getView().<AppCompatImageButton>findViewById(ResourceIds.top_bar_more)
			.setVisibility(View.VISIBLE);
		getView().<AppCompatImageButton>findViewById(ResourceIds.top_bar_more)
			.setOnClickListener(this::onMoreClick);
	}
	
	private void onBackClick(View view) {
		FragmentKt.findNavController(this).navigateUp();
	}
	
	private void onMoreClick(View view) {
		// requireArguments throws IllegalStateException when no arguments were set. A missing
		// "single" key reads as false.
		boolean is_single = requireArguments().getBoolean("single", false);
		Bundle bundle = new Bundle();
		bundle.putBoolean("single", is_single);
		BottomSheet2Dialog dialog = new BottomSheet2Dialog();
		dialog.setArguments(bundle);
		dialog.listener = new BottomSheetCallback(this);
		dialog.show(getChildFragmentManager(), BottomSheet2Dialog.class.getSimpleName());
		
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.id_auth_fragment_wait_manual_auth;
	}
}
