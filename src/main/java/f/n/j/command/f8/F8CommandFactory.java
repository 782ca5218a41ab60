/*
 * Builds an F8Request for a method of an annotated command interface. createFrame first lets
 * applyAnnotations copy CommandCode and TargetType from the method. It then adds the fixed version
 * 5 and source type 75, a fresh sequence number as request id, the expected return type and the
 * argument bytes.
 */
package f.n.j.command.f8;

import f.n.j.annotation.CommandCode;
import app.net.codec.SequenceGenerator;
import app.iot.session.command.f8.annotation.TargetType;
import f.n.j.transport.FrameFactory;
import f.n.j.transport.ResponseFrame;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class F8CommandFactory implements FrameFactory {

    public final void applyAnnotations(Method method, F8Request<?> request) {
        Annotation[] annotations = method.getAnnotations();
        Intrinsics.checkNotNullExpressionValue(annotations, "annotations");
        for (Annotation annotation:annotations) {
            if(annotation instanceof CommandCode){
                request.setCommandId(((CommandCode) annotation).value());
            }else if(annotation instanceof TargetType) {
                TargetType targetType = ((TargetType) annotation);
                request.setLength(targetType.value());
                request.setToType(targetType.value());
            }
        }
    }

    @Override
    public ResponseFrame<?> createFrame(Method method, Type returnType, byte[] args) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(returnType, "returnType");
        F8Request<?> request = new F8Request<>();
        applyAnnotations(method, request);
        request.setVersion(5);
        // setRequestId keeps only the low byte, so the id stays in 0–255 whatever the generator
        // returns.
        request.setRequestId(SequenceGenerator.INSTANCE.nextSequence());
        request.setResultType(returnType);
        request.setFromType(75);
        // A null argument array becomes an empty one, since setPayload rejects null and getBuffer
        // reads the payload's length.
        request.setPayload((args != null)?args:new byte[0]);
        return request;
    }
}
