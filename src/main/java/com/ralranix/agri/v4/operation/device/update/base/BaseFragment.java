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
     * These three are set in onAttach; reading them through their getters before that fails
     * instead of returning null.
     */
    public app.update.state.UpdateSession device;
    public FragmentRouter fKit;
    public app.update.prefs.UpdatePrefs kvStorage;

    public abstract int getLayoutId();

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onActivityCreate ", getClass().getSimpleName()));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.e(context, "context");
        super.onAttach(context);
        // All helpers are rebuilt on every attach, so a reattached fragment gets the current
        // session and the current activity's fragment manager.
        setDevice(UpdateStateHolder.INSTANCE.getSession());
        Context requireContext = requireContext();
        Intrinsics.d(requireContext, "requireContext()");
        setKvStorage(new UpdatePrefsStore(requireContext));
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.d(supportFragmentManager, "this.requireActivity().supportFragmentManager");
        setFKit(new FragmentNavigator(supportFragmentManager));
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onAttach ", getClass().getSimpleName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onCreate ", getClass().getSimpleName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        // Subclasses supply their view only through getLayoutId; it is set before the base
        // onCreateView builds the view.
        setContentView(getLayoutId());
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onCreateView ", getClass().getSimpleName()));
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onDestroy ", getClass().getSimpleName()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onDestroyView ", getClass().getSimpleName()));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onDetach ", getClass().getSimpleName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onPause ", getClass().getSimpleName()));
    }

    @Override
    public void onResume() {
        super.onResume();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onResuem ", getClass().getSimpleName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onStart ", getClass().getSimpleName()));
    }

    @Override
    public void onStop() {
        super.onStop();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onStop ", getClass().getSimpleName()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.e(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Hook for subclasses, called after the view exists; the base version does nothing.
        initViews();
        ExtensionsKt.logTagged(this, "Frags", Intrinsics.l("onViewCreated ", getClass().getSimpleName()));
    }

    public void initViews() {
    }

    /**
     * Returns only after onAttach has set the session; if it was never set, no value is returned.
     */
    public final app.update.state.UpdateSession getDevice() {
        app.update.state.UpdateSession updateSession = this.device;
        if (updateSession != null) {
            return updateSession;
        }
        Intrinsics.t("device");
        throw null;
    }

    public final void setDevice(app.update.state.UpdateSession updateSession) {
        Intrinsics.e(updateSession, "<set-?>");
        this.device = updateSession;
    }

    /**
     * Same rule as getDevice: usable only after onAttach.
     */
    public final app.update.prefs.UpdatePrefs getKvStorage() {
        app.update.prefs.UpdatePrefs updatePrefs = this.kvStorage;
        if (updatePrefs != null) {
            return updatePrefs;
        }
        Intrinsics.t("kvStorage");
        throw null;
    }

    public final void setKvStorage(app.update.prefs.UpdatePrefs updatePrefs) {
        Intrinsics.e(updatePrefs, "<set-?>");
        this.kvStorage = updatePrefs;
    }

    /**
     * Same rule as getDevice: usable only after onAttach.
     */
    public final FragmentRouter getFKit() {
        FragmentRouter fragmentRouter = this.fKit;
        if (fragmentRouter != null) {
            return fragmentRouter;
        }
        Intrinsics.t("fKit");
        throw null;
    }

    public final void setFKit(FragmentRouter fragmentRouter) {
        Intrinsics.e(fragmentRouter, "<set-?>");
        this.fKit = fragmentRouter;
    }

    public final boolean isFragmentGone() {
        // getActivity is checked first because requireActivity throws when the fragment has no
        // host; callers use this before touching views or the activity.
        return getActivity() == null || requireActivity().isFinishing() || requireActivity().isDestroyed()
                || getParentFragmentManager().isDestroyed() || isRemoving() || !isAdded() || isDetached();
    }

    /**
     * Returns null when the host does not implement UpdateCallback; still throws if the fragment
     * is not attached.
     */
    public final UpdateCallback getHostActivity() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.d(requireActivity, "requireActivity()");
        if (requireActivity instanceof UpdateCallback) {
            return (UpdateCallback) requireActivity;
        }
        return null;
    }
}
