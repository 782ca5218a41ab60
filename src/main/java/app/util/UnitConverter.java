/*
 * Divides a value by 666, the factor that FlowCalculator multiplies by; for example, 1332 gives
 * 2.0.
 */
package app.util;

public final class UnitConverter {
	public static final UnitConverter INSTANCE = new UnitConverter();

	public final double convert(double value) {
		return value / 666.0d;
	}
}
