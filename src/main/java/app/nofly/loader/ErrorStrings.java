/*
 * Holds two process-wide text values, an error code label and an unknown-error message, with
 * built-in defaults. Any caller can replace them at any time through the static setters or through
 * the Companion methods, which reject null first.
 */
package app.nofly.loader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorStrings {
    public static final Companion Companion = new Companion(null);
    public static String errorCodeLabel = "Code";
    public static String unknownErrorText = "Unknown Error";

    public static final void setErrorCodeLabel(String label) {
        errorCodeLabel = label;
    }

    public static final void setUnknownErrorText(String text) {
        unknownErrorText = text;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * After the null check, the static field is overwritten for every later reader.
         */
        public final void setErrorCodeLabel(String label) {
            Intrinsics.checkNotNullParameter(label, "<set-?>");
            ErrorStrings.setErrorCodeLabel(label);
        }

        public final void setUnknownErrorText(String text) {
            Intrinsics.checkNotNullParameter(text, "<set-?>");
            ErrorStrings.setUnknownErrorText(text);
        }
    }
}
