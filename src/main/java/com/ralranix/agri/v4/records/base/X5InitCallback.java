/*
 * QbSdk pre-init callback that ignores both notifications, whichever core loads.
 */
package com.ralranix.agri.v4.records.base;

import com.tencent.smtt.sdk.QbSdk;

public final class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean isX5Core) {

    }

    @Override
    public void onCoreInitFinished() {

    }
}
