/*
 * Carries one timestamp string, captured when the object is built, and sends it as a UTF-8 JSON
 * payload through the shared Gson instance.
 */
package com.ralranix.session.protocol.flymap.model;

import com.ralranix.session.core.BufferSerializable;

import app.core.GsonHolder;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class FlyMapTime implements BufferSerializable {
    /**
     * The initializer runs at construction, so the stored time is the moment of creation, not the
     * moment getBuffer is called; setTime can replace it.
     */
    @NotNull
    private String Time = getFlyMapFormatTime();

    private final String getFlyMapFormatTime() {
        // The time is formatted as year-month-day with a 24-hour clock in the device's default
        // time zone and locale, and the text carries no zone offset.
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(System.currentTimeMillis())");
        return format;
    }

    @Override
    @NotNull
    public byte[] getBuffer() {
        String json = GsonHolder.instance.getGson().toJson((Object) this);
        Intrinsics.checkNotNullExpressionValue(json, "json");
        Charset charset = Charsets.UTF_8;
        byte[] bytes = json.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @NotNull
    public final String getTime() {
        return this.Time;
    }

    public final void setTime(@NotNull String time) {
        Intrinsics.checkNotNullParameter(time, "<set-?>");
        this.Time = time;
    }
}
