/*
 * Adapts one response frame into a transport Request. Each getPacket call returns a new
 * BytesPayload over the frame's buffer, the response is the frame itself, and the cache key comes
 * from CallRegistry.KEYS.
 */
package app.iot.session;

import f.n.j.transport.Packet;
import f.n.j.transport.Request;
import f.n.j.transport.ResponseFrame;
import kotlin.jvm.internal.Intrinsics;

public final class CommandRequest<RESULT> implements Request<RESULT> {
    public final ResponseFrame<RESULT> command;

    public CommandRequest(ResponseFrame<RESULT> command) {
        Intrinsics.checkNotNullParameter(command, "command");
        this.command = command;
    }

    @Override
    public long getTimeout() {
        // Reports the frame's timestamp as the timeout; CallRegistry.isExpired reads this value as
        // seconds since the epoch.
        return this.command.getTimestamp();
    }

    @Override
    public Packet getPacket() {
        return new BytesPayload(this.command.getBuffer());
    }

    @Override
    public ResponseFrame<RESULT> getResponse() {
        return this.command;
    }

    public String cacheKey() {
        return CallRegistry.KEYS.commandKey(this.command);
    }
}
