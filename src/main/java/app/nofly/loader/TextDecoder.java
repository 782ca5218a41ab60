package app.nofly.loader;

import android.util.Base64;

import i.i.ArraysKt;
import i.n.c.DefaultConstructorMarker;
import i.n.c.Intrinsics;
import i.s.Charsets;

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
         * accepted. The bytes pass through ArraysKt.A before the string is built.
         */
        public final String decodeText(String str) {
            Intrinsics.e(str, "text");
            byte[] decode = Base64.decode(str, 1);
            Intrinsics.d(decode, "decode(text, Base64.DEFAULT or Base64.NO_PADDING)");
            return new String(ArraysKt.A(decode), Charsets.a);
        }
    }
}
