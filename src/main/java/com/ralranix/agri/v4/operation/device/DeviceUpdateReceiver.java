/*
 * Forwards broadcasts whose action is "updating_device" to an optional no-argument callback set
 * through setOnDeviceUpdate, then writes a debug log line; every other action is ignored.
 */
package com.ralranix.agri.v4.operation.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util5.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceUpdateReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    public Function0<Unit> updateListener;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final void setOnDeviceUpdate(Function0<Unit> onDeviceUpdate) {
        this.updateListener = onDeviceUpdate;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // areEqual accepts a null action, which simply fails the match.
        if (Intrinsics.areEqual(intent.getAction(), "updating_device")) {
            Function0<Unit> listener = this.updateListener;
            // With no listener set, the broadcast is still logged but otherwise has no effect.
            if (listener != null) {
                listener.invoke();
            }
            Logger.instance.logLongDebug("JQP", "update my devices");
        }
    }
}
