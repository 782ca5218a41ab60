/*
 * Lets the user choose map display options from a dialog with an HD-tile check box, a no-fly-zone
 * switch and a close button. The host supplies a listener and a no-fly layer helper through
 * setters. initView reads the current tile choice from shared preferences and the current no-fly
 * setting, sets both controls, and only then attaches their change listeners. HD changes are
 * forwarded to the listener as a Boolean, while no-fly changes are applied to the map layer and to
 * the global no-fly settings.
 */
package com.ralranix.agri.v4.survey.air.ui.work;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import app.resources.drawable.LayoutRes2;
import app.resources.drawable.ResourceIds;
import app.core.SharedPrefs;
import app.map.api.MapView2;
import app.lib.kit.map.impl.nofly.NoFlyZoneSettings;

import com.ralranix.agri.v4.market.base.BaseDialogFragment;
import com.ralranix.nofly.NoFlyMapLayerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MapTileSourceDialog extends BaseDialogFragment {
    /**
     * Set by the host; while it is null the no-fly switch changes nothing, not even the stored
     * setting.
     */
    public NoFlyMapLayerHelper noFlyHelper;
    /**
     * Receives the HD check box state; while it is null, HD toggles are ignored.
     */
    public Function1<? super Boolean, Unit> listener;
    public MapView2 tileSource;

    public static final void onCloseClick(MapTileSourceDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Forwards the new HD state; this dialog writes no preference itself, so persisting the tile
     * choice is left to the listener.
     */
    public static final void onHdCheckedChange(MapTileSourceDialog this$0, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<Boolean, Unit> listener = this$0.getListener();
        if (listener == null) {
            return;
        }
        listener.invoke(Boolean.valueOf(isChecked));
    }

    public static final void onNoFlyCheckedChange(MapTileSourceDialog this$0, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        NoFlyMapLayerHelper noFlyHelper = this$0.getNoFlyHelper();
        if (noFlyHelper == null) {
            return;
        }
        // The layer is made visible or hidden and refreshed first, then the global setting is
        // changed and applied with the fragment's context.
        noFlyHelper.setVisible(isChecked);
        noFlyHelper.update();
        NoFlyZoneSettings noFlyZoneSettings = NoFlyZoneSettings.INSTANCE;
        noFlyZoneSettings.setEnabled(isChecked);
        // requireContext throws if the fragment is no longer attached when the switch changes.
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        noFlyZoneSettings.apply(requireContext);
    }

    @Override // com.ralranix.agri.v4.survey.air.base.BaseDialogFragment
    public int getLayoutId() {
        return LayoutRes2.air_survey_dialog_map_tile_source;
    }

    public final NoFlyMapLayerHelper getNoFlyHelper() {
        return this.noFlyHelper;
    }

    public final Function1<Boolean, Unit> getListener() {
        return (Function1<Boolean, Unit>) this.listener;
    }

    @Override // com.ralranix.agri.v4.survey.air.base.BaseDialogFragment
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.initView(view);
        ((ImageButton) view.findViewById(ResourceIds.btn_map_tile_source_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                MapTileSourceDialog.onCloseClick(MapTileSourceDialog.this, view2);
            }
        });
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        SharedPrefs sharedPrefs = new SharedPrefs(requireActivity);
        // Key map_title holds the tile choice; when it is absent the default is
        // map_tile_satellite, so the HD box starts unchecked.
        String stringWithDefault = sharedPrefs.getStringWithDefault("map_title", "map_tile_satellite");
        CheckBox checkBox = (CheckBox) view.findViewById(ResourceIds.btn_map_tile_source_hd);
        checkBox.setChecked(Intrinsics.areEqual(stringWithDefault, "map_tile_hd"));
        // Attached after setChecked, so setting the initial state does not invoke the listener.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapTileSourceDialog.onHdCheckedChange(MapTileSourceDialog.this, compoundButton, isChecked);
            }
        });
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(ResourceIds.sw_map_tile_source_nofly_zone);
        switchCompat.setChecked(NoFlyZoneSettings.INSTANCE.isEnabled());
        // Attached after the initial setChecked for the same reason, so opening the dialog does
        // not rewrite the no-fly settings.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapTileSourceDialog.onNoFlyCheckedChange(MapTileSourceDialog.this, compoundButton, isChecked);
            }
        });
    }

    public final void setListener(Function1<? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    public final void setNoFlyHelper(NoFlyMapLayerHelper noFlyMapLayerHelper) {
        this.noFlyHelper = noFlyMapLayerHelper;
    }

    public final void setTileSource(MapView2 mapView2) {
        this.tileSource = mapView2;
    }
}
