/*
 * Small debug menu with two buttons: one opens DebugConfigDialog to edit the debug config, the
 * other finishes the host activity. When this dialog stops, it asks ConfigManager to apply the
 * current config. Because of this, changes made in the options dialog take effect after the menu
 * goes away, and are in place before the activity is restarted.
 */
package com.ralranix.agri.v4.operation.componats.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import com.ralranix.agri.operation.R;
import app.config.ConfigManager;
import com.ralranix.support.basecompat.app.BaseDialog;

public final class DebugDialog extends BaseDialog {
    public static final void openOptions(DebugDialog debugDialog, View view) {
        DebugConfigDialog debugConfigDialog = new DebugConfigDialog();
        // The options dialog is shown through this dialog's parent fragment manager, so it sits
        // next to this dialog rather than being nested inside it.
        FragmentManager parentFragmentManager = debugDialog.getParentFragmentManager();
        debugConfigDialog.show(parentFragmentManager);
    }

    public static final void finishActivity(DebugDialog debugDialog, View view) {
        Activity activity = debugDialog.getActivity();
        // getActivity is null once the fragment is detached, in which case the click does nothing.
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_dialog_debug);
    }

    @Override
    public void onStop() {
        super.onStop();
        ConfigManager configManager = ConfigManager.INSTANCE;
        Context context = requireContext();
        // Runs on every stop, so the config is applied each time the menu leaves view, whether or
        // not anything changed.
        configManager.applyConfig(context);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View optionsRoot = getView();
        ((Button) (optionsRoot == null ? null : optionsRoot.findViewById(R.id.btn_debug_options))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DebugDialog.openOptions(DebugDialog.this, v);
            }
        });
        View restartRoot = getView();
        ((Button) (restartRoot == null ? null : restartRoot.findViewById(R.id.btn_debug_restart))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DebugDialog.finishActivity(DebugDialog.this, v);
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
    }
}
