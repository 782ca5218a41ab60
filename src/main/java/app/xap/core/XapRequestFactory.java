/*
 * Builds an XapRequest for a reflected interface method. It records the declared result type, sets
 * defaults, attaches the payload bytes and then reads the method's annotations for head, command
 * and type.
 */
package app.xap.core;

import com.ralranix.session.protocol.xap.annotations.XAPHead;
import com.ralranix.session.protocol.xap.annotations.XAPType;

import app.iot.session.codec.StringRes2;

import f.n.j.annotation.CommandCode;
import f.n.j.transport.FrameFactory;
import f.n.j.transport.ResponseFrame;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class XapRequestFactory implements FrameFactory
{
    @Override
    public ResponseFrame<?> createFrame(final Method method, final Type type, final byte[] array) {
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(type, "returnType");
        final XapRequest<Object> xapRequest = new XapRequest<Object>();
        xapRequest.setResultType(type);
        // Type 1 is set before applyAnnotations runs, so an XAPType annotation overrides it;
        // without one, the request keeps type 1.
        xapRequest.setType(1);
        xapRequest.setSequence(xapRequest.getId());
        byte[] payload = array;
        // A null payload becomes an empty array, so getBuffer then emits only head and command as
        // content.
        if (array == null) {
            payload = new byte[0];
        }
        xapRequest.setPayload(payload);
        applyAnnotations(method, xapRequest);
        return xapRequest;
    }

    public final void applyAnnotations(final Method method, final XapRequest<?> xapRequest) {
        final Annotation[] annotations = method.getAnnotations();
        StringRes2.requireAnnotations(annotations, "方法必须要有注解");
        Intrinsics.checkNotNullExpressionValue(annotations, "annotations");
        // Each matching annotation overwrites its field, so a method lacking XAPHead or
        // CommandCode leaves that value at 0.
        for (int length = annotations.length, i = 0; i < length; ++i) {
            final Annotation annotation = annotations[i];
            if (annotation instanceof XAPHead) {
                xapRequest.setHead(((XAPHead)annotation).value());
            }
            else if (annotation instanceof CommandCode) {
                xapRequest.setCommand(((CommandCode)annotation).value());
            }
            else if (annotation instanceof XAPType) {
                xapRequest.setType(((XAPType)annotation).value());
            }
        }
    }
}
