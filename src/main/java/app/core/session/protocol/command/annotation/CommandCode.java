/*
 * Runtime-retained annotation for methods only, carrying one integer code that reflection can read
 * while the program runs.
 */
package app.core.session.protocol.command.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandCode {
    int value(); // 编码
}
