/*
 * Shows a spinning icon with a message while something loads. The spin runs only while the
 * fragment is resumed: onResume configures and starts it, onPause cancels it. The message is read
 * from the public field once per resume, so it must be assigned before the fragment resumes to
 * appear.
 */
package com.ralranix.agri.v4.operation.mission.launcher.progress;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.BaseFragment;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public final class LoadingFragment extends BaseFragment {

    public String message = "";
    /**
     * Pivot type 1 with 0.5 on both axes turns the icon about its own centre, through a full 0 to
     * 360 degree turn.
     */
    public final RotateAnimation spinAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_loading);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.spinAnimation.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        RotateAnimation rotateAnimation = this.spinAnimation;
        // One turn takes 500 ms; a repeat count of -1 is Animation.INFINITE, so it spins until
        // cancelled.
        rotateAnimation.setDuration(500L);
        rotateAnimation.setRepeatCount(-1);
        View view = getView();
        ((ImageView) (view == null ? null : view.findViewById(ViewIds.iv_loading))).setAnimation(rotateAnimation);
        rotateAnimation.start();
        View view2 = getView();
        ((TextView) (view2 != null ? view2.findViewById(ViewIds.tv_loading_message) : null)).setText(this.message);
    }
}
