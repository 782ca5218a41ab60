/*
 * Formats a Number with decimalCount digits after the point through String.format and the default
 * locale; 2.5 with decimalCount 2 gives "2.50".
 */
package app.land.convert;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class NumberFormatKt {
    public static final String formatDecimal(Number number, int decimalCount) {
        Intrinsics.checkNotNullParameter(number, "<this>");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // The %f conversion accepts only floating-point or BigDecimal arguments, so passing an
        // Integer makes String.format throw.
        String format = String.format("%." + decimalCount + 'f', Arrays.copyOf(new Object[]{number}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
