/*
 * Base for survey fragments that inflate getLayoutId() as their whole view and get an AppMessenger
 * as kit when attached. The fragment holds one DialogLoading and shows it in the child fragment
 * manager. showLoading creates the dialog only when none is held, and dismissLoading drops the
 * reference, so the next show starts a new dialog.
 */
package com.ralranix.agri.v4.land.common.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.v4.land.common.ui.dialog.DialogLoading;

import app.core.AppMessenger;
import app.core.contract.MessageSink;

public abstract class SurveyBaseFragment extends Fragment {
    // Default-argument bridge for showLoading: bit 0 of mask means the message was omitted.
    public static void showLoadingDefault(SurveyBaseFragment surveyBaseFragment, String message, int mask, Object obj) {
        // A non-null obj is refused. With mask 1, a passed message is replaced by null, so
        // showLoadingDefault(f, "x", 1, null) acts like showLoading(null).
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showLoading");
        } else if ((mask & 1) != 0) {
            message = null;
        }
        surveyBaseFragment.showLoading(message);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public MessageSink kit;
    public DialogLoading loadingDialog;

    /**
     * Throws IllegalStateException if read before onAttach has stored the messenger.
     */
    public final MessageSink getKit() {
        MessageSink messageSink = this.kit;
        if (messageSink != null) {
            return messageSink;
        }
        throw new IllegalStateException("lateinit property kit has not been initialized");
    }

    public final void dismissLoading() {
        // The dismiss call is skipped once the fragment is no longer added, but the reference is
        // cleared either way.
        if (isAdded()) {
            DialogLoading dialogLoading = this.loadingDialog;
            if (dialogLoading != null) {
                dialogLoading.dismiss();
            }
        }
        this.loadingDialog = null;
    }

    public final void showLoading() {
        showLoading(null);
    }

    public final void showLoading(String message) {
        // An existing dialog is reused and keeps its old message; message only matters on creation.
        if (this.loadingDialog == null) {
            this.loadingDialog = DialogLoading.factory.createWithTitle(message);
        }
        DialogLoading dialogLoading = this.loadingDialog;
        if (dialogLoading != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            dialogLoading.show(childFragmentManager);
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        setKit(new AppMessenger(context));
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    public final void setKit(MessageSink messageSink) {
        this.kit = messageSink;
    }
}
