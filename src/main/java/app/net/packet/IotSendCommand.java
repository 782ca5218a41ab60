/*
 * Wraps another frame for the IoT channel. It reuses that frame's id, timeout, send time and size,
 * and builds an IotFrameMessageSend whose body is the Base64 of the wrapped frame's bytes. At send
 * time getBuffer turns the message into JSON and places it in an EncryptedPacket signed with the
 * current IoT session. setSubject and setTarget only change the message, so the data they set
 * reaches the wire only if they are called before getBuffer.
 */
package app.net.packet;

import com.ralranix.session.protocol.iot.model.IotDevice;
import com.ralranix.session.protocol.iot.model.IotFrameMessageSend;
import com.ralranix.session.util.JsonUtils;

import app.iot.session.BaseBufferResult;
import app.iot.session.CallRegistry;
import app.net.codec.CryptoHelper;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.transport.Address;
import f.n.j.transport.ResponseFrame;

import kotlin.collections.CollectionsKt;

public final class IotSendCommand<T> extends BaseBufferResult<T> {

    public final ResponseFrame<T> command;
    public final IotFrameMessageSend message;

    public IotSendCommand(ResponseFrame<T> command) {
        this.command = command;
        this.message = new IotFrameMessageSend();

        // If the wrapped frame is not a BaseBufferResult, the message keeps no body, nonce, id or
        // timestamps.
        if (command instanceof BaseBufferResult) {
            BaseBufferResult bufferResult = (BaseBufferResult) command;
            setResultType(bufferResult.getResultType());
            message.setBody(CryptoHelper.INSTANCE.base64Encode(command.getBuffer()));

            CallRegistry pool = CallRegistry.INSTANCE;
            // The nonce request passes this wrapper to CallRegistry, not the inner command.
            message.setNonce(pool.generateNonce(this));

            // getId delegates to the command field, which is already assigned above, so it is safe
            // to call inside the constructor.
            int id = getId();
            message.setMessageId(id);
            message.setTimestamp(getTimestamp());
            message.setCreatedAt(getTimestamp());
        }
    }

    @Override
    public long getTimeout() {
        return command.getTimeout();
    }

    @Override
    public long getSendTime() {
        return command.getSendTime();
    }

    @Override
    public long getSize() {
        return command.getSize();
    }

    @Override
    public byte[] getBuffer() {
        EncryptedPacket packet = new EncryptedPacket();
        // The session is read on each call, so a session change after construction shows up in the
        // next buffer.
        IotSessionManager manager = IotSessionManager.INSTANCE;
        packet.setSignature(manager.getSession());
        String bodyJson = JsonUtils.INSTANCE.getGson().toJson(this.message);
        packet.setPayload(bodyJson);
        packet.setTimestamp(getTimestamp());
        return packet.getBuffer();
    }

    @Override
    public int getId() {
        return this.command.getId();
    }

    public final void setTarget(Address endpoint) {
        // Any endpoint other than a DeviceAddress leaves the recipient list unchanged.
        if (endpoint instanceof DeviceAddress) {
            String deviceId = ((DeviceAddress) endpoint).getDeviceId();
            this.message.setTo(CollectionsKt.mutableListOf(new IotDevice[]{new IotDevice(deviceId)}));
        }
    }

    public final void setSubject(String subject) {
        this.message.setSubject(subject);
    }

    @Override
    public String toString() {
        return message.toString();
    }
}
