package app.net.packet;

import com.ralranix.session.protocol.iot.model.IotFrameSubscribe;
import com.ralranix.session.util.JsonUtils;

import app.iot.session.BaseBufferResult;
import app.net.codec.SequenceGenerator;

import java.util.List;

/**
 * Subscription request whose id comes from the packet sequence, not from a wrapped command.
 */
public final class IotSubscribeCommand extends BaseBufferResult<Boolean> {

    public final IotFrameSubscribe frame = new IotFrameSubscribe();
    /**
     * Field initialisers run before the constructor body, so getId already returns this value when
     * the nonce is set.
     */
    public final int commandId = SequenceGenerator.INSTANCE.nextPacketNumber();

    public IotSubscribeCommand() {
        setResultType(Boolean.TYPE);
        frame.setTimestamp(getTimestamp());
        // The nonce is the id as decimal text, so id 42 gives "42".
        frame.setNonce(String.valueOf(getId()));
    }

    @Override
    public byte[] getBuffer() {
        EncryptedPacket packet = new EncryptedPacket();
        IotSessionManager sessionManager = IotSessionManager.INSTANCE;
        packet.setSignature(sessionManager.getSession());
        String body = JsonUtils.INSTANCE.getGson().toJson(frame);
        packet.setPayload(body);
        packet.setTimestamp(getTimestamp());
        return packet.getBuffer();
    }

    @Override
    public int getId() {
        return commandId;
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    @Override
    public long getSendTime() {
        return 0;
    }

    @Override
    public long getSize() {
        return 0;
    }

    @Override
    public Boolean parse(byte[] buffer) {
        return true;
    }

    public final void addDevices(List<String> devices) {
        frame.getDevices().addAll(devices);
    }

    public final void addSubjects(List<String> subjects) {
        frame.getSubjects().addAll(subjects);
    }

    @Override
    public String toString() {
        return frame.toString();
    }
}
