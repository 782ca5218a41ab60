/*
 * Bottom sheet that lets the user pick one of two spread types, reported as integer codes: 0 for
 * the default option and 1 for the mll option. onViewCreated wires the close button and both
 * option frames and marks the option matching spreadType as selected. Choosing an option first
 * hands its code to onSelectListener, if set, and then dismisses the sheet; the close button
 * dismisses without reporting anything.
 */
package com.ralranix.agri.v4.operation.mission.option;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ralranix.support.basecompat.app.BaseSheet;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MissionSpreadSheet extends BaseSheet {
    /**
     * Assigned directly as a public field; null means a choice only dismisses the sheet.
     */
    public Function1<? super Integer, Unit> onSelectListener;
    /**
     * Read once in onViewCreated to preselect; 0 and 1 are the only values that mark an option.
     */
    public int spreadType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.operation_sheet_pellet_selector);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View view2 = getView();
        ((ImageButton) (view2 == null ? null : view2.findViewById(ViewIds.btn_sheet_battery_temp_close))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MissionSpreadSheet.onCloseClick(MissionSpreadSheet.this, clicked);
            }
        });
        View view3 = getView();
        ((FrameLayout) (view3 == null ? null : view3.findViewById(ViewIds.operation_spread_mll))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MissionSpreadSheet.onSpreadMllClick(MissionSpreadSheet.this, clicked);
            }
        });
        View view4 = getView();
        ((FrameLayout) (view4 == null ? null : view4.findViewById(ViewIds.operation_spread_default))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                MissionSpreadSheet.onSpreadDefaultClick(MissionSpreadSheet.this, clicked);
            }
        });
        // Mark the currently selected spread type
        switch (this.spreadType) {
            case 0:
                View view5 = getView();
                (view5 != null ? view5.findViewById(ViewIds.operation_spread_default_check) : null).setSelected(true);
                return;
            case 1:
                View view6 = getView();
                (view6 != null ? view6.findViewById(ViewIds.operation_spread_mll_check) : null).setSelected(true);
                return;
            default:
                return;
        }
    }

    /**
     * Dismisses without calling the listener, so the caller sees no selection.
     */
    public static final void onCloseClick(MissionSpreadSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    /**
     * Reports code 1 before dismissing, so the listener runs while the sheet is still showing.
     */
    public static final void onSpreadMllClick(MissionSpreadSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<Integer, Unit> onSelectListener = this$0.getOnSelectListener();
        if (onSelectListener != null) {
            onSelectListener.invoke(1);
        }
        this$0.dismiss();
    }

    /**
     * Reports code 0, then dismisses.
     */
    public static final void onSpreadDefaultClick(MissionSpreadSheet this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1<Integer, Unit> onSelectListener = this$0.getOnSelectListener();
        if (onSelectListener != null) {
            onSelectListener.invoke(0);
        }
        this$0.dismiss();
    }

    /**
     * Narrows the stored wildcard type so it can be invoked with an Integer code.
     */
    public final Function1<Integer, Unit> getOnSelectListener() {
        return (Function1<Integer, Unit>) this.onSelectListener;
    }
}
