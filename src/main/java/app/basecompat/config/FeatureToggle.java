/*
 * A process-wide on/off flag kept in a static field. It starts false and is read and set through
 * the singleton.
 */
package app.basecompat.config;

public final class FeatureToggle {
    public static final FeatureToggle INSTANCE = new FeatureToggle();

    public static boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
