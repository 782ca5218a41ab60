/*
 * Shows a sheet where the user picks the base map tiles and switches map layers on or off, and
 * applies and stores each choice as soon as it changes. The caller hands in the map view, the map
 * container and the no-fly layer helper through the three setters before the sheet is used. In
 * onViewCreated each control is first set from stored state and only then given its listener, so
 * filling in the controls does not fire the handlers. The tile choice goes to MapTileConfig, the
 * HD, no-fly and land flags go to MapState, and the history-highlight flag goes to its own
 * preferences store.
 */
package com.ralranix.agri.v4.operation.map;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.map.overlay.MapTileConfig;
import app.config.UserSession;
import app.core.SharedPrefs;
import app.common.kit.map.impl.state.MapState;
import app.map.tilesource.HdTileSource;
import app.map.tilesource.SatelliteTileSource;
import app.map.api.MapContainer;
import app.map.api.MapView2;

import com.ralranix.nofly.NoFlyMapLayerHelper;
import com.ralranix.support.basecompat.app.BaseSheet;
import com.ralranix.support.map.osmdroid.config.OsmMapHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MapTileSourceDialog extends BaseSheet {
    /**
     * The map view that receives the new tile source; when it is null the tile choice is still
     * saved but nothing on screen changes.
     */
    public MapView2 tileSource;
    /**
     * Map container handed to OsmMapHelper when the HD overlay is added or removed.
     */
    public MapContainer profile;
    /**
     * When this is null the no-fly switch does nothing at all, and its flag is not saved either.
     */
    public NoFlyMapLayerHelper noFlyHelper;

    /**
     * Runs when the radio selection changes: it swaps the live tile source first and then stores
     * the matching key, so the next open of the sheet checks the same button.
     */
    public static final void onTileSourceChanged$lambda2(MapTileSourceDialog this$0, RadioGroup radioGroup, int checkId) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (checkId == ViewIds.btn_map_tile_source_satellite) {
            MapView2 mapView = this$0.getTileSource();
            if (mapView != null) {
                mapView.setTileSource(new SatelliteTileSource());
            }
            MapTileConfig mapTileConfig = MapTileConfig.INSTANCE;
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            mapTileConfig.setMapTile(requireContext, "map_tile_satellite");
        } else {
            MapView2 mapView = this$0.getTileSource();
            if (mapView != null) {
                // The HD source is built with the current user's id from UserSession.
                mapView.setTileSource(new HdTileSource(UserSession.INSTANCE.getUserGuid()));
            }
            MapTileConfig mapTileConfig = MapTileConfig.INSTANCE;
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            mapTileConfig.setMapTile(requireContext, "map_tile_hd");
        }
    }


    /**
     * The profile is passed on even if it is null. The flag is saved here, so on the next open the
     * checkbox shows MapLayerSettings.isHdMapEnabled() as last set.
     */
    public static final void onHdMapChecked$lambda5(MapTileSourceDialog this$0, CompoundButton compoundButton, boolean isChecked) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        MapContainer profile = this$0.getProfile();

        // Checked adds the HD overlay for the current user and unchecked removes it; in both cases
        // the flag is then stored.
        if (isChecked) {
            OsmMapHelper.INSTANCE.addHDMapTileSource(profile, UserSession.INSTANCE.getUserGuid());
        } else {
            OsmMapHelper.INSTANCE.removeHDMapTileSource(profile);
        }
        MapState.setHdMapEnabled(isChecked);
        Context ctx = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        MapState.save(ctx);
    }

    /**
     * Shows or hides the no-fly layer and redraws it through update(), then stores the flag.
     */
    public static final void onNoFlyChecked$lambda6(MapTileSourceDialog this$0, CompoundButton compoundButton, boolean isChecked) {
        NoFlyMapLayerHelper helper = this$0.getNoFlyHelper();
        // Returning here skips saving, so a toggle made while no helper is set is lost when the
        // sheet reopens.
        if (helper == null) return;
        helper.setVisible(isChecked);
        helper.update();
        MapState.setNoFlyEnabled(isChecked);
        Context ctx = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        MapState.save(ctx);
    }

    /**
     * Only stores the land-layer flag; nothing on the map changes here.
     */
    public static final void onLandLayerChecked$lambda7(MapTileSourceDialog this$0, CompoundButton compoundButton, boolean isChecked) {
        MapState.setLandLayerEnabled(isChecked);
        Context ctx = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        MapState.save(ctx);
    }

    /**
     * Takes the preferences object made in onViewCreated rather than the dialog, and writes the
     * flag straight to it.
     */
    public static final void onHighLightChecked$lambda8(SharedPrefs spHelper, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(spHelper, "$spHelper");
        spHelper.putBoolean("high_light_history_mission", isChecked);
    }

    public static final void onCloseClick$lambda0(MapTileSourceDialog this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }



    public final void setTileSource(MapView2 mapView) {
        this.tileSource = mapView;
    }

    public final void setProfile(MapContainer mapContainer) {
        this.profile = mapContainer;
    }

    public final void setNoFlyHelper(NoFlyMapLayerHelper noFlyHelper) {
        this.noFlyHelper = noFlyHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns the sheet animation on before super.onCreate runs.
        showAnim(true);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_dialog_map_tile_source);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A background color of 0 is fully transparent.
        view.setBackgroundColor(0);
        View view2 = getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(ViewIds.btn_map_tile_source_close))).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MapTileSourceDialog.onCloseClick$lambda0(MapTileSourceDialog.this, view);
            }
        });

        MapTileConfig mapTileConfig = MapTileConfig.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

        // Only the exact satellite key selects the satellite button; any other stored value,
        // including none, selects HD.
        if (Intrinsics.areEqual(mapTileConfig.getMapTile(requireContext), "map_tile_satellite")) {
            View view3 = getView();
            ((RadioGroup) (view3 == null ? null : view3.findViewById(ViewIds.rg_map_tile_source))).check(ViewIds.btn_map_tile_source_satellite);
        } else {
            View view4 = getView();
            ((RadioGroup) (view4 == null ? null : view4.findViewById(ViewIds.rg_map_tile_source))).check(ViewIds.btn_map_tile_source_hd);
        }
        // The listener is attached after the initial check() call, so setting up the group does
        // not trigger a tile swap or a save.
        View view5 = getView();
        ((RadioGroup) (view5 == null ? null : view5.findViewById(ViewIds.rg_map_tile_source))).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                MapTileSourceDialog.onTileSourceChanged$lambda2(MapTileSourceDialog.this, radioGroup, checkedId);
            }
        });

        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // Loads the stored flags so that the isHdMapEnabled, isNoFlyEnabled and isLandLayerEnabled
        // reads below return the saved values.
        MapState.restore(requireContext2);
        View view6 = getView();
        ((AppCompatCheckBox) (view6 == null ? null : view6.findViewById(ViewIds.cb_map_tile_source_hd_map))).setChecked(MapState.isHdMapEnabled());
        View view7 = getView();
        ((AppCompatCheckBox) (view7 == null ? null : view7.findViewById(ViewIds.cb_map_tile_source_hd_map))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapTileSourceDialog.onHdMapChecked$lambda5(MapTileSourceDialog.this, compoundButton, isChecked);
            }
        });
        View view8 = getView();
        ((Switch) (view8 == null ? null : view8.findViewById(ViewIds.sw_map_tile_source_nofly_zone))).setChecked(MapState.isNoFlyEnabled());
        View view9 = getView();
        ((Switch) (view9 == null ? null : view9.findViewById(ViewIds.sw_map_tile_source_nofly_zone))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapTileSourceDialog.onNoFlyChecked$lambda6(MapTileSourceDialog.this, compoundButton, isChecked);
            }
        });
        View view10 = getView();
        ((AppCompatCheckBox) (view10 == null ? null : view10.findViewById(ViewIds.cb_map_layer_land))).setChecked(MapState.isLandLayerEnabled());
        View view11 = getView();
        ((AppCompatCheckBox) (view11 == null ? null : view11.findViewById(ViewIds.cb_map_layer_land))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                MapTileSourceDialog.onLandLayerChecked$lambda7(MapTileSourceDialog.this, compoundButton, isChecked);
            }
        });

        Context requireContext3 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
        // The highlight flag lives in the "map_profile" store and defaults to true when it has
        // never been written.
        SharedPrefs spHelper = new SharedPrefs(requireContext3, "map_profile");
        boolean hightLightHistoryMission = spHelper.getBooleanWithDefault("high_light_history_mission", true);
        View view12 = getView();
        ((Switch) (view12 == null ? null : view12.findViewById(ViewIds.sw_map_tile_source_history_mission_high_light))).setChecked(hightLightHistoryMission);
        View view13 = getView();
        ((Switch) (view13 == null ? null : view13.findViewById(ViewIds.sw_map_tile_source_history_mission_high_light))).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The same spHelper instance is captured here, so later toggles write to the store
                // the initial value was read from.
                MapTileSourceDialog.onHighLightChecked$lambda8(spHelper, compoundButton, isChecked);
            }
        });
    }

    public final MapView2 getTileSource() {
        return tileSource;
    }

    public final MapContainer getProfile() {
        return profile;
    }

    public final NoFlyMapLayerHelper getNoFlyHelper() {
        return noFlyHelper;
    }

}
