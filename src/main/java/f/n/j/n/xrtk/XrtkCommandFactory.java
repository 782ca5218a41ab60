/*
 * Builds an XrtkCommand for a called interface method. It copies the method's @CommandCode into
 * the command, records the return type for parsing, draws a new frame id from SequenceGenerator
 * and stores the payload. The id later becomes the frame's status byte, which is how IotSession
 * matches replies to requests.
 */
package f.n.j.n.xrtk;

import f.n.j.annotation.CommandCode;
import f.n.j.transport.FrameFactory;
import f.n.j.transport.ResponseFrame;
import app.net.codec.SequenceGenerator;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class XrtkCommandFactory implements FrameFactory {

    @Override
    public ResponseFrame<?> createFrame(final Method method, Type returnType, byte[] payload) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        final XrtkCommand<?> cmd = new XrtkCommand();
        // Without a @CommandCode annotation the command code stays at the int default of 0.
        applyAnnotations(method, cmd);
        cmd.setResultType(returnType);
        cmd.setId(SequenceGenerator.INSTANCE.nextFrameId());
        // A null payload becomes an empty array, so the checksum and frame encoder always get an
        // array.
        cmd.setPayload(payload == null ? new byte[0] : payload);
        return cmd;
    }

    public final void applyAnnotations(Method method, XrtkCommand<?> cmd) {
        Annotation[] annotations = method.getAnnotations();
        Intrinsics.checkNotNullExpressionValue(annotations, "annotations");
        int length = annotations.length;
        // Only CommandCode annotations are used; any other annotations on the method are passed
        // over.
        for (int i = 0; i < length; i++) {
            Annotation annotation = annotations[i];
            if (annotation instanceof CommandCode) {
                cmd.setCommandCode(((CommandCode) annotation).value());
            }
        }
    }
}
