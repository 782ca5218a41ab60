/*
 * Turns a command interface into a dynamic proxy whose calls become frames. Each call picks a
 * FrameFactory by the method's raw return class from the map fixed at build time. If none is
 * registered, it falls back to the class named by the interface's AdapterBinding. The factory
 * receives the method, the first type argument of the generic return type, and the arguments
 * packed into one byte array by encode. Builder collects the factories and build copies them, so
 * registering afterwards does not reach an already built ServiceBuilder.
 */
package app.iot.session;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteArrayBuilder;
import f.n.j.annotation.AdapterBinding;
import f.n.j.transport.FrameFactory;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds command interfaces: each call becomes a frame made by the factory registered for the
 * method's return type (or named by the interface's AdapterBinding), from the encoded arguments.
 */
public final class ServiceBuilder {
    private final Map<Class<?>, FrameFactory> factories;

    private ServiceBuilder(Map<Class<?>, FrameFactory> factories) {
        this.factories = factories;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // equals, hashCode and toString called on the proxy run against this
                // ServiceBuilder, not against the proxy.
                return method.invoke(this, args);
            }
            Type returnType = method.getGenericReturnType();
            // A method returning Frame<String> gives String.class; a non-generic return type gives
            // Object.class.
            Type resultType = returnType instanceof ParameterizedType
                    ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
            return factoryFor(service, method).createFrame(method, resultType, encode(args));
        });
    }

    private FrameFactory factoryFor(Class<?> service, Method method) throws ReflectiveOperationException {
        FrameFactory factory = factories.get(method.getReturnType());
        if (factory != null) {
            return factory;
        }
        AdapterBinding binding = service.getAnnotation(AdapterBinding.class);
        if (binding == null) {
            throw new IllegalArgumentException("no frame factory for " + method);
        }
        // A new factory instance is made on every call through a bound interface; its class needs
        // an accessible no-argument constructor or the call throws.
        return (FrameFactory) binding.value().getDeclaredConstructor().newInstance();
    }

    /**
     * Arguments are written one after another, little-endian: a BufferSerializable as its buffer,
     * byte arrays as they are, numbers in their own width (a long as 4 bytes, as the devices' u32).
     */
    static byte[] encode(Object[] args) {
        if (args == null || args.length == 0) {
            // No arguments yields null rather than an empty array, so factories must accept a null
            // payload.
            return null;
        }
        ByteArrayBuilder out = new ByteArrayBuilder();
        for (Object arg : args) {
            if (arg instanceof BufferSerializable) {
                out.writeBytes(((BufferSerializable) arg).getBuffer());
            } else if (arg instanceof byte[]) {
                out.writeBytes((byte[]) arg);
            } else if (arg instanceof Byte || arg instanceof Boolean) {
                out.writeByte(arg instanceof Boolean ? ((Boolean) arg ? 1 : 0) : (Byte) arg);
            } else if (arg instanceof Short) {
                out.writeShort((Short) arg);
            } else if (arg instanceof Integer) {
                out.writeInt((Integer) arg);
            } else if (arg instanceof Long) {
                out.writeUnsignedInt((Long) arg);
            } else if (arg instanceof Float) {
                out.writeFloat((Float) arg);
            } else if (arg != null) {
                throw new IllegalArgumentException("cannot encode " + arg.getClass());
            }
        }
        return out.toByteArray();
    }

    public static class Builder {
        private final Map<Class<?>, FrameFactory> factories = new HashMap<>();

        public Builder register(Class<?> frameClass, FrameFactory factory) {
            // A second registration for the same frame class replaces the first; the alias methods
            // below all route here.
            factories.put(frameClass, factory);
            return this;
        }

        public Builder addConverter(Class<?> frameClass, FrameFactory factory) {
            return register(frameClass, factory);
        }

        public Builder addFactory(Class<?> frameClass, FrameFactory factory) {
            return register(frameClass, factory);
        }

        public Builder add(Class<?> frameClass, FrameFactory factory) {
            return register(frameClass, factory);
        }

        public ServiceBuilder build() {
            return new ServiceBuilder(new HashMap<>(factories));
        }
    }

    public static final class Kit extends Builder {
    }
}
