package app.net.packet;

import app.net.codec.CryptoHelper;

/**
 * One envelope line on the IoT link: base64(AES/CBC(key = md5(signature), text = "timestamp#payload"))
 * then "#signature" and a newline, the form the relay (and the emulator's CryptoUtils.decryptPayload)
 * reads. A received line is the base64 cipher text alone, or with "#signature" after it.
 */
public final class EncryptedPacket {
    public static final String IV = "4ONzc0kTSgUbtlup";

    private String signature = "";
    private String payload = "";
    private long timestamp;

    public void setSignature(String signature) {
        this.signature = signature == null ? "" : signature;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public byte[] getBuffer() {
        CryptoHelper crypto = CryptoHelper.INSTANCE;
        byte[] cipher = crypto.aesEncrypt(timestamp + "#" + payload, IV, crypto.md5(signature));
        return (crypto.base64Encode(cipher) + "#" + signature + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Leaves an empty payload when the line does not decrypt with this signature.
     */
    public void parseBuffer(byte[] buffer) {
        String line = new String(buffer, java.nio.charset.StandardCharsets.UTF_8).trim();
        int mark = line.indexOf('#');
        String key = mark < 0 ? signature : line.substring(mark + 1);
        CryptoHelper crypto = CryptoHelper.INSTANCE;
        String text = crypto.aesDecrypt(crypto.base64Decode(mark < 0 ? line : line.substring(0, mark)), IV, crypto.md5(key));
        int prefix = text.indexOf('#');
        // A "timestamp#" prefix is dropped; the emulator's replies carry the JSON alone.
        payload = prefix >= 0 && !text.startsWith("{") ? text.substring(prefix + 1) : text;
    }
}
