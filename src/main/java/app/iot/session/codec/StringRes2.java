package app.iot.session.codec;

import java.lang.annotation.Annotation;

public final class StringRes2 {
    /**
     * A command method without annotations cannot be turned into a frame.
     */
    public static void requireAnnotations(Annotation[] annotations, String message) {
        if (annotations == null || annotations.length == 0) {
            throw new IllegalArgumentException(message);
        }
    }
}
