/*
 * Global debug switch kept in a static field, so every DebugFlags reference reads and writes the
 * same value.
 */
package f.n.j.flag;

public final class DebugFlags {
    public static boolean enabled = false;

    public static final DebugFlags INSTANCE = new DebugFlags();

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        DebugFlags.enabled = enabled;
    }
}
