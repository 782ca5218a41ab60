/*
 * Bottom sheet that shows a particle's name with edit, delete, cancel and calibrate actions. Each
 * action passes its own code to the callback: 0 edit, 1 delete, 2 cancel, 3 calibrate. Edit,
 * cancel and calibrate then dismiss the sheet. The host sets name and callback on the instance;
 * name is read once when the view is created, while the callback is read at click time, so it can
 * be swapped while the sheet is showing.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralranix.support.basecompat.app.BaseSheet;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OperationParticleEditSheet extends BaseSheet {
    public static final Companion Companion = new Companion(null);
    /**
     * Receives the action code. When null, a click delivers no code, though edit, cancel and
     * calibrate still dismiss the sheet.
     */
    public Function1<? super Integer, Unit> callback;
    /**
     * Copied into the name text view in onViewCreated; a later change is not shown.
     */
    public String name;

    public final Function1<Integer, Unit> getCallback() {
        // Unchecked cast to the narrower Integer type; the click handlers only pass Integer codes
        // to it.
        return (Function1<Integer, Unit>) this.callback;
    }

    /**
     * Holds no members.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.operation_sheet_edit_particle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        View nameRoot = getView();
        // Each view is found under getView(), the root inflated from the layout set in onCreate.
        TextView textView = (TextView) (nameRoot == null ? null : nameRoot.findViewById(ViewIds.operation_particle_edit_name));
        textView.setText(this.name);
        View editRoot = getView();
        ((TextView) (editRoot == null ? null : editRoot.findViewById(ViewIds.operation_particle_edit))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OperationParticleEditSheet.onEditClicked(OperationParticleEditSheet.this, v);
            }
        });
        View deleteRoot = getView();
        ((TextView) (deleteRoot == null ? null : deleteRoot.findViewById(ViewIds.operation_particle_delete))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OperationParticleEditSheet.onDeleteClicked(OperationParticleEditSheet.this, v);
            }
        });
        View cancelRoot = getView();
        ((TextView) (cancelRoot == null ? null : cancelRoot.findViewById(ViewIds.operation_particle_cancel))).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OperationParticleEditSheet.onCancelClicked(OperationParticleEditSheet.this, v);
            }
        });
        View calibrateButton = null;
        View calibrateRoot = getView();
        if (calibrateRoot != null) {
            calibrateButton = calibrateRoot.findViewById(ViewIds.operation_particle_calibrate);
        }
        ((TextView) calibrateButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OperationParticleEditSheet.onCalibrateClicked(OperationParticleEditSheet.this, v);
            }
        });
    }

    public static final void onEditClicked(OperationParticleEditSheet operationParticleEditSheet, View it) {
        Function1<? super Integer, Unit> callback = operationParticleEditSheet.getCallback();
        if (callback != null) {
            Integer valueOf = Integer.valueOf(0);
            callback.invoke(valueOf);
        }
        // The callback runs before dismiss is requested, so it sees the sheet before dismissal
        // begins.
        operationParticleEditSheet.dismiss();
    }

    // Delete leaves the sheet open
    public static final void onDeleteClicked(OperationParticleEditSheet operationParticleEditSheet, View it) {
        Function1<? super Integer, Unit> callback = operationParticleEditSheet.getCallback();
        if (callback != null) {
            Integer valueOf = Integer.valueOf(1);
            callback.invoke(valueOf);
        }
    }

    public static final void onCancelClicked(OperationParticleEditSheet operationParticleEditSheet, View it) {
        Function1<? super Integer, Unit> callback = operationParticleEditSheet.getCallback();
        if (callback != null) {
            Integer valueOf = Integer.valueOf(2);
            callback.invoke(valueOf);
        }
        operationParticleEditSheet.dismiss();
    }

    /**
     * Same order as edit: report code 3, then dismiss.
     */
    public static final void onCalibrateClicked(OperationParticleEditSheet operationParticleEditSheet, View it) {
        Function1<? super Integer, Unit> callback = operationParticleEditSheet.getCallback();
        if (callback != null) {
            Integer valueOf = Integer.valueOf(3);
            callback.invoke(valueOf);
        }
        operationParticleEditSheet.dismiss();
    }
}
