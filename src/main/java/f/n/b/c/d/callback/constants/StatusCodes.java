/*
 * Holds two static codes, starting at 1 and 2. The fields are public and non-final, so the getters
 * return whatever value was last assigned.
 */
package f.n.b.c.d.callback.constants;

public final class StatusCodes {
    public static final StatusCodes INSTANCE = new StatusCodes();
    public static int firstValue = 1;
    public static int secondValue = 2;

    public final int getFirstValue() {
        return firstValue;
    }

    public final int getSecondValue() {
        return secondValue;
    }
}
