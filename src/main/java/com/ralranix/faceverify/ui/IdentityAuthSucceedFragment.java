/*
 * A screen with one complete button, which ends the hosting activity with a result code.
 */
package com.ralranix.faceverify.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.lib.res.LayoutIds;
import app.res4.ResourceIds;

public final class IdentityAuthSucceedFragment
		extends BaseFragment {
	
	
	@Override
	public void setupViews(View view, Bundle savedInstanceState) {
		getView().<Button>findViewById(ResourceIds.btn_result_complete)
				.setOnClickListener(this::onCloseClick);
	}
	
	private void onCloseClick(View view) {
		// Set before finish, so the caller receives result code 200 when the activity closes.
		requireActivity().setResult(200);
		requireActivity().finish();
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.id_auth_fragment_result;
	}
}
