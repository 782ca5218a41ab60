/*
 * Runtime-visible field marker carrying an optional string value and an integer resId, both with
 * defaults.
 */
package app.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldResource {
    String value() default "";
    int resId() default 0;
}
