/*
 * Holds two constant integer raw resource identifiers, one set statically.
 */
package app.scan.res;

public final class RawRes {
	public static final int qr_code_beep = 2131755019;
	public static final int qr_code_completed;

	static {
		qr_code_completed = 2131755020;
	}
}
