package f.n.d.protocol;

import app.protocol.message.F8Frame;
import app.protocol.xrtk.XrtkFrame;
import protocol.rc.RcFrame;
import app.util.codec.ByteUtils;
import app.util.codec.GsonProvider;
import app.net.server.session.Session;
import app.crypto.CryptoUtils;
import app.crypto.LogHelper;

import com.ralranix.emulator.model.iot.IotDevice;
import com.ralranix.emulator.model.iot.IotEndPoint;
import com.ralranix.emulator.model.iot.IotFrameMessageSend;
import com.ralranix.emulator.model.iot.IotFrameResponse;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

import org.json.JSONObject;

public class MessageRouter extends Session {

    public static final Companion companion = new Companion(null);


    /**
     * Static, so one key is shared by every router. ServerManager.start sets it.
     */
    public static String sessionKey = "aaaaaa";

    public StringBuffer buffer = new StringBuffer();

    /** The key this connection's replies are sealed with: the one its last message presented. */
    public String key = sessionKey;

    /**
     * The JSON encrypted with this connection's key, Base64, then "#" and that key, one line: the app
     * opens each line with the key it names, so a line sealed before the app's new key reached this
     * connection still opens.
     */
    public final String seal(String json) {
        CryptoUtils crypto = CryptoUtils.INSTANCE;
        return crypto.encodeBase64(crypto.encryptAes(json, CryptoUtils.IV, crypto.md5(key))) + "#" + key + "\n";
    }

    public static final String getSessionKey() {
        return sessionKey;
    }

    public static final void setSessionKey(String key) {
        sessionKey = key;
    }

    public static final class Companion {
        public final String getSessionKey() {
            return MessageRouter.getSessionKey();
        }

        public final void setSessionKey(String value) {
            MessageRouter.setSessionKey(value);
        }

        public Companion() {

        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Each router owns a pool of three threads, so messages from onMessage may be handled
     * concurrently and out of order. It is shut down when the connection closes.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(3);

    @Override
    public void onClose() {
        executor.shutdown();
    }



    /**
     * 处理 一行完整的 base64 解码后的 f8Frame bytes数组
     *
     * @param base64Decode f8FrameBytes
     * @param endPoint     "发送着的endPoint"
     * @param timestamp    timestamp
     */
    public void handleF8Frame(byte[] base64Decode, IotEndPoint endPoint, long timestamp) {
        new F8Frame().setBuffer(base64Decode);
    }

    /**
     * 处理 一行完整的 base64 解码后的xap帧 byte数组
     *
     * @param base64Decode xapbytes
     */
    public void handleXapFrame(byte[] base64Decode, IotEndPoint endPoint, long timestamp) {
        new RcFrame().setBuffer(base64Decode);
    }

    /**
     * G帧的处理
     *
     * @param base64Decode bytes
     * @param endPoint     "发送着的endPoint"
     */
    public void handleGFrame(byte[] base64Decode, IotEndPoint endPoint, long timestamp) {
        new XrtkFrame().setBuffer(base64Decode);
    }

    /**
     * 解析处理iotSend协议 并转发
     */
    public final void handleIotSend(String payload) {
        LogHelper.INSTANCE.log("模拟器收接消息..");
        // Payload is plain JSON. Frames with no recipient are subscriptions, and only the first
        // recipient becomes the endpoint.
        IotFrameMessageSend iotFrame = GsonProvider.INSTANCE.createGson().fromJson(payload, IotFrameMessageSend.class);
        LogHelper.INSTANCE.log("mydebugRev:" + payload);
        if (iotFrame.getTo().isEmpty()) {
            // A message with no recipient is a subscription: the relay acknowledges it by nonce.
            IotFrameResponse response = new IotFrameResponse();
            response.setNonce(iotFrame.getNonce());
            response.setCode(200);
            response.setTimestamp(System.currentTimeMillis() / 1000);
            String json = GsonProvider.INSTANCE.createGson().toJson(response);
            write(seal(json).getBytes(Charsets.UTF_8));
            return;
        }
        byte[] body = CryptoUtils.INSTANCE.decodeBase64(iotFrame.getBody());
        // The frame's own timestamp is discarded. Every handler below receives the receive time in
        // epoch seconds.
        iotFrame.getTimestamp();
        String subject = iotFrame.getSubject();
        IotEndPoint endPoint = new IotEndPoint(((IotDevice) iotFrame.getTo().get(0)).getDeviceId());

        // Checks run in order, and the first match wins. Each read needs more bytes than it
        // consumes: 2 or more for a byte, 3 for a short, 5 for an int. A null read counts as 0 and
        // matches nothing. Bodies that match no check are dropped silently.
        if (!(body.length <= 1)) {

            Integer tag = ByteUtils.readUnsignedByte(body, 0);
            if ((tag != null ? tag.intValue() : 0) == 248) {

                handleF8Frame(body, endPoint, System.currentTimeMillis() / 1000);
                return;
            }
        }
        if (!(body.length <= 1)) {

            Integer tag = ByteUtils.readUnsignedByte(body, 0);
            if ((tag != null ? tag.intValue() : 0) == 91) {

                handleGFrame(body, endPoint, System.currentTimeMillis() / 1000);
                return;
            }
        }
        if (!(body.length <= 2)) {

            Integer tag = ByteUtils.readUnsignedShort(body, 0);
            if ((tag != null ? tag.intValue() : 0) == 21059) {

                handleXapFrame(body, endPoint, System.currentTimeMillis() / 1000);
                return;
            }
        }
        if (!(body.length <= 4)) {
            Long tag = ByteUtils.readUnsignedInt(body, 0);
            if ((tag != null ? tag.longValue() : 0) == 3301229764L) {

                handleMagicFrame(body, subject, endPoint, System.currentTimeMillis() / 1000);
            }
        }
    }

    public final void handleReply(String s) {


    }

    @Override
    public void onMessage(String value) {
        // Decryption and routing run on the executor, not the caller's thread.
        executor.execute(() -> dispatchMessage(value, this));
    }

    /**
     * Payloads that fail to decrypt, decrypt to empty text or are not valid JSON are dropped. JSON
     * with a "method" key is an IoT send; anything else is treated as a reply.
     */
    public static final void dispatchMessage(String value, MessageRouter router) {
        String content = CryptoUtils.INSTANCE.decryptPayload(value);
        if (content == null || content.length() == 0) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(content);
        } catch (Throwable ignored) {
            return;
        }
        // Replies and pushes take the key of the session the app presents ("<cipher>#<key>"): a
        // new IoT session (after the device add mode) replaces it.
        String[] parts = value.split("#");
        if (parts.length > 1) {
            router.key = parts[1];
        }
        if (json.has("method")) {
            router.handleIotSend(content);
        } else {
            router.handleReply(content);
        }
    }

    @Override
    public void onBytes(byte[] byteArray) {
        // Chunks accumulate in buffer until the text contains a newline, and nothing is handled
        // before then.
        String content = buffer.append(new String(byteArray, Charsets.UTF_8)).toString();
        int index = content.lastIndexOf("\n");
        if (index < 0) {
            LogHelper.INSTANCE.log("二进制包没有收齐..");
            return;
        }
        Iterator iterator = Arrays.asList(content.substring(0, index).split("\n", -1)).iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            // Each line is decrypted on its own. A line that fails decryption or JSON parsing is
            // skipped without stopping the rest. Unlike onMessage, this runs on the caller's
            // thread.
            String decrypted = CryptoUtils.INSTANCE.decryptPayload(line);
            if (decrypted == null || decrypted.length() == 0) {
                continue;
            }
            JSONObject json;
            try {
                json = new JSONObject(decrypted);
            } catch (Throwable ignored) {
                continue;
            }
            if (json.has("method")) {
                this.handleIotSend(decrypted);
                continue;
            }
            this.handleReply(decrypted);
        }
        // keep only the text after the newline found above for the next chunk
        StringBuffer cache = this.buffer;
        cache.delete(0, cache.length());
        this.buffer.append(content.subSequence(index + 1, content.length()));
        LogHelper.INSTANCE.log("a");
    }

    /**
     * Subclasses must override this. The base version throws a NullPointerException.
     */
    public void handleMagicFrame(byte[] frame, String returnDiscoverTo, IotEndPoint iotEndPoint, long timestamp) {
        throw null;
    }


}
