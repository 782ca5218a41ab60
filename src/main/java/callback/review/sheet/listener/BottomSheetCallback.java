/*
 * Sends the two choices of the waiting-review page's bottom sheet through that page's navigation
 * controller: one goes back to photo upload, the other to the ID card input page.
 */
package callback.review.sheet.listener;

import androidx.navigation.fragment.FragmentKt;

import com.ralranix.faceverify.ui.BottomSheet2Dialog;
import com.ralranix.faceverify.ui.WaitingReviewFragment;

import app.res4.ResourceIds;

/**
 * The waiting page's bottom-sheet choices: upload the photos again, or verify by face instead.
 */
public final class BottomSheetCallback implements BottomSheet2Dialog.ActionListener {
	private final WaitingReviewFragment fragment;

	public BottomSheetCallback(WaitingReviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReUpload() {
		// Both actions must start from the waiting page's destination in the nav graph, since the
		// controller is looked up from that fragment.
		FragmentKt.findNavController(fragment).navigate(ResourceIds.action_waitingReviewFragment_to_uploadPhotoFragment);
	}

	@Override
	public void onGotoIdentityAuth() {
		FragmentKt.findNavController(fragment).navigate(ResourceIds.action_waitingReviewFragment_to_inputIDCardFragment);
	}
}
