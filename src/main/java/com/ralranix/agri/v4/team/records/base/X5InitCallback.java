/*
 * Implements QbSdk.PreInitCallback with empty handlers, so the results of core and view
 * initialization are ignored.
 */
package com.ralranix.agri.v4.team.records.base;

import com.tencent.smtt.sdk.QbSdk;

public final class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean isX5Core) {
    }

    @Override
    public void onCoreInitFinished() {

    }
}
