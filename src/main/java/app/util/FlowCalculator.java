/*
 * Computes flow × 666 / (width × speed × 60).
 */
package app.util;

public final class FlowCalculator {
	public static final FlowCalculator INSTANCE = new FlowCalculator();

	public final double calcFlow(double flow, double speed, double width) {
		// For example, flow 2, speed 5 and width 4 give 1332 / 1200 = 1.11; a zero speed or width
		// gives Infinity or NaN.
		return (flow * 666) / (width * speed * 60.0d);
	}
}
