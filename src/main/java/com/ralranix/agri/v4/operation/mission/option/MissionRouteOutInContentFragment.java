/*
 * Dialog content that shows the current mission's entry height and speed and lets the host react
 * when either row is tapped. While resumed it listens on the event bus; each StartupTimer event
 * triggers a refresh that walks from the Uav given by setDataProvider through its session and
 * context to the marker, and only fills the two text views when that marker is a MissionOptions.
 * Row taps call the host's callbacks, which do nothing until setOnSpeedClick or setOnHeightClick
 * has been called. setDataProvider must be called for any values to appear; until then each event
 * returns early.
 */
package com.ralranix.agri.v4.operation.mission.option;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.BaseDialog;

import app.device.model.Uav;
import app.mission.api.MissionMarker;
import app.mission.api.MissionSnapshot;
import app.timer.StartupTimer;
import app.util5.NumberFormatter;
import app.resource.ColorRes2;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.core.EventBusHelper;
import spray.mission.model.MissionOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public final class MissionRouteOutInContentFragment extends BaseDialog {

    /**
     * Source of the displayed values; null means refreshes do nothing.
     */
    public Uav dataProvider;
    public Function0<Unit> onSpeedClick;
    public Function0<Unit> onHeightClick;

    /**
     * Static helper taking the fragment explicitly; a missing callback makes the tap a no-op.
     */
    public static final void onSpeedLayoutClick(MissionRouteOutInContentFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> callback = this$0.onSpeedClick;
        if (callback == null) {
            return;
        }
        callback.invoke();
    }

    public static final void onHeightLayoutClick(MissionRouteOutInContentFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0<Unit> callback = this$0.onHeightClick;
        if (callback == null) {
            return;
        }
        callback.invoke();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_fragment_mission_route_out_in_content);
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops timer events reaching the dialog once it is no
        // longer in the foreground.
        EventBusHelper.instance.unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so events arrive only while
        // resumed.
        EventBusHelper.instance.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIChange(StartupTimer uiEvent) {
        MissionMarker marker;
        Uav uav;
        MissionSnapshot session;
        MissionOptions missionOptions;
        Intrinsics.checkNotNullParameter(uiEvent, "uiEvent");
        Uav uav2 = this.dataProvider;
        // Stops silently when there is no provider, no session or no marker, leaving the last
        // shown values in place.
        if (uav2 == null || (uav = uav2) == null || (session = uav.getSession()) == null || (marker = session.getContext().getMarker()) == null) {
            return;
        }
        MissionMarker missionMarker = marker;
        // Markers of any other type are ignored, so the texts only change for MissionOptions
        // markers.
        if (missionMarker instanceof MissionOptions) {
            missionOptions = (MissionOptions) missionMarker;
        } else {
            missionOptions = null;
        }
        if (missionOptions == null) {
            return;
        }
        View view = getView();
        ((TextView) (view == null ? null : view.findViewById(ViewIds.tv_mission_out_in_option_flight_height))).setText(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatOneDecimal(missionOptions.getEntryOptions().getHeight()), "m"));
        View view2 = getView();
        ((TextView) (view2 != null ? view2.findViewById(ViewIds.tv_mission_out_in_option_flight_speed) : null)).setText(Intrinsics.stringPlus(NumberFormatter.INSTANCE.formatOneDecimal(missionOptions.getEntryOptions().getSpeed()), "m/s"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The view background is set in code from the operation_background_3 colour rather than
        // left to the layout.
        view.setBackgroundColor(getUiHelper().getColor(ColorRes2.operation_background_3));
        View view2 = getView();
        ((LinearLayout) (view2 == null ? null : view2.findViewById(ViewIds.vg_mission_out_in_option_flight_speed))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MissionRouteOutInContentFragment.onSpeedLayoutClick(MissionRouteOutInContentFragment.this, clicked);
            }
        });
        View view3 = getView();
        ((LinearLayout) (view3 == null ? null : view3.findViewById(ViewIds.vg_mission_out_in_option_flight_height))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MissionRouteOutInContentFragment.onHeightLayoutClick(MissionRouteOutInContentFragment.this, clicked);
            }
        });
    }

    /**
     * Stored callbacks are read at tap time, so setting one after the view exists still takes
     * effect.
     */
    public final void setOnSpeedClick(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onSpeedClick = callback;
    }

    public final void setOnHeightClick(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onHeightClick = callback;
    }

    /**
     * Null is allowed and makes every refresh return early.
     */
    public final void setDataProvider(Uav dataProvider) {
        this.dataProvider = dataProvider;
    }
}
