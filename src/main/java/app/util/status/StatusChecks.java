/*
 * Stateless predicates that test an integer status against fixed sets of codes, used through the
 * shared INSTANCE.
 */
package app.util.status;

/**
 * Checks on status codes.
 */
public final class StatusChecks {
    public static final StatusChecks INSTANCE = new StatusChecks();

    public final boolean isStatusTwo(int status) {
        return status == 2;
    }

    public final boolean isStatusZeroOneOrFive(int status) {
        return status == 0 || status == 1 || status == 5;
    }

    public final boolean isActiveStatus(int status) {
        // True only for 1 and 5; 11 through 14 are rejected first, and every other value also
        // falls through to false.
        if (status == 14) {
            return false;
        }
        if (status == 13) {
            return false;
        }
        if (status == 12) {
            return false;
        }
        if (status == 11) {
            return false;
        }
        return status == 1 || status == 5;
    }

    public final boolean isStatusTwoOrFour(int status) {
        return status == 2 || status == 4;
    }
}
