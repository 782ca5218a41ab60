/*
 * Runs an IoT session whose inbound messages are decrypted JSON. Device messages, which have a
 * "method" field, carry a base64 body whose leading bytes select the F8, XRTK, RC or XAP frame
 * handler. Each handler decodes its frame, then hands the data both to a pending request from the
 * shared pendingRequests registry and to any callback in the callbacks map. Replies without
 * "method" are matched to pending requests by nonce. sendWithCallback and sendFrame add and remove
 * callbacks under a key built from the address and three getters of the command, and that key must
 * match the key each handler builds.
 */
package f.n.j.session;

import com.google.gson.Gson;
import com.ralranix.session.exception.RequestException;
import com.ralranix.session.protocol.iot.model.IotDevice;
import com.ralranix.session.protocol.iot.model.IotFrameMessageReceive;
import com.ralranix.session.protocol.iot.model.IotFrameResponse;
import com.ralranix.session.util.JsonUtils;
import com.ralranix.support.basecompat.exception.XAException;

import app.iot.session.BytesPayload;
import app.iot.session.CallRegistry;
import app.iot.session.CommandResponse;
import f.n.j.endpoint.AbstractConnection;
import f.n.j.endpoint.EmptyAddress;
import f.n.j.endpoint.device.DeviceAddress;
import f.n.j.command.f8.F8Frame;
import app.net.packet.EncryptedPacket;
import app.net.packet.IotSendCommand;
import app.net.packet.IotSessionManager;
import app.net.packet.IotSubscribeCommand;
import protocol.rc.RcFrame;
import app.xap.core.XapFrame;
import f.n.j.n.xrtk.XrtkFrame;
import f.n.j.transport.Address;
import f.n.j.transport.FrameWriter;
import f.n.j.transport.Packet;
import f.n.j.transport.Request;
import f.n.j.transport.RequestBuilder;
import f.n.j.transport.RequestCache;
import f.n.j.transport.ResponseFrame;
import app.net.codec.ByteArrayReader;
import app.net.codec.ByteStream;
import app.net.codec.CryptoHelper;
import app.net.codec.HexUtil;
import app.net.codec.NetLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

final public class IotSession extends SessionBase {

    /**
     * Keys are the address and three values joined with "_"; registering again under the same key
     * replaces the earlier callback.
     */
    public Map<String, FrameWriter<?>> callbacks = new HashMap();

    public final ReentrantLock lock = new ReentrantLock(false);
    /**
     * Shared with every RequestCall built by execute, so replies found by the frame handlers reach
     * requests sent through request.
     */
    public final RequestCache pendingRequests;

    public IotSession(AbstractConnection link) {
        super(link);
        Intrinsics.checkNotNullParameter(link, "link");
        pendingRequests = new CallRegistry();
    }

    @Override
    public void sendFrame(ResponseFrame<?> command, Address endPoint) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        long sendTime = command.getSendTime();
        long timeout = command.getTimeout();
        long size = command.getSize();
        // Example: an XrtkCommand with code 0x02 sent to address A gives "A_91_0_2".
        String key = endPoint.toString() + "_" + timeout + "_" + sendTime + "_" + size;
        this.callbacks.remove(key);
    }

    @Override
    public void onReceived(Packet pack, Address endPoint) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        try {
            // Only BytesPayload packets are accepted; anything else throws and is printed by the
            // catch at the end.
            if (!(pack instanceof BytesPayload)) {
                throw new RequestException(0, "pack is not IotPack");
            } else {
                EncryptedPacket encryptedPacket = new EncryptedPacket();
                encryptedPacket.setSignature(IotSessionManager.INSTANCE.getSession());
                encryptedPacket.parseBuffer(pack.getBuffer());
                String contentStr = encryptedPacket.getPayload();

                NetLogger.INSTANCE.logInfo("SessionLog", Intrinsics.stringPlus("rev message:", contentStr));
                // An empty payload ends handling before any JSON parsing.
                if ((contentStr.length() == 0)) {
                    return;
                }

                Gson gson = JsonUtils.INSTANCE.getGson();
                long timestamp;
                // A "method" field marks a message from a device; without it the content is
                // treated as a reply to one of this session's requests.
                if ((new JSONObject(contentStr)).has("method")) {
                    IotFrameMessageReceive message = gson.fromJson(contentStr, IotFrameMessageReceive.class);
                    IotDevice from = message.getFrom();
                    if (from == null) {
                        return;
                    }

                    timestamp = message.getTimestamp();
                    String deviceId = from.getDeviceId();
                    // The id needs at least two characters because its first character is dropped,
                    // so "d42" becomes address "42".
                    if (deviceId.length() < 2) {
                        return;
                    }

                    String shortId = deviceId.substring(1, deviceId.length());
                    Intrinsics.checkNotNullExpressionValue(shortId, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    DeviceAddress senderAddress = new DeviceAddress(shortId);
                    String body = message.getBody();
                    // The body is base64, and the decoded bytes are the binary frame.
                    byte[] data = CryptoHelper.INSTANCE.base64Decode(body);
                    // The leading bytes tell the frame type: 0xF8 F8, 0x5B XRTK, 0x5243 RC, 0xC4C4C4C4 XAP.
                    Integer f8Flag = ByteArrayReader.readUnsignedByte(data, 0);
                    // Order matters: the one-byte prefixes are tested before the two- and
                    // four-byte ones, so data starting 0xF8 or 0x5B never reaches the RC or XAP
                    // test. The null checks let a read that returns no value fall through to the
                    // next test.
                    if (f8Flag != null && f8Flag == 0xf8) {
                        handleF8Frame(data, senderAddress, timestamp);
                    } else {
                        Integer xrtkFlag = ByteArrayReader.readUnsignedByte(data, 0);
                        if (xrtkFlag != null && xrtkFlag == 0x5b) {
                            handleXrtkFrame(data, senderAddress, timestamp);
                        } else {
                            Integer rcFlag = ByteArrayReader.readUnsignedShort(data, 0);
                            if (rcFlag != null && rcFlag == 0x5243) {
                                handleRcFrame(data, senderAddress, timestamp);
                            } else {
                                Long xapFlag = ByteArrayReader.readUnsignedInt(data, 0);
                                if (xapFlag != null && xapFlag == 0xC4C4C4C4L) {
                                    handleXapFrame(data, senderAddress, timestamp);
                                } else {
                                    // Data with no known prefix is only logged at debug level.
                                    NetLogger.INSTANCE.logDebug("SessionDebug", Intrinsics.stringPlus("onReceived: other debug message = ", contentStr));
                                }
                            }
                        }
                    }
                } else {
                    IotFrameResponse reply = gson.fromJson(contentStr, IotFrameResponse.class);
                    String nonce = reply.getNonce();
                    // An unknown nonce finds no request, and the reply is dropped.
                    RequestBuilder<?> pendingRequest = this.pendingRequests.get(nonce);
                    if (pendingRequest != null) {
                        ResponseFrame<?> command = pendingRequest.build().getResponse();
                        // Subscribe replies settle the request here. A failure becomes a
                        // RequestException with the reply's code and message, a success delivers
                        // an empty byte array, and the entry is removed either way.
                        if (command instanceof IotSubscribeCommand) {
                            timestamp = reply.getTimestamp();
                            if (!reply.isSuccessful()) {
                                pendingRequest.onError(new RequestException(reply.getCode(), reply.getMsg()), new EmptyAddress(), timestamp);
                            } else {
                                byte[] empty = "".getBytes(Charsets.UTF_8);
                                Intrinsics.checkNotNullExpressionValue(empty, "(this as java.lang.String).getBytes(charset)");
                                pendingRequest.deliver(empty, new EmptyAddress(), timestamp);
                            }

                            this.pendingRequests.remove(nonce);
                        } else if (command instanceof IotSendCommand && !reply.isSuccessful()) {
                            timestamp = reply.getTimestamp();
                            pendingRequest.onError(new RequestException(reply.getCode(), reply.getMsg()), new EmptyAddress(), timestamp);
                            this.pendingRequests.remove(nonce);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void sendWithCallback(ResponseFrame<T> command, Address endPoint, Function2<? super CommandResponse<T>, ? super Address, Unit> callback) {
        Intrinsics.checkNotNullParameter(command, "command");
        Intrinsics.checkNotNullParameter(endPoint, "endPoint");
        Intrinsics.checkNotNullParameter(callback, "callback");
        long sendTime = command.getSendTime();
        long timeout = command.getTimeout();
        long size = command.getSize();
        String key = endPoint.toString() + "_" + timeout + "_" + sendTime + "_" + size;
        // The callback stays registered after it fires; in this class only sendFrame removes it.
        CommandCallback<T> commandCallback = new CommandCallback<>(command, callback);
        this.callbacks.put(key, commandCallback);
    }

    @Override
    public <T> RequestBuilder<T> request(final Request<T> request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return this.execute(request);
    }

    public final <T> RequestBuilder<T> execute(final Request<T> request) {
        // Wires the call to this session's dispatcher and transmitter and to the same
        // pendingRequests registry that the frame handlers search.
        RequestCall<T> callit = new RequestCall<>(request);
        return callit.setDispatcher(this.getDispatcher())
                .withCallback(this.getTransmitter())
                .withCache(pendingRequests)
                .withSession(this);
    }

    /**
     * The F8 payload holds one command byte, four skipped bytes and then the data, so a payload
     * shorter than five bytes is rejected.
     */
    public final void handleF8Frame(byte[] buffer, DeviceAddress endPoint, long timestamp) throws XAException {

        F8Frame frame = new F8Frame();
        frame.setBuffer(buffer);
        NetLogger.INSTANCE.logInfo("SessionLog", "rev f8Frame:" + "bytes : " + HexUtil.bytesToHexRange(buffer, 0, buffer.length, " ") + " \n");
        int payloadSize = frame.getPayload().length;
        if (payloadSize < 5) {
            NetLogger.INSTANCE.logInfo("SessionLog", Intrinsics.stringPlus("invalid f8 frame size ", payloadSize));
            return;
        }
        ByteStream bc = new ByteStream(frame.getPayload());
        int cmd = (int) bc.readUnsignedByte();
        int fromIndex = frame.getFromIndex();
        int fromType = frame.getFromType();
        bc.skip(4);
        byte[] data = bc.readBytes(payloadSize - 5);
        // Example: fromType 2 and fromIndex 3 give header 0x0203, which is 515.
        long header = (long) (fromType << 8 | fromIndex);
        String deviceKey = endPoint.toString();
        int sequence = frame.getResponseId();
        // Pending F8 requests are matched on the source header and the response id.
        String requestKey = CallRegistry.Companion.key(0xF8, header, sequence);
        RequestBuilder<?> pendingRequest = pendingRequests.get(requestKey);
        if (pendingRequest != null) {
            // Removing the entry before delivering means a repeated reply with the same key finds
            // no request.
            pendingRequests.remove(requestKey);
            Intrinsics.checkNotNullExpressionValue(data, "data");
            pendingRequest.deliver(data, endPoint, timestamp);
        }
        // The callback key uses the command byte instead of the response id, for example
        // "A_248_515_1". One frame can complete a pending request and also fire a callback.
        String callbackKey = deviceKey + "_" + 0xF8 + "_" + header + "_" + cmd;
        FrameWriter<?> callback = this.callbacks.get(callbackKey);
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            callback.write(data, endPoint, timestamp);
        }
    }

    /**
     * The RC payload holds one command byte, two skipped bytes and then the data, so a payload
     * shorter than three bytes is rejected.
     */
    public final void handleRcFrame(byte[] buffer, DeviceAddress endPoint, long timestamp) throws XAException {

        RcFrame frame = new RcFrame();
        frame.setBuffer(buffer);
        NetLogger.INSTANCE.logInfo("SessionLog", "rev rc sequence=" + frame.getSequence() + " bytes : " + HexUtil.bytesToHexRange(buffer, 0, buffer.length, " ") + " \n");
        int payloadSize = frame.getPayload().length;
        if (payloadSize < 3) {
            NetLogger.INSTANCE.logInfo("SessionLog", Intrinsics.stringPlus("invalid rc frame size ", payloadSize));
            return;
        }
        ByteStream bc = new ByteStream(frame.getPayload());
        int cmd = (int) bc.readUnsignedByte();
        bc.skip(2);
        byte[] data = bc.readBytes(payloadSize - 3);
        frame.getSequence();
        // RC requests are matched by command byte with header 0, so two pending RC requests with
        // the same command share one key.
        String requestKey = CallRegistry.Companion.key(0x5243, (long) 0, cmd);
        RequestBuilder<?> pendingRequest = pendingRequests.get(requestKey);
        if (pendingRequest != null) {
            pendingRequests.remove(requestKey);
            Intrinsics.checkNotNullExpressionValue(data, "data");
            pendingRequest.deliver(data, endPoint, timestamp);
        }
        // 0x5243 prints as 21059, so the key looks like "A_21059_0_5".
        String callbackKey = endPoint.toString() + "_" + 0x5243 + "_" + 0L + "_" + cmd;
        FrameWriter<?> callback = this.callbacks.get(callbackKey);
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            callback.write(data, endPoint, timestamp);
        }
    }

    public final void handleXrtkFrame(byte[] buffer, DeviceAddress endPoint, long timestamp) throws XAException {

        XrtkFrame frame = new XrtkFrame();
        frame.setBuffer(buffer);
        String msg = "rev xrtkFrame cmd=" + frame.getCmd() + ",status=" + frame.getStatus() + "  :bytes : " + HexUtil.bytesToHexRange(buffer, 0, buffer.length, " ") + " \n";
        NetLogger.INSTANCE.logInfo("SessionLog", msg);
        // The status byte carries the id that XrtkCommandFactory assigned to the request.
        int id = frame.getStatus();
        String requestKey = CallRegistry.Companion.key(0x5b, (long) 0, id);
        RequestBuilder<?> pendingRequest = pendingRequests.get(requestKey);
        if (pendingRequest != null) {
            pendingRequests.remove(requestKey);
            // An empty payload removes the pending request without delivering anything to it.
            if (!(frame.getPayload().length == 0)) {
                pendingRequest.deliver(frame.getPayload(), endPoint, timestamp);
            }
        }

        int cmd = frame.getCmd();
        // Matches the XrtkCommand callback key "A_91_0_cmd"; the callback is called even when the
        // payload is empty.
        String callbackKey = endPoint.toString() + "_" + 0x5B + "_" + 0L + "_" + cmd;
        FrameWriter<?> callback = this.callbacks.get(callbackKey);
        if (callback != null) {
            callback.write(frame.getPayload(), endPoint, timestamp);
        }

    }

    public final void handleXapFrame(byte[] buffer, DeviceAddress endPoint, long timestamp) throws XAException {

        XapFrame frame = new XapFrame();
        frame.setBuffer(buffer);
        String msg = "rev xapFrame sequence=" + frame.getSequence() + " type=" + frame.getType() + " :bytes : " + HexUtil.bytesToHexRange(buffer, 0, buffer.length, " ") + " \n";
        NetLogger.INSTANCE.logInfo("SessionLog", msg);

        // XAP content holds a two-byte command, a two-byte sub-command and then the data, so
        // content shorter than four bytes is rejected.
        int payloadSize = frame.getContent().length;
        if (payloadSize < 4) {
            NetLogger.INSTANCE.logInfo("SessionLog", Intrinsics.stringPlus("invalid xap frame size ", payloadSize));
            return;
        }
        ByteStream bc = new ByteStream(frame.getContent());
        int command = bc.readUnsignedShort();
        int subCmd = bc.readUnsignedShort();
        byte[] data = bc.readBytes(payloadSize - 4);
        // Only type 2 frames answer a pending request.
        if (frame.getType() == 2) {
            String sequence = String.valueOf(frame.getSequence());
            // Request keys use the command and the sequence number but not the sub-command.
            String requestKey = CallRegistry.Companion.key(0xC4C4C4C4L, command, Long.parseLong(sequence));
            RequestBuilder<?> pendingRequest = pendingRequests.get(requestKey);
            if (pendingRequest != null) {
                pendingRequests.remove(requestKey);
                Intrinsics.checkNotNullExpressionValue(data, "data");
                pendingRequest.deliver(data, endPoint, timestamp);
            }
        }
        // Callback keys use both the command and the sub-command; 0xC4C4C4C4L prints as
        // 3301229764.
        String key = endPoint.toString() + "_" + 0xC4C4C4C4L + "_" + command + "_" + subCmd;
        FrameWriter<?> callback = this.callbacks.get(key);
        if (callback != null) {
            Intrinsics.checkNotNullExpressionValue(data, "data");
            callback.write(data, endPoint, timestamp);
        }

    }
}
