/*
 * Treats a double as zero when its magnitude is strictly below 1e-6, so 1e-6 itself does not
 * count.
 */
package app.util;

public final class DoubleCompare {
    public static final DoubleCompare INSTANCE = new DoubleCompare();

    public final boolean isNearZero(double d) {
        return Math.abs(d) < 1E-6d;
    }
}
