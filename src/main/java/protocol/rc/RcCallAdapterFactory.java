/*
 * Builds an RcRequest for each RcApi call. It copies the method's annotations into the request,
 * takes a fresh sequence from SequenceGenerator, records the return type for decoding, and stores
 * the payload.
 */
package protocol.rc;

import f.n.j.annotation.CommandCode;
import app.net.codec.SequenceGenerator;
import protocol.rc.annotation.RcParam;
import f.n.j.transport.FrameFactory;
import f.n.j.transport.ResponseFrame;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public final class RcCallAdapterFactory implements FrameFactory {
  @Override 
  public ResponseFrame<?> createFrame(Method method, Type returnType, byte[] payload) {
    RcRequest<Object> result = new RcRequest<>();
    applyAnnotations(method, result);
    result.setSequence(SequenceGenerator.INSTANCE.nextBatchId());
    result.setResultType(returnType);
    // A null payload becomes an empty array, so RcRequest.getBuffer can always read its length.
    result.setPayload(payload == null ? new byte[0] : payload);
    return result;
  }

  public final void applyAnnotations(Method method, RcRequest<?> context) {
    Annotation[] annotations = method.getAnnotations();
    for (Annotation annotation : annotations) {
      if (annotation instanceof CommandCode) {
        context.setRequestId(((CommandCode) annotation).value());
      } else if (annotation instanceof RcParam) {
        RcParam rcParam = (RcParam) annotation;
        // The same RcParam value goes into both type and process; a method without RcParam keeps
        // RcRequest's default of 1 for each.
        context.setType(rcParam.value());
        context.setProcess(rcParam.value());
      }
    }
  }
}
