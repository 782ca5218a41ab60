/*
 * Back closes the hosting activity, and the verify button starts a verification-status check. The
 * check uses the access token passed to the activity, and a loading indicator is shown before the
 * task starts.
 */
package com.ralranix.faceverify.ui;

import app.faceverify.flow.CheckVerifyStatusTask;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;

import app.lib.res.LayoutIds;
import app.res4.ResourceIds;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class IdentityAuthDescFragment
		extends BaseFragment {
	
	@Override
	public void setupViews(View view, Bundle savedInstanceState) {
		getView().<AppCompatImageButton>findViewById(ResourceIds.top_bar_back)
				.setOnClickListener(this::onBackClick);
		
		getView().<Button>findViewById(
			ResourceIds.btn_auth_main_verify)
				.setOnClickListener(this::onVerifyClick);
	}
	
	private void onBackClick(View view) {
		requireActivity().finish();
	}
	
	private void onVerifyClick(View view) {
		String accessToken = requireActivity().getIntent().getStringExtra("access_token");
		// A missing "access_token" extra becomes an empty string, so CheckVerifyStatusTask is not
		// given null here.
		accessToken = accessToken == null ? "" : accessToken;
		BaseFragment.showLoadingDefault(this, null, 1, null);
		new CheckVerifyStatusTask(this, accessToken).start();
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.id_auth_fragment_desc;
	}
	
}
