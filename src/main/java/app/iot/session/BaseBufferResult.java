/*
 * Turns a reply's bytes into the value a command method declared, choosing by the raw class of
 * resultType. A BufferDeserializable is built with its no-argument constructor and handed the
 * bytes, byte[] and String take the bytes directly, and boolean and unit-like types yield a fixed
 * value. Anything else, or a resultType that is still not a Class after unwrapping, fails with an
 * XAException.
 */
package app.iot.session;

import com.ralranix.session.core.BufferDeserializable;
import com.ralranix.support.basecompat.exception.XAException;

import f.n.j.transport.ResponseFrame;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;

/**
 * A frame that parses its reply into resultType: the type argument of the interface method's
 * return type, set by the frame factory. timestamp is the creation time in epoch seconds.
 */
public abstract class BaseBufferResult<T> implements ResponseFrame<T> {
    /**
     * Defaults to Unit, so a frame whose type was never set parses to Unit.INSTANCE.
     */
    public Type resultType = Unit.class;
    /**
     * Read once at construction; the division truncates, so 12345 ms becomes 12.
     */
    public final long timestamp = System.currentTimeMillis() / 1000;

    public final Type getResultType() {
        return resultType;
    }

    public final void setResultType(Type resultType) {
        this.resultType = resultType;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parse(byte[] bytes) throws XAException {
        // For List<Foo> the raw type List is what gets checked; a wildcard or type variable is not
        // a Class and is rejected below.
        Type type = resultType instanceof ParameterizedType ? ((ParameterizedType) resultType).getRawType() : resultType;
        if (!(type instanceof Class)) {
            throw new XAException(0, "unsupported result type " + resultType);
        }
        Class<?> clazz = (Class<?>) type;
        if (BufferDeserializable.class.isAssignableFrom(clazz)) {
            try {
                BufferDeserializable result = (BufferDeserializable) clazz.getDeclaredConstructor().newInstance();
                result.setBuffer(bytes);
                return (T) result;
            } catch (ReflectiveOperationException e) {
                throw new XAException(0, "cannot create " + clazz.getName());
            }
        }
        if (clazz == byte[].class) {
            return (T) bytes;
        }
        if (clazz == String.class) {
            return (T) new String(bytes, StandardCharsets.UTF_8);
        }
        // The reply's content is not read here, so any reply parses as true.
        if (clazz == Boolean.class || clazz == Boolean.TYPE) {
            return (T) Boolean.TRUE;
        }
        if (clazz == Unit.class || clazz == Void.class || clazz == Void.TYPE || clazz == Object.class) {
            return (T) Unit.INSTANCE;
        }
        throw new XAException(0, "unsupported result type " + clazz.getName());
    }
}
