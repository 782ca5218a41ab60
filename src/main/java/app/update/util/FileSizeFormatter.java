/*
 * Turns a byte count into a size with two decimals. It divides by 1024 step by step and stops at
 * the first unit whose value is under 1024, with GB as the largest unit.
 */
package app.update.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class FileSizeFormatter {
    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();

    /**
     * The long is widened to double, so counts above 2^53 may lose precision before formatting.
     */
    public final String format(long size) {
        return formatSize(size);
    }

    public final String formatSize(double bytes) {
        // The negated test also sends NaN, zero and negative values to 0KB.
        if (!(bytes > 0.0)) {
            return "0KB";
        }
        // For example 512 gives 512.00B; String.format uses the default locale, so the decimal
        // separator can be a comma.
        if (bytes < 1024) {
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            String format = String.format("%.2fB", Arrays.copyOf(new Object[]{Double.valueOf(bytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
            return format;
        }
        // 1536 bytes becomes 1.5 kilobytes and prints as 1.50KB.
        double kilobytes = bytes / 1024.0d;
        if (kilobytes < 1024) {
            StringCompanionObject stringCompanionObject2 = StringCompanionObject.INSTANCE;
            String format2 = String.format("%.2fKB", Arrays.copyOf(new Object[]{Double.valueOf(kilobytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
            return format2;
        }
        double megabytes = kilobytes / 1024.0d;
        if (megabytes < 1024) {
            StringCompanionObject stringCompanionObject3 = StringCompanionObject.INSTANCE;
            String format3 = String.format("%.2fMB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes)}, 1));
            Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");
            return format3;
        }
        // No unit above GB exists, so 2^40 bytes prints as 1024.00GB.
        StringCompanionObject stringCompanionObject4 = StringCompanionObject.INSTANCE;
        String format4 = String.format("%.2fGB", Arrays.copyOf(new Object[]{Double.valueOf(megabytes / 1024.0d)}, 1));
        Intrinsics.checkNotNullExpressionValue(format4, "java.lang.String.format(format, *args)");
        return format4;
    }


}
