/*
 * Wraps Base64, AES in CBC mode with PKCS7 padding, and MD5 behind one shared instance. Each
 * method catches any exception, prints its stack trace and returns an empty array or empty string,
 * so a failure reaches the caller only as empty output. Strings become bytes as UTF-8 throughout,
 * the IV included.
 */
package app.net.codec;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoHelper {
    public static final CryptoHelper INSTANCE = new CryptoHelper();

    public final byte[] base64Decode(String data) {
        try {
            // Flag 0 is Base64.DEFAULT; malformed input makes decode throw, which yields an empty
            // array.
            byte[] decode = Base64.decode(data, 0);
            return decode;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public final String base64Encode(byte[] data) {
        try {
            // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
            String encode = Base64.encodeToString(data, 2);
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String aesDecrypt(byte[] data, String iv, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] bytes = iv.getBytes(StandardCharsets.UTF_8);
            // Mode 2 is Cipher.DECRYPT_MODE. The UTF-8 bytes of iv must be 16 long and key must be
            // 16, 24 or 32 bytes, or init throws and an empty string comes back.
            instance.init(2, secretKeySpec, new IvParameterSpec(bytes));
            byte[] original = instance.doFinal(data);
            Charset UTF_8 = StandardCharsets.UTF_8;
            return new String(original, UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint("GetInstance")
    public final byte[] aesEncrypt(String data, String iv, byte[] key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher instance = Cipher.getInstance("AES/CBC/PKCS7Padding");
            byte[] bytes = iv.getBytes(StandardCharsets.UTF_8);
            // Mode 1 is Cipher.ENCRYPT_MODE; PKCS7 pads the output to the next multiple of 16, so
            // 5 bytes of text give 16 bytes and 16 give 32.
            instance.init(1, secretKeySpec, new IvParameterSpec(bytes));
            Charset UTF_8 = StandardCharsets.UTF_8;
            byte[] bytes2 = data.getBytes(UTF_8);
            byte[] doFinal = instance.doFinal(bytes2);
            return doFinal;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }

    public final byte[] md5(String data) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
            // Gives the raw 16-byte digest, not hex text.
            byte[] digest = instance.digest(bytes);
            return digest;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
