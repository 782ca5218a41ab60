package app.nofly.loader;

import android.util.Base64;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class TextDecoder {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Decodes Base64 with flag 1 (DEFAULT or NO_PADDING), so input without trailing '=' is
         * accepted. The bytes pass through ArraysKt.reversedArray before the string is built.
         */
        public final String decodeText(String str) {
            Intrinsics.checkNotNullParameter(str, "text");
            byte[] decode = Base64.decode(str, 1);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(text, Base64.DEFAULT or Base64.NO_PADDING)");
            return new String(ArraysKt.reversedArray(decode), Charsets.UTF_8);
        }
    }
}
