/*
 * Formats a number with a fixed count of decimals using the default locale; for example, 3.14159
 * with digit 2 gives "3.14", and an Integer or Long makes %f throw
 * IllegalFormatConversionException.
 */
package app.survey.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class NumberFormatKt {
    public static final String formatDecimal(Number number, int digit) {
        Intrinsics.checkNotNullParameter(number, "<this>");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("%." + digit + "f", Arrays.copyOf(new Object[]{number}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        return format;
    }
}
