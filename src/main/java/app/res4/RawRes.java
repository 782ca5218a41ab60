/*
 * Declares ten int compile-time constants from 2131755008 to 2131755017, each one above the one
 * before it. Their values are copied into callers, which must be recompiled if a value changes.
 */
package app.res4;

public final class RawRes {
    public static final int liveness_blink = 2131755008;
    public static final int liveness_mouth_open = 2131755009;
    public static final int liveness_nod = 2131755010;
    public static final int liveness_shakehead = 2131755011;
    public static final int liveness_well_done = 2131755012;
    public static final int loading = 2131755013;
    public static final int meg_action = 2131755014;
    public static final int meg_facelandmark = 2131755015;
    public static final int meg_facerect = 2131755016;
    public static final int meg_idcard = 2131755017;
}
