/*
 * Runtime-retained method annotation whose int value marks a method as one of three kinds: REQUEST
 * 1, RESPONSE 2 or MESSAGE 3.
 */
package com.ralranix.session.protocol.xap.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface XAPType {
    int MESSAGE = 3;
    int REQUEST = 1;
    int RESPONSE = 2;

    int value();

    // Repeats the same three constants behind a private constructor with a single shared instance,
    // which is also reachable through the companion field.
    public static final class Companion {
        public static final int REQUEST = 1;
        public static final int RESPONSE = 2;
        public static final int MESSAGE = 3;
        public static final Companion $$INSTANCE = new Companion();

        private Companion() {
        }
    }

    Companion companion = Companion.$$INSTANCE;
}
