/*
 * Decrypts payloads of the form base64 cipher text, '#', key source: decryptPayload splits the
 * string, Base64-decodes the first part, hashes the second with MD5 into a 16-byte AES key and
 * decrypts with AES/CBC and the fixed IV through decryptAes. Each helper catches its own
 * exceptions, prints the stack trace and returns an empty array or empty string instead of
 * throwing, so failures surface only as empty results. The singleton INSTANCE holds no state.
 */
package app.crypto;

import android.annotation.SuppressLint;
import android.util.Base64;

import kotlin.text.StringsKt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.Charsets;

public final class CryptoUtils {
    public static final CryptoUtils INSTANCE = new CryptoUtils();
    /**
     * The envelope IV, shared by the app's link and the emulator.
     */
    public static final String IV = "4ONzc0kTSgUbtlup";

    /**
     * Base64.DEFAULT decoding accepts line breaks in the input; malformed input gives an empty
     * array.
     */
    public final byte[] decodeBase64(String data) {
        try {
            return Base64.decode(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * NO_WRAP keeps the output on one line.
     */
    public final String encodeBase64(byte[] data) {
        try {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The UTF-8 bytes of iv must be 16 bytes long for CBC, otherwise init throws and the result is
     * an empty string, the same result as any decryption failure.
     */
    public final String decryptAes(byte[] data, String iv, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] bytes = iv.getBytes(Charsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(bytes));
            byte[] doFinal = cipher.doFinal(data);
            return new String(doFinal, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("GetInstance")
    public final byte[] encryptAes(String data, String iv, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] bytes = iv.getBytes(Charsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(bytes));
            byte[] dataBytes = data.getBytes(StandardCharsets.UTF_8);
            return cipher.doFinal(dataBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    /**
     * Returns the 16-byte MD5 digest of the UTF-8 text, which decryptPayload uses as an AES-128
     * key.
     */
    public final byte[] md5(String data) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            return instance.digest(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public final String decryptPayload(String payload) {
        if (payload == null) {
            return null;
        }

        // Payload is "<base64 cipher text>#<key source>", the AES key is the MD5 of the key source
        List parts = StringsKt.split(payload, new String[]{"#"}, false, 0);
        // With no '#' the payload is returned unchanged; with more than one '#' only the first two
        // parts are used.
        if (parts.size() <= 1) {
            return payload;
        }

        // decryptAes returns an empty string on failure, which then passes through the prefix
        // removal and is returned as is.
        String decrypt = decryptAes(decodeBase64((String) parts.get(0)), IV, md5((String) parts.get(1)));

        // The decrypted text starts with a prefix ending at the first '#', which is removed
        StringBuilder sb = new StringBuilder();
        int length = decrypt.length();
        int index = 0;
        while (index < length) {
            char next = decrypt.charAt(index);
            index++;
            if (String.valueOf(next).equals("#")) break;
            sb.append(next);
        }
        // Example: decrypted "abc#hello" stops the loop after '#' with index 4 and sb length 3,
        // less than 9, so "hello" is returned; text without '#' fills sb to full length and is
        // returned whole.
        return sb.length() < length ? decrypt.substring(index) : decrypt;
    }

}
