/*
 * Scales an area by 0.0015 and formats it to one decimal, so 1000 becomes 1.5.
 */
package ui.util;

import app.util5.NumberFormatter;

public final class AreaFormatter {
    public static final AreaFormatter INSTANCE = new AreaFormatter();

    public final String formatArea(double square) {
        return NumberFormatter.INSTANCE.formatOneDecimal(square * 0.0015d);
    }
}
