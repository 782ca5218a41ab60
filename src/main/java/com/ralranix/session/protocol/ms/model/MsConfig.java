/*
 * Builds an outgoing JSON payload from a uuid and a user id: getBuffer has the shared Gson
 * instance serialize this object's fields and encodes the text as UTF-8 bytes.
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
public final class MsConfig implements BufferSerializable {
    private String uuid = "";
    private String userId = "";

    @Override
    @NonNull
    public byte[] getBuffer() {
        String json = GsonHolder.instance.getGson().toJson(this);
        String message = "getBuffer: json = "+json;
        return json.getBytes(Charsets.UTF_8);
    }

    @NotNull
    public final String getUserId() {
        return userId;
    }

    @NotNull
    public final String getUuid() {
        return uuid;
    }

    public final void setUserId(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final void setUuid(@NotNull String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "<set-?>");
        this.uuid = uuid;
    }

}
