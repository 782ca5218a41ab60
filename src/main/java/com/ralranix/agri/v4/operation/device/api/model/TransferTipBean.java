/*
 * Holds one content string that starts empty; setContent rejects null, so getContent never returns
 * null.
 */
package com.ralranix.agri.v4.operation.device.api.model;

import kotlin.jvm.internal.Intrinsics;

public final class TransferTipBean {
    private String content = "";

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }
}
