/*
 * Turns an UpdateReply into an Exception whose text is a formatted string resource filled with the
 * reply's code and message.
 */
package com.ralranix.agri.v4.operation.device.update.http.bean;

import app.ui.resource.ids.StringIds;
import app.ui.helper.ContextResources;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateReplyKt {
    /**
     * Always throws and never returns normally. The code is boxed to Integer and passed, together
     * with the message, as the two format arguments.
     */
    public static final void throwInfo(UpdateReply<?> updateReply, ContextResources contextResources) throws Exception {
        Intrinsics.checkNotNullParameter(updateReply, "<this>");
        Intrinsics.checkNotNullParameter(contextResources, "ui");
        throw new Exception(contextResources.getFormattedString(StringIds.device_update_action_req_error, Integer.valueOf(updateReply.getCode()), updateReply.getMessage()));
    }
}
