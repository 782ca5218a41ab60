/*
 * Static helpers that take their receiver as the first argument. One copies a string's UTF-8 bytes
 * into an existing array, and one turns any object into JSON. The other three take a receiver and
 * text arguments and reject nulls.
 */
package app.update.util;

import app.core.GsonHolder;
import app.update.prefs.UpdateFlags;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

public final class ExtensionsKt {
    public static final void copyStringToBytes(byte[] target, String string) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(string, "string");
        byte[] bytes = string.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        int length = bytes.length;
        // Copies at most target.length bytes and leaves the rest of target untouched. A 200-byte
        // encoding copied into a 128-byte array copies only the first 128 bytes, while a 5-byte
        // encoding fills only indexes 0 to 4.
        if (length <= target.length) {
            length = bytes.length;
        } else {
            length = target.length;
        }
        System.arraycopy(bytes, 0, target, 0, length);
    }


    /**
     * Serialises with the shared Gson from GsonHolder.
     */
    public static final String toJsonString(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        String json = GsonHolder.INSTANCE.getGson().toJson(obj);
        Intrinsics.checkNotNullExpressionValue(json, "GsonHolder.gson.toJson(this)");
        return json;
    }

    public static final void writeLog(Object obj, String content) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
        UpdateFlags.instance.getDebugEnabled();
    }

    public static final void logDebug(Object obj, String content) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(content, "content");
    }


    public static final void logTagged(Object obj, String tag, String content) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(content, "content");
    }
}
