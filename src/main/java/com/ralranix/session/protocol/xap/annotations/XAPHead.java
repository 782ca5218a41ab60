/*
 * Runtime-retained method annotation carrying a single int, which reflection can read from the
 * annotated method.
 */
package com.ralranix.session.protocol.xap.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface XAPHead {
    int value();
}
