/*
 * Runtime-retained marker with no members, allowed on methods and parameters and visible to
 * reflection.
 */
package f.n.j.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.PARAMETER})
public @interface ReadOnlyFlag {}
