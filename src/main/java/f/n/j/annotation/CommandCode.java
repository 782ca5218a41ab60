/*
 * Runtime method annotation holding an integer code, which F8CommandFactory copies into the
 * request's commandId.
 */
package f.n.j.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface CommandCode {
    int value();
}
