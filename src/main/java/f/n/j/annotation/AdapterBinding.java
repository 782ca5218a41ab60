/*
 * Runtime-visible annotation on a type naming a class; F8Commands uses it to name
 * F8CommandFactory.
 */
package f.n.j.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AdapterBinding {
    Class<?> value();
}
