/*
 * Turns a byte count into short text whose unit suffix is chosen by a 1048576-byte threshold.
 */
package app.util3;

import com.blankj.utilcode.util.NumberUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 大小格式化器
 */
public final class SizeFormatter {
    public static final SizeFormatter INSTANCE = new SizeFormatter();

    public final String formatBytes(long bytes) {
        String format = null;

        final double bytes2 = bytes;
        // At or above the threshold, 1048576 is divided by 1024 twice to give 1.0 with two digits
        // and GB. Below it, 512000 is divided once to give 500.0 with one digit and MB.
        if (bytes >= 1048576L) {
            format = Intrinsics.stringPlus(NumberUtils.format(bytes2 * 1.0/1024/1024,2),"GB");
        }else {
            format = Intrinsics.stringPlus(NumberUtils.format(bytes2 * 1.0/1024,1),"MB");
        }
        return format;
    }
}
