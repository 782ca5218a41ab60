/*
 * Full-screen dialog that lists the fields of the DebugConfig from ConfigManager and lets boolean
 * ones be toggled. onViewCreated sets up the RecyclerView with a vertical layout, dividers and a
 * ConfigAdapter built over that config, and wires the back button to dismiss. The adapter's
 * switches write straight into the config object it was given, and onPause passes ConfigManager's
 * config to ConfigHelper.saveAnnotated. As a result, edits are saved whenever the dialog leaves
 * the foreground, including when it is dismissed.
 */
package com.ralranix.agri.v4.operation.componats.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.operation.R;
import com.ralranix.agri.v4.operation.componats.config.ConfigHelper;
import app.config.ConfigManager;
import app.config.DebugConfig;
import com.ralranix.support.basecompat.app.BaseDialog;

public final class DebugConfigDialog extends BaseDialog {
    public static final void onBackClick(DebugConfigDialog debugConfigDialog, View view) {
        debugConfigDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.operation_dialog_debug_option);
        // Called after setContentView, once the layout has been set.
        setFullScreen();
    }

    @Override
    public void onPause() {
        super.onPause();
        ConfigHelper configHelper = ConfigHelper.INSTANCE;
        Context context = requireContext();
        // Saving happens in onPause rather than on dismiss, so changes are also saved when the app
        // is sent to the background while the dialog is open.
        configHelper.saveAnnotated(context, ConfigManager.INSTANCE.getConfig());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View layoutRoot = getView();
        // The same list is looked up again before each step; the casts assume the view exists and
        // the layout contains rv_options.
        RecyclerView recyclerView = (RecyclerView) (layoutRoot == null ? null : layoutRoot.findViewById(R.id.rv_options));
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        View decorationRoot = getView();
        RecyclerView decoratedList = (RecyclerView) (decorationRoot == null ? null : decorationRoot.findViewById(R.id.rv_options));
        Context decorationContext = getContext();
        decoratedList.addItemDecoration(new DividerItemDecoration(decorationContext, LinearLayoutManager.VERTICAL));
        View adapterRoot = getView();
        RecyclerView adaptedList = (RecyclerView) (adapterRoot == null ? null : adapterRoot.findViewById(R.id.rv_options));
        Context viewContext = view.getContext();
        // Toggles in the adapter change this object in place, and it is the object saved later in
        // onPause.
        DebugConfig config = ConfigManager.INSTANCE.getConfig();
        adaptedList.setAdapter(new ConfigAdapter(viewContext, config));
        View backRoot = getView();
        ((ImageButton) (backRoot != null ? backRoot.findViewById(R.id.btn_debug_option_back) : null)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DebugConfigDialog.onBackClick(DebugConfigDialog.this, v);
            }
        });
    }

    public void _$_clearFindViewByIdCache() {
    }
}
