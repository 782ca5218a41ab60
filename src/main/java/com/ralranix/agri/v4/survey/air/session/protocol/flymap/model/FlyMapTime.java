/*
 * Sends a single time string as UTF-8 JSON through BufferSerializable, with the JSON key taken
 * from the field name Time.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.flymap.model;

import androidx.annotation.Keep;

import app.core.GsonHolder;

import app.util2.TimeUtils;

import com.ralranix.session.core.BufferSerializable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@Keep
public final class FlyMapTime implements BufferSerializable {

    /**
     * The value is captured when the object is constructed, not when getBuffer runs. An instance
     * kept and sent later carries its creation time unless setTime replaces it, and the string
     * format comes from TimeUtils.
     */
    @NotNull
    private String Time = TimeUtils.instance.formatCurrentDateTime();

    public final String getTime() {
        return this.Time;
    }

    public final void setTime(String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.Time = time;
    }

    @Override
    @NotNull
    public byte[] getBuffer() {
        String json = GsonHolder.INSTANCE.getGson().toJson(this);
        Intrinsics.checkNotNullExpressionValue(json, "json");
        byte[] bytes = json.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
