/*
 * Bridges Netty channels to Session objects. channelActive creates and wires a session,
 * channelRead forwards each chunk of received bytes to it, and channelInactive removes and closes
 * it. Because the handler is Sharable, one instance serves many channels, so per-channel state
 * lives in the concurrent map keyed by channel.
 */
package app.link.handler;

import app.net.server.session.Session;
import app.net.server.session.SessionFactory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.util.ReferenceCountUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Netty counterpart of ClientConnection: one session from the factory per accepted channel, fed
 * the received bytes, writing its byte-array messages back to the channel.
 */
@ChannelHandler.Sharable
public final class LinkHandler extends ChannelInboundHandlerAdapter {
    private final SessionFactory factory;
    private final Map<Channel, Session> sessions = new ConcurrentHashMap<>();

    public LinkHandler(SessionFactory factory) {
        this.factory = factory;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        Session session = factory.createSession();
        // The writer is set and the session stored before onConnect, so the session can already
        // write from within onConnect; a message that is not a byte[] throws ClassCastException.
        session.setWriter(message -> ctx.writeAndFlush(Unpooled.wrappedBuffer((byte[]) message)));
        sessions.put(ctx.channel(), session);
        session.onConnect();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        try {
            ByteBuf buf = (ByteBuf) msg;
            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            Session session = sessions.get(ctx.channel());
            if (session != null) {
                session.onBytes(bytes);
            }
        } finally {
            // This adapter does not release inbound messages itself, so the buffer is released
            // here even when no session exists or onBytes throws.
            ReferenceCountUtil.release(msg);
        }
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        Session session = sessions.remove(ctx.channel());
        if (session != null) {
            session.onClose();
        }
    }
}
