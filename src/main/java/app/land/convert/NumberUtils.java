/*
 * Rounds a double to two decimal places.
 */
package app.land.convert;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class NumberUtils {
    public static final class Companion {
        public final double roundTo2Decimals(double value) {
            // Scales by 100, rounds half up with Math.round and scales back: 18.5175 becomes
            // 1851.75, then 1852, then 18.52.
            return Math.round(value * 100) / 100.0;
        }
        
        public Companion() {
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    @NotNull
    public static final Companion Companion = new Companion(null);
}
