/*
 * Converts a raw area value to another unit by multiplying by 0.0015 and rounding to two decimals,
 * returned either as a number or as text.
 */
package app.land.convert;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class DistanceFormatter {
    
    public static final class Companion {
        /**
         * Example: 12345 becomes 18.5175 and rounds to 18.52.
         */
        public final double convertArea(double area) {
            return NumberUtils.Companion.roundTo2Decimals(area * 0.0015d);
        }
        
        
        /**
         * Gives the same value as convertArea, but as text; String.valueOf drops trailing zeros,
         * so 1000 gives "1.5", not "1.50".
         */
        public final String formatArea(double area) {
            double roundTo2Decimals = NumberUtils.Companion.roundTo2Decimals(area * 0.0015d);
            return String.valueOf(roundTo2Decimals);
        }
        
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    @NotNull
    public static final Companion Companion = new Companion(null);

    /** The forms Kotlin callers use. */
    public static String formatArea(double area) {
        return Companion.formatArea(area);
    }

    public static double convertArea(double area) {
        return Companion.convertArea(area);
    }
}
