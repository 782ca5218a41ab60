/*
 * Base fragment that inflates a subclass layout, builds an optional view model through
 * TrafficViewModelFactory, and turns the view model's load state into a tip dialog. onViewCreated
 * runs initView, initVM and initData in that order, so initView sees a view model only if one was
 * set for an earlier view. Subclasses call initLoadingData once the view model exists, and
 * onDestroyView drops those observers and resets the load state. Pause, resume and hidden changes
 * are all routed into onViewVisible and onViewInvisible.
 */
package com.ralranix.agri.v4.traffic.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.result.Outcome;
import com.ralranix.agri.v4.traffic.widget.dialog.TipDialog;
import com.ralranix.support.basecompat.app.BaseFragment;

import com.blankj.utilcode.util.LogUtils;

public abstract class TrafficBaseFragment<VM extends TrafficBaseViewModel> extends BaseFragment {
    public final long delayMillis = 200;
    public VM viewModel;
    /**
     * Built lazily by showTipDialog and then reused, so the fragment has a single dialog that
     * shows the latest word.
     */
    public TipDialog tipDialog;


    public final void hideTipDialog() {
        TipDialog tipDialog2 = this.tipDialog;
        if (tipDialog2 != null) {
            tipDialog2.dismiss();
        }
    }

    /**
     * Does nothing if called before initVM. The observer is bound to the fragment, not its view,
     * so onDestroyView has to remove it by hand.
     */
    public final void initLoadingData() {
        VM viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.getLoadState().observe(this, (loadState) -> {
                handleLoadState(TrafficBaseFragment.this, loadState);
            });
        }
    }

    /**
     * Only a Tagged outcome shows the dialog, using its message. Every other non-null outcome
     * hides it, and a null outcome is ignored without being logged.
     */
    public static final void handleLoadState(TrafficBaseFragment fragment, Outcome outcome) {
        if (outcome != null) {
            LogUtils.d(String.valueOf(outcome));
            if(outcome instanceof Outcome.Tagged) {
                fragment.showTipDialog(outcome.getMessage());
            } else if(outcome instanceof Outcome.Plain) {
                fragment.hideTipDialog();
            } else if(outcome instanceof Outcome.Coded) {
                fragment.hideTipDialog();
            } else {
                fragment.hideTipDialog();
            }
      }
    }

    public final void initVM() {
        Class<VM> loadVMClass = providerVMClass();
        if (loadVMClass != null) {
            setViewModel((VM)
                    new ViewModelProvider(getViewModelStore(), new TrafficViewModelFactory()).get(loadVMClass));
            getLifecycle().addObserver(getViewModel());
        }
    }

    public abstract Class<VM> providerVMClass();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Returning null for a non-positive id means the fragment has no view, and the framework
        // then skips onViewCreated, so none of the init hooks run.
        if (layoutId > 0) {
            return inflater.inflate(layoutId, container, false);
        }
        return null;
    }

    public abstract int getLayoutId();

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initVM();
        initData();
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        TrafficBaseViewModel vm = getViewModel();
        if (vm != null) {
            getLifecycle().removeObserver(vm);
        }
    }

    @Override // com.ralranix.support.basecompat.app.BaseFragment, androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        hideTipDialog();
        VM vm = this.viewModel;
        if (vm != null) {
            // The reset value is neither Tagged nor null, so a re-created view that observes again
            // receives a hide instead of replaying the last tip.
            vm.getLoadState().removeObservers(this);
            vm.getLoadState().setValue(new Outcome.Message2());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onViewInvisible();
        } else {
            onViewVisible();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        onViewInvisible();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        onViewVisible();
    }

    public void onViewInvisible() {
    }

    public void onViewVisible() {
    }

    /**
     * Throws IllegalStateException from findNavController when no controller is found up the
     * fragment chain or on the view.
     */
    public final void startNavigateNoOptions(int actionId, Bundle args) {
        TrafficNavHostFragment.findNavController(this).navigate(actionId, args);
    }

    public final VM getViewModel() {
        return this.viewModel;
    }

    public final void setViewModel(VM vm) {
        this.viewModel = vm;
    }

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * The builder's word is used only when the first dialog is created. Every call then sets the
     * word again and shows the dialog, and requireContext throws if the fragment is detached.
     */
    public final void showTipDialog(String tipWord) {
        if (this.tipDialog == null) {
            Context requireContext = requireContext();
            this.tipDialog = new TipDialog.Builder(requireContext)
                    .setType(1)
                    .setTipWord(tipWord)
                    .create();
        }
        TipDialog tipDialog2 = this.tipDialog;
        if (tipDialog2 != null) {
            tipDialog2.setTipWord(tipWord);
            tipDialog2.show();
        }
    }
}
