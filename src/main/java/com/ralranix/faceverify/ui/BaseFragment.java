/*
 * Base for fragments whose subclasses supply a layout and a setup hook. onCreateView inflates
 * getLayoutId(), and onViewCreated then passes the view and saved state to setupViews. The
 * fragment also holds one lazily created DialogLoading, which showLoading shows through the child
 * fragment manager and dismissLoading releases.
 */
package com.ralranix.faceverify.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setupViews(View view, Bundle bundle);

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false leaves attaching to the fragment framework, which adds the returned view
        // to the container itself.
        View view = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after the base class, so subclasses always set up a fully created view.
        setupViews(view, bundle);
    }

    public DialogLoading loadingDialog;

    /**
     * An existing dialog is reused, so the message only takes effect on the first call after a
     * dismissLoading. The dialog is shown under its class simple name as tag.
     */
    public final void showLoading(String message) {
        if (loadingDialog == null) {
            Bundle args = new Bundle();
            args.putString("TITLE", message);
            loadingDialog = new DialogLoading();
            loadingDialog.setArguments(args);
        }
        if (loadingDialog != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            Intrinsics.checkNotNullParameter(childFragmentManager, "manager");
            loadingDialog.show(childFragmentManager, DialogLoading.class.getSimpleName());
        }
    }

    public final void dismissLoading() {
        if (isAdded()) {
            if (loadingDialog!=null) {
                loadingDialog.dismissAllowingStateLoss();
            }
        }
        // Cleared even when the fragment is no longer added, so the next showLoading builds a
        // fresh dialog with its new title.
        loadingDialog = null;
    }

	// Default-argument bridge: always shows the loading dialog without a title.
	public static void showLoadingDefault(BaseFragment baseFragment, String title, int mask, Object marker) {
		baseFragment.showLoading(null);
	}
}
