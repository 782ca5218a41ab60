/*
 * Computes the MD5 digest of a string's UTF-8 bytes.
 */
package app.util5;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.security.MessageDigest;

public final class Md5Kit {

    public static final Md5Kit instance = new Md5Kit();

    /**
     计算MD5校验
     @param  data    字符串
     @return 结果（字节数组）
     */
    public final byte[] md5(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // The result starts as an empty array, so any failure in lookup or hashing returns zero
        // bytes instead of throwing. Success returns the 16-byte digest.
        byte[] result = new byte[0];
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // UTF-8 is fixed, so the digest does not depend on the platform's default charset.
            byte[] bytes = data.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            result = md5.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(result, "md5.digest(data.toByteArray())");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    
}
