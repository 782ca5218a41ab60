/*
 * Builds an outgoing JSON payload that holds a single user identifier: getBuffer serializes this
 * object with the shared Gson instance and returns the text as UTF-8 bytes.
 */
package com.ralranix.session.protocol.ms.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralranix.session.core.BufferSerializable;

import app.core.GsonHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class MsUser implements BufferSerializable {
    private String userGuid = "";

    @Override
    @NonNull
    public byte[] getBuffer() {
        String json = GsonHolder.instance.getGson().toJson(this);
        String message = "getBuffer: json = "+json;
        return json.getBytes(Charsets.UTF_8);
    }

    @NotNull
    public final String getUserGuid() {
        return userGuid;
    }

    public final void setUserGuid(@NotNull String userGuid) {
        Intrinsics.checkNotNullParameter(userGuid, "<set-?>");
        this.userGuid = userGuid;
    }
}
