/*
 * Routes incoming F8 and Xap frames by channel number to parser classes registered per channel,
 * one map per frame type. Each dispatch call looks up the channel and builds a fresh parser by
 * reflection. It fills the parser with the raw bytes and passes it to an overridable handle hook,
 * whose byte array becomes the dispatch result. Channels that were never registered return null
 * without calling a hook. Registration must come before dispatch, since both share the two maps.
 * Subclasses override setup, start, stop and onTick to add lifecycle behaviour.
 */
package f.n.d.protocol;

import app.protocol.BufferParsable;
import app.protocol.message.F8Frame;
import app.xap.XapFrame;
import app.callback.Callback2;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FrameDispatcher implements Callback2 {
    /**
     * Channels mapped to this class get no parser instance, so their hook receives null.
     */
    public Class<? extends BufferParsable> defaultHandler = NoOpFrameParser.class;
    public final Map<Integer, Class<? extends BufferParsable>> xapHandlers = new LinkedHashMap<>();
    public final Map<Integer, Class<? extends BufferParsable>> f8Handlers = new LinkedHashMap<>();

    /**
     * Subclasses override this to act on an F8 frame. The parser is the filled instance or null,
     * and the base version returns null.
     */
    public byte[] handleF8(int channel, int flowId, F8Frame f8Frame, Object parser) {
        return null;
    }

    public byte[] handleXap(int channel, int flowId, XapFrame xapFrame, Object parser) {
        return null;
    }

    public final Class<? extends BufferParsable> getDefaultHandler() {
        return defaultHandler;
    }

    public final byte[] dispatchF8(int channel, int flowId, F8Frame f8Frame, byte[] bytes) {
        // containsKey rather than get, so a channel registered with a null class still reaches
        // handleF8, with a null parser.
        if (f8Handlers.containsKey(Integer.valueOf(channel))) {
            BufferParsable buffer = null;
            boolean defaultHandler = false;
            Class<? extends BufferParsable> cls = f8Handlers.get(Integer.valueOf(channel));
            // Example: after registerF8(5, NoOpFrameParser.class), channel 5 skips instantiation
            // and handleF8 gets null.
            if (cls != null && cls.equals(this.defaultHandler)) {
                defaultHandler = true;
            }
            if (!defaultHandler) {
                cls = f8Handlers.get(Integer.valueOf(channel));
                try {
                    // The class needs an accessible no-argument constructor. A new instance per
                    // frame keeps state from carrying between frames.
                    buffer = cls != null ? cls.newInstance() : null;
                } catch (ReflectiveOperationException e) {
                    throw sneakyThrow(e);
                }
            }
            // On the F8 path, null bytes leave the parser unfilled. Exceptions from setBuffer
            // propagate to the caller.
            if (!(bytes == null || buffer == null)) {
                buffer.setBuffer(bytes);
            }
            return handleF8(channel, flowId, f8Frame, buffer);
        }
        return null;
    }

    public final byte[] dispatchXap(int channel, int flowId, XapFrame xapFrame, byte[] bytes) {
        if (xapHandlers.containsKey(Integer.valueOf(channel))) {
            BufferParsable buffer = null;
            boolean defaultHandler = false;
            Class<? extends BufferParsable> cls = xapHandlers.get(Integer.valueOf(channel));
            if (cls != null && cls.equals(this.defaultHandler)) {
                defaultHandler = true;
            }
            if (!defaultHandler) {
                cls = xapHandlers.get(Integer.valueOf(channel));
                try {
                    buffer = cls != null ? cls.newInstance() : null;
                } catch (ReflectiveOperationException e) {
                    throw sneakyThrow(e);
                }
            }
            if (buffer != null) {
                try {
                    // On the Xap path, null bytes become an empty array so the parser always
                    // receives a buffer. Parse exceptions are only printed, and the hook still
                    // gets the parser.
                    if (bytes == null) {
                        bytes = new byte[0];
                    }
                    buffer.setBuffer(bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return handleXap(channel, flowId, xapFrame, buffer);
        }
        return null;
    }

    /**
     * Registering a channel again replaces its earlier class.
     */
    public final void registerF8(int channel, Class<? extends BufferParsable> clazz) {
        f8Handlers.put(Integer.valueOf(channel), clazz);
    }

    public final void registerXap(int channel, Class<? extends BufferParsable> clazz) {
        xapHandlers.put(Integer.valueOf(channel), clazz);
    }

    /**
     * Same as registerXap: commands share the Xap table.
     */
    public final void registerCommand(int channel, Class<? extends BufferParsable> clazz) {
        registerXap(channel, clazz);
    }

    /**
     * The class that marks a command with no payload to parse.
     */
    public final Class<? extends BufferParsable> emptyPayloadType() {
        return defaultHandler;
    }

    /**
     * Returns the shared defaultHandler, not any entry from xapHandlers.
     */
    public final Class<? extends BufferParsable> getXapHandler() {
        return defaultHandler;
    }

    /**
     * Lifecycle hooks are empty here and are meant to be overridden by subclasses.
     */
    public void setup() {
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * Tick callback from Callback2; it does nothing by default.
     */
    @Override
    public void onTick() {
    }

    // Rethrows a checked reflection failure without declaring it, as the dispatch methods declare no exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
