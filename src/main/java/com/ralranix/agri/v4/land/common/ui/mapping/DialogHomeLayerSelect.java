/*
 * Bottom sheet with toggles for map layers: land overlay, HD map overlay and no-fly zones. The two
 * overlay flags are stored in SharedPrefs under keys prefixed with the current user's guid, so
 * each user keeps separate choices. A change to either overlay is reported to the callback with
 * both current flags. The no-fly switch acts through the injected NoFlyMapLayerHelper and persists
 * through MapState. The callback and helper have to be set before the sheet's view is created,
 * because the listeners read them when they fire.
 */
package com.ralranix.agri.v4.land.common.ui.mapping;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;

import com.ralranix.agri.v4.land.common.ui.dialog.BaseDialogBottomSheet;
import com.ralranix.nofly.NoFlyMapLayerHelper;

import app.account.session.SessionManager2;
import app.core.SharedPrefs;
import app.common.kit.map.impl.state.MapState;
import app.resource.ids.LayoutRes;
import app.resource.ids.ViewResourceIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 地图图层选择弹窗
 */
public final class DialogHomeLayerSelect extends BaseDialogBottomSheet {
    /**
     * Receives (land overlay enabled, HD map overlay enabled) after either checkbox changes.
     */
    public Function2<? super Boolean, ? super Boolean, Unit> layerChangeCallback;
    /**
     * These flags mirror the checkboxes. onViewCreated overwrites both from SharedPrefs, with true
     * as the default when a key is missing.
     */
    public boolean landOverlayEnabled = true;
    public boolean hdMapOverlayEnabled;
    /**
     * When null, the no-fly switch still toggles on screen but nothing is applied or saved.
     */
    public NoFlyMapLayerHelper noFlyLayerHelper;

    public static final void onViewCreated$lambda$0(DialogHomeLayerSelect dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Land checkbox: the new state is saved under the user-scoped key and the field is updated
     * before the callback runs, so the callback sees the new land value paired with the current HD
     * map value.
     */
    public static final void onViewCreated$lambda$1(SharedPrefs sharedPrefs, String keyLand, DialogHomeLayerSelect dialog, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(sharedPrefs, "$sp");
        Intrinsics.checkNotNullParameter(keyLand, "$keyLand");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        sharedPrefs.putBoolean(keyLand, isChecked);
        dialog.landOverlayEnabled = isChecked;
        Function2<? super Boolean, ? super Boolean, Unit> function2 = dialog.layerChangeCallback;
        if (function2 != null) {
            function2.invoke(Boolean.valueOf(isChecked), Boolean.valueOf(dialog.hdMapOverlayEnabled));
        }
    }

    /**
     * HD map checkbox: the mirror of the land handler, passing the stored land flag and the new HD
     * map value.
     */
    public static final void onViewCreated$lambda$2(SharedPrefs sharedPrefs, String keyHDMap, DialogHomeLayerSelect dialog, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(sharedPrefs, "$sp");
        Intrinsics.checkNotNullParameter(keyHDMap, "$keyHDMap");
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        sharedPrefs.putBoolean(keyHDMap, isChecked);
        dialog.hdMapOverlayEnabled = isChecked;
        Function2<? super Boolean, ? super Boolean, Unit> function2 = dialog.layerChangeCallback;
        if (function2 != null) {
            function2.invoke(Boolean.valueOf(dialog.landOverlayEnabled), Boolean.valueOf(isChecked));
        }
    }

    /**
     * No-fly switch: updates the layer's visibility and redraws it, then records the flag in
     * MapState and saves it with the fragment's context. All of this is skipped when no helper is
     * set.
     */
    public static final void onViewCreated$lambda$3(DialogHomeLayerSelect dialog, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        NoFlyMapLayerHelper noFlyLayerHelper = dialog.getNoFlyLayerHelper();
        if (noFlyLayerHelper != null) {
            noFlyLayerHelper.setVisible(isChecked);
            noFlyLayerHelper.update();
            MapState.setNoFlyEnabled(isChecked);
            Context requireContext = dialog.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            MapState.save(requireContext);
        }
    }

    public final NoFlyMapLayerHelper getNoFlyLayerHelper() {
        return this.noFlyLayerHelper;
    }

    public final void setNoFlyLayerHelper(NoFlyMapLayerHelper noFlyMapLayerHelper) {
        this.noFlyLayerHelper = noFlyMapLayerHelper;
    }

    public final void setOnLayerChangeListener(Function2<? super Boolean, ? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.layerChangeCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.survey_sheet_select_overlay;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = getView();
        ((AppCompatImageButton) (view2 == null ? null : view2.findViewById(ViewResourceIds.select_layer_close))).setOnClickListener(v -> onViewCreated$lambda$0(this, v));
        // Keys are the user's guid plus a suffix. A guid of "u1" gives "u1_overlayLand" and
        // "u1_overlayHDMap".
        String guid = SessionManager2.Companion.getInstance().getUser().getGuid();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        SharedPrefs sharedPrefs = new SharedPrefs(requireContext);
        String keyLand = Intrinsics.stringPlus(guid, "_overlayLand");
        String keyHDMap = Intrinsics.stringPlus(guid, "_overlayHDMap");
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        // MapState is restored before isNoFlyEnabled is read below, so the switch starts from the
        // saved value.
        MapState.restore(requireContext2);
        this.landOverlayEnabled = sharedPrefs.getBooleanWithDefault(keyLand, true);
        this.hdMapOverlayEnabled = sharedPrefs.getBooleanWithDefault(keyHDMap, true);
        View view3 = getView();
        ((AppCompatCheckBox) (view3 == null ? null : view3.findViewById(ViewResourceIds.rb_overlay_land))).setOnCheckedChangeListener((button, isChecked) -> onViewCreated$lambda$1(sharedPrefs, keyLand, this, button, isChecked));
        View view4 = getView();
        ((AppCompatCheckBox) (view4 == null ? null : view4.findViewById(ViewResourceIds.rb_overlay_HDMap))).setOnCheckedChangeListener((button, isChecked) -> onViewCreated$lambda$2(sharedPrefs, keyHDMap, this, button, isChecked));
        View view5 = getView();
        ((AppCompatCheckBox) (view5 == null ? null : view5.findViewById(ViewResourceIds.rb_overlay_land))).setChecked(this.landOverlayEnabled);
        View view6 = getView();
        ((AppCompatCheckBox) (view6 == null ? null : view6.findViewById(ViewResourceIds.rb_overlay_HDMap))).setChecked(this.hdMapOverlayEnabled);
        View view7 = getView();
        ((Switch) (view7 == null ? null : view7.findViewById(ViewResourceIds.sw_map_tile_source_nofly_zone))).setChecked(MapState.isNoFlyEnabled());
        View view8 = getView();
        ((Switch) (view8 != null ? view8.findViewById(ViewResourceIds.sw_map_tile_source_nofly_zone) : null)).setOnCheckedChangeListener((button, isChecked) -> onViewCreated$lambda$3(this, button, isChecked));
    }
}
