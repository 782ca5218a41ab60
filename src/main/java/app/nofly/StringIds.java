package app.nofly;

/**
 * Same layout as DrawableIds: one inlined constant and one field set at class initialization.
 */
public final class StringIds {
    public static final int loading = 2131755013;
    // Assigned in the static initializer, so it is not a compile-time constant.
    public static final int nofly_areas;

    static {
        // Callers read this at run time; loading is inlined at compile time.
        nofly_areas = 2131755018;
    }
}
