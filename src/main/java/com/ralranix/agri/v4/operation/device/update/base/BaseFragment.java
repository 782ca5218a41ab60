/*
 * Base class for the update fragments. onAttach fills three shared dependencies: the current
 * update session from the UpdateStateHolder singleton, a preferences store bound to the context,
 * and a router over the activity's support fragment manager. Each lifecycle callback logs its name
 * and the concrete class under the Frags tag. Subclasses supply a layout id, which onCreateView
 * passes to setContentView, and they may override initViews, which runs in onViewCreated. The
 * getters throw if they are read before onAttach has set the fields.
 */
package com.ralranix.agri.v4.operation.device.update.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.resource.ids.UpdateCallback;
import app.update.prefs.UpdatePrefsStore;
import app.update.state.UpdateStateHolder;
import app.update.util.ExtensionsKt;
import app.core.FragmentNavigator;
import app.core.contract.FragmentRouter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 片段的基础类
 *
 */
public abstract class BaseFragment extends com.ralranix.support.basecompat.app.BaseFragment {
    /**
     * Current update session. It is set in onAttach and read through getDevice, which throws while
     * it is still null.
     */
    public app.update.state.UpdateSession device;
    /**
     * Router built on the host activity's support fragment manager, not on this fragment's child
     * manager.
     */
    public FragmentRouter fKit;
    /**
     * Preferences store, created anew on each attach from the fragment's context.
     */
    public app.update.prefs.UpdatePrefs kvStorage;

    /**
     * Layout resource that onCreateView hands to setContentView.
     */
    public abstract int getLayoutId();

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onActivityCreate ", getClass().getSimpleName()));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The dependencies are set in the earliest callback that has a context. This makes them
        // ready before onCreate, onCreateView and initViews run in any subclass.
        setDevice(UpdateStateHolder.instance.getSession());
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        setKvStorage(new UpdatePrefsStore(requireContext));
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "this.requireActivity().supportFragmentManager");
        setFKit(new FragmentNavigator(supportFragmentManager));
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onAttach ", getClass().getSimpleName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onCreate ", getClass().getSimpleName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout goes through the base class's setContentView, and the returned view comes
        // from super.onCreateView. The inflater is only null-checked here.
        setContentView(getLayoutId());
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onCreateView ", getClass().getSimpleName()));
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onDestroy ", getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onDestroyView ", getClass().getSimpleName()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onDetach ", getClass().getSimpleName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onPause ", getClass().getSimpleName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onResuem ", getClass().getSimpleName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onStart ", getClass().getSimpleName()));
    }

    @Override
    public void onStop() {
        super.onStop();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onStop ", getClass().getSimpleName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // initViews runs once the view exists, so subclasses can look up their views there. The
        // default does nothing.
        initViews();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.stringPlus("onViewCreated ", getClass().getSimpleName()));
    }

    public void initViews() {
    }

    /**
     * Returns the session, or throws an uninitialized-property exception if onAttach has not run
     * yet. getKvStorage and getFKit follow the same rule.
     */
    public final app.update.state.UpdateSession getDevice() {
        app.update.state.UpdateSession updateSession = this.device;
        if (updateSession != null) {
            return updateSession;
        }
        Intrinsics.throwUninitializedPropertyAccessException("device");
        throw null;
    }

    public final void setDevice(app.update.state.UpdateSession updateSession) {
        Intrinsics.checkNotNullParameter(updateSession, "<set-?>");
        this.device = updateSession;
    }

    public final app.update.prefs.UpdatePrefs getKvStorage() {
        app.update.prefs.UpdatePrefs updatePrefs = this.kvStorage;
        if (updatePrefs != null) {
            return updatePrefs;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kvStorage");
        throw null;
    }

    public final void setKvStorage(app.update.prefs.UpdatePrefs updatePrefs) {
        Intrinsics.checkNotNullParameter(updatePrefs, "<set-?>");
        this.kvStorage = updatePrefs;
    }

    public final FragmentRouter getFKit() {
        FragmentRouter fragmentRouter = this.fKit;
        if (fragmentRouter != null) {
            return fragmentRouter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fKit");
        throw null;
    }

    public final void setFKit(FragmentRouter fragmentRouter) {
        Intrinsics.checkNotNullParameter(fragmentRouter, "<set-?>");
        this.fKit = fragmentRouter;
    }

    /**
     * True when the fragment or its host is going away. That means no activity, a finishing or
     * destroyed activity, a destroyed parent manager, or a fragment that is being removed, not
     * added, or detached. The null check comes first, so requireActivity is only reached when an
     * activity exists.
     */
    public final boolean isFragmentGone() {
        return getActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()
                || getParentFragmentManager().isDestroyed() || isRemoving() || !isAdded() || isDetached();
    }

    /**
     * Returns the host activity cast to UpdateCallback, or null when the host does not implement
     * it. requireActivity throws if the fragment is not attached.
     */
    public final UpdateCallback getHostActivity() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        if (requireActivity instanceof UpdateCallback) {
            return (UpdateCallback) requireActivity;
        }
        return null;
    }
}
