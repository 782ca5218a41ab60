/*
 * Runtime-visible field marker; DebugConfig puts each switch's key in value, and resId is optional
 * with a default.
 */
package app.config.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ResourceField {
    String value() default "";
    int resId() default 0;
}
