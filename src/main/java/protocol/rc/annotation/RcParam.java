/*
 * Runtime method annotation whose int value RcCallAdapterFactory copies into both the type and the
 * process of a request.
 */
package protocol.rc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.METHOD })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface RcParam {
  int value();
}
