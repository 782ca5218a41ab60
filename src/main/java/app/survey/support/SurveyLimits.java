/*
 * Holds one mutable maximum range, 70000.0 unless reassigned, which getMaxRange returns.
 */
package app.survey.support;

public final class SurveyLimits {
    public static final SurveyLimits INSTANCE = new SurveyLimits();
    public static double maxRange = 70000.0d;

    public final double getMaxRange() {
        return maxRange;
    }
}
