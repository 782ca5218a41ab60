/*
 * Creates the frame to send from a reflected method, its return type and argument bytes, as
 * F8CommandFactory does.
 */
package f.n.j.transport;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public interface FrameFactory {
    ResponseFrame<?> createFrame(Method method, Type type, byte[] bytes);
}
