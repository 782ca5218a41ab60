/*
 * Wraps content given through setContentView in a FrameLayout with the dialog background drawable,
 * in the same way as the dialog base, and its root swallows every touch. onCreate builds a
 * messenger, a fragment navigator over the child fragment manager and a resource helper from the
 * fragment's context. These are exposed as public fields with setters.
 */
package com.ralranix.support.basecompat.app;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import app.basecompat.res.DrawableIds;
import app.core.AppMessenger;
import app.core.FragmentNavigator;
import app.core.contract.FragmentRouter;
import app.core.contract.MessageSink;
import app.ui.helper.ContextResources;

public class BaseFragment extends Fragment {

    public MessageSink kit;
    public FragmentRouter fragmentKit;
    public ContextResources uiHelper;


    /**
     * 0 means unset; when both a layout id and a view are set, onCreateView uses the layout id.
     */
    @LayoutRes
    private int contentLayoutId;

    private View contentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws IllegalStateException if the fragment is not attached, so these
        // helpers exist only from onCreate on.
        kit = new AppMessenger(requireContext());
        fragmentKit = new FragmentNavigator(getChildFragmentManager());
        uiHelper = new ContextResources(requireContext());
    }

    public final MessageSink getKit() {
        return kit;
    }

    public final void setKit(MessageSink kit) {
        this.kit = kit;
    }

    public final FragmentRouter getFragmentKit() {
        return fragmentKit;
    }

    public final void setFragmentKit(FragmentRouter fragmentKit) {
        this.fragmentKit = fragmentKit;
    }

    public final ContextResources getUiHelper() {
        return uiHelper;
    }

    public final void setUiHelper(ContextResources uiHelper) {
        this.uiHelper = uiHelper;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root consumes all touches so they do not reach views underneath.
        if (contentLayoutId != 0) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setOnTouchListener((v, event) -> true);
            layout.setBackgroundResource(DrawableIds.basecompat_bg_dialog);
            // Inflated without attaching, so the XML root gets FrameLayout parameters before
            // addView.
            layout.addView(inflater.inflate(contentLayoutId, layout, false));
            return layout;
        } else if (contentView != null) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setBackgroundResource(DrawableIds.basecompat_bg_dialog);
            // Detached from any earlier parent, because a view cannot have two and addView would
            // throw; this lets the same view be reused when the fragment's view is recreated.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            layout.addView(contentView);
            layout.setOnTouchListener((v, event) -> true);
            return layout;
        } else {
            // Reached when setContentView was never called before the view is created.
            throw new IllegalStateException("Dialog " + this + " did not return a View, please call setContentView()");
        }
    }


    public final void setContentView(@LayoutRes int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    public final void setContentView(View view) {
        this.contentView = view;
    }
}
